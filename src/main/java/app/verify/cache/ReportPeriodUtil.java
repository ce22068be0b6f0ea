/*
 * Converts eight-character report period codes (a four-digit year, a two-digit period number and a
 * two-letter frequency such as MM, SS, SA, HY or YY) between frequencies and derives related
 * periods from them. resolvePeriodByTerm turns an SA, SS or HY code into a month, and
 * adjustPeriodCode builds on it to map that month onto an SS, SA or HY period. toSqlPeriodLiteral
 * chooses among adjustPeriodCode, yearEndPeriod and previousYearPeriod and wraps the result in
 * quotes. fillPeriodMaps ties these together by filling caller-owned maps with the current,
 * previous and same-period-last-year codes for a set of report ids, and fillPeriodIndexMap then
 * turns those codes into period numbers.
 */
package app.verify.cache;

import com.jalroria.common.reportingperiod.DayPeriodUtil;
import com.jalroria.common.reportingperiod.ReportingPeriod;
import com.jalroria.common.reportingperiod.ReportingPeriodParser;
import org.apache.commons.lang3.StringUtils;
import com.jalroria.core.exception.ThtfException;

import java.util.List;
import java.util.Map;

/**
 * 报告期工具类
 */
public class ReportPeriodUtil {

    /**
     * 根据给定的报告期及期限类型，推算出对应的月度报告期
     *
     * @param period 原始报告期
     * @param term   期限类型
     * @return 推算结果
     */
    public static String resolvePeriodByTerm(String period, String term) {

        // Offsets are fixed: characters 0-3 hold the year, 4-5 the period number and 6-7 the
        // frequency, so a code shorter than eight characters throws
        // StringIndexOutOfBoundsException.
        int year = Integer.parseInt(period.substring(0, 4));
        int quarterNum = Integer.parseInt(period.substring(4, 6));
        String monthStr = "MM";

        String freq = period.substring(6, 8);
        // SA period n maps to months as follows: term 1 gives the middle month 3n-1, term 2 gives
        // the first month 3n-2, and term 5 gives the middle month a year earlier. For example,
        // 202502SA with term 1 gives month 5, padded to 202505MM.
        if ("SA".equals(freq)) {
            if ("1".equals(term)) {
                int month = quarterNum * 3 - 1;
                monthStr = month + "MM";
            } else if ("2".equals(term)) {
                int month = quarterNum * 3 - 2;
                monthStr = month + "MM";
            } else if ("5".equals(term)) {
                year--;
                int month = quarterNum * 3 - 1;
                monthStr = month + "MM";
            }
            // Months 1-9 give a three-character string such as 5MM, so one zero is added in front;
            // months 10-12 already have four characters.
            if (monthStr.length() < 4) {
                monthStr = "0" + monthStr;
            }
            period = year + monthStr;
        } else if ("SS".equals(freq)) {
            // SS period n ends at month 3n. Term 1 gives that last month, term 2 the month before
            // it, and term 5 the last month a year earlier; for example, 202503SS with term 1
            // gives 202509MM.
            if ("1".equals(term)) {
                int month = quarterNum * 3;
                monthStr = month + "MM";
            } else if ("2".equals(term)) {
                int month = quarterNum * 3 - 1;
                monthStr = month + "MM";
            } else if ("5".equals(term)) {
                year--;
                int month = quarterNum * 3;
                monthStr = month + "MM";
            }
            if (monthStr.length() < 4) {
                monthStr = "0" + monthStr;
            }
            period = year + monthStr;
        } else if ("HY".equals(freq)) {
            // Term 1 gives the half-year's last month 6n, so 202501HY becomes 202506MM and
            // 202502HY becomes 202512MM.
            if ("1".equals(term)) {
                int month = quarterNum * 6;
                monthStr = month + "MM";
            } else if ("2".equals(term)) {
                // Term 2 steps back to the end of the previous half-year: 202501HY gives 202412MM,
                // and 202502HY gives 202506MM.
                if (quarterNum == 1) {
                    year--;
                    int month = 12;
                    monthStr = month + "MM";
                } else {
                    quarterNum--;
                    int month = quarterNum * 6;
                    monthStr = month + "MM";
                }
            } else if ("5".equals(term)) {
                year--;
                int month = quarterNum * 6;
                monthStr = month + "MM";
            }
            if (monthStr.length() < 4) {
                monthStr = "0" + monthStr;
            }
            period = year + monthStr;
        }

        // Codes of any other frequency, such as MM or YY, are returned unchanged.
        return period;
    }

