/*
 * Computes one derived number from several report columns and fills a tips text with column values
 * and that number. `averageDataDeal` replaces each column key in the configured expression with
 * the column's value from the write data. It evaluates the result with `getMathExpressVal`,
 * formats it to the column's precision, and writes it into the matching widget and the write data.
 * It then runs a second pass over the columns to fill the tips. The write data DTO is both read
 * and updated, so a result stored under a column is already visible when the tips are filled.
 * `isNumber` and `add0` are small helpers for that flow.
 */
package com.jalroria.android.reportlibrary.reportQuestion.logic;

import com.jalroria.android.reportlibrary.config.Constants;
import com.jalroria.android.reportlibrary.domain.dao.ReportDao;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.AverageColumnDTO;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.AverageDataDTO;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataDTO;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import org.apache.commons.lang3.StringUtils;

/**
 * composite_widget（AverageData）处理逻辑
 */
public class AverageDataLogic {
    /**
     * 处理toDb 与 view的计算、赋值
     *
     * @param ewdto      写库数据
     * @param widgetMaps 页面中的控件map集合
     * @param ad         转换后的DTO
     */
    public String[] averageDataDeal(ReportWriteDataDTO ewdto, Map<String, ExtWidgetInterface> widgetMaps, AverageDataDTO ad) {
        // `result[0]` receives the widget text and `result[1]` the filled tips.
        String[] result = new String[2];

        List<AverageColumnDTO> zds = ad.getZds();
        String express = ad.getExpress().trim(); // 表达式
        String tips = ad.getTips().trim(); // 展示汇总结果页面提示语 1P;40+60.0T;100

        // 提示 需要显示结果的
        String key = null; // 需要显示结果的控件 key，形如 1P
        String tbName = null; // 保存结果用的表名
        String colName = null; // 保存结果用的字段名
        Integer precision = null;
        String mathExpress; // 参与计算的表达式

        // 表达式形如 key=表达式 时，拆出 key 与 表达式
        if (express.contains(Constants.key_equal)) {
            // For an expression like "1P=(2P+3P)/2", key becomes "1P" and mathExpress "(2P+3P)/2";
            // the split treats key_equal as a regex and only parts 0 and 1 are kept.
            key = express.split(Constants.key_equal)[0];
            mathExpress = express.split(Constants.key_equal)[1];
        } else {
            mathExpress = express;
        }
        for (AverageColumnDTO acd : zds) {
            String columnKey = acd.getKey().trim();
            String hs = acd.getValue();
            // A missing precision becomes -1. That is non-zero, so the decimal branch below runs,
            // but neither the truncation nor the padding test can hold for -1, so the float text
            // is kept as it is.
            Integer columnPrecision = acd.getPrecision() == null ? -1 : acd.getPrecision();
            // Only columns whose value names a table and a column joined by SPLITSTYLE take part
            // in the substitution; the others can only supply the precision for the result key.
            if (!StringUtils.isBlank(hs) && hs.contains(Constants.SPLITSTYLE)) {
                String[] arr = hs.split(Constants.SPLITSTYLE);
                String columnTbName = arr[0].trim();
                String columnColName = arr[1].trim();

                // 完整的数据应该在写库数据中获取
                String value = ewdto.getValueForOneDimension(columnTbName, columnColName);
                // Blank or non-numeric values become "0.0" so the expression can still be
                // evaluated; numeric values without a point are written as decimals, e.g. "7"
                // becomes "7.0".
                if (StringUtils.isBlank(value) || !isNumber(value.trim())) {
                    value = "0.0";
                } else {
                    value = value.trim();
                    if (!value.contains(Constants.SPLITSTYLE_point)) {
                        value = value + ".0";
                    }
                }
                // replaceAll treats columnKey as a regular expression and also replaces it inside
                // longer keys. For example, "1P" would also match in "11P", so no key may be
                // contained in another.
                mathExpress = mathExpress.replaceAll(columnKey, value); // 将表达式的key 全替换为 对应余的值
                if (key != null && StringUtils.equalsIgnoreCase(key, columnKey)) {// 遇到了 需要显示结果的 列，则记录下其需要存储的表和字段
                    tbName = columnTbName;
                    colName = columnColName;
                    precision = columnPrecision;
                }
            } else {
                // A result key with no table/column mapping contributes only its precision, so its
                // result is shown in the tips but not stored.
                if (StringUtils.isNotBlank(key)) {
                    if (StringUtils.equalsIgnoreCase(key, columnKey)) {
                        precision = columnPrecision;
                    }
                }
            }
        }
        // 表达式 来自于zds的res列
        float fl = getMathExpressVal(mathExpress);// 执行表达式，获取计算后的结果

        // Precision stays null when no column matched the key or the expression had no key; zero
        // selects the rounding branch.
        if (precision == null) precision = 0;
        String valueAverage;
        if (precision != 0) {
            if (fl != 0) {
                valueAverage = fl + "";
                // 如果是小数并且需要设置缺省位数
                if (valueAverage.contains(Constants.SPLITSTYLE_point)) {
                    int flag = valueAverage.indexOf(".");
                    String h = valueAverage.substring(0, flag);// 获取整数位
                    String f = valueAverage.substring(flag + 1, valueAverage.length());// 获取小数位
                    // Extra digits are cut, not rounded: 3.14159f with precision 2 gives "3.14".
                    if (precision > 0 && f.length() > precision) {// 如果相应结果 大于 需要保留的小数位数
                        f = f.substring(0, precision);
                        valueAverage = h + Constants.SPLITSTYLE_point + f;
                    } else if (f.length() < precision) { // 如果相应结果 不足 需要保留的小数位数
                        // Short fractions are padded: 12.5f with precision 3 gives "12." + "5" +
                        // "00" = "12.500".
                        valueAverage = valueAverage + add0(precision - f.length());
                    }
                } else {
                    valueAverage = valueAverage + Constants.SPLITSTYLE_point + add0(precision);
                }
            } else {
                // A zero result is "0.0" whatever the precision.
                valueAverage = "0.0";
            }
        } else {
            // Precision 0 rounds half up to a whole number, e.g. 2.5f gives "3" and -2.5f gives
            // "-2".
            valueAverage = Math.round(fl) + "";
        }

        if (StringUtils.isNotBlank(tbName) && StringUtils.isNotBlank(colName)) {// 在写库数据中设置，最终保存到库中的数据
            // The widget is found by substring match on its map key (see `GpsLogic.getComponent`);
            // the write data is set even when no widget matches.
            ExtWidgetInterface ewi = new GpsLogic().getComponent(tbName + Constants.SPLITSTYLE + colName, widgetMaps);
            if (ewi != null) { // 如果控件和表字段能对应上,将控件的value设置为计算的结果
                ewi.setValue(valueAverage);
            }
            ewdto.putValueForOneDimension(tbName, colName, valueAverage);
        }

        // This pass runs after the result was stored, so a key whose column received the result
        // shows the computed value in the tips.
        for (AverageColumnDTO acd : zds) {
            String columnKey = acd.getKey().trim();
            String hs = acd.getValue();
            if (!StringUtils.isBlank(hs) && hs.contains(Constants.SPLITSTYLE)) {
                String[] arr = hs.split(Constants.SPLITSTYLE);
                String columnTbName = arr[0].trim();
                String columnColName = arr[1].trim();

                // 完整的数据应该在写库数据中获取
                String value = ewdto.getValueForOneDimension(columnTbName, columnColName);
                // quoteReplacement keeps "$" and "\" in values literal, and a null value becomes
                // "" instead of failing.
                tips = tips.replaceAll(columnKey, Matcher.quoteReplacement(StringUtils.defaultString(value))); // 将提示语中的key 全替换为 对应余的值
            }
        }

        if (key == null) {
            // With no "key=" part, the whole expression text is the pattern searched for in the
            // tips.
            tips = tips.replaceAll(express, valueAverage); // 将提示语中的key 全替换为 对应余的值
        } else {
            // When the result was stored to a column, the second pass already replaced the key
            // with that stored value, so it is only replaced here when there is no table/column.
            if (StringUtils.isNotBlank(key) && StringUtils.isBlank(tbName) && StringUtils.isBlank(colName)) {
                tips = tips.replaceAll(key, valueAverage); // 将提示语中的key 全替换为 对应余的值
            }
        }
        result[0] = ad.getText();
        result[1] = tips;
        return result;
    }


    /**
     * 计算表达式的值
     */
    public float getMathExpressVal(String expressValue) {
        // The database does the arithmetic: "(40.0+60.0)/2" is run as "SELECT (40.0+60.0)/2". A
        // blank first column yields 0, and non-numeric text makes Float.valueOf throw.
        String firstColumn = new ReportDao().rawQueryFirstColumn("SELECT " + expressValue, null);
        float fl_res = 0;
        if (StringUtils.isNotBlank(firstColumn)) {// 判断是否返回值
            fl_res = Float.valueOf(firstColumn);
        }
        return fl_res;
    }

    /**
     * 判断字符串是否为数字
     */
    private static boolean isNumber(String value) {
        // Accepts whatever BigDecimal parses, e.g. "-2.5" or "1e3", and rejects "1,000" or " 5".
        try {
            new BigDecimal(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 取指定数目0的字符串
     */
    public static String add0(int size) {
        // add0(3) returns "000"; zero or a negative size returns "".
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < size; i++) {
            result.append("0");
        }

        return result.toString();
    }
}
