/*
 * Keeps the report library's configuration in static collections loaded from the local database,
 * so every ReportCacheData instance reads and writes the same data. setReportCacheData runs
 * setCacheData, which fills skip rules, table styles, base parameters, block JSON, table and
 * column indexes, pick data, options, administrative data, two-dimension add rules and hidden
 * questions in a fixed order. The tree methods turn block structure codes into group, child and
 * right-side items per report. For planar-fill blocks they list two-dimension rows, inserting
 * default or DC-derived rows when none are stored. clearReportCacheData resets most of the
 * collections and the camera image folder.
 */
package com.jalroria.android.reportlibrary.config;

import android.content.ContentValues;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.jalroria.android.reportlibrary.domain.dao.ReportDao;
import com.jalroria.android.reportlibrary.domain.dto.BlockDTO;
import com.jalroria.android.reportlibrary.domain.dto.GH_BB_PDAZC;
import com.jalroria.android.reportlibrary.domain.dto.ItemDTO;
import com.jalroria.android.reportlibrary.domain.dto.ReportTreeNodeDTO;
import com.jalroria.android.reportlibrary.domain.dto.TWO_DIMENSION_ADD;
import com.jalroria.android.reportlibrary.pickData.domain.dao.PickAndUpdateDataDao;
import com.jalroria.android.reportlibrary.pickData.domain.dto.PDA_CJ_PZ;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dao.AdministrativeDao;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.RadioAndLocationAndIdcardTestDto;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.logic.TwoDimensionDataManagerLogic;
import com.jalroria.android.reportlibrary.utils.CheckContentValueUtil;
import com.jalroria.android.reportlibrary.utils.CreateKeyUtil;
import com.jalroria.android.reportlibrary.utils.imageload.ImageLoaderUtil;
import com.jalroria.branefen.mobileservice.verifylibrary.dao.VerifyAndSkipCommonDTO;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

public class ReportCacheData {

    /**
     * getSkipRuleList and getBlock read this static value as the current report, so it must be set
     * before those lookups. clearReportCacheData resets neither it nor dctype.
     */
    public static String reportId = "";//表id
    public static String dctype = "";//调查方式
    /**
     * Only setRadioAndLocationAndIdcardTestDto assigns a DTO here, and only when the stored JSON
     * parses. On a blank string or a parse failure the earlier value stays until
     * clearReportCacheData sets it back to null.
     */
    public static RadioAndLocationAndIdcardTestDto radioAndLocationAndIdcardTestDto = null;//录音录像定位扫描二维码配置内容

    //统计表状态配置
    public static ContentValues BBZCConfigData = new ContentValues();
    //校验与跳转配置
    public static Map<String, String> verifyAndSkipConfigData = new HashMap<>();
    //跳转规则 key:表key value:<字段code,坐标列表>
    public static Map<String, Map<String, List<String>>> skipRuleDataMap = new HashMap<>();
    /**
     * Keyed by CreateKeyUtil.createKey(reportId, table code, column code); each inner map goes
     * from rule id GZID to its alert message. A GZID repeated for one field keeps only the last
     * message put for it.
     */
    public static Map<String, Map<String, String>> skipRuleIds = new HashMap<>();
    //值变化校验规则id
    public static Map<String, Set<String>> valueChangeVerifyRuleIds = new HashMap<>();
    //跳转规则的附加处理列表
    public static List<String> skipWithViewEnableButSaveData = new ArrayList<>();
    public static List<String> skipWithBlockGoneButSaveData = new ArrayList<>();
    public static List<String> skipWithViewEnableButViewGone = new ArrayList<>();
    public static List<String> skipWithBlockGoneButOpenAndSaveData = new ArrayList<>();
    //表名字对应type
    public static Map<String, String> tableWithType = new HashMap<>();
    //表名字对应report列表
    public static Map<String, List<String>> tableNameWithReport = new HashMap<>();
    //BH对应的表名
    public static Map<String, List<String>> tableNamesWithBH = new HashMap<>();
    //表名字对应BH
    public static Map<String, String> tableNameAndBH = new HashMap<>();
    //表名字对应report
    public static Map<String, String> tableNameAndReport = new HashMap<>();
    //字段名列表跟表进行关联
    public static Map<String, List<String>> columnsWithTable = new HashMap<>();
    //根据表code+区块id值获取该表该区块下的字段code列表
    public static Map<String, List<String>> columnsWithTableAndBlockId = new HashMap<>();
    //根据表名称和字段编码获取字段所在区块
    public static Map<String, String> blockIdWithTableAndColumn = new HashMap<>();
    //reportId对应的膜表参数 key:REPORTID value:contentValues
    public static Map<String, ContentValues> reportBaseParamWithReportID = new HashMap<>();
    //BH对应的膜表参数 key:BH value:contentValues
    public static Map<String, ContentValues> reportBaseParamWithBH = new HashMap<>();
    //根据表id获取表区块给的json数据，key:reportId value:map<String,BlockDTO>  map <blockId,BlockDTO>
    public static Map<String, Map<String, BlockDTO>> blockDataWithReport = new HashMap<>();
    //表之间切换的列表 key:reportId
    public static Map<String, List<ReportTreeNodeDTO>> reportTreeNodeDataMap = new HashMap<>();
    //区块结构数据
    public static Map<String, ContentValues> reportTreeNodeBlockStructMap = new HashMap<>();
    //需要获取采集或者拾取的数据  key:POSITION+SPLITSTYLE+DC_TYPE
    public static Map<String, List<ContentValues>> PickDataWithDealPositionMap = new HashMap<>();
    //区块打开关闭状态
    public static Map<String, Map<String, String>> blockOpenMap = new HashMap<>();
    //切换option选项   key: TBM+TZDM
    public static Map<String, List<ContentValues>> viewOptionMap = new HashMap<>();
    //城市字段与拾取按钮对应关系   key: WLBM+WLBZD
    public static Map<String, ContentValues> cityColumnMap = new HashMap<>();
    //特殊行政区划    key: XZQHZ+LX+WLBM
    public static Map<String, List<String>> specialAdministrative = new HashMap<>();
    //控件可用状态
    public static Map<String, Map<String, Boolean>> viewEnableMap = new HashMap<>();
    //二维表数据获取方式  key: TYPE, 二维表名
    public static Map<String, Map<String, List<ContentValues>>> twoDimensionScreenAddMap = new HashMap<>();
    //问题内容Gone参数     KEY BH+WLBMC+WLBZD
    public static List<String> questionGones = new ArrayList<>();


    /**
     * 设置区块的展开关闭状态  blockOpenMap
     */
    public void setBlockOpenMap(String key, String blockId, String open) {
        // The inner map is created on first use of a key. A later call with the same key and
        // blockId overwrites the earlier open value rather than adding a second entry.
        if (blockOpenMap.containsKey(key)) {
            blockOpenMap.get(key).put(blockId, open);
        } else {
            Map<String, String> blockStructMap = new HashMap<>();
            blockStructMap.put(blockId, open);
            blockOpenMap.put(key, blockStructMap);
        }
    }


    /**
     * 清除所有缓存数据
     */
    public void clearReportCacheData() {
        // blockOpenMap, viewEnableMap, reportId and dctype are not among the collections reset
        // here, so they keep their contents across a clear.
        BBZCConfigData.clear();
        verifyAndSkipConfigData.clear();
        skipRuleDataMap.clear();
        skipRuleIds.clear();
        skipWithViewEnableButSaveData.clear();
        skipWithBlockGoneButSaveData.clear();
        skipWithViewEnableButViewGone.clear();
        skipWithBlockGoneButOpenAndSaveData.clear();
        //表类型对应的type
        tableWithType.clear();
        tableNameWithReport.clear();
        tableNamesWithBH.clear();
        tableNameAndReport.clear();
        tableNameAndBH.clear();
        //所有表的全部的字段信息
        columnsWithTable.clear();
        columnsWithTableAndBlockId.clear();
        //字段和区块的对应关系
        blockIdWithTableAndColumn.clear();
        valueChangeVerifyRuleIds.clear();
        reportBaseParamWithReportID.clear();
        reportBaseParamWithBH.clear();
        //区块信息
        blockDataWithReport.clear();
        reportTreeNodeDataMap.clear();
        reportTreeNodeBlockStructMap.clear();
        PickDataWithDealPositionMap.clear();
        viewOptionMap.clear();
        cityColumnMap.clear();
        specialAdministrative.clear();
        twoDimensionScreenAddMap.clear();
        questionGones.clear();
        clearCameraData();
        radioAndLocationAndIdcardTestDto = null;
    }

    /**
     * 清除拍照临时本地缓存文件
     */
    public void clearCameraData() {
        File dir = null;
        try {
            dir = new File(Constants.DIR_PATH_CAMERA_IMAGE);
            // An absent directory goes to FileUtils.forceMkdir and an existing one to FileUtils.cleanDirectory. The
            // image loader cache is cleared only if that call throws no IOException.
            if (!dir.exists()) {
                FileUtils.forceMkdir(dir);
            } else {
                FileUtils.cleanDirectory(dir);
            }
            ImageLoaderUtil.getInstance().clearCache();
        } catch (IOException e) {
            // An IOException is printed and swallowed, so clearReportCacheData still goes on to
            // null radioAndLocationAndIdcardTestDto. The image loader cache is left as it was in
            // that case.
            e.printStackTrace();
        }
    }


