/*
 * Fills an age widget from a linked birth-year widget and birth-month widget on a report form.
 * Each setJsAge overload reads the changed widget's custom control and finds its partner and
 * target widgets among the map values through getExtWidgetInterface. It then writes an age
 * computed by one of the getAge overloads. Widgets are matched on the string form of parsed AgeDTO
 * objects, so a lookup copies the source DTO's key and swaps only its timetype. The reference year
 * and month come from the cached BGQ value or from currenttime, with the first six characters read
 * as yyyyMM.
 */
package com.jalroria.android.reportlibrary.reportQuestion.logic;

import com.alibaba.fastjson.JSON;
import com.jalroria.android.reportlibrary.config.Constants;
import com.jalroria.android.reportlibrary.config.ReportCacheData;
import com.jalroria.android.reportlibrary.config.ReportCustomViewConfig;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.AgeDTO;
import com.jalroria.android.reportlibrary.widget.ExtEditText;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class AgeManagerLogic {

    /**
     * Handles a JSON custom control. The SX type uses the three-argument getAge with the DTO's
     * currenttime, and the YearMonthAge type uses the BGQ-based two-argument getAge. In both cases
     * the changed view may be the year field or the month field, so the other field is looked up
     * and the values reach getAge in year, month order.
     */
    public void setJsAge(ExtWidgetInterface view, Map<String, ExtWidgetInterface> maps){
        String customControl = view.getCustomControl();
        if(!StringUtils.isBlank(customControl)){//年龄或者周岁之间的联动
            AgeDTO ageDTO = JSON.parseObject(customControl, AgeDTO.class);
            String type = ageDTO.getType();
            ageDTO.getGroup();
            // Captured before the DTO is changed below, so the branch tests still see the changed
            // view's own timetype and not the ageStyle or partner value set for lookups.
            String timetype = ageDTO.getTimetype();
            String currenttime = ageDTO.getCurrenttime();

            if(StringUtils.contains(type, ReportCustomViewConfig.customControl_type.SX.val())){//周岁年月计算年龄

                ExtWidgetInterface ageView;
                // The DTO is rewritten in place: setting ageStyle turns its string form into the
                // key of the widget that shows the result.
                ageDTO.setTimetype(ReportCustomViewConfig.YearMonthAge.ageStyle.getVal());
                ageView = getExtWidgetInterface(maps, ageDTO.toString());

                ExtWidgetInterface timeView;
                if (StringUtils.contains(timetype, ReportCustomViewConfig.YearMonthAge.yearStyle.getVal())) {
                    ageDTO.setTimetype(ReportCustomViewConfig.YearMonthAge.monthStyle.getVal());
                    timeView = getExtWidgetInterface(maps, ageDTO.toString());
                    if(timeView != null){
                        String age = getAge(view.getValue().toString(), timeView.getValue().toString(), currenttime);
                        if (ageView != null && StringUtils.isNotBlank(age)) {
                            ageView.setValue(age);
                        }
                    }else{
                        // With no month widget, the month is passed as "0". A month of 0 never
                        // exceeds the reference month, so the age is just the year difference.
                        String age = AgeManagerLogic.this.getAge(view.getValue().toString(), "0", currenttime);
                        if (ageView != null && StringUtils.isNotBlank(age)) {
                            ageView.setValue(age);
                        }
                    }
                }else if(StringUtils.contains(timetype, ReportCustomViewConfig.YearMonthAge.monthStyle.getVal())){
                    ageDTO.setTimetype(ReportCustomViewConfig.YearMonthAge.yearStyle.getVal());
                    timeView = getExtWidgetInterface(maps, ageDTO.toString());
                    // Unlike the year branch there is no fallback here: with no year widget,
                    // nothing is written.
                    if(timeView != null){
                        String age = getAge(timeView.getValue().toString(), view.getValue().toString(), currenttime);
                        if (ageView != null && StringUtils.isNotBlank(age)) {
                            ageView.setValue(age);
                        }
                    }
                }
            }else if(type.equals(ReportCustomViewConfig.customControl_type.YearMonthAge.val())){
                ExtWidgetInterface ageView;
                ageDTO.setTimetype(ReportCustomViewConfig.YearMonthAge.ageStyle.getVal());
                ageView = getExtWidgetInterface(maps, ageDTO.toString());
                if (timetype.equals(ReportCustomViewConfig.YearMonthAge.yearStyle.getVal())) {
                    ageDTO.setTimetype(ReportCustomViewConfig.YearMonthAge.monthStyle.getVal());
                    ExtWidgetInterface timeView = getExtWidgetInterface(maps, ageDTO.toString());
                    if(timeView != null){
                        String age = this.getAge(view.getValue().toString(), (String) timeView.getValue());
                        if (ageView != null) {
                            ageView.setValue(age);
                        }
                    }
                }else if(timetype.equals(ReportCustomViewConfig.YearMonthAge.monthStyle.getVal())){
                    ageDTO.setTimetype(ReportCustomViewConfig.YearMonthAge.yearStyle.getVal());
                    ExtWidgetInterface timeView = getExtWidgetInterface(maps, ageDTO.toString());
                    if(timeView != null){
                        String age = this.getAge(timeView.getValue().toString(), (String) view.getValue());
                        if (ageView != null) {
                            ageView.setValue(age);
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles a three-part delimited custom control (type, group, timetype) and uses a picked
     * calendar date as the birth year and month. SPLITSTYLE goes to String.split, so it is read as
     * a regular expression. Both timetype branches compute the same age, so timetype only decides
     * whether anything is written.
     */
    public void setJsAge(Calendar calendar, ExtEditText view, Map<String, ExtWidgetInterface> maps){
        String customControl = view.getCustomControl();
        if(!StringUtils.isBlank(customControl) && customControl.split(Constants.SPLITSTYLE).length==3){//年龄或者周岁之间的联动
            String type = customControl.split(Constants.SPLITSTYLE)[0];
            String group = customControl.split(Constants.SPLITSTYLE)[1];
            String timetype = customControl.split(Constants.SPLITSTYLE)[2];
            if(type.equals(ReportCustomViewConfig.customControl_type.YearMonthAge.val())){
                // The key is joined text, and getExtWidgetInterface matches it only against a
                // candidate whose AgeDTO string form equals it exactly.
                ExtWidgetInterface ageView = getExtWidgetInterface(maps, ReportCustomViewConfig.customControl_type.YearMonthAge.val() + Constants.SPLITSTYLE + group + Constants.SPLITSTYLE + ReportCustomViewConfig.YearMonthAge.ageStyle.getVal());
                if(timetype.equals(ReportCustomViewConfig.YearMonthAge.yearStyle.getVal())){
                    // Calendar.MONTH is zero-based, so one is added to pass a month from 1 to
                    // 12.
                    String age = AgeManagerLogic.this.getAge(String.valueOf(calendar.get(Calendar.YEAR)), String.valueOf(calendar.get(Calendar.MONTH) + 1));
                    if (ageView != null) {
                        ageView.setValue(age);
                    }
                }else if(timetype.equals(ReportCustomViewConfig.YearMonthAge.monthStyle.getVal())){
                    String age = AgeManagerLogic.this.getAge(String.valueOf(calendar.get(Calendar.YEAR)), String.valueOf(calendar.get(Calendar.MONTH) + 1));
                    if (ageView != null) {
                        ageView.setValue(age);
                    }
                }
            }
        }
    }

    /**
     * Returns the first widget whose parsed AgeDTO has the same string form as json, or null if
     * none does. Only controls containing the SX or YearMonthAge value are parsed, since contains
     * is false for null. With several matches, the result depends on the map's iteration order,
     * and every call re-parses each candidate.
     */
    private ExtWidgetInterface getExtWidgetInterface(Map<String, ExtWidgetInterface> maps, String json) {
        ExtWidgetInterface next;
        Iterator<String> iterator = maps.keySet().iterator();
        while (iterator.hasNext()) {
            next = maps.get(iterator.next());
            String customControl = next.getCustomControl();
            if (StringUtils.contains(customControl, ReportCustomViewConfig.customControl_type.SX.val())
                    || StringUtils.contains(customControl, ReportCustomViewConfig.customControl_type.YearMonthAge.val())) {
                if (!StringUtils.isBlank(customControl)) {
                    AgeDTO dto = JSON.parseObject(customControl, AgeDTO.class);
                    if (dto.toString().equals(json)) {//如果是与展示日月年相同的条件
                        return next;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Computes the age at the cached BGQ period, read as yyyyMM. It takes the year difference and
     * subtracts one when the BGQ month is at or before the birth month. For example, BGQ two years
     * after the birth year with both months 6 gives 2 - 1 = 1. Blank input or a 0 year or month
     * returns an empty string, and the result is not clamped at zero.
     */
    public String getAge(String year, String month) {
        String BGQ = ReportCacheData.BBZCConfigData.getAsString("BGQ");

        String age = "";
        if(StringUtils.isNotBlank(year) && StringUtils.isNotBlank(month) && StringUtils.isNotBlank(BGQ)){
            if(Integer.valueOf(year) != 0 && Integer.valueOf(month) != 0){
                String bgqYear = BGQ.substring(0, 4);
                String bgqmonth = BGQ.substring(4, 6);

                int syear = Integer.valueOf(bgqYear);
                int smonth = Integer.valueOf(bgqmonth);

                int eyear = Integer.valueOf(year);
                int emonth = Integer.valueOf(month);

                int age2 = syear-eyear;

                if(smonth<=emonth){
                    age2--;
                }
                age = age2 + "";
            }
        }

        return age;
    }

    /**
     * The reference is the cached BGQ when currenttime is the literal "BGQ", otherwise currenttime
     * itself, which must be at least six characters long. One is subtracted only when the birth
     * month is strictly after the reference month. For example, reference month 5 and a ten-year
     * gap give 9 for birth month 6 and 10 for birth month 5.
     */
    public String getAge(String year,String month,String currenttime) {

        if(StringUtils.isBlank(year) || Integer.valueOf(year)==0){
            return "";
        }else if(StringUtils.isBlank(month)){
            return "";
        }else{
            String eyear;
            String emonth;
            String eday;
            int age = 0;
            // A blank currenttime skips the calculation, so "0" is returned.
            if(StringUtils.isNotBlank(year) && StringUtils.isNotBlank(month) && StringUtils.isNotBlank(currenttime)){

                if(StringUtils.equals(currenttime, "BGQ")){
                    String BGQ = ReportCacheData.BBZCConfigData.getAsString("BGQ");
                    if(StringUtils.isBlank(BGQ)){
                        return "";
                    }
                    eyear = BGQ.substring(0, 4);
                    emonth = BGQ.substring(4, 6);
                    eday = "";
                }else{
                    // Both branches read the same characters, and eday stays empty, so the month
                    // rule below always applies.
                    if(currenttime.length()>=8){
                        eyear = currenttime.substring(0, 4);
                        emonth = currenttime.substring(4, 6);
                        eday = "";
                    }else{
                        eyear = currenttime.substring(0, 4);
                        emonth = currenttime.substring(4, 6);
                        eday = "";
                    }
                }

                int syear2 = Integer.valueOf(eyear);
                int smonth2 = Integer.valueOf(emonth);

                int eyear2 = Integer.valueOf(year);
                int emonth2 = Integer.valueOf(month);

                if(StringUtils.isBlank(eday)){
                    age = syear2-eyear2;
                    if(emonth2>smonth2){
                        age--;
                    }
                }

            }
            // A birth year after the reference year gives 0 instead of a negative age.
            if(age<0){
                age=0;
            }

            return String.valueOf(age);
        }
    }

}