    /**
     * 根据报告期转换为期限对应期次
     *
     * @param period 原始报告期
     * @param freq   频度
     * @param term   期限类型
     * @return 期限对应的报告期
     */
    public static String adjustPeriodCode(String period, String freq, String term) {
        // 非月度报告期先转换为月度
        if (!"MM".equals(period.substring(6, 8))) {
            // Term 5 is passed as 1 because the frequency branches below already lower the year
            // once; passing 5 would also move the month back a year, so two years would be
            // subtracted.
            period = resolvePeriodByTerm(period, "5".equals(term) ? "1" : term);
        }
        // For MM, SA, SS and HY sources the period is now monthly, so quarterNum holds a month
        // from 1 to 12.
        int year = Integer.parseInt(period.substring(0, 4));
        int quarterNum = Integer.parseInt(period.substring(4, 6));

        if ("SA".equals(freq)) {
            // 根据期限调整偏移量
            int num = 0;
            // A num of 1 (term 2) selects the period before the one that holds the month, while
            // term 5 keeps the same period a year earlier.
            if ("2".equals(term)) {
                num = 1;
            } else if ("5".equals(term)) {
                year--;
            }
            // SA periods run December-February, March-May, June-August and September-November,
            // with December counted in the next year's period 1. Term 2 in January or February
            // therefore lands on period 4 of the previous year.
            if (quarterNum <= 2 && num == 1) {
                year--;
                // Here 4 + freq is an int plus a String, giving for example 4SA, and year + "0" +
                // freq then yields 202404SA.
                freq = 4 + freq;
            } else if (quarterNum <= 2) {
                freq = 1 - num + freq;
            } else if (quarterNum <= 5) {
                // The int arithmetic 2 - num runs before the String is joined, so a term-2 month
                // in March-May gives 1SA and term 1 gives 2SA.
                freq = 2 - num + freq;
            } else if (quarterNum <= 8) {
                freq = 3 - num + freq;
            } else if (quarterNum <= 11) {
                freq = 4 - num + freq;
            } else if (num == 1) {
                freq = 4 + freq;
            } else {
                // December with term 1 moves into period 1 of the next year, so 202512MM gives
                // 202601SA.
                year++;
                freq = 1 + freq;
            }
            // 报告期加上频度
            period = year + "0" + freq;
        } else if ("SS".equals(freq)) {
            // 根据期限调整偏移量
            int num = 0;
            if ("2".equals(term)) {
                num = 1;
            } else if ("5".equals(term)) {
                year--;
            }
            // SS periods are calendar quarters. Term 2 in January-March falls back to quarter 4 of
            // the previous year, so 202502MM gives 202404SS.
            if (quarterNum <= 3 && num == 1) {
                year--;
                freq = 4 + freq;
            } else if (quarterNum <= 3) {
                freq = 1 - num + freq;
            } else if (quarterNum <= 6) {
                freq = 2 - num + freq;
            } else if (quarterNum <= 9) {
                freq = 3 - num + freq;
            } else if (quarterNum <= 12) {
                freq = 4 - num + freq;
            }
            // 报告期加上频度
            period = year + "0" + freq;
        } else if ("HY".equals(freq)) {
            // 根据期限调整偏移量
            int num = 1;
            // HY starts with num set to 1, and only term 2 keeps it; terms 1 and 5 reset it to 0,
            // and term 5 also drops one year.
            if (!"2".equals(term)) {
                if ("5".equals(term)) {
                    year--;
                    num = 0;
                } else {
                    num = 0;
                }
            }

            // Term 2 in January-June gives the second half of the previous year, so 202503MM gives
            // 202402HY; term 1 on 202509MM gives 202502HY.
            if (quarterNum <= 6 && num == 1) {
                year--;
                freq = 2 + freq;
            } else if (quarterNum <= 6) {
                freq = 1 - num + freq;
            } else if (quarterNum <= 12) {
                freq = 2 - num + freq;
            }
            // 报告期加上频度
            period = year + "0" + freq;
        }

        // For a target frequency other than SA, SS or HY, the monthly code from the conversion
        // step is returned.
        return period;
    }