    /**
     * 判断blockDataWithReport中是否没有数据
     *
     * @return boolean boolean
     */
    public boolean checkBlockDataWithReportData() {
        // blockDataWithReport is created at declaration and is only cleared or added to in the
        // shown code, so in practice the size check decides the result.
        return blockDataWithReport == null || blockDataWithReport.size() == 0;

    }

    /**
     * 设置跳转规则数据
     */
    public void setSkipRuleData(ContentValues sourceData) {
        // One skip-rule row supplies the report id REPORTID, the table code WLBM, the column
        // WLZDM, the target coordinates XZB and YZB, and the rule id GZID.
        String reportId = sourceData.getAsString("REPORTID");
        String tableCode = sourceData.getAsString("WLBM");
        String columnCode = sourceData.getAsString("WLZDM");
        String xzb = sourceData.getAsString("XZB");
        String yzb = sourceData.getAsString("YZB");
        String gzid = sourceData.getAsString("GZID");
        String alertMessage = CheckContentValueUtil.getValueFormContentValue(sourceData, "ALERT_MESSAGE");
        // Two keys are built. The table key groups target coordinates per table in
        // skipRuleDataMap, whose inner map then uses the bare column code. The three-part field
        // key groups rule ids per column in skipRuleIds.
        String tableKey = CreateKeyUtil.createKey(reportId, tableCode);//表code
        String rule_filed_key = CreateKeyUtil.createKey(reportId, tableCode, columnCode);//表code+列code
        //跳转规则规则配置信息（给每个字段添加跳转规则）
        setSkipRuleIds(rule_filed_key, gzid, alertMessage);
        //跳转规则字段与目标
        setSkipRuleDataMap(columnCode, xzb, yzb, tableKey);
    }


    /**
     * 设置值变化校验规则数据
     */
    public void setValueChangeVerifyData(ContentValues sourceData) {
        String reportId = sourceData.getAsString("REPORTID");
        String tableCode = sourceData.getAsString("WLBM");
        String columnCode = sourceData.getAsString("WLZDM");
        String gzid = sourceData.getAsString("GZID");
        String rule_filed_key = CreateKeyUtil.createKey(reportId, tableCode, columnCode);//表code+列code
        //给每个字段添加值变化校验规则
        if (valueChangeVerifyRuleIds.containsKey(rule_filed_key)) {
            valueChangeVerifyRuleIds.get(rule_filed_key).add(gzid);
        } else {
            // A HashSet per field key means a GZID seen twice for one field is stored once, and
            // insertion order is not kept.
            Set<String> valueChangeVerifyIds = new HashSet<>();
            valueChangeVerifyIds.add(gzid);
            valueChangeVerifyRuleIds.put(rule_filed_key, valueChangeVerifyIds);
        }
    }

    /**
     * 提取字段code和该字段的目标配置
     *
     * @param columnCode 字段code
     * @param xzb        跳转目标中的x坐标
     * @param yzb        跳转目标中的y坐标
     * @param tableKey   表code
     */
    private void setSkipRuleDataMap(String columnCode, String xzb, String yzb, String tableKey) {
        // Each target is stored as one string, xzb + Constants.SPLITSTYLE + yzb; for example x 3
        // and y 5 become 3, the separator, then 5. Within one column of one table, a coordinate
        // string already present is not added again, so the list keeps first-seen order without
        // repeats.
        if (skipRuleDataMap.containsKey(tableKey)) {
            if (skipRuleDataMap.get(tableKey).containsKey(columnCode)) {
                if (!skipRuleDataMap.get(tableKey).get(columnCode).contains(xzb + Constants.SPLITSTYLE + yzb)) {
                    skipRuleDataMap.get(tableKey).get(columnCode).add(xzb + Constants.SPLITSTYLE + yzb);
                }
            } else {
                List<String> coordinates = new ArrayList<>();
                coordinates.add(xzb + Constants.SPLITSTYLE + yzb);
                skipRuleDataMap.get(tableKey).put(columnCode, coordinates);
            }
        } else {
            //没有跳转规则，在规则中添加该字段的跳转设置
            Map<String, List<String>> row = new HashMap<>();
            List<String> list = new ArrayList<>();
            list.add(xzb + Constants.SPLITSTYLE + yzb);
            row.put(columnCode, list);
            skipRuleDataMap.put(tableKey, row);
        }

    }

    /***
     * 设置跳转规则信息
     * */
    public void setSkipRuleIds(String rule_value_key, String gzid, String alertMessage) {
        // Public, so callers other than setSkipRuleData can add rules. The key must be built the
        // same way getSkipRuleList builds it, from reportId, table code and column code, or the
        // rules are never found.
        if (skipRuleIds.containsKey(rule_value_key)) {
            skipRuleIds.get(rule_value_key).put(gzid, alertMessage);
        } else {
            Map<String, String> alertMessagesByRuleId = new HashMap<>();
            alertMessagesByRuleId.put(gzid, alertMessage);
            skipRuleIds.put(rule_value_key, alertMessagesByRuleId);
        }
    }


    /***
     * 获取当前字段的属于跳转规则的ID列表
     * */
    public Set<String> getSkipRuleList(String tableCode, String columnCode) {
        // Takes the report from the static reportId, not from a parameter. It returns null, not an
        // empty set, when the field has no rules. The set returned is the inner HashMap's live
        // keySet view, so removing from it removes rules from the cache.
        String rule_field_key = CreateKeyUtil.createKey(reportId, tableCode, columnCode);
        return skipRuleIds.containsKey(rule_field_key) ? skipRuleIds.get(rule_field_key).keySet() : null;
    }


    /**
     * 通过解析数据库中的区块json文件解析后获取数据
     */
    public void setBlockDataWithReport() {
        // Each row's STRUCTURE_JSON is parsed by fastjson into a BlockDTO. The block is filed
        // under the report id that the BH map gives for the row's REPORT_NUMBER.
        ReportDao dao = new ReportDao();
        List<ContentValues> reportList = dao.getBlockJsonDataWithBH();
        // Built from reportBaseParamWithBH, so that map needs entries before this runs; in
        // setCacheData this call comes after dao.setReportBaseParam. A REPORT_NUMBER missing from
        // it yields a null report id, which HashMap accepts as a key.
        Map<String, String> reportIdMap = getBHWithReportIdMap();
        for (ContentValues cv : reportList) {
            String blockJsonConfig = cv.getAsString("STRUCTURE_JSON");
            BlockDTO block = JSON.parseObject(blockJsonConfig, BlockDTO.class);
            setBlockDataWithShow(reportIdMap.get(cv.getAsString("REPORT_NUMBER")), block);
        }
    }

    /**
     * 设置区块显示区块信息
     */
    private void setBlockDataWithShow(String reportID, BlockDTO block) {
        // Only blocks whose blockShow() is true are cached. Hidden blocks, and JSON that parses to
        // null, are dropped here, so later lookups by their block id return null and the tree
        // builders skip them.
        if (block != null && block.blockShow()) {
            if (blockDataWithReport.containsKey(reportID)) {
                blockDataWithReport.get(reportID).put(block.getBlockId(), block);
            } else {
                Map<String, BlockDTO> blockDataMap = new HashMap<>();
                blockDataMap.put(block.getBlockId(), block);
                blockDataWithReport.put(reportID, blockDataMap);
            }
        }
    }

    /**
     * 获取bh对应的reportId
     */
    private Map<String, String> getBHWithReportIdMap() {
        // The result maps each BH to the REPORTID held in its base-parameter ContentValues. It is
        // rebuilt on every call rather than cached.
        Map<String, String> reportBHMap = new HashMap<>();
        for (String bh : reportBaseParamWithBH.keySet()) {
            if (!reportBHMap.containsKey(bh)) {
                reportBHMap.put(bh, reportBaseParamWithBH.get(bh).getAsString("REPORTID"));
            }
        }
        return reportBHMap;
    }

    /**
     * 通过表id获取里面的区块数据列表
     *
     * @param reportId
     */
    public Map<String, BlockDTO> getBlockDataWithReport(String reportId) {
        // On a miss the whole block cache is reloaded from the database through a new instance.
        // Because the maps are static, the reload fills the same blockDataWithReport that the next
        // line reads. Blocks of every report are re-added, and a report with no shown blocks still
        // returns null.
        if (blockDataWithReport.get(reportId) == null) {
            ReportCacheData reportCacheData = new ReportCacheData();
            reportCacheData.setBlockDataWithReport();
        }
        return blockDataWithReport.get(reportId);
    }

    /**
     * 通过区块ID或者表code获取里面的区块数据列表(树状目录的工具类)
     */
    public void setReportTreeNodeData() {

        // Rows are handled in the order the DAO returns them, and that order shapes the tree,
        // because child and right-side items attach to the most recently added group of their
        // report.
        ReportDao dao = new ReportDao();
        List<ContentValues> values = dao.getBlockIdAndNameAndStructCode();
        for (ContentValues cv : values) {
            //区块级次代码
            String blockCode = cv.getAsString(GH_BB_PDAZC.CJDM);
            //区块ID
            String blockId = cv.getAsString(GH_BB_PDAZC.QKID);
            //区块名称
            String blockName = cv.getAsString(GH_BB_PDAZC.CJMC);
            String reportId = cv.getAsString(GH_BB_PDAZC.REPORTID);
            // A block id absent from the cache, such as a hidden block, is skipped with its whole
            // row, so no tree item is made for it.
            BlockDTO block = blockDataWithReport.get(reportId) != null ? blockDataWithReport.get(reportId).get(blockId) : null;
            //表区块数据中找到了该区块的内容
            if (block != null) {
                setReportTreeNoteDataWithBlockStructCode(blockCode, blockName, reportId, block);
            }
        }
    }

