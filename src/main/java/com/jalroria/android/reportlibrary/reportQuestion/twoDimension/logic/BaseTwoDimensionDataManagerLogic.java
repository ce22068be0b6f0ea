/*
 * Shared helpers for two-dimension block logic: splitting the default catalog codes, and finding
 * the next free line number or code among the numbers already in a ReportWriteDataDTO table. Both
 * number finders sort the list, then return the first gap above the lowest value, or the maximum
 * plus one. Codes are formatted with a format string chosen by getCodeFormatType.
 * setEmptyValueForView is an empty hook that subclasses may override;
 * AbstractCatalogDataManagerLogic calls it while clearing the columns of deleted catalog rows.
 */
package com.jalroria.android.reportlibrary.reportQuestion.twoDimension.logic;

import android.text.TextUtils;

import com.jalroria.android.reportlibrary.config.Constants;
import com.jalroria.android.reportlibrary.config.EnumManager.CODE_FORMAT;
import com.jalroria.android.reportlibrary.domain.dto.BlockDTO;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataDTO;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 二维表形式封装
 */
public abstract class BaseTwoDimensionDataManagerLogic {

    /**
     * 处理目录默认值
     */
    public String[] getDefaultCatalogList(String catalogItem) {
        // A blank item gives an empty array. Otherwise the result is the SPLITSTYLE segments in
        // order.
        String[] defaultCatalogList = new String[]{};
        if (StringUtils.isNotBlank(catalogItem)) {
            if (StringUtils.isBlank(catalogItem)) {
                catalogItem = "";
            }
            defaultCatalogList = catalogItem.split(Constants.SPLITSTYLE);
        }
        return defaultCatalogList;
    }

    public String getNextLineNo(String tableNameAndType, ReportWriteDataDTO reportWriteDataDTO) {
        // Reads the LINE_NO values of the named table as integers. The name passed here is the
        // plain table name.
        List<Integer> lineNos = reportWriteDataDTO.getColumnWithTwoDimension(tableNameAndType, "LINE_NO");
        //根据集合取得下一个行号
        return getNextLineNo(lineNos);
    }

    /**
     * 根据现有的行编号取得下一个行编号
     *
     * @param noList 现有的行编号集合
     * @return 下一个行编号
     */
    public static String getNextLineNo(List<Integer> noList) {
        // Examples: [] gives "0", [2,3] gives "0", [0] gives "1", [0,1,3] gives "2", [0,1,2] gives
        // "3", and a duplicate [0,0] gives "1". The sort reorders the caller's list in place.
        String nextCode = "0";
        //由小到大排序
        if (noList.size() > 0) {
            Collections.sort(noList);
        }
        //最小的行编号不是0时,从0开始
        if (noList.size() > 0 && noList.get(0) != 0) {
            nextCode = "0";
        }
        //如果有一个数字的时候,直接自增
        else if (noList.size() == 1) {
            nextCode = String.valueOf(noList.get(0) + 1);
        }
        //数字大于1的情况下
        else if (noList.size() > 1) {
            //进行循环判断每次的值是相邻,如果相邻直接跳到下一次循环
            for (int i = 1; i < noList.size(); i++) {
                int temp = noList.get(i - 1);
                int result = noList.get(i) - temp;
                //如果两个值不相差1,则进行赋值
                if (result > 1) {
                    nextCode = String.valueOf(temp + 1);
                    return nextCode;
                }
            }
            //正常情况下,循环结束后也没有结果,需要取得最大值,进行+1
            nextCode = String.valueOf(noList.get(noList.size() - 1) + 1);
        }

        return nextCode;
    }

    /**
     * 在自增和非自增字段的形式下获取编号
     */
    protected String getAutoIncreaseCode(BlockDTO blockDTO, ReportWriteDataDTO reportWriteDataDTO) {
        //按照编号自增方式生成编号
        String[] tempTableNameAndType = blockDTO.getTableNameAndType().split(",");
        // Splits on a literal comma; the first segment is the table name.
        String tableName = tempTableNameAndType[0];
        //获取编号列表
        List<Integer> codes = reportWriteDataDTO.getColumnWithTwoDimension(tableName, "CODE");
        //取得生成编号的格式
        String code_format_type = this.getCodeFormatType(blockDTO.getAddFormatType());
        //取得下一个编号
        return this.getNextCode(codes, code_format_type);
    }

    /**
     * 根据现有的目录编号取得下一个编号
     *
     * @param codes       现有的编号集合
     * @param codeLenghts 生成的编号位数
     * @return 下一个编号
     */
    public String getNextCode(List<Integer> codes, String codeLenghts) {
        // Examples: [3,4] and [] both fall through to the start code, such as "01" for the
        // two-digit format. [1,2,4] gives 3 formatted, and [0,1] gives 2 formatted. If the format
        // matches none of the three constants, an empty string is returned.
        String nextCode = "";
        //由小到大排序
        if (codes.size() > 0) {
            Collections.sort(codes);
        }
        //最小编号既不是0也不是1时,从头生成
        if (codes.size() > 0 && codes.get(0) != 0 && codes.get(0) != 1) {
            nextCode = "";
        }
        //如果有一个数字的时候,直接自增
        else if (codes.size() == 1) {
            nextCode = String.format(codeLenghts, codes.get(0) + 1);
        }
        //数字大于1的情况下
        else if (codes.size() > 1) {
            //进行循环判断每次的值是相邻,如果相邻直接跳到下一次循环
            for (int i = 1; i < codes.size(); i++) {
                int temp = codes.get(i - 1);
                int result = codes.get(i) - temp;
                //如果两个值不相差1,则进行赋值
                if (result > 1) {
                    nextCode = String.format(codeLenghts, temp + 1);
                    break;
                }
            }
            //正常情况下,循环结束后也没有结果,需要取得最大值,进行+1
            if (TextUtils.isEmpty(nextCode)) {
                nextCode = String.format(codeLenghts, codes.get(codes.size() - 1) + 1);
            }
        }
        if (TextUtils.isEmpty(nextCode)) {
            if (StringUtils.equals(codeLenghts, CODE_FORMAT.TWO_CODE.val())) {
                nextCode = "01";
            } else if (StringUtils.equals(codeLenghts, CODE_FORMAT.THREE_CODE.val())) {
                nextCode = "001";
            } else if (StringUtils.equals(codeLenghts, CODE_FORMAT.FOUR_CODE.val())) {
                nextCode = "0001";
            }
        }
        return nextCode;
    }

    /**
     * 取得编号长度格式
     *
     * @param codeFormatType 编号格式类型
     */
    public String getCodeFormatType(String codeFormatType) {
        // "3" selects three digits and "4" selects four. Anything else, blank included, selects
        // two. A non-blank, non-numeric value makes parseInt throw NumberFormatException.
        String code_format_type = CODE_FORMAT.TWO_CODE.val();
        //号码长度是三位数
        if (StringUtils.isNotBlank(codeFormatType) && Integer.parseInt(codeFormatType) == 3) {
            code_format_type = CODE_FORMAT.THREE_CODE.val();
        }
        //号码长度是四位数
        else if (StringUtils.isNotBlank(codeFormatType) && Integer.parseInt(codeFormatType) == 4) {
            code_format_type = CODE_FORMAT.FOUR_CODE.val();
        }
        //号码长度是两位数
        else {
            code_format_type = CODE_FORMAT.TWO_CODE.val();
        }
        return code_format_type;
    }

    /**
     * 设置空的内容
     */
    public void setEmptyValueForView(String tableName, String wlidParent, Map<String, List<String>> checkList, String constantName) {
    }
}
