/*
 * Holds per-thread rule state in a ThreadLocal map: the three callback objects, the shared
 * transfer list and a fresh remark map keyed by identifier text. init replaces the calling
 * thread's map, and every getter reads it back. A getter called on a thread that never called init
 * throws NullPointerException.
 */
package verify.context;

import com.jalroria.branefen.verify.runtime.model.ExpRule;
import logging.Logger;
import verify.function.CommFunction;
import verify.function.ReportFunction;
import verify.function.UserInfoFunction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RuleContext {
	private static ThreadLocal<Map<String,Object>> contextHolder=new ThreadLocal<Map<String,Object>>();

	public static void init(ReportFunction reportFunction, UserInfoFunction userInfoFunction, CommFunction commFunction, List<ExpRule> rules) {
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("ReportFunction", reportFunction);
		map.put("UserInfoFunction", userInfoFunction);
		map.put("CommFunction", commFunction);
		// Stored by reference, so the loaders and collectDistinct all append to and clear the list
		// the caller passed.
		map.put("TransferExpRuleList", rules);
		map.put("CwdwOnlyidentification", new HashMap<String,String>());
		contextHolder.set(map);
	}
	
	public static ReportFunction getReportFunction() {
		return (ReportFunction)contextHolder.get().get("ReportFunction");
	}
	
	public static UserInfoFunction getUserInfoFunction() {
		return (UserInfoFunction)contextHolder.get().get("UserInfoFunction");
	}

	public static CommFunction getCommFunction() {
		return (CommFunction)contextHolder.get().get("CommFunction");
	}
	
	@SuppressWarnings("unchecked")
	public static List<ExpRule> getTransferExpRuleList() {
		Map context=contextHolder.get();
		// init must receive a non-null list, since its hashCode is taken for this log line.
		Logger.log("TransferExpRuleListCode:"+context.get("TransferExpRuleList").hashCode());
		return (List<ExpRule>)contextHolder.get().get("TransferExpRuleList");
	}

	@SuppressWarnings("unchecked")
	public static Map<String,String> getCwdwOnlyIdentification() {
		Map context=contextHolder.get();
		Logger.log("CwdwOnlyidentification:"+context.get("CwdwOnlyidentification").hashCode());

		return (Map<String,String>)contextHolder.get().get("CwdwOnlyidentification");

	}
	
	
}