    /**
     * 通过区块ID或者表code获取里面的区块数据列表(树状目录的工具类)
     */
    public void setReportTreeNodeData(ContentValues reportData) {

        // Unlike the no-argument variant, this one loads blocks on demand through
        // getBlockDataWithReport. It also passes the whole reportData on, so planar-fill blocks
        // can get their two-dimension row items.
        ReportDao dao = new ReportDao();
        String reportId = reportData.getAsString(ReportStaticKey.REPORTID);
        List<ContentValues> values = dao.getBlockIdAndNameAndStructCodeWithReport(reportId);
        Map<String, BlockDTO> reportBlocks = getBlockDataWithReport(reportId);
        for (ContentValues cv : values) {
            //区块级次代码
            String blockCode = cv.getAsString(GH_BB_PDAZC.CJDM);
            //区块ID
            String blockId = cv.getAsString(GH_BB_PDAZC.QKID);
            //区块名称
            String blockName = cv.getAsString(GH_BB_PDAZC.CJMC);
            BlockDTO block = reportBlocks != null ? reportBlocks.get(blockId) : null;
            //表区块数据中找到了该区块的内容
            if (block != null) {
                setReportTreeNoteDataWithBlockStructCode(blockCode, blockName, reportData, block);
            }
        }
    }

    /**
     * 设置树状列表数据工具类
     *
     * @param blockCode 株式的区块的编码
     * @param blockName 区块名称
     * @param reportId  表ID
     * @param block
     */
    public void setReportTreeNoteDataWithBlockStructCode(String blockCode, String blockName, String reportId, BlockDTO block) {
        // The structure code is classified by its trailing zeros: ending in 0000 opens a new
        // group, ending in 00 otherwise adds a child to the last group, and anything else is a
        // right-side item. For example, for six-character codes 010000 is a group, 010200 a child
        // and 010203 a right-side item.
        List<ReportTreeNodeDTO> reportTreeNodeDTOS = getReportTreeNodeList(reportId);
        // The item's third argument is empty here, whereas the ContentValues overload passes the
        // report's WLID.
        ItemDTO item = new ItemDTO(block.getBlockId(), blockName, "");
        item.setEnable(true);
        //一级节点
        if (blockCode.endsWith("0000")) {
            setLeftExpandListViewGroupItem(reportTreeNodeDTOS, item);
        } else if (!blockCode.endsWith("0000") && blockCode.endsWith("00")) {
            //二级节点
            setLeftExpandListViewChildItems(reportTreeNodeDTOS, item);
        } else if (!blockCode.endsWith("00")) {
            //右侧栏目，二维表子栏读取信息
            setReportRightItem(blockCode, block, reportTreeNodeDTOS, item);
        }
    }

    /**
     * 设置树状列表数据工具类
     *
     * @param blockCode  株式的区块的编码
     * @param blockName  区块名称
     * @param reportData 封面填充数据
     * @param block
     */
    public void setReportTreeNoteDataWithBlockStructCode(String blockCode, String blockName, ContentValues reportData, BlockDTO block) {
        // Same classification as the String overload, but keyed by reportData's REPORTID. Items
        // carry reportData's WLID, and right-side items go through the overload that can build
        // two-dimension rows.
        List<ReportTreeNodeDTO> reportTreeNodeDTOS = getReportTreeNodeList(reportData.getAsString(ReportStaticKey.REPORTID));
        ItemDTO item = new ItemDTO(block.getBlockId(), blockName, reportData.getAsString(ReportStaticKey.WLID));
        item.setEnable(true);
        //一级节点
        if (blockCode.endsWith("0000")) {
            setLeftExpandListViewGroupItem(reportTreeNodeDTOS, item);
        } else if (!blockCode.endsWith("0000") && blockCode.endsWith("00")) {
            //二级节点
            setLeftExpandListViewChildItems(reportTreeNodeDTOS, item);
        } else if (!blockCode.endsWith("00")) {
            //右侧栏目，二维表子栏读取信息
            setReportRightItem(blockCode, block, reportTreeNodeDTOS, item, reportData);
        }
    }

    /***
     *  右侧栏目，二维表子栏读取信息
     *  @param blockCode 株式的区块的编码
     * @param block 区块信息
     * @param reportTreeNodeDTOS 当前list信息
     * @param item 要添加的右侧的二维表的信息
     * */
    private void setReportRightItem(String blockCode, BlockDTO block, List<ReportTreeNodeDTO> reportTreeNodeDTOS, ItemDTO item) {
        if (reportTreeNodeDTOS.size() == 0) {
            Log.i("配置有误：该级上层表号配置可能有误", "层级代码：" + blockCode + "区块id:" + block.getBlockId());
        }
        // Characters 2 to 4 of the code choose the parent. Anything but 00 puts the item under the
        // last child of the last group, and 00 puts it under that group's own item. For example
        // 010203 attaches to the last child and 010003 to the group.
        if (!blockCode.substring(2, 4).equals("00")) {
            // Both lookups take the final element. This relies on a child having been added under
            // the current group before its deeper right-side items arrive.
            List<ItemDTO> childItems = reportTreeNodeDTOS.get(reportTreeNodeDTOS.size() - 1).getLeftExpandListViewChildItemList();
            ItemDTO lastItemDTO = childItems.get(childItems.size() - 1);
            setReportRightTwoDimensionItem(block, item);
            // The right-side list is created on first use and appended to afterwards, keeping row
            // order.
            if (lastItemDTO.getRightTwoDimensionItemList() == null) {
                //在二维表上加上
                List<ItemDTO> rightTwoDimensionItemList = new ArrayList<>();
                rightTwoDimensionItemList.add(item);
                lastItemDTO.setRightTwoDimensionItemList(rightTwoDimensionItemList);
            } else {
                lastItemDTO.getRightTwoDimensionItemList().add(item);
            }
        } else {
            //在二维表上加上
            ReportTreeNodeDTO reportTreeNodeDTO = reportTreeNodeDTOS.get(reportTreeNodeDTOS.size() - 1);
            setReportRightTwoDimensionItem(block, item);
            ItemDTO groupItem = reportTreeNodeDTO.getLeftExpandListViewGroupItem();
            if (groupItem.getRightTwoDimensionItemList() == null) {
                //在二维表上加上
                List<ItemDTO> rightTwoDimensionItemList = new ArrayList<>();
                rightTwoDimensionItemList.add(item);
                groupItem.setRightTwoDimensionItemList(rightTwoDimensionItemList);
            } else {
                groupItem.getRightTwoDimensionItemList().add(item);
            }
        }
    }

    /***
     *  右侧栏目，二维表子栏读取信息
     *  @param blockCode 株式的区块的编码
     * @param block 区块信息
     * @param reportTreeNodeDTOS 当前list信息
     * @param item 要添加的右侧的二维表的信息
     * */
    private void setReportRightItem(String blockCode, BlockDTO block, List<ReportTreeNodeDTO> reportTreeNodeDTOS, ItemDTO item, ContentValues reportData) {
        // Same placement rules as the four-argument overload, but the item may first receive its
        // own two-dimension row list built from reportData.
        if (!blockCode.substring(2, 4).equals("00")) {
            List<ItemDTO> childItems = reportTreeNodeDTOS.get(reportTreeNodeDTOS.size() - 1).getLeftExpandListViewChildItemList();
            ItemDTO lastItemDTO = childItems.get(childItems.size() - 1);
            setReportRightTwoDimensionItem(block, item, reportData);
            if (lastItemDTO.getRightTwoDimensionItemList() == null) {
                //在二维表上加上
                List<ItemDTO> rightTwoDimensionItemList = new ArrayList<>();
                rightTwoDimensionItemList.add(item);
                lastItemDTO.setRightTwoDimensionItemList(rightTwoDimensionItemList);
            } else {
                lastItemDTO.getRightTwoDimensionItemList().add(item);
            }
        } else {
            //在二维表上加上
            ReportTreeNodeDTO reportTreeNodeDTO = reportTreeNodeDTOS.get(reportTreeNodeDTOS.size() - 1);
            setReportRightTwoDimensionItem(block, item, reportData);
            ItemDTO groupItem = reportTreeNodeDTO.getLeftExpandListViewGroupItem();
            if (groupItem.getRightTwoDimensionItemList() == null) {
                //在二维表上加上
                List<ItemDTO> rightTwoDimensionItemList = new ArrayList<>();
                rightTwoDimensionItemList.add(item);
                groupItem.setRightTwoDimensionItemList(rightTwoDimensionItemList);
            } else {
                groupItem.getRightTwoDimensionItemList().add(item);
            }
        }
    }

    private void setReportRightTwoDimensionItem(BlockDTO block, ItemDTO item) {
        if (block.isPlanarFillFlag()) {
        }
    }

    /**
     * For planar-fill blocks, a report lacking BGQ or ZZJGDM, or a block without a table-and-type
     * string, gets an empty list and touches no table. Blocks that are not planar-fill leave the
     * item's list as it was.
     */
    private void setReportRightTwoDimensionItem(BlockDTO block, ItemDTO item, ContentValues reportData) {
        if (block.isPlanarFillFlag()) {
            if (verifyTwoDimensionTableChildParams(block, reportData.getAsString(ReportStaticKey.BGQ), reportData.getAsString(ReportStaticKey.ZZJGDM))) {
                List<ItemDTO> list = getRightTwoDimensionItem(block, reportData);
                item.setRightTwoDimensionItemList(list);
            } else {
                item.setRightTwoDimensionItemList(new ArrayList<>());
            }
        }
    }

