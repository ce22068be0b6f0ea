/*
 * Maps a user and a target state to the state value that gets written; the user must not be null
 * because its role name is read.
 */
package sql.helper;

import com.jalroria.common.model.UserData;

/**
 * 报表状态判断：根据用户角色与目标状态，决定最终写入的状态值。
 * - 用户角色为 "01" 且目标状态为 "4" 或 "-1"：返回 "2"
 * - 其余情况：返回 "1"
 */
public class ReportStateHelper
{
	public static String resolveReportState(UserData user, String currentState)
	{
		return computeReportState(user, currentState);
	}

	private static String computeReportState(UserData user, String currentState)
	{
		// Example: role 01 with state -1 gives 2; role 01 with state 3 gives 1.
		return "01".equals(user.getRoleName()) && ("4".equals(currentState) || "-1".equals(currentState)) ? "2"
				: "1";
	}
}
