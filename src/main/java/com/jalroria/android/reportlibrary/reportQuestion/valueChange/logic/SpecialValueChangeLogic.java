/*
 * Decides whether a changed widget value should raise a prompt, for a fixed set of table and
 * column pairs. Each public check first matches the widget's table and column name and returns
 * false for any other widget. It then compares the old and new values as integers; checks other
 * than the two LDL ones read a blank value as 0. The two LDL checks also read sibling fields of
 * the same record from the write-data object and compare a year and month pair with the report
 * period in the shared cache. The group fields are read only by the B211 check.
 */
package com.jalroria.android.reportlibrary.reportQuestion.valueChange.logic;

import com.jalroria.android.reportlibrary.config.ReportCacheData;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataDTO;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SpecialValueChangeLogic {

    /**
     * Value groups for B211. A change that leaves the old value's group raises a prompt, so 10, 55
     * and 56 form one group and moving between them stays silent.
     */
    List groupOne = Arrays.asList(10,55,56);
    List groupTwo = Arrays.asList(20);
    List groupThree = Arrays.asList(30,53,54);
    List groupFour = Arrays.asList(51,52);
    List groupFive = Arrays.asList(40);
    List groupSix = Arrays.asList(90);
    /**
     * Every code found in the six groups. The B211 check uses it to detect a move from blank or 0
     * to any known code.
     */
    List group = Arrays.asList(10,20,30,40,51,52,53,54,55,56,90);

    /**
     * 校验对应报表对象的对应字段的值，
     *
     * @param reportWriteDataDTO
     * @param oldValue
     * @param newValue
     * @param callback
     * @return
     */
    public boolean verifyResultWithLDLFor30(ReportWriteDataDTO reportWriteDataDTO,
                                            String oldValue,
                                            String newValue,
                                            ExtWidgetInterface callback) {

        boolean flag = false;
        // Fires only on a change into 3, from a blank old value or any other number, with a
        // non-blank new value of 3. Short-circuiting keeps parseInt away from a blank old value,
        // but a non-numeric value throws NumberFormatException. Saving 3 over 3 gives false.
        if("D2019_000000_R201_2_1".equals(callback.getTableName())
                && "F30_1".equals(callback.getColumnName())
                && (StringUtils.isBlank(oldValue) || Integer.parseInt(oldValue) != 3)
                    && StringUtils.isNotBlank(newValue)
                    && Integer.parseInt(newValue) == 3) {
            // F4_3 of the same record; a blank counts as 0 and so fails the range check below.
            String value = reportWriteDataDTO.getValue("D2019_000000_R201_2_1", "F4_3", callback.getRecordId());
            int F4_3 = StringUtils.isBlank(value)? 0: Integer.valueOf(value);
            // Only an F4_3 from 20 to 45 inclusive goes on; 19 or 46 returns false.
            if(20 <= F4_3 && F4_3 <= 45) {
                String f9_2 = reportWriteDataDTO.getValue("D2019_000000_R201_2_1", "F9_2", callback.getRecordId());
                String f9_3 = reportWriteDataDTO.getValue("D2019_000000_R201_2_1", "F9_3", callback.getRecordId());
                if(StringUtils.isBlank(f9_3) && StringUtils.isBlank(f9_2)){
                    flag = true;//f9_2 和f9_3的值都为空，需要进行提示
                }else {
                    // With exactly one of F9_2 and F9_3 filled in, flag stays false. With both
                    // filled, F9_2 is passed as the year and F9_3 as the month to the
                    // report-period comparison.
                    if(StringUtils.isNotBlank(f9_3) && StringUtils.isNotBlank(f9_2)) {
                        flag = greaterBag(f9_2, f9_3);
                    }
                }
            }
        }
        return flag;
    }

    /**
     * 校验对应报表对象的对应字段的值，
     *
     * @param reportWriteDataDTO
     * @param oldValue
     * @param newValue
     * @param callback
     * @return
     */
    public boolean verifyResultWithLDLFor33(ReportWriteDataDTO reportWriteDataDTO,
                                            String oldValue,
                                            String newValue,
                                            ExtWidgetInterface callback) {

        boolean flag = false;
        // Same rule as the F30_1 check, but for F33_1 changing into 2, and the F4_3 range below is
        // 20 to 55.
        if("D2019_000000_R201_2_1".equals(callback.getTableName())
                && "F33_1".equals(callback.getColumnName())
                && (StringUtils.isBlank(oldValue) || Integer.parseInt(oldValue) != 2)
                && StringUtils.isNotBlank(newValue)
                && Integer.parseInt(newValue) == 2) {
            String value = reportWriteDataDTO.getValue("D2019_000000_R201_2_1", "F4_3", callback.getRecordId());
            int F4_3 = StringUtils.isBlank(value)? 0: Integer.valueOf(value);
            if(20 <= F4_3 && F4_3 <= 55) {
                String f9_2 = reportWriteDataDTO.getValue("D2019_000000_R201_2_1", "F9_2", callback.getRecordId());
                String f9_3 = reportWriteDataDTO.getValue("D2019_000000_R201_2_1", "F9_3", callback.getRecordId());
                if(StringUtils.isBlank(f9_3) && StringUtils.isBlank(f9_2)){
                    flag = true;//f9_2 和f9_3的值都为空，需要进行提示
                }else {
                    if(StringUtils.isNotBlank(f9_3) && StringUtils.isNotBlank(f9_2)) {
                        flag = greaterBag(f9_2, f9_3);
                    }
                }
            }
        }
        return flag;
    }

    /**
     * 大于报表周期的情况，提示
     * @param year 年份
     * @param month 月份
     * @return true表示报表周期的年份大于该年份，或年份相同且报表周期的月份大于该月份
     */
    private boolean greaterBag(String year, String month) {
        // Starts true, but every path below assigns flag, so this initial value never reaches the
        // return.
        boolean flag = true;
        //获取报表周期
        String BGQ = ReportCacheData.BBZCConfigData.getAsString("BGQ");
        // Any blank input, including a missing report period, gives false. The period is read as
        // four year digits followed by two month digits; fewer than six characters throws
        // StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
        if(StringUtils.isNotBlank(year) && StringUtils.isNotBlank(month) && StringUtils.isNotBlank(BGQ)) {
            String nY = BGQ.substring(0, 4);
            String nM = BGQ.substring(4, 6);
            int NY = Integer.valueOf(nY);
            int NM = Integer.valueOf(nM);
            int iYear = Integer.valueOf(year);
            int iMonth = Integer.valueOf(month);
            if (NY > iYear){
                flag = true;
            } else if (NY == iYear){
                // Same year: true only when the period month is later than the given month.
                // Example: period month 06 with month 05 gives true, with 06 or 07 false. A later
                // period year gives true whatever the month, and an earlier one gives false.
                flag = !(NM <= iMonth);
            } else {
                flag = false;
            }
        }else {
            flag = false;
        }
        return flag;
    }

    /**
     * 数据质量中的数据对比特殊校验  HCQK==1 的情况，对比的数据不是一致，进行提示
     * @param oldValue
     * @param newValue
     * @param callback
     * @return
     */
    public boolean verifyResultWithSJPFor33(String oldValue,
                                            String newValue,
                                            ExtWidgetInterface callback) {

        boolean flag = false;
        // HCQK on C2019_000000_DC001_1: true only when a value of 1 changes to anything else,
        // blank included. Changing to 1, or between other values, gives false.
        if("C2019_000000_DC001_1".equals(callback.getTableName())
                && "HCQK".equals(callback.getColumnName())) {
            int oldInt = StringUtils.isNotBlank(oldValue) ? Integer.parseInt(oldValue) : 0;
            int newInt = StringUtils.isNotBlank(newValue) ? Integer.parseInt(newValue) : 0;
            if (oldInt == 1 && newInt != 1){
                flag = true;
            }
        }
        return flag;
    }
    /**
     * 数据质量中的数据对比特殊校验  HCQK==1 的情况，对比的数据不是一致，进行提示
     * @param oldValue 旧值
     * @param newValue 新值
     * @param callback handler信息
     * @return
     */
    public boolean verifyResultWithSJPPCForVerify(String oldValue,
                                            String newValue,
                                            ExtWidgetInterface callback) {

        boolean flag = false;
        // Same rule as the DC001 check, applied to HCQK on C2019_000000_PCDC_1.
        if("C2019_000000_PCDC_1".equals(callback.getTableName())
                && "HCQK".equals(callback.getColumnName())) {
            int oldInt = StringUtils.isNotBlank(oldValue) ? Integer.parseInt(oldValue) : 0;
            int newInt = StringUtils.isNotBlank(newValue) ? Integer.parseInt(newValue) : 0;
            if (oldInt == 1 && newInt != 1){
                flag = true;
            }
        }
        return flag;
    }


    /**
     * 数据质量中的数据对比特殊校验  B2145 字段的值改变时进行提示
     * @param oldValue 旧值
     * @param newValue 新值
     * @param callback 控件的名称
     * @return 当前值不同的时候
     */
    public boolean verifyResultWithSJPPCFor214(String oldValue,
                                               String newValue,
                                               ExtWidgetInterface callback) {

        // True for any change of B2145 after blanks are mapped to 0, so blank to 0 counts as no
        // change while 0 to 5 counts.
        return "C2019_000000_611_1".equals(callback.getTableName())
                && "B2145".equals(callback.getColumnName())
                && ((StringUtils.isNotBlank(oldValue) ? Integer.parseInt(oldValue) : 0) !=
                    (StringUtils.isNotBlank(newValue) ? Integer.parseInt(newValue) : 0));
    }

    /**
     * B209：旧值为0或1而新值不为1，或旧值不为1而新值为1时进行提示
     * @param oldValue
     * @param newValue
     * @param callback
     * @return
     */
    public boolean verifyResultWithSJPPCFor209(String oldValue,
                                               String newValue,
                                               ExtWidgetInterface callback) {

        boolean flag = false;
        if("C2019_000000_611_1".equals(callback.getTableName())
                && "B209".equals(callback.getColumnName())) {
            int oldInt = StringUtils.isNotBlank(oldValue) ? Integer.parseInt(oldValue) : 0;
            int newInt = StringUtils.isNotBlank(newValue) ? Integer.parseInt(newValue) : 0;
            // && binds tighter than ||, so this reads (old is 1 or 0, and new is not 1) or (old is
            // not 1 and new is 1). Examples: 1 to 2 true, 0 to 0 true (so blank to blank also
            // prompts), 2 to 1 true, 2 to 3 false, 1 to 1 false.
            if ((oldInt == 1 || oldInt == 0) && newInt != 1 || (oldInt != 1 && newInt == 1)){
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 该方法，只对B211 字段有效
     * @param oldValue
     * @param newValue
     * @param callback
     * @return
     */
    public boolean verifyResultWithSJPPCFor211(String oldValue,
                                               String newValue,
                                               ExtWidgetInterface callback) {

        boolean flag = false;
        if("C2019_000000_611_1".equals(callback.getTableName())
                && "B211".equals(callback.getColumnName())) {
            // The list is rebuilt on every call from the instance fields, in group order.
            List<List> groupList = new ArrayList<>();
            groupList.add(groupOne);
            groupList.add(groupTwo);
            groupList.add(groupThree);
            groupList.add(groupFour);
            groupList.add(groupFive);
            groupList.add(groupSix);
            int oldInt = StringUtils.isNotBlank(oldValue) ? Integer.parseInt(oldValue) : 0;
            int newInt = StringUtils.isNotBlank(newValue) ? Integer.parseInt(newValue) : 0;
            // A value moving from blank or 0 to any listed code prompts, for example 0 to 30.
            if (oldInt == 0 && group.contains(newInt) || group.contains(newInt)&& newInt == 0){
                flag = true;
            }else {
                // 旧值所在的分组不包含新值时进行提示
                for (List g: groupList){
                    // Example: 10 to 55 stays inside the first group and gives false, while 10 to
                    // 20 leaves it and gives true. An old value found in no group, such as 99,
                    // never prompts here.
                    if (g.contains(oldInt) && !g.contains(newInt)){
                        flag = true;
                        break;
                    }
                }
            }
        }
        return flag;
    }


    /**
     * 该方法，只对SFMY字段有效 ,字段改变的时候进行提示
     * @param oldValue 旧值
     * @param newValue 新值
     * @param callback wedget组件
     * @return 当前值不同的时候，进行提示
     */
    public boolean verifyResultWithSJPPCForSFMY(String oldValue,
                                               String newValue,
                                               ExtWidgetInterface callback) {
        // Same rule as the B2145 check, applied to SFMY.
        return "C2019_000000_611_1".equals(callback.getTableName())
                && "SFMY".equals(callback.getColumnName())
                && ((StringUtils.isNotBlank(oldValue) ? Integer.parseInt(oldValue) : 0) !=
                (StringUtils.isNotBlank(newValue) ? Integer.parseInt(newValue) : 0));
    }
}