    /**
     * 校验 二维表组成项是否满足运行条件
     *
     * @param block
     * @param bgq   统计期
     * @param zzjg  报告单位ID
     * @return
     */
    private boolean verifyTwoDimensionTableChildParams(BlockDTO block, String bgq, String zzjg) {
        // This returns false for a null block or when StringUtils.isBlank holds for bgq, zzjg or the
        // block's table-and-type string.
        return block != null && !StringUtils.isBlank(bgq) && !StringUtils.isBlank(zzjg) && !StringUtils.isBlank(block.getTableNameAndType());
    }

    /**
     * 普通版  获取全部二维表子项
     */
    public List<ItemDTO> getRightTwoDimensionItem(BlockDTO block, String bgq, String zzjg, String dcdxxtm, String typeFlag, String reportId) {
        // When StringUtils.equalsIgnoreCase(typeFlag, "0") holds, default rows may be written to the database.
        // Otherwise stored rows are only read.
        if (StringUtils.equalsIgnoreCase(typeFlag, "0")) {
            // Arguments are passed as bgq, dcdxxtm, zzjg, matching the callee's bgq, dcdxxtm,
            // zzjgdm, reportId parameter order rather than this method's order.
            return getRightTwoDimensionItemWithNewUser(block, bgq, dcdxxtm, zzjg, reportId);
        } else {
            return getRightTwoDimensionItemWithOldUser(block, bgq, dcdxxtm);
        }
    }

    /**
     * 获取全部二维表子项
     */
    public List<ItemDTO> getRightTwoDimensionItem(BlockDTO block, ContentValues reportData) {
        ReportDao dao = new ReportDao();
        List<ItemDTO> itemDTOS = new ArrayList<>();
        String tableNameAndType = block.getTableNameAndType();
        String blockId = block.getBlockId();
        // Only the text before the first comma is used as the table name; for example T_A,2;T_B,3
        // gives T_A. A blank tableNameAndType is already ruled out by
        // verifyTwoDimensionTableChildParams on the reportData path.
        String tableName = tableNameAndType.split(",")[0];
        String bgq = reportData.getAsString(ReportStaticKey.BGQ);
        String dcdxxtm = reportData.getAsString(ReportStaticKey.DCDXXTM);
        String bh = reportData.getAsString(ReportStaticKey.BH);
        // FIX_CATALOG blocks list the rows already stored for this BGQ and DCDXXTM. When there are
        // none they fall back to inserting default catalog rows.
        if (EnumManager.TWO_DIMENSION_ADD_TYPE.FIX_CATALOG.val().equals(block.getPlanarFillType())) {
            List<ContentValues> data = dao.getTwoDimensionFixCatalogData(tableName, bgq, dcdxxtm);
            if (data != null && data.size() != 0) {
                for (ContentValues cv : data) {
                    String code = cv.getAsString("CODE");
                    String tableRowName = cv.getAsString("DIRECTORY_ENTRY_NAME");
                    // The display text is DIRECTORY_ENTRY_NAME, a space, then CODE. A null name
                    // shows as null followed by the code, through string concatenation.
                    String displayName = tableRowName + " " + code;
                    // The item id is dcdxxtm followed by the code; for example X123 and 01 give
                    // X12301.
                    ItemDTO item = new ItemDTO(blockId, displayName, dcdxxtm + code);
                    item.setRightTwoDimensionItemList(null);
                    itemDTOS.add(item);
                }
            } else {
                itemDTOS = getRightTwoDimensionItemWithNewUser(block, reportData);
            }
        } else if (EnumManager.TWO_DIMENSION_ADD_TYPE.AUTO_INCREASE.val().equals(block.getPlanarFillType())) {
            // AUTO_INCREASE data is keyed by CODE. Stored codes become items first, then each
            // default catalog code not yet stored is inserted as a new row and appended as an
            // item.
            Map<String, ContentValues> data = dao.getTwoDimensionAutoIncreaseData(tableName, bgq, dcdxxtm);
            if (data != null && data.size() != 0) {
                TwoDimensionDataManagerLogic logic = new TwoDimensionDataManagerLogic();
                // Arrays.asList returns a fixed-size list, so it is copied into a new ArrayList
                // before removeAll changes it.
                List<String> defaultCatalogs = Arrays.asList(logic.getDefaultCatalogList(block.getCatalogItem()));
                List<String> catalogCodes = new ArrayList<>(defaultCatalogs);
                List<String> removeList = new ArrayList<>();
                ContentValues contentValues = getTwoDimensionBaseDataToContentValue(reportData, tableName);
                List<Integer> lineNoIds = new ArrayList<>();
                for (String code : data.keySet()) {
                    // Blank codes are skipped entirely: they are neither listed nor used for line
                    // numbers.
                    if (!StringUtils.isNotBlank(code)) {
                        continue;
                    }
                    // Default codes already stored are collected here so that only the missing
                    // defaults are inserted below.
                    if (catalogCodes.contains(code)) {
                        removeList.add(code);
                    }
                    ContentValues cv = data.get(code);
                    // Stored LINE_NO values go into lineNoIds, which getNextLineNo receives when
                    // numbering each inserted row.
                    lineNoIds.add(cv.getAsInteger("LINE_NO"));
                    ItemDTO item = new ItemDTO(blockId, code, dcdxxtm + code);
                    item.setRightTwoDimensionItemList(null);
                    itemDTOS.add(item);
                }
                List<ContentValues> insertDataList = new ArrayList<>();
                catalogCodes.removeAll(removeList);
                // Checked once per call. FZJGWYBSM is written only when the table has that column.
                boolean zjjg = dao.verifyColumnValid(tableName, "FZJGWYBSM");
                for (String catalogTableRow : catalogCodes) {
                    try {
                        // The key joins dcdxxtm, the current time in milliseconds and the code
                        // with underscores. For X123 and code 05 it reads X123, underscore, the
                        // time, underscore, 05, and the code keeps rows made in the same
                        // millisecond apart.
                        String fzjg_wybs = dcdxxtm + "_" + System.currentTimeMillis() + "_" + catalogTableRow;
                        if (zjjg) {
                            contentValues.put("FZJGWYBSM", fzjg_wybs);
                        }
                        contentValues.put("CODE", catalogTableRow);
                        String lineNo = TwoDimensionDataManagerLogic.getNextLineNo(lineNoIds);
                        contentValues.put("LINE_NO", lineNo);
                        // Each new line number joins lineNoIds before the next default row is
                        // numbered.
                        lineNoIds.add(Integer.parseInt(lineNo));
                        ItemDTO item = new ItemDTO(blockId, catalogTableRow, dcdxxtm + catalogTableRow);
                        item.setRightTwoDimensionItemList(null);
                        itemDTOS.add(item);
                        //每行单独一份数据，避免共用同一对象
                        insertDataList.add(new ContentValues(contentValues));
                    } catch (Exception e) {
                        // A row that throws is printed and skipped; the loop goes on with the
                        // remaining codes.
                        e.printStackTrace();
                    }
                }
                // All new rows go to the table in a single replaceData call after the loop, even
                // when the list is empty because every default already exists.
                dao.replaceData(tableName, null, insertDataList);
            } else {
                //表尚未录入且配置了打开前自动新建的dc时，从dc获取数据
                ContentValues tbqkContentValues = dao.getTableDataForFirst("TB_TBQK", "TBZT", "DCDXXTM = ? AND BH = ?", new String[]{dcdxxtm, bh});
                // Only tables registered under the INIT_REPORT_ADD_DC type qualify. For those, the
                // INIT_ONE_DIMENSION_DC statements run first, and then the insert query supplies
                // the rows.
                Map<String, List<ContentValues>> twoDimensionScreenAddMapDC = twoDimensionScreenAddMap.get(EnumManager.TWODIMENSION_DC_TYPE.INIT_REPORT_ADD_DC.getValue());
                if (twoDimensionScreenAddMapDC != null && twoDimensionScreenAddMapDC.containsKey(tableName) &&
                        (StringUtils.isBlank(tbqkContentValues.getAsString("TBZT")) || StringUtils.equals(tbqkContentValues.getAsString("TBZT"), verifyAndSkipConfigData.get("TBZT_WLR")))) {
                    insertOneDimensionItemFromDC(tableName);
                    itemDTOS = getRightTwoDimensionItemFromDC(block, reportData, tableName);
                } else {
                    // Otherwise default catalog rows are inserted for the table.
                    itemDTOS = getRightTwoDimensionItemWithNewUser(block, reportData);
                }
            }
        }
        return itemDTOS;
    }