    /**
     * 获取年末报告期 ,返回年末报告期
     */
    public static String yearEndPeriod(String periodCode, String freq) {
        // The period part is replaced with the last period of the same year: MM gives 12, as in
        // 202503MM becoming 202512MM, while SS, SA and SB give 04 and HY gives 02. Other
        // frequencies return periodCode unchanged.
        if ("MM".equals(freq)) {
            periodCode = Integer.parseInt(periodCode.substring(0, 4))
                    + "12MM";
        } else if ("SS".equals(freq)) {
            periodCode = Integer.parseInt(periodCode.substring(0, 4))
                    + "04SS";
        } else if ("SA".equals(freq)) {
            periodCode = Integer.parseInt(periodCode.substring(0, 4))
                    + "04SA";
        } else if ("SB".equals(freq)) {
            periodCode = Integer.parseInt(periodCode.substring(0, 4))
                    + "04SB";
        } else if ("HY".equals(freq)) {
            periodCode = Integer.parseInt(periodCode.substring(0, 4))
                    + "02HY";
        }
        return periodCode;
    }

    /**
     * 获取上一年度报告期
     */
    public static String previousYearPeriod(String periodCode) {
        String freq = periodCode.substring(6, 8);
        // Each of these five sub-annual frequencies becomes the annual code of the year before, so
        // 202503SS gives 202401YY; YY and other codes are returned unchanged.
        if ("MM".equals(freq)
                || "SS".equals(freq)
                || "SA".equals(freq)
                || "SB".equals(freq)
                || "HY".equals(freq)) {
            periodCode = (Integer.parseInt(periodCode.substring(0, 4)) - 1)
                    + "01YY";
        }
        return periodCode;
    }

    /**
     * 生成按指定频度转换后的报告期SQL条件（带单引号）
     *
     * @param period 报告期
     * @param freq   频度
     * @return sqlCondition
     */
    public static String toSqlPeriodLiteral(String period, String freq) {
        StringBuffer sb = new StringBuffer();
        // Each result is quoted with a trailing space, as in '202503SS' followed by a space.
        // Branch order matters because a code can meet several conditions, and a same-frequency
        // code is taken as it is before any conversion.
        if (freq.equals(period.substring(6, 8))) {
            sb.append("'")
                    .append(period)
                    .append("' ");
        } else if ("MM".equals(
                period.substring(6, 8)) && !"YY".equals(freq)) {
            sb.append("'")
                    .append(adjustPeriodCode(period, freq, "1"))
                    .append("' ");
        } else if ("HY".equals(freq)) {
            // An HY target is handled here, ahead of the YY-source branch. A YY source with an HY
            // target therefore goes through adjustPeriodCode instead of yearEndPeriod, and
            // 202501YY gives 202501HY.
            sb.append("'")
                    .append(adjustPeriodCode(period, freq, "1"))
                    .append("' ");
        } else if ("HY".equals(period.substring(6, 8)) && !"YY".equals(freq)) {
            sb.append("'")
                    .append(adjustPeriodCode(period, freq, "1"))
                    .append("' ");
        } else if ("YY".equals(
                period.substring(6, 8))) {
            // A YY source maps to the year-end period of the target frequency, so 202501YY with
            // target SS gives '202504SS'.
            sb.append("'")
                    .append(yearEndPeriod(period, freq))
                    .append("' ");
        } else if ("YY".equals(freq)) {
            // Any other source with a YY target gets the previous year's annual code, so 202503MM
            // gives '202401YY'.
            sb.append("'")
                    .append(previousYearPeriod(period))
                    .append("' ");
        } else {
            // The remaining cases use term 1 of adjustPeriodCode, which converts SA and SS sources
            // to the target frequency.
            sb.append("'")
                    .append(adjustPeriodCode(period, freq, "1"))
                    .append("' ");
        }
        return sb.toString();
    }

