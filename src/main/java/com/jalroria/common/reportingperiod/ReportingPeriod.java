/*
 * Holds one reporting period as a four-digit year string, a period string and a two-letter
 * frequency code. shift moves the period by d steps. YY changes only the year, and DD goes through
 * DayPeriodUtil's day-of-year conversion. HY, the quarter codes SS, SA and SB, MM, TD and WW use
 * shiftForward or shiftBackward, passing the number of periods in one year: 2, 4, 12, 36 and 53.
 * toString joins year, period and frequency in the order that ReportingPeriodParser.parse splits
 * them back apart.
 */
package com.jalroria.common.reportingperiod;

import java.io.Serializable;
import java.util.GregorianCalendar;

/**
 * 代表报告期概念<br>
 * 支持：年，半年，季度，月，旬，周，日<br>
 * 
 */
public class ReportingPeriod implements Serializable{
	
    private String year;
    private String period;
    private String frequency;
    
    
    /**
     * 
     * @param year YYYY eg:2015
     * @param period 针对不同的频度有不同的定义
     * @param frequencyCode 频度代码
     */
    public ReportingPeriod (String year,String period,String frequencyCode){
        
        this.year= year;
        this.period=period;
        this.frequency=frequencyCode;
        
    }
    

    public String getYear() {
        return year;
    }


    public String getPeriod() {
        return period;
    }


    public String getFrequency() {
        return frequency;
    }


    @Override
    public String toString(){
        // Example: year 2015, period 03 and frequency MM give 201503MM.
        return this.getYear()+this.getPeriod()+this.getFrequency();
    }
	
	