    /***
     *  普通版获取子栏信息，添加默认二维表子项
     * @param block 区块信息
     * @param bgq 统计期
     * @param zzjgdm 报告单位代码
     * @return*/
    private List<ItemDTO> getRightTwoDimensionItemWithNewUser(BlockDTO block, String bgq, String dcdxxtm, String zzjgdm, String reportId) {
        //获取二维表类型信息
        List<ItemDTO> itemDTOS = null;
        // Returns null when the block has no default catalog codes. The add type does not change
        // between tables, so either the first table in the semicolon list is used and returned,
        // or, for any other add type, the loop ends and null is returned.
        TwoDimensionDataManagerLogic dataManagerLogic = new TwoDimensionDataManagerLogic();
        String[] catalogCodes = dataManagerLogic.getDefaultCatalogList(block.getCatalogItem());
        if (catalogCodes == null || catalogCodes.length == 0) {
            return null;
        }
        String tableAndType = block.getTableNameAndType();
        String[] tables = tableAndType.split(";");
        for (String table : tables) {
            String tableCode = table.split(",")[0];
            //创建表信息
            ContentValues contentValues = getTwoDimensionBaseDataToContentValue(bgq, dcdxxtm, zzjgdm, tableCode);
            if (EnumManager.TWO_DIMENSION_ADD_TYPE.AUTO_INCREASE.val().equals(block.getPlanarFillType())) {
                return getTwoDimensionItemAndAddDefaultItemToDB(contentValues, catalogCodes, tableCode, block, null);
            } else if (EnumManager.TWO_DIMENSION_ADD_TYPE.FIX_CATALOG.val().equals(block.getPlanarFillType())) {
                return addDefaultItemToDBWithFixCatalog(block, contentValues, reportId, catalogCodes, tableCode);
            }
        }
        return itemDTOS;
    }

    /***
     * 添加默认二维表子项
     * @param block 区块信息
     * @param reportData 封面填充数据
     * @return*/
    private List<ItemDTO> getRightTwoDimensionItemWithNewUser(BlockDTO block, ContentValues reportData) {
        //获取二维表类型信息
        List<ItemDTO> itemDTOS = null;
        // Same flow as the five-argument variant, with column values taken from reportData, which
        // also supplies TJJG and TJJGJB. The report id for fixed catalogs comes from reportData's
        // REPORTID.
        TwoDimensionDataManagerLogic dataManagerLogic = new TwoDimensionDataManagerLogic();
        String[] catalogCodes = dataManagerLogic.getDefaultCatalogList(block.getCatalogItem());
        if (catalogCodes == null || catalogCodes.length == 0) {
            return null;
        }
        String tableAndType = block.getTableNameAndType();
        String[] tables = tableAndType.split(";");
        for (String table : tables) {
            String tableCode = table.split(",")[0];
            //创建表信息
            ContentValues contentValues = getTwoDimensionBaseDataToContentValue(reportData, tableCode);
            if (EnumManager.TWO_DIMENSION_ADD_TYPE.AUTO_INCREASE.val().equals(block.getPlanarFillType())) {
                return getTwoDimensionItemAndAddDefaultItemToDB(contentValues, catalogCodes, tableCode, block, null);
            } else if (EnumManager.TWO_DIMENSION_ADD_TYPE.FIX_CATALOG.val().equals(block.getPlanarFillType())) {
                return addDefaultItemToDBWithFixCatalog(block, contentValues, reportData.getAsString(ReportStaticKey.REPORTID), catalogCodes, tableCode);
            }
        }
        return itemDTOS;
    }

    /**
     * Runs the table's INSERT-type DC query and fills in missing CODE and LINE_NO values. It
     * writes the result rows to the table and one catalog-flag row each to
     * TB_PDA_REPORT_CATALOG_FLAG, then rereads the table to build items. The caller has already
     * checked that the INIT_REPORT_ADD_DC entry for tableName exists.
     */
    private List<ItemDTO> getRightTwoDimensionItemFromDC(BlockDTO block, ContentValues reportData, String tableName) {
        String bgq = reportData.getAsString(ReportStaticKey.BGQ);
        String dcdxxtm = reportData.getAsString(ReportStaticKey.DCDXXTM);
        String blockId = block.getBlockId();
        Map<String, List<ContentValues>> twoDimensionScreenAddMapDC = twoDimensionScreenAddMap.get(EnumManager.TWODIMENSION_DC_TYPE.INIT_REPORT_ADD_DC.getValue());
        List<ContentValues> dcs = twoDimensionScreenAddMapDC.get(tableName);
        TwoDimensionDataManagerLogic dataManagerLogic = new TwoDimensionDataManagerLogic();
        List<Integer> codeIds = new ArrayList<>();
        List<Integer> lineNoIds = new ArrayList<>();
        List<ItemDTO> itemDTOS = new ArrayList<>();
        ReportDao dao = new ReportDao();
        String catalogAddSql = "";
        String catalogAddName = "";
        for (ContentValues cv : dcs) {
            // Only the QUERY_SQL of the last row whose VIEW_TYPE passes StringUtils.equals against
            // INSERT is kept. catalogAddName comes from the last row whatever its type. If no row
            // passes, catalogAddSql stays "".
            catalogAddSql = StringUtils.equals(cv.getAsString(TWO_DIMENSION_ADD.VIEW_TYPE), TWO_DIMENSION_ADD.INSERT) ? cv.getAsString(TWO_DIMENSION_ADD.QUERY_SQL) : catalogAddSql;
            catalogAddName = cv.getAsString(TWO_DIMENSION_ADD.CATALOG_ADD_NAME);
        }
        // The stored SQL passes through PDA_CJ_PZ.getSqlString with the VerifyAndSkipCommonDTO
        // instance before rawQuery runs it. If no row was INSERT-type, an empty string is passed.
        catalogAddSql = PDA_CJ_PZ.getSqlString(catalogAddSql, VerifyAndSkipCommonDTO.getInstance());
        Log.i(ReportCacheData.class.getSimpleName(), "the insert dc data sql : " + catalogAddSql);
        List<ContentValues> list = dao.rawQuery(catalogAddSql, null);
        List<ContentValues> newDatas = new ArrayList<>();
        boolean zjjg = dao.verifyColumnValid(tableName, "FZJGWYBSM");
        for (ContentValues cv : list) {
            // The code format is looked up for each row from the block's add format type. It is
            // used only when the row has no CODE.
            String form = dataManagerLogic.getCodeFormatType(block.getAddFormatType());
            String code = cv.getAsString("CODE");
            if (StringUtils.isBlank(code)) {
                // Missing codes come from getNextCode over the codes seen so far in this query
                // result, since codeIds starts empty and does not include codes already in the
                // table.
                code = dataManagerLogic.getNextCode(codeIds, form);
            }
            // Integer.valueOf needs every code, given or generated, to be numeric. A non-numeric
            // CODE throws NumberFormatException, which this method does not catch; the same holds
            // for LINE_NO below.
            codeIds.add(Integer.valueOf(code));
            String lineNo = cv.getAsString("LINE_NO");
            // A blank LINE_NO is replaced by getNextLineNo over the line numbers already taken in
            // this result.
            if (StringUtils.isBlank(lineNo)) {
                lineNo = TwoDimensionDataManagerLogic.getNextLineNo(lineNoIds);
            }
            lineNoIds.add(Integer.valueOf(lineNo));
            String fzjgwybsm = dcdxxtm + "_" + System.currentTimeMillis() + "_" + code;
            cv.put("CODE", code);
            cv.put("LINE_NO", lineNo);
            if (zjjg) {
                cv.put("FZJGWYBSM", fzjgwybsm);
            }
            // catalogAddName names a column of the query result. That column's value becomes
            // EXTNAME, with the code used instead when the value is blank.
            String catalogName = cv.getAsString(catalogAddName);
            // WLID is the row's own DCDXXTM followed by the code; for example X123 and 7 give
            // X1237.
            String WLID = cv.getAsString("DCDXXTM") + code;
            ContentValues catalog = new ContentValues();
            catalog.put("WLBM", tableName);
            catalog.put("CODE", code);
            catalog.put("WLID", WLID);
            catalog.put("ZZJGDM", cv.getAsString("ZZJGDM"));
            catalog.put("DCDXXTM", cv.getAsString("DCDXXTM"));
            catalog.put("SCREEN_ITEM", String.valueOf(false));
            catalog.put("CAN_KEEP", String.valueOf(false));
            catalog.put("NOT_DELETE_INFO", "");
            if (StringUtils.isBlank(catalogName)) {
                catalog.put("EXTNAME", code);
            } else {
                catalog.put("EXTNAME", catalogName);
            }
            catalog.put("FLAG", String.valueOf(false));
            newDatas.add(catalog);
        }
        // The query rows themselves, now carrying CODE, LINE_NO and possibly FZJGWYBSM, are
        // inserted into the two-dimension table. The catalog entries are written with replaceData.
        dao.insertData(tableName, null, list);
        dao.replaceData("TB_PDA_REPORT_CATALOG_FLAG", null, newDatas);
        // Items come from rereading the table, so rows stored earlier and rows just inserted both
        // appear; blank codes are skipped.
        Map<String, ContentValues> data = dao.getTwoDimensionAutoIncreaseData(tableName, bgq, dcdxxtm);
        for (String code : data.keySet()) {
            if (!StringUtils.isNotBlank(code)) {
                continue;
            }
            ItemDTO item = new ItemDTO(blockId, code, dcdxxtm + code);
            item.setRightTwoDimensionItemList(null);
            itemDTOS.add(item);
        }
        return itemDTOS;
    }