    /**
     * 获取上年同期报告期
     *
     * @param periodCode 报告期
     * @return 上年同期报告期
     */
    public static String previousReportPeriod(String periodCode) {
        // Only the parsed year is lowered by one; the period and frequency parts are joined back
        // unchanged.
        ReportingPeriod rp = ReportingPeriodParser.parse(periodCode);

        return (Integer.valueOf(Integer.parseInt(rp.getYear())) - 1)
                + rp.getPeriod() + rp.getFrequency();
    }

    /**
     * 获取上期报告期
     *
     * @param periodCode 报告期
     * @return 上期报告期
     */
    public static String previousMonthPeriod(String periodCode) {
        ReportingPeriod rp = ReportingPeriodParser.parse(periodCode);
        // 按频度平移一期，跨年时退到上一年：202501MM得202412MM，201901YY得201801YY
        return rp.shift(-1).toString();
    }

    /**
     * 根据频度平移报告期
     *
     * @param periodCode 报告期
     * @param offset     可以是负数 ，负数就是以前，正数就是以后
     * @return 报告期
     */
    public static String shiftReportPeriod(String periodCode, String offset) {
        ReportingPeriod rp = ReportingPeriodParser.parse(periodCode);

        // offset must parse as an int, or NumberFormatException is thrown.
        return rp.shift(Integer.parseInt(offset)).toString();
    }

    /**
     * 前缀加映射值。
     *
     * @param key    key
     * @param prefix 前缀
     * @param values 映射Map
     * @return 前缀 + 映射值
     */
    public static String prefixWithMapValue(String key, String prefix,
            Map<String, ?> values) {
        // A missing key is concatenated as the text null, and a value that is not a String throws
        // ClassCastException.
        return prefix + ((String) values.get(key));
    }