    /**
     * d may be positive or negative. A d of zero returns this same instance, and an unlisted
     * frequency throws IllegalArgumentException.
     */
    public ReportingPeriod shift(int d){
        if(d==0){
          return this;
        }else if("YY".equals(frequency)){
            int year =Integer.parseInt(this.year);
            year = year+d;
            // The period string is kept unchanged, so 2015 shifted by -2 becomes 2013.
            return new ReportingPeriod(""+year, this.period, this.frequency);
        }else if("HY".equals(frequency)){
            if(d<0){
                return this.shiftBackward(d,2);
            }else{
                return this.shiftForward(d, 2);
            }
        }else if(("SS".equals(frequency))||("SA".equals(this.frequency))||("SB".equals(this.frequency))){
            if(d<0){
                return this.shiftBackward(d,4);
            }else{
                return this.shiftForward(d, 4);
            }
        }else if("MM".equals(frequency)){
            if(d<0){
                return this.shiftBackward(d,12);
            }else{
                return this.shiftForward(d, 12);
            }
        }else if("TD".equals(frequency)){
            if(d<0){
                return this.shiftBackward(d,36);
            }else{
                return this.shiftForward(d, 36);
            }
        }else if("WW".equals(frequency)){
            // Every year counts as 53 weeks here, so WW 201553 plus 1 wraps to 201601.
            if(d<0){
                return this.shiftBackward(d,53);
            }else{
                return this.shiftForward(d, 53);
            }
        }else if("DD".equals(frequency)){
            // 按日历推算：该年的第几天加上d，超出本年的天数滚入相邻年份，各年天数按实际计算
            return DayPeriodUtil.ofDayOfYear(this.year, DayPeriodUtil.getDayOfYear(this)+d);
        }else{
          throw new IllegalArgumentException("目前不支持频度为"+this.frequency+"的报告期！");
        }
	}
    /**
     * 向后推算报告期
     * @param d 推算的期数
     * @param conuntOfOneYear 一年的期数总和 TD 为36 HY为2,WW为53，MM为12 SS为4 
     * @return
     */
    private ReportingPeriod shiftBackward(int d,int conuntOfOneYear){
        int year  = Integer.parseInt(this.year);
        int period = 0;
        if(this.frequency.equals("DD")){
            period = DayPeriodUtil.getDayOfYear(this);
        }else{
            // Integer.parseInt accepts leading zeros, so 03 reads as 3. A non-numeric period
            // throws NumberFormatException.
            period = Integer.parseInt(this.period);
        }
        // Callers pass d below zero, so -d is positive. For MM with d -14, this gives one whole
        // year and two leftover periods.
        int timePeriodYear = -d/conuntOfOneYear;//要减少的整年数
        int timePeriod = -d%conuntOfOneYear;//不足一年的剩余期数
        int newYear,newPeriod;//存放创建的新的报告期
        // The comparison is strict: when the period equals the leftover, the result wraps to the
        // last period of the previous year. For example, MM 201503 with d -3 gives 201412.
        if(period>timePeriod){
            /*
             * 当前期大于剩余期数时不跨年，直接减去剩余期数
             */
            newYear = year - timePeriodYear;
            newPeriod = period - timePeriod;
        }else{
            /*
             * 否则退到上一年，新的报告期为(当前期+一年的期数-剩余期数)
             */
            newYear = year - timePeriodYear-1;
            // Example: MM 201503 with d -5 gives 3+12-5 = 10, which is 201410.
            newPeriod = period + conuntOfOneYear - timePeriod;
        }
        if(this.frequency.equals("DD")){//如果是日报
            return DayPeriodUtil.ofDayOfYear(newYear+"", newPeriod);
        }else{
            if(newPeriod<10){//如果新的报告期少于10则在前面填上0。确保格式为xxmm，如：第九期为09而不是9
                StringBuffer sbYear = new StringBuffer(String.valueOf(newYear));
                StringBuffer sbPeriod = new StringBuffer("0"+String.valueOf(newPeriod));
                return new ReportingPeriod(sbYear.toString(), sbPeriod.toString(), this.frequency);
            }else{
                StringBuffer sbYear = new StringBuffer(String.valueOf(newYear));
                StringBuffer sbPeriod = new StringBuffer(String.valueOf(newPeriod));
                return new ReportingPeriod(sbYear.toString(), sbPeriod.toString(), this.frequency);
            }
        }
    }
    /**
     * 向前推算报告期
     * @param d 推算的期数
     * @param conuntOfOneYear 一年的期数总和 TD 为36 HY为2,WW为53，MM为12 SS为4 
     * @return
     */
    private ReportingPeriod shiftForward(int d,int conuntOfOneYear){
        int year  = Integer.parseInt(this.year);
        int period = 0;
        if(this.frequency.equals("DD")){//如果频度是日报
            period = DayPeriodUtil.getDayOfYear(this);
        }else{
            period = Integer.parseInt(this.period);
        }
        // For MM with d 15, this gives one whole year and three leftover periods.
        int timePeriodYear = d/conuntOfOneYear;//要增加的整年数
        int timePeriod = d%conuntOfOneYear;//不足一年的剩余期数
        int newYear,newPeriod;//存放创建的新的报告期
        // Less-or-equal lets the result land on the last period of the year. For example, MM
        // 201509 plus 3 stays in 2015 as 201512.
        if(period+timePeriod<=conuntOfOneYear){
            /*
             * 当前期加上剩余期数不超过一年的期数时不跨年，直接加上剩余期数
             */
            newYear = year + timePeriodYear;
            newPeriod = period + timePeriod;
        }else{
            /*
             * 否则进到下一年，新的报告期为(当前期+剩余期数-一年的期数)
             */
            newYear = year + timePeriodYear +1;
            // Example: MM 201511 plus 3 gives 11-12+3 = 2, padded to 02, which is 201602.
            newPeriod = period - conuntOfOneYear + timePeriod;
        }
        if(this.frequency.equals("DD")){
            
            return DayPeriodUtil.ofDayOfYear(newYear+"", newPeriod);
        }else{
        if(newPeriod<10){//如果新的报告期少于10则在前面填上0。确保格式为xxmm，如：第九期为09而不是9
            StringBuffer sbYear = new StringBuffer(String.valueOf(newYear));
            StringBuffer sbPeriod = new StringBuffer("0"+String.valueOf(newPeriod));
            return new ReportingPeriod(sbYear.toString(), sbPeriod.toString(), this.frequency);
        }else{
            StringBuffer sbYear = new StringBuffer(String.valueOf(newYear));
            StringBuffer sbPeriod = new StringBuffer(String.valueOf(newPeriod));
            return new ReportingPeriod(sbYear.toString(), sbPeriod.toString(), this.frequency);
        }
        }
    }
	
}