    /**
     * Executes each QUERY_SQL registered for tableName under INIT_ONE_DIMENSION_DC, in list order,
     * as statements rather than queries. A missing type or table entry returns without doing
     * anything. Any exception stops the remaining statements and is only printed.
     */
    private void insertOneDimensionItemFromDC(String tableName) {
        try {
            Map<String, List<ContentValues>> twoDimensionScreenAddMapDC = twoDimensionScreenAddMap.get(EnumManager.TWODIMENSION_DC_TYPE.INIT_ONE_DIMENSION_DC.getValue());
            if (twoDimensionScreenAddMapDC == null || twoDimensionScreenAddMapDC.size() <= 0
                    || !twoDimensionScreenAddMapDC.containsKey(tableName)) {
                return;
            }
            ReportDao dao = new ReportDao();
            List<ContentValues> dcs = twoDimensionScreenAddMapDC.get(tableName);
            String catalogAddSql;
            for (ContentValues cv : dcs) {
                catalogAddSql = PDA_CJ_PZ.getSqlString(cv.getAsString(TWO_DIMENSION_ADD.QUERY_SQL), VerifyAndSkipCommonDTO.getInstance());
                Log.i(ReportCacheData.class.getSimpleName(), "the insert dc data sql : " + catalogAddSql);
                dao.execSQL(catalogAddSql);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 固定目录添加默认的固定目录子项
     *
     * @param block
     * @param contentValues
     * @param reportId
     * @param catalogCodes
     * @param tableCode
     * @return
     */
    private List<ItemDTO> addDefaultItemToDBWithFixCatalog(BlockDTO block, ContentValues contentValues, String reportId, String[] catalogCodes, String tableCode) {
        ReportDao dao = new ReportDao();
        String catalogTableCode = block.getDmWlb();//目录表
        String dmValue = block.getDmValue();
        String catalogFiledName = block.getDmCode();//目录表对应的字段名
        String blockid = block.getBlockId();
        List<ItemDTO> itemDTOS = null;
        // If any of the catalog table, name column or code column settings makes StringUtils.isBlank
        // true, nothing is written and the caller receives null instead of a list.
        if (StringUtils.isBlank(catalogTableCode) || StringUtils.isBlank(dmValue) || StringUtils.isBlank(catalogFiledName)) {
            return null;
        }
        // Builds a where clause from the code column name and the block's catalog item text
        // exactly as stored. For example, column DM and items '01','02' give DM in ('01','02').
        String sql = catalogFiledName + " in (" + block.getCatalogItem() + ")";
        //根据编号code获取表内数据
        Map<String, ContentValues> catalogDataMap = dao.getTableDataWithKeyColumnForMap(catalogTableCode, catalogFiledName, dmValue, sql, null);
        //更新常用栏表信息
        updateCommonUseTableData(reportId, catalogCodes, catalogTableCode, dmValue, blockid, catalogDataMap);
        // Every default row gets the block's catalog table id under CARALOG_CODE. catalogDataMap
        // is passed on so that fixed-length tables can fill DIRECTORY_ENTRY_NAME.
        contentValues.put("CARALOG_CODE", block.getCatalogTableId());
        itemDTOS = getTwoDimensionItemAndAddDefaultItemToDB(contentValues, catalogCodes, tableCode, block, catalogDataMap);
        return itemDTOS;
    }

    /**
     * 更新常用使用栏表
     *
     * @param reportId
     * @param codes
     * @param catalogTableName
     * @param catalogTableNameMX
     * @param blockId
     * @param data
     */
    private void updateCommonUseTableData(String reportId, String[] codes, String catalogTableName, String catalogTableNameMX, String blockId, Map<String, ContentValues> data) {
        // COMMON_USE_CATALOG is created on first use. Then either the use count of an existing
        // report, block and catalog-table entry is updated, or one row per catalog code is
        // inserted with USE_COUNT 1.
        ReportDao dao = new ReportDao();
        //创建表
        if (!dao.verifyExistsTable("COMMON_USE_CATALOG")) {
            dao.createCommonUseCatalogTable();
        }
        //获取使用信息
        ContentValues cv = dao.getCatalogUseCount(reportId, blockId, catalogTableName);
        // A missing or blank USE_COUNT is taken to mean there is no prior entry. The name column
        // handed on as catalogTableNameMX is the block's dmValue.
        String useCount = CheckContentValueUtil.getValueFormContentValue(cv, "USE_COUNT");
        //初始化数据
        if (StringUtils.isNotBlank(useCount)) {
            //更新使用信息
            dao.updateCatalogUseCount(reportId, blockId, useCount, catalogTableName);
        } else {
            cv = new ContentValues();
            cv.put("REPORT_ID", reportId);
            cv.put("BLOCK_ID", blockId);
            cv.put("CATALOG_TABLE_NAME", catalogTableName);
            cv.put("USE_COUNT", 1);
            insertCommonUseTableData(cv, codes, catalogTableNameMX, data);
        }
    }

    /**
     * 插入常用目录表数据
     *
     * @param contentValues
     * @param codes
     * @param catalogTableNameMX
     * @param data
     */
    private void insertCommonUseTableData(ContentValues contentValues, String[] codes, String catalogTableNameMX, Map<String, ContentValues> data) {
        // Expects every code to have a catalog row in data, since each code's name is read from
        // that row under the name column.
        ReportDao dao = new ReportDao();
        List<ContentValues> cs = new ArrayList<>();
        for (String code : codes) {
            ContentValues cv = data.get(code);
            String nameWithCode = cv.getAsString(catalogTableNameMX);
            // Only CATALOG_CODE and CATALOG_NAME change per code. REPORT_ID, BLOCK_ID,
            // CATALOG_TABLE_NAME and USE_COUNT, set by the caller, are shared by every inserted
            // row.
            contentValues.put("CATALOG_CODE", code);
            contentValues.put("CATALOG_NAME", nameWithCode);
            //每行单独一份数据，避免共用同一对象
            cs.add(new ContentValues(contentValues));
        }

        dao.insertData("COMMON_USE_CATALOG", null, cs);
    }

    /**
     * ZZID is bgq and dcdxxtm joined by an underscore, for example Q1 and X123 give Q1_X123, and
     * is set only if the table has a ZZID column. DWXTM repeats zzjgdm when that column exists,
     * and CQSJ holds the current time in milliseconds.
     */
    private ContentValues getTwoDimensionBaseDataToContentValue(String bgq, String dcdxxtm, String zzjgdm, String tableCode) {
        ReportDao dao = new ReportDao();
        ContentValues contentValues = new ContentValues();
        contentValues.put("BGQ", bgq);
        contentValues.put("ZZJGDM", zzjgdm);
        contentValues.put("DCDXXTM", dcdxxtm);
        if (dao.verifyColumnValid(tableCode, "ZZID")) {
            contentValues.put("ZZID", bgq + "_" + dcdxxtm);
        }
        if (dao.verifyColumnValid(tableCode, "DWXTM")) {
            contentValues.put("DWXTM", zzjgdm);
        }
        contentValues.put("CQSJ", System.currentTimeMillis());
        return contentValues;
    }

    /**
     * Same columns as the four-argument builder, plus TJJG and TJJGJB copied from reportData.
     */
    private ContentValues getTwoDimensionBaseDataToContentValue(ContentValues reportData, String tableCode) {
        ReportDao dao = new ReportDao();
        String bgq = reportData.getAsString(ReportStaticKey.BGQ);
        String zzjgdm = reportData.getAsString(ReportStaticKey.ZZJGDM);
        String dcdxxtm = reportData.getAsString(ReportStaticKey.DCDXXTM);
        String tjjg = reportData.getAsString(ReportStaticKey.TJJG);
        String tjjgjb = reportData.getAsString(ReportStaticKey.TJJGJB);
        ContentValues contentValues = new ContentValues();
        contentValues.put("BGQ", bgq);
        contentValues.put("ZZJGDM", zzjgdm);
        contentValues.put("DCDXXTM", dcdxxtm);
        contentValues.put("TJJG", tjjg);
        contentValues.put("TJJGJB", tjjgjb);
        if (dao.verifyColumnValid(tableCode, "ZZID")) {
            contentValues.put("ZZID", bgq + "_" + dcdxxtm);
        }
        if (dao.verifyColumnValid(tableCode, "DWXTM")) {
            contentValues.put("DWXTM", zzjgdm);
        }
        contentValues.put("CQSJ", System.currentTimeMillis());
        return contentValues;
    }

    /**
     * 自增目录栏和获取二维表内容
     *
     * @param contentValues 创建表信息
     * @param catalogCodes  自增栏
     * @param tableCode     表code
     * @return
     */
    public List<ItemDTO> getTwoDimensionItemAndAddDefaultItemToDB(ContentValues contentValues, String[] catalogCodes, String tableCode, BlockDTO block
            , Map<String, ContentValues> catalogDataMap) {
        // One row per catalog code is written from the shared contentValues. Each row gets its
        // CODE, a LINE_NO from getNextLineNo and, when the table has the column, a FZJGWYBSM key.
        // lineNoIds starts empty, so numbering ignores rows already in the table; rows with the
        // same key are handled by replaceData.
        List<Integer> lineNoIds = new ArrayList<>();
        List<ContentValues> contentValuesList = new ArrayList<>();
        List<ItemDTO> itemDTOS = new ArrayList<>();
        ReportDao dao = new ReportDao();
        String blockid = block.getBlockId();
        String dmValue = block.getDmValue();
        String dcdxxtm = contentValues.getAsString("DCDXXTM");
        new TwoDimensionDataManagerLogic();
        boolean zjjg = dao.verifyColumnValid(tableCode, "FZJGWYBSM");
        for (String catalogTableRow : catalogCodes) {
            try {
                contentValues.put("CODE", catalogTableRow);
                //固定长度类型的项需要添加目录名称
                if (StringUtils.equals(EnumManager.TABLE_STYLE.TWO_DIMENSION_FIXED_LENGTH.val(), tableWithType.get(tableCode))) {
                    // Only tables whose tableWithType entry is TWO_DIMENSION_FIXED_LENGTH reach
                    // this lookup. Callers that pass a null catalogDataMap rely on the table not
                    // being of that type.
                    contentValues.put("DIRECTORY_ENTRY_NAME", catalogDataMap.get(catalogTableRow).getAsString(dmValue));
                }
                String fzjg_wybs = dcdxxtm + "_" + System.currentTimeMillis() + "_" + catalogTableRow;
                String lineNo = TwoDimensionDataManagerLogic.getNextLineNo(lineNoIds);
                contentValues.put("LINE_NO", lineNo);
                if (zjjg) {
                    contentValues.put("FZJGWYBSM", fzjg_wybs);
                }
                // The number is parsed back into lineNoIds so that the next code gets a different
                // line number.
                lineNoIds.add(Integer.parseInt(lineNo));
                ItemDTO item = new ItemDTO(blockid, catalogTableRow, dcdxxtm + catalogTableRow);
                item.setRightTwoDimensionItemList(null);
                itemDTOS.add(item);
                //每行单独一份数据，避免共用同一对象
                contentValuesList.add(new ContentValues(contentValues));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Written with one replaceData call after the loop. Codes that threw are missing from the
        // list, but they may already have an item in the result.
        dao.replaceData(tableCode, null, contentValuesList);
        return itemDTOS;
    }

    /***
     *  获取右栏子栏属性信息
     * @param block 当前右侧二维表信息
     * @param bgq 统计期
     * @param dcdxxtm 调查对象条码
     * @return*/
    private List<ItemDTO> getRightTwoDimensionItemWithOldUser(BlockDTO block, String bgq, String dcdxxtm) {
        // Only reads stored rows. Unlike the reportData variant, it never inserts defaults when
        // the table is empty. Add types other than FIX_CATALOG and AUTO_INCREASE return an empty
        // list.
        ReportDao dao = new ReportDao();
        List<ItemDTO> itemDTOS = new ArrayList<>();
        String tableNameAndType = block.getTableNameAndType();
        String blockId = block.getBlockId();
        String tableName = tableNameAndType.split(",")[0];
        if (EnumManager.TWO_DIMENSION_ADD_TYPE.FIX_CATALOG.val().equals(block.getPlanarFillType())) {
            List<ContentValues> data = dao.getTwoDimensionFixCatalogData(tableName, bgq, dcdxxtm);
            for (ContentValues cv : data) {
                String code = cv.getAsString("CODE");
                String tableRowName = cv.getAsString("DIRECTORY_ENTRY_NAME");
                String displayName = tableRowName + " " + code;
                ItemDTO item = new ItemDTO(blockId, displayName, dcdxxtm + code);
                item.setRightTwoDimensionItemList(null);
                itemDTOS.add(item);
            }
        } else if (EnumManager.TWO_DIMENSION_ADD_TYPE.AUTO_INCREASE.val().equals(block.getPlanarFillType())) {
            // This DAO overload returns the plain CODE values rather than a map of rows.
            for (String code : dao.getTwoDimensionAutoIncreaseData(tableName, "CODE", bgq, dcdxxtm)) {
                if (!StringUtils.isNotBlank(code)) {
                    continue;
                }
                ItemDTO item = new ItemDTO(blockId, code, dcdxxtm + code);
                item.setRightTwoDimensionItemList(null);
                itemDTOS.add(item);
            }
        }
        return itemDTOS;
    }


    /***
     * 设置二级栏目数据
     * @param reportTreeNodeDTOS 当前树状结构体
     * @param item 要添加的二级栏
     * */
    private void setLeftExpandListViewChildItems(List<ReportTreeNodeDTO> reportTreeNodeDTOS, ItemDTO item) {
        // Needs at least one group in the list, since the child always goes under the last group
        // added.
        ReportTreeNodeDTO treeNodeDTO = reportTreeNodeDTOS.get(reportTreeNodeDTOS.size() - 1);
        if (treeNodeDTO.getLeftExpandListViewChildItemList() == null) {
            List<ItemDTO> leftExpandListViewChildItemList = new ArrayList<>();
            leftExpandListViewChildItemList.add(item);
            treeNodeDTO.setLeftExpandListViewChildItemList(leftExpandListViewChildItemList);
        } else {
            treeNodeDTO.getLeftExpandListViewChildItemList().add(item);
        }
    }


    /***
     *  设置一级栏目数据
     * @param reportTreeNodeDTOS 当前树状结构体
     * @param item 要添加的一级栏数据
     * */
    private void setLeftExpandListViewGroupItem(List<ReportTreeNodeDTO> reportTreeNodeDTOS, ItemDTO item) {
        // Each group row appends a new node, so the order of group rows fixes the order of nodes
        // in the left list.
        ReportTreeNodeDTO treeNodeDTO = new ReportTreeNodeDTO();
        treeNodeDTO.setLeftExpandListViewGroupItem(item);
        reportTreeNodeDTOS.add(treeNodeDTO);
    }

    /***
     * 获取当前表全部树状数据信息
     * @param reportId
     * @return*/
    private List<ReportTreeNodeDTO> getReportTreeNodeList(String reportId) {
        // The report's list is created on first use, and later calls return the same list object,
        // so appends through it change reportTreeNodeDataMap directly. Building the tree again for
        // the same report appends to that list, because only clearReportCacheData empties it.
        if (!reportTreeNodeDataMap.containsKey(reportId)) {
            reportTreeNodeDataMap.put(reportId, new ArrayList<ReportTreeNodeDTO>());
        }
        return reportTreeNodeDataMap.get(reportId);
    }

    /***
     * 初始化缓存数据
     * */
    public void setReportCacheData() {
        // Constants.setSingUploadAndExtractPeople runs only after all caches are filled.
        setCacheData();
        Constants.setSingUploadAndExtractPeople();
    }

    /**
     * Order matters where one step reads another's output: setBlockDataWithReport reads
     * reportBaseParamWithBH, so it comes after dao.setReportBaseParam. Nothing is cleared first,
     * so running this twice without clearReportCacheData appends duplicate entries to lists such
     * as tableNameWithReport, columnsWithTable and questionGones.
     */
    private void setCacheData() {
        ReportDao dao = new ReportDao();
        //校验和跳转数据规则
        dao.setVerifyAndSkipConfigCacheData();
        //跳转规则
        setGzSkipData(dao);
        //表类型
        dao.setTableStyle();
        //统计报表状态配置参数
        BBZCConfigData = dao.getBBZCData();
        //膜表参数
        dao.setReportBaseParam();
        //表组成信息
        setBlockDataWithReport();
        //表名与表号对应关系
        setTableNameWithReport();
        //表与字段对应关系
        setColumnWithTableWithReport();
        //区块与字段对应关系
        setColumnWithTableAndBlockId();
        //配置拾取信息
        setPickDataWithDealPositionMap();
        //获取单选多选content参数
        setViewOptionMap();
        //设置行政区划关联关系
        setCityColumnMap();
        //设置特殊行政区划数据
        setSpecialAdministrative();
        //二维表获取方式
        setTwoDimensionScanAddMapData();
        //设置隐藏的问题内容
        setQuestionGoneData();
        //设置录音等参数信息
        setRadioAndLocationAndIdcardTestDto();
    }

    /**
     * 设置录音录像定位扫码配置列表数据
     */
    private void setRadioAndLocationAndIdcardTestDto() {
        // The JSON is parsed and initListData is called before the field is assigned, so the
        // cached DTO is assigned only after initialisation. A blank string or a parse error leaves
        // the earlier value in place.
        ReportDao dao = new ReportDao();
        String radioAndLocationAndIdcardTest = dao.getRadioLocationIdcardData();
        if (StringUtils.isNotBlank(radioAndLocationAndIdcardTest)) {
            try {
                RadioAndLocationAndIdcardTestDto dto = JSON.parseObject(radioAndLocationAndIdcardTest, RadioAndLocationAndIdcardTestDto.class);
                dto.initListData();
                radioAndLocationAndIdcardTestDto = dto;
            } catch (Exception e) {
                Log.i("录音定位等参数json解析错误", e.toString());
            }
        }
    }

    /**
     * Strips Constants.prefix from each WLBM by its length alone; for a three-character prefix,
     * ABCT01 becomes T01. tableNamesWithBH skips repeated names but tableNameWithReport keeps
     * them. The one-to-one maps keep the last REPORTID and BH seen for a table.
     */
    private void setTableNameWithReport() {
        ReportDao dao = new ReportDao();
        List<ContentValues> list = dao.getTableNameWithReport();
        for (ContentValues cv : list) {
            String tableName = cv.getAsString("WLBM");
            String report = cv.getAsString("REPORTID");
            String BH = cv.getAsString("BH");
            String editTableName = tableName.substring(Constants.prefix.length());
            tableNameAndReport.put(editTableName, report);
            if (tableNameWithReport.containsKey(report)) {
                tableNameWithReport.get(report).add(editTableName);
            } else {
                List<String> tables = new ArrayList<>();
                tables.add(editTableName);
                tableNameWithReport.put(report, tables);
            }
            tableNameAndBH.put(editTableName, BH);
            if (tableNamesWithBH.containsKey(BH)) {
                if (!tableNamesWithBH.get(BH).contains(editTableName)) {
                    tableNamesWithBH.get(BH).add(editTableName);
                }
            } else {
                List<String> tables = new ArrayList<>();
                tables.add(editTableName);
                tableNamesWithBH.put(BH, tables);
            }
        }
    }

    /**
     * 所有字段
     */
    private void setColumnWithTableWithReport() {
        // Uses the same prefix stripping as setTableNameWithReport. Columns are appended in row
        // order, and repeats are kept.
        ReportDao dao = new ReportDao();
        List<ContentValues> list = dao.getColumnWithTableWithReport();
        for (ContentValues cv : list) {
            String tableName = cv.getAsString("WLBM");
            String column = cv.getAsString("ZDMC");
            String editTableName = tableName.substring(Constants.prefix.length());
            if (columnsWithTable.containsKey(editTableName)) {
                columnsWithTable.get(editTableName).add(column);
            } else {
                List<String> columns = new ArrayList<>();
                columns.add(column);
                columnsWithTable.put(editTableName, columns);
            }
        }
    }

    /**
     * 设置表的字段和区块之间的关系
     */
    private void setColumnWithTableAndBlockId() {
        // TB_BLOCK rows fill two indexes. One holds the columns per block-and-table key, with
        // BlockId first in the key. The other holds the block id per table-and-column key, where a
        // column listed under several blocks keeps the last block seen. Table names are used as
        // stored, without prefix stripping.
        ReportDao dao = new ReportDao();
        List<ContentValues> list = dao.getTableData("TB_BLOCK", "", "", null);
        for (ContentValues cv : list) {
            String tableName = cv.getAsString("WLBMC");
            String column = cv.getAsString("WLBZD");
            String BlockId = cv.getAsString("BLOCKID");
            String table_column = CreateKeyUtil.createKey(BlockId, tableName);
            if (columnsWithTableAndBlockId.containsKey(table_column)) {
                columnsWithTableAndBlockId.get(table_column).add(column);
            } else {
                List<String> columns = new ArrayList<>();
                columns.add(column);
                columnsWithTableAndBlockId.put(table_column, columns);
            }
            //表名+字段名用区块Id
            blockIdWithTableAndColumn.put(CreateKeyUtil.createKey(tableName, column), BlockId);
        }
    }

    /**
     * 设置拾取数据
     */
    private void setPickDataWithDealPositionMap() {
        // Rows are grouped under POSITION + SPLITSTYLE + each DC type, and a blank DC_TYPES counts
        // as ALL_TYPE. A row listing types A and B is added under both keys as the same
        // ContentValues object.
        PickAndUpdateDataDao dao = new PickAndUpdateDataDao();
        List<ContentValues> dealPositionList = dao.getPickDataAndUpdateData();
        for (ContentValues cv : dealPositionList) {
            String dealPosition = cv.getAsString(PDA_CJ_PZ.POSITION);
            String dcTypes = cv.getAsString(PDA_CJ_PZ.DC_TYPES);
            dcTypes = StringUtils.isBlank(dcTypes) ? "ALL_TYPE" : dcTypes;
            String[] types = dcTypes.split(Constants.SPLITSTYLE);
            for (int i = 0; i < types.length; i++) {
                String key = dealPosition + Constants.SPLITSTYLE + types[i];
                if (PickDataWithDealPositionMap.containsKey(key)) {
                    PickDataWithDealPositionMap.get(key).add(cv);
                } else {
                    List<ContentValues> list = new ArrayList<>();
                    list.add(cv);
                    PickDataWithDealPositionMap.put(key, list);
                }
            }
        }
    }

    /**
     * 设置跳转规则数据
     */
    private void setGzSkipData(ReportDao dao) {
        //设置跳转规则数据
        dao.setValueChangeVerifyRuleDataMap();
        dao.setSkipRuleDataMap();
        //可用也保存
        dao.setViewEnableButSaveData();
        //区块关闭也保存数据
        dao.setBlockGoneWithSaveData();
        //可以也看不见
        dao.setViewEnableButViewGone();
        //区块关闭也开启也保存数据
        dao.setBlockGoneButOpenAndSaveData();
    }

    /**
     * Options are grouped by the createKey of TBM and TZDM, in table order. getRadioGroupOptions
     * expects a key built the same way.
     */
    private void setViewOptionMap() {
        ReportDao dao = new ReportDao();
        List<ContentValues> list = dao.getTableData("TB_PDA_REPORT_OPTIONS", "", "", null);
        for (ContentValues cv : list) {
            String key = CreateKeyUtil.createKey(cv.getAsString("TBM"), cv.getAsString("TZDM"));
            if (viewOptionMap.containsKey(key)) {
                viewOptionMap.get(key).add(cv);
            } else {
                List<ContentValues> contentValues = new ArrayList<>();
                contentValues.add(cv);
                viewOptionMap.put(key, contentValues);
            }

        }
    }

    public List<ContentValues> getRadioGroupOptions(String tableNameAndColumnValue) {
        // Returns a new empty list for an unknown key, so callers can iterate without a null
        // check. Anything appended to that empty list is not kept in the map.
        return viewOptionMap.get(tableNameAndColumnValue) == null ? new ArrayList<ContentValues>() : viewOptionMap.get(tableNameAndColumnValue);
    }

    /**
     * One row is kept per WLBM and WLBZD key; a later row with the same key replaces the earlier
     * one.
     */
    private void setCityColumnMap() {
        AdministrativeDao dao = new AdministrativeDao();
        List<ContentValues> list = dao.getAdministrativeCityData();
        for (ContentValues cv : list) {
            String key = CreateKeyUtil.createKey(cv.getAsString("WLBM"), cv.getAsString("WLBZD"));
            cityColumnMap.put(key, cv);
        }
    }

    /**
     * The key order is XZQHZ, LX, WLBM. Column codes for the same key accumulate, repeats
     * included.
     */
    private void setSpecialAdministrative() {
        AdministrativeDao dao = new AdministrativeDao();
        List<ContentValues> list = dao.getSpecialAdministrativeData();
        for (ContentValues cv : list) {
            String tableCode = cv.getAsString("WLBM");
            String type = cv.getAsString("LX");
            String upperLevelCode = cv.getAsString("XZQHZ");
            String columnCode = cv.getAsString("WLBZD");
            String key = CreateKeyUtil.createKey(upperLevelCode, type, tableCode);
            if (specialAdministrative.containsKey(key)) {
                specialAdministrative.get(key).add(columnCode);
            } else {
                List<String> strings = new ArrayList<>();
                strings.add(columnCode);
                specialAdministrative.put(key, strings);
            }
        }
    }

    /**
     * Builds a two-level index, type then table name, with rows kept in load order.
     * getRightTwoDimensionItemFromDC depends on that order because its last INSERT row wins. An
     * exception stops loading and keeps whatever was indexed so far.
     */
    private void setTwoDimensionScanAddMapData() {
        try {
            ReportDao dao = new ReportDao();
            List<ContentValues> list = dao.getTWoDimensionScanData();
            for (ContentValues cv : list) {
                String tableCode = cv.getAsString(TWO_DIMENSION_ADD.TWO_DIMENSION_TABLE_NAME);
                String type = cv.getAsString(TWO_DIMENSION_ADD.TYPE);
                if (twoDimensionScreenAddMap.containsKey(type)) {
                    if (twoDimensionScreenAddMap.get(type).containsKey(tableCode)) {
                        twoDimensionScreenAddMap.get(type).get(tableCode).add(cv);
                    } else {
                        List<ContentValues> tableRows = new ArrayList<>();
                        tableRows.add(cv);
                        twoDimensionScreenAddMap.get(type).put(tableCode, tableRows);
                    }
                } else {
                    List<ContentValues> tableRows = new ArrayList<>();
                    tableRows.add(cv);
                    Map<String, List<ContentValues>> rowsByTable = new HashMap<>();
                    rowsByTable.put(tableCode, tableRows);
                    twoDimensionScreenAddMap.put(type, rowsByTable);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public and additive: each call appends the createKey of BH, WLBMC and WLBZD per row, so a
     * second call without clearing stores every key twice. Lookups by contains still give the same
     * answer.
     */
    public void setQuestionGoneData() {
        ReportDao dao = new ReportDao();
        List<ContentValues> list = dao.getTableData("QUESTION_GONE", "", "", null);
        for (ContentValues cv : list) {
            String bh = cv.getAsString("BH");
            String tableName = cv.getAsString("WLBMC");
            String columnCode = cv.getAsString("WLBZD");
            String key = CreateKeyUtil.createKey(bh, tableName, columnCode);
            questionGones.add(key);
        }
    }

    public BlockDTO getBlock(String blockId) {
        // Like getSkipRuleList, this uses the static reportId. Unlike getBlockDataWithReport, it
        // does not reload the cache on a miss.
        return blockDataWithReport.get(reportId) != null ? blockDataWithReport.get(reportId).get(blockId) : null;
    }

    /**
     * 判断是否为初次进入表
     *
     * @param tbzt
     * @return
     */
    public static boolean firstIntoReport(String tbzt) {
        // A blank status, or one equal to the TBZT_WLR configuration value, counts as first entry.
        // Until verifyAndSkipConfigData holds TBZT_WLR, only a blank status passes.
        return StringUtils.isBlank(tbzt) || StringUtils.equals(tbzt, verifyAndSkipConfigData.get("TBZT_WLR"));
    }
}