    /**
     * 对 periodCodeMap，lastMonthPeriodCodeMap，lastYearPeriodCodeMap这三个Map进行填充。
     *
     * @param rids            报表id列表
     * @param periodCodeMap   填充报告期
     * @param lastMonthMap    填充上期报告期
     * @param lastYearMap     填充上年同期报告期
     * @param rid             报表id
     * @param periodCode_base 基础报告期
     * @param frequencyMap    调查频度map
     * @throws ThtfException thtf异常
     */
    public static void fillPeriodMaps(List<String> rids,
            Map<String, String> periodCodeMap,
            Map<String, String> lastMonthMap,
            Map<String, String> lastYearMap, String rid,
            String periodCode_base, Map<String, ?> frequencyMap)
            throws ThtfException {
        // The base code is stored before the blank check, so when that exception is thrown
        // periodCodeMap already holds the blank entry; each later put likewise comes before its
        // own check.
        periodCodeMap.put(rid, periodCode_base);// 报告期

        if (StringUtils.isBlank(periodCode_base)) {
            throw new ThtfException(rid + "当前报告期为空，请检查数据！");
        }

        String lastMonthPeriodCode = previousMonthPeriod(periodCode_base);
        lastMonthMap.put(rid, lastMonthPeriodCode);
        if (StringUtils.isBlank(lastMonthPeriodCode)) {
            throw new ThtfException(rid + "的" + periodCode_base
                    + "获取上期报告期发生异常，请检查数据！");
        }

        String lastYearPeriodCode = previousReportPeriod(periodCode_base);
        lastYearMap.put(rid, lastYearPeriodCode);
        if (StringUtils.isBlank(lastYearPeriodCode)) {
            throw new ThtfException(rid + "的" + periodCode_base
                    + "获取去年同期报告期发生异常，请检查数据！");
        }

        // This is read once for rid but checked for null only inside the loop, so when rids holds
        // no other id a missing base frequency raises nothing.
        String base_freq = (String) frequencyMap.get(rid);

        int size = rids.size();
        for (int i = 0; i < size; i++) {
            String rid_temp = rids.get(i);
            // rid itself was filled above. If another id appears twice in rids, its entries are
            // simply recomputed and overwritten.
            if (rid_temp.equals(rid)) {
                continue;
            }

            String freq = (String) frequencyMap.get(rid_temp);
            if (freq == null) {
                throw new ThtfException(rid_temp
                        + "的调查频度为空，请检查数据！");
            }
            if (base_freq == null) {
                throw new ThtfException(rid
                        + "的调查频度为空，请检查数据！");
            }

            // Reports with the same frequency share the base codes directly.
            if (base_freq.equals(freq)) {// 频度一样
                periodCodeMap.put(rid_temp, periodCode_base);
                lastMonthMap.put(rid_temp, lastMonthPeriodCode);
                lastYearMap.put(rid_temp, lastYearPeriodCode);
            } else {// 频度不一样
                String periodCode_des =
                        toSqlPeriodLiteral(periodCode_base, freq);

                // Trimming removes the trailing space, so the substring below strips exactly the
                // two quotes and '202503SS' becomes 202503SS.
                periodCode_des = periodCode_des.trim();
                if (StringUtils.isBlank(periodCode_des)) {
                    throw new ThtfException(rid_temp
                            + "的调查频度转换发生异常，请检查数据！");
                }

                // 裁掉单引号
                periodCode_des = periodCode_des.substring(1,
                        periodCode_des.length() - 1);

                periodCodeMap.put(rid_temp, periodCode_des);

                // The previous and last-year periods are derived from the converted code, so they
                // step by the target frequency rather than the base one.
                String lastMonthPeriodCode_des =
                        previousMonthPeriod(periodCode_des);
                lastMonthMap.put(rid_temp, lastMonthPeriodCode_des);
                if (StringUtils.isBlank(lastMonthPeriodCode_des)) {
                    throw new ThtfException(rid_temp + "的" + periodCode_des
                            + "获取上期报告期发生异常，请检查数据！");
                }

                String lastYearPeriodCode_des =
                        previousReportPeriod(periodCode_des);
                lastYearMap.put(rid_temp, lastYearPeriodCode_des);
                if (StringUtils.isBlank(lastYearPeriodCode_des)) {
                    throw new ThtfException(rid_temp + "的" + periodCode_des
                            + "获取去年同期报告期发生异常，请检查数据！");
                }
            }
        }
    }

    /**
     * 根据 periodCodeMap 填充 i_periodCode
     * 
     * @param periodCodeMap
     *            报告期映射
     * @param i_periodCode
     *            期次序号映射，无效报告期为 -1
     */
    public static void fillPeriodIndexMap(Map<String, String> periodCodeMap,
            Map<String, Integer> i_periodCode) {
        // Every key of periodCodeMap gets an entry, with -1 marking a code that the parser
        // rejects.
        for (String rid : periodCodeMap.keySet()) {
            String periodCode = periodCodeMap.get(rid);
            int periodIndex = -1;
            if (ReportingPeriodParser.isValid(periodCode)) {
                ReportingPeriod rp = ReportingPeriodParser.parse(periodCode);
                // 日报单独计算期次
                if ("DD".equals(rp.getFrequency())) {
                    // Daily codes use the day of the year instead of the period field.
                    periodIndex = DayPeriodUtil.getDayOfYear(rp);
                } else {
                    // Other frequencies use the period field as a number, so leading zeros are
                    // dropped.
                    periodIndex = Integer.valueOf(rp.getPeriod());
                }
            }
            i_periodCode.put(rid, periodIndex);
        }
    }
}
