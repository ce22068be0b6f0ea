/*
 * Builds the catalog entries shown in a two-dimension report block's catalog picker, and turns the
 * user's check changes into cache rows, title rows and common-use counts. setCatalogData loads the
 * entries, either flat or grouped by classify code, into the static catalogDTOList and
 * catalogClassifyDTOList. Each entry's default flag comes from the block's catalog item list. Its
 * initial checked flag is set when a saved row's wlid equals the report id plus the entry's code.
 * getCheckedAndCheckedStateChangeCatalog compares the initial and current flags over
 * catalogDTOList and produces added and deleted entries, which the update, title, common-use and
 * delete methods consume. Since the lists are static they hold the last load for every instance,
 * so setCatalogData has to run before the checked-state methods.
 */
package com.jalroria.android.reportlibrary.reportQuestion.twoDimension.logic;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.jalroria.android.commonlibrary.db.AppDatabase;
import com.jalroria.android.reportlibrary.domain.dao.ReportDao;
import com.jalroria.android.reportlibrary.config.Constants;
import com.jalroria.android.reportlibrary.config.ReportCacheData;
import com.jalroria.android.reportlibrary.config.ReportCustomViewConfig.BlockCustomControl;
import com.jalroria.android.reportlibrary.domain.dto.BlockDTO;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataDTO;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataKeyDTO;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dao.CatalogDao;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.CatalogCheckedDTO;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.CatalogDTO;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.TwoDimensionTitleDTO;
import com.jalroria.android.reportlibrary.utils.CreateKeyUtil;
import com.jalroria.android.reportlibrary.verifyAndSkip.domain.logic.VerifyAndSkipDexFileClassLoaderLogic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Abstract base; CatalogDataManagerLogic creates the shared object that is stored in instance.
 */
public abstract class AbstractCatalogDataManagerLogic extends BaseTwoDimensionDataManagerLogic {

    //目录表数据
    public static List<CatalogDTO> catalogDTOList = new ArrayList<>();
    /**
     * Written by setCatalogData before loading, so readers of the map know whether it is grouped
     * by classify code or holds one flat group.
     */
    public static boolean catalogClassify = false;//用于目录弹框分类显示
    /**
     * Null until the first setCatalogData. The flat path puts its list under the empty-string key
     * of the existing map, so keys from an earlier grouped load stay in it. The grouped path
     * replaces the map as a whole.
     */
    public static Map<String, List<CatalogDTO>> catalogClassifyDTOList = null;
    /**
     * Filled once by CatalogDataManagerLogic.getInstance and then shared.
     */
    protected static AbstractCatalogDataManagerLogic instance = null;

    private CatalogDao catalogdao = new CatalogDao();
    //字典文件class loader
    private VerifyAndSkipDexFileClassLoaderLogic verifyAndSkipDexUtil;

    /**
     * 判断目录名称来源
     */
    public String getCatalogDialogTitle(String blockTitle) {
        // Drops as many leading characters as the MLMC control value has, on the assumption that
        // the title starts with that prefix. An empty title returns empty. A title shorter than
        // the prefix makes substring throw StringIndexOutOfBoundsException.
        return "".equals(blockTitle) ? "" : blockTitle.substring(BlockCustomControl.MLMC.getVal().length(), blockTitle.length());
    }

    /**
     * 目录中的数据获取
     */
    public void setCatalogData(BlockDTO blockDto,
                               ReportWriteDataDTO reportWriteDataDTO,
                               boolean isUseClassify,
                               String XFLMC) {
        catalogClassify = isUseClassify;
        if (catalogClassify) {
            // The grouped path also replaces catalogDTOList as a side effect of
            // getCatalogDataFromDBWithClassify.
            getCatalogClassifyMap(blockDto, reportWriteDataDTO, XFLMC);
        } else {
            List<CatalogDTO> catalogDtoList = createCatalogDTOWithNoClassify(blockDto, reportWriteDataDTO);
            // The map is created only when it is missing. An existing map is reused and only its
            // empty-string key is overwritten.
            if (catalogClassifyDTOList == null) {
                catalogClassifyDTOList = new HashMap<>();
            }
            catalogClassifyDTOList.put("", catalogDtoList);
        }
    }

    /**
     * 封装分类的目录数据
     */
    public Map<String, List<CatalogDTO>> getCatalogClassifyMap(BlockDTO blockDTO, ReportWriteDataDTO reportWriteDataDTO, String XFLMC) {
        //目录表名
        String cataTableClassify = blockDTO.getDmWlb();
        //目录编码字段
        String cataColCodeClassify = blockDTO.getDmCode();
        //目录名称字段
        String cataColNameClassfiy = blockDTO.getDmValue();

        //报告ID,用于设置目录来源
        String REPORT_ID = reportWriteDataDTO.getDcdxxtm();
        //当前操作的数据表
        String[] tableNameAndType = blockDTO.getTableNameAndType().split(Constants.SPLITSTYLE);
        // The first SPLITSTYLE segment of the table-name-and-type string is the table name used
        // for the saved-row and cache lookups.
        String tableName = tableNameAndType[0];

        // These saved row keys are what updateCatalogDTO matches against to mark entries as
        // checked on init.
        List<ReportWriteDataKeyDTO> listReportDataKey = reportWriteDataDTO.getReportWriteDataKey(tableName);

        // A blank catalog item gives an empty array, so in that case no entry is flagged as
        // default.
        List<String> defaultCatalogList = Arrays.asList(getDefaultCatalogList(blockDTO.getCatalogItem()));
        Map<String, List<CatalogDTO>> catalogDTOListMap = new HashMap<>();
        // The common-use entries are built first and labelled with XFLMC as their category.
        List<CatalogDTO> commonUseCatalogList = getOftenUseCatalogDTOList(
                blockDTO.getBlockId(),
                cataTableClassify,
                tableName,
                REPORT_ID,
                defaultCatalogList,
                listReportDataKey,
                XFLMC);
        // If a database classify code equals XFLMC, the putAll below overwrites this common-use
        // group.
        catalogDTOListMap.put(XFLMC, commonUseCatalogList);

        // This call also sets the static catalogDTOList, which the replacement loop below reads,
        // so it must come before that loop.
        Map<String, List<CatalogDTO>> completeCatalogList = getCatalogDataFromDBWithClassify(
                REPORT_ID,
                cataTableClassify,
                cataColCodeClassify,
                cataColNameClassfiy,
                defaultCatalogList,
                listReportDataKey);
        // Common-use entries share the objects of the flat list, so checking either is seen in both.
        for (int i = 0; i < commonUseCatalogList.size(); i++) {
            // For each common-use entry, the first flat entry with the same code replaces it.
            // Unmatched entries stay separate objects, and because
            // getCheckedAndCheckedStateChangeCatalog reads only catalogDTOList, their check
            // changes are not counted there.
            for (CatalogDTO flatCatalogDto : catalogDTOList) {
                if (StringUtils.equals(flatCatalogDto.getDm(), commonUseCatalogList.get(i).getDm())) {
                    commonUseCatalogList.set(i, flatCatalogDto);
                    break;
                }
            }
        }
        catalogDTOListMap.putAll(completeCatalogList);

        // Writes the static map, so the grouped result replaces any earlier flat or grouped map.
        this.catalogClassifyDTOList = catalogDTOListMap;
        return catalogClassifyDTOList;
    }

    /**
     * 从数据库中获取多级分类的全部目录数据
     */
    public Map<String, List<CatalogDTO>> getCatalogDataFromDBWithClassify(String REPORT_ID,
                                                                          String cataTableClassify,
                                                                          String cataColCodeClassify,
                                                                          String cataColNameClassfiy,
                                                                          List<String> defaultCatalogList,
                                                                          List<ReportWriteDataKeyDTO> listReportDataKey) {
        // Each row carries the MLXFL classify column besides the code and name columns named by
        // the block.
        List<ContentValues> catalogDataWithClassifyFromDB =
                catalogdao.getCatalogDataWithClassifyFromDB(cataTableClassify, cataColCodeClassify, cataColNameClassfiy);

        Map<String, List<CatalogDTO>> catalogDTOListMap = new HashMap<>();
        List<CatalogDTO> catalogDTOS = new ArrayList<>();

        // Grouping keeps the database row order inside each classify group. A row without MLXFL
        // has a null LB and lands under the null key of the HashMap.
        for (ContentValues contentValues : catalogDataWithClassifyFromDB) {
            //分类类别码
            String LB = contentValues.getAsString("MLXFL");
            String DM = contentValues.getAsString(cataColCodeClassify);

            CatalogDTO catalogDto =
                    getCatalogDTO(defaultCatalogList, LB, DM, contentValues.getAsString(cataColNameClassfiy));
            // updateCatalogDTO sets flags on the same object and returns it, so the reassignment
            // keeps the same reference.
            catalogDto = updateCatalogDTO(REPORT_ID, listReportDataKey, catalogDto, DM);
            catalogDTOS.add(catalogDto);

            if (catalogDTOListMap.containsKey(LB)) {
                List<CatalogDTO> catalogDTOList = catalogDTOListMap.get(LB);
                catalogDTOList.add(catalogDto);
            } else {
                List<CatalogDTO> catalogDTOList = new ArrayList<>();
                catalogDTOList.add(catalogDto);
                catalogDTOListMap.put(LB, catalogDTOList);
            }
        }

        // The common-use entries built in getOftenUseCatalogDTOList are replaced by the matching
        // entries of this flat list in getCatalogClassifyMap.
        this.catalogDTOList = catalogDTOS;
        // Every entry appears both in its group here and in the flat static list, as the same
        // object.
        return catalogDTOListMap;
    }

    /**
     * 不分类目录数据封装
     */
    public List<CatalogDTO> createCatalogDTOWithNoClassify(BlockDTO blockDTO, ReportWriteDataDTO reportWriteDataDTO) {
        //目录表名
        String cataTable = blockDTO.getDmWlb();
        //目录编码字段
        String cataColCode = blockDTO.getDmCode();
        //目录名称字段
        String cataColName = blockDTO.getDmValue();
        //当前操作的数据表
        String[] tableNameAndType = blockDTO.getTableNameAndType().split(Constants.SPLITSTYLE);
        String tableName = tableNameAndType[0];

        // The same default parsing as the grouped path, so default flags behave identically in
        // both modes.
        List<String> defaultCatalogList = Arrays.asList(getDefaultCatalogList(blockDTO.getCatalogItem()));
        List<ContentValues> catalogDataWithClassifyFromDB =
                catalogdao.getCatalogDataWithNoClassifyFromDB(cataTable, cataColCode, cataColName);

        // Replaces the static flat list, which is the list that the checked-state methods read
        // afterwards.
        this.catalogDTOList = getCatalogDTOList(
                catalogDataWithClassifyFromDB, cataColCode, cataColName, defaultCatalogList, reportWriteDataDTO, tableName);
        return catalogDTOList;
    }

    /**
     * 封装目录数据
     */
    private List<CatalogDTO> getCatalogDTOList(List<ContentValues> catalogDataWithClassifyFromDB, String cataColCode, String cataColName,
                                               List<String> defaultCatalogList, ReportWriteDataDTO reportWriteDataDTO, String tableName) {
        List<CatalogDTO> catalogDTOS = new ArrayList<>();
        //报告ID
        String REPORT_ID = reportWriteDataDTO.getDcdxxtm();
        // The saved keys for the table decide the initial checked state, exactly as in the grouped
        // path.
        List<ReportWriteDataKeyDTO> listReportDataKey = reportWriteDataDTO.getReportWriteDataKey(tableName);

        for (ContentValues contentValues : catalogDataWithClassifyFromDB) {
            String DM = contentValues.getAsString(cataColCode);
            // Flat entries get an empty category because nothing groups them.
            CatalogDTO catalogDto = getCatalogDTO(defaultCatalogList, "", DM, contentValues.getAsString(cataColName));
            catalogDto = updateCatalogDTO(REPORT_ID, listReportDataKey, catalogDto, DM);
            catalogDTOS.add(catalogDto);
        }

        return catalogDTOS;
    }

    /**
     * 根据用户表中的信息封装常用目录
     */
    public List<CatalogDTO> getOftenUseCatalogDTOList(String blockId,
                                                      String cataTableClassify,
                                                      String tableName,
                                                      String REPORT_ID,
                                                      List<String> defaultCatalogList,
                                                      List<ReportWriteDataKeyDTO> listReportDataKey,
                                                      String XFLMC) {

        // Common-use rows are looked up by the report id cached for the table. REPORT_ID (the
        // record's Dcdxxtm) is used only to match saved rows.
        String reportId = ReportCacheData.tableNameAndReport.get(tableName);
        List<CatalogDTO> catalogDTOList = new ArrayList<>();

        List<ContentValues> catalogDataFromDB =
                catalogdao.queryOftenUseCatalog(reportId, blockId, cataTableClassify);
        // 常用目录表尚未建立时没有常用项
        if (catalogDataFromDB == null) return catalogDTOList;
        // Keeps the order in which the DAO returns the common-use rows.
        for (ContentValues contentValues : catalogDataFromDB) {
            // The column names are the same ones that getInsetContentValues writes into
            // COMMON_USE_CATALOG.
            String DM = contentValues.getAsString("CATALOG_CODE");

            CatalogDTO catalogDto = getCatalogDTO(
                    defaultCatalogList, XFLMC, DM, contentValues.getAsString("CATALOG_NAME"));
            catalogDto = updateCatalogDTO(REPORT_ID, listReportDataKey, catalogDto, DM);
            catalogDTOList.add(catalogDto);
        }

        return catalogDTOList;
    }

    /**
     * 根据基本信息封装catalog数据
     */
    private CatalogDTO getCatalogDTO(List<String> defaultCatalogList, String XFLMC, String DM, String MC) {
        // A fresh entry starts with all three flags false, and only the default flag is set here.
        // Checked state is left to updateCatalogDTO.
        CatalogDTO catalogDto = new CatalogDTO();
        catalogDto.setDm(DM);
        catalogDto.setMc(MC);
        catalogDto.setLb(XFLMC);
        catalogDto.setIsCheckedOnDefault(false);
        catalogDto.setIsCheckedOnInit(false);
        catalogDto.setIsCheckedOnCurrent(false);
        //默认目录值设置update状态
        if (defaultCatalogList.contains(DM)) {
            catalogDto.setIsCheckedOnDefault(true);
        }
        return catalogDto;
    }

    /**
     * 根据已经保存的数据设置选中状态
     */
    private CatalogDTO updateCatalogDTO(String REPORT_ID,
                                        List<ReportWriteDataKeyDTO> listReportDataKey,
                                        CatalogDTO catalogDto,
                                        String DM) {
        // The saved wlid is REPORT_ID followed by the code, compared ignoring case. For example,
        // REPORT_ID "R1" and DM "05" match a wlid of "r105". The first match sets init and current
        // to true and stops; an entry with no match stays unchecked.
        for (ReportWriteDataKeyDTO reportWriteDataKeyDTO : listReportDataKey) {
            if (StringUtils.equalsIgnoreCase(REPORT_ID + DM, reportWriteDataKeyDTO.getWlid())) {
                catalogDto.setIsCheckedOnInit(true);
                catalogDto.setIsCheckedOnCurrent(true);
                break;
            }
        }
        return catalogDto;
    }

    /**
     * 获取最终Check的数据
     */
    public CatalogCheckedDTO getCheckedAndCheckedStateChangeCatalog() {
        // Walks only the flat catalogDTOList and sorts each entry by comparing its init and
        // current flags.
        CatalogCheckedDTO catalogCheckedDTO = new CatalogCheckedDTO();

        List<CatalogDTO> checkCatalogList = new ArrayList<>();
        List<CatalogDTO> checkedStateChangeCatalogList = new ArrayList<>();
        List<CatalogDTO> addCatalogDto = new ArrayList<>();
        List<String> delCatalogDtoCode = new ArrayList<>();
        List<CatalogDTO> delCatalogDtoList = new ArrayList<>();
        StringBuffer deleteCatalogMessage = new StringBuffer();

        for (CatalogDTO catalogDto : catalogDTOList) {
            //获取当前选中目录
            if (catalogDto.isCheckedOnCurrent()) {
                checkCatalogList.add(catalogDto);
            }

            //处理目录中选中状态被改变的数据
            if (catalogDto.isCheckedOnInit() != catalogDto.isCheckedOnCurrent()) {
                checkedStateChangeCatalogList.add(catalogDto);
                if (catalogDto.isCheckedOnInit() && !catalogDto.isCheckedOnCurrent()) {//删除
                    delCatalogDtoCode.add(catalogDto.getDm());
                    delCatalogDtoList.add(catalogDto);
                    // Each deletion adds one confirmation line ending in CRLF and uses getName,
                    // not getMc.
                    deleteCatalogMessage.append("确定要删除：").append(catalogDto.getName()).append("吗？").append("\r\n");
                } else if (!catalogDto.isCheckedOnInit() && catalogDto.isCheckedOnCurrent()) {
                    addCatalogDto.add(catalogDto);
                }
            }
        }

        catalogCheckedDTO.setCheckedStateChangeCatalogList(checkedStateChangeCatalogList);
        catalogCheckedDTO.setCheckCatalogList(checkCatalogList);
        catalogCheckedDTO.setDeleteCatalogDtoCode(delCatalogDtoCode);
        catalogCheckedDTO.setAddCatalogDto(addCatalogDto);
        catalogCheckedDTO.setDeleteCatalogMessage(deleteCatalogMessage.toString());
        catalogCheckedDTO.setDeleteCatalogDTO(delCatalogDtoList);
        return catalogCheckedDTO;
    }

    /**
     * 更新崩溃后的数据
     */
    public void updateCrashCatalogData(ReportWriteDataDTO reportWriteDataDTO,
                                       BlockDTO blockDTO,
                                       String REPORT_ID,
                                       List<CatalogDTO> checkedStateChangeCatalogList) {
        // Any exception, including one from the reflective call, is printed and ends processing,
        // so the remaining changed entries are not applied.
        try {
            String tableNameAndType = blockDTO.getTableNameAndType();
            String[] tableNameAndTypeSplit = tableNameAndType.split(Constants.SPLITSTYLE);
            String tableName = tableNameAndTypeSplit[0];

            // The open database handle is passed to the skip-clearing method for every column.
            SQLiteDatabase db = AppDatabase.getInstance().getDatabase();

            String reportId = ReportCacheData.tableNameAndReport.get(tableName);
            // The skip rules are keyed by report id and table name combined through CreateKeyUtil,
            // and they are passed to setEmptyValueForView.
            Map<String, List<String>> skipRule = ReportCacheData.skipRuleDataMap.get(
                    CreateKeyUtil.createKey(reportId, tableName));

            ContentValues contentValues = ReportCacheData.reportBaseParamWithReportID.get(reportId);
            String BGQ = reportWriteDataDTO.getBgq();
            String blockIdWithTable = CreateKeyUtil.createKey(blockDTO.getBlockId(), tableName);
            // Columns are keyed by block id and table name, and every column of a deleted row is
            // cleared.
            List<String> listColumn = ReportCacheData.columnsWithTableAndBlockId.get(blockIdWithTable);
            //获取改变过的数据
            for (CatalogDTO changeCatalogDto : checkedStateChangeCatalogList) {
                // Has the same REPORT_ID plus code form that updateCatalogDTO matched, so it
                // addresses the cached row of this entry.
                String wlidKey = REPORT_ID + changeCatalogDto.getDm();
                //此目录勾选被删除了,不考虑目录编号问题
                if ((changeCatalogDto.isCheckedOnInit() && !changeCatalogDto.isCheckedOnCurrent())) {
                    // The line number is read before removeValues drops the row, because the
                    // skip-clearing call needs it.
                    String lineNo = reportWriteDataDTO.getValue(tableName, "LINE_NO", wlidKey);
                    //遍历所有的字段
                    for (String columName : listColumn) {
                        // Uses the class's static method handle and target object, not the
                        // verifyAndSkipDexUtil field. Arguments are SSRW and BH from the report
                        // base parameters, then table, period, column, line number and database.
                        VerifyAndSkipDexFileClassLoaderLogic.clearCrashCatalogSkipDataMethod.invoke(
                                VerifyAndSkipDexFileClassLoaderLogic.verifyAndSkipObject,
                                contentValues.getAsString("SSRW"),
                                contentValues.getAsString("BH"),
                                tableName,
                                BGQ,
                                columName,
                                lineNo,
                                db);
                        //显示空内容
                        setEmptyValueForView(tableName, wlidKey, skipRule, columName);
                    }

                    String key = wlidKey;
                    // The cached row is removed only after all its columns are cleared and emptied
                    // in the view.
                    reportWriteDataDTO.removeValues(tableName, key);
                }
                //此目录是新增勾选的
                else if (!changeCatalogDto.isCheckedOnInit() && changeCatalogDto.isCheckedOnCurrent()) {
                    // A newly checked entry gets a new cached row whose CARALOG_CODE is the
                    // block's catalog table id.
                    PutValueToCache(reportWriteDataDTO,
                            blockDTO.getCatalogTableId(),
                            tableName,
                            wlidKey,
                            changeCatalogDto.getDm(),
                            changeCatalogDto.getMc());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 把目录中插入的值,放入到缓存中
     */
    private void PutValueToCache(ReportWriteDataDTO reportWriteDataDTO,
                                 String CARALOG_CODE,
                                 String TABLE_NAME,
                                 String wlidKey,
                                 String CODE,
                                 String DIRECTORY_ENTRY_NAME) {
        // The organization code and record id are copied from the record onto the new row.
        String zzjgdm = reportWriteDataDTO.getZzjgdm();
        String dcdxxtm = reportWriteDataDTO.getDcdxxtm();
        //组装单据缓存的插入值
        //单据缓存插入数据
        reportWriteDataDTO.insertValues(TABLE_NAME, wlidKey, CODE);
        //单据缓存中填入组织机构代码
        reportWriteDataDTO.putValue(TABLE_NAME, "ZZJGDM", wlidKey, zzjgdm);
        //单据缓存中填入单据ID
        reportWriteDataDTO.putValue(TABLE_NAME, "DCDXXTM", wlidKey, dcdxxtm);
        //单据缓存中填入目录编号
        reportWriteDataDTO.putValue(TABLE_NAME, "CODE", wlidKey, CODE);
        //单据缓存中填入行编号
        String lineNo = getNextLineNo(TABLE_NAME, reportWriteDataDTO);
        reportWriteDataDTO.putValue(TABLE_NAME, "LINE_NO", wlidKey, lineNo);
        //单据缓存中填入CARALOG_CODE
        reportWriteDataDTO.putValue(TABLE_NAME, "CARALOG_CODE", wlidKey, CARALOG_CODE);
        //单据缓存中填入目录名称
        reportWriteDataDTO.putValue(TABLE_NAME, "DIRECTORY_ENTRY_NAME", wlidKey, DIRECTORY_ENTRY_NAME);
    }

    /**
     * 获取最终要插入单据的数据
     */
    public List<TwoDimensionTitleDTO> getFinalCheckedData(List<CatalogDTO> checkCatalogList, String REPORT_ID,
                                                          BlockDTO blockDTO, ReportWriteDataDTO reportWriteDataDTO) {
        // Only entries whose current flag is set become titles. The others in the list are
        // skipped.
        List<TwoDimensionTitleDTO> twoDimensionTitleDTOs = new ArrayList<>();
        //获取当前的tableName
        String tableNameAndType = blockDTO.getTableNameAndType();
        String[] tableNameAndTypeSplit = tableNameAndType.split(Constants.SPLITSTYLE);
        // The table name is stored as the title's wlbm.
        String tableName = tableNameAndTypeSplit[0];
        for (CatalogDTO catalogDto : checkCatalogList) {
            //获取当前选中目录
            if (catalogDto.isCheckedOnCurrent()) {
                // This is the same wlid form used for the cached row, so the title and its cached
                // data share one key.
                String wlid = REPORT_ID + catalogDto.getDm();
                TwoDimensionTitleDTO twoDimensionTitleDTO = new TwoDimensionTitleDTO();
                if (catalogDto.isCheckedOnDefault()) {
                    twoDimensionTitleDTO.setDefault(true);
                } else {
                    twoDimensionTitleDTO.setDefault(false);
                }
                twoDimensionTitleDTO.setDcdxxtm(reportWriteDataDTO.getDcdxxtm());
                twoDimensionTitleDTO.setZzjgdm(reportWriteDataDTO.getZzjgdm());
                twoDimensionTitleDTO.setWlbm(tableName);
                twoDimensionTitleDTO.setWlid(wlid);
                twoDimensionTitleDTO.setIsChecked(false);
                // The display name is the name, a space, then the code; for example, name "Steel"
                // and code "05" give "Steel 05".
                twoDimensionTitleDTO.setName(catalogDto.getMc() + " " + catalogDto.getDm());
                twoDimensionTitleDTO.setCode(catalogDto.getDm());
                twoDimensionTitleDTOs.add(twoDimensionTitleDTO);
            }
        }

        return twoDimensionTitleDTOs;
    }

    /**
     * 修改常用目录(表)
     */
    public void updateOftenUseTable(List<CatalogDTO> checkCatalogList, BlockDTO blockDTO) {
        String dmWlb = blockDTO.getDmWlb();
        String blockId = blockDTO.getBlockId();

        String[] split = blockDTO.getTableNameAndType().split(Constants.SPLITSTYLE);
        String tableName = split[0];
        // The common-use table is keyed by the report id cached for the table, and the block's
        // code table is dmWlb.
        String reportId = ReportCacheData.tableNameAndReport.get(tableName);

        updateOftenUseTable(checkCatalogList, reportId, blockId, dmWlb);
    }

    /**
     * 封装数据
     */
    public void updateOftenUseTable(List<CatalogDTO> checkCatalogList,
                                    String reportId,
                                    String blockId,
                                    String codeTable) {
        List<ContentValues> insertDataList = new ArrayList<>();
        List<ContentValues> updateDataList = new ArrayList<>();

        // Only currently checked entries count as a use, and each one adds one to its stored
        // count.
        for (CatalogDTO catalogDto : checkCatalogList) {
            if (catalogDto.isCheckedOnCurrent()) {
                String catalogCode = catalogDto.getDm();
                String catalogName = catalogDto.getName();

                // The stored use count is looked up by code, report id and code table. The first
                // branch rewrites the row with the count plus one. The other branch inserts a new
                // row starting at 1.
                String catalogCount = catalogdao.getUseCount(catalogCode, reportId, codeTable);
                // A blank stored count means there is no row yet, so a new row is inserted.
                if (StringUtils.isNotBlank(catalogCount)) {//更新
                    // The update row gets the same six columns as an inserted row, so the stored
                    // row is written complete.
                    ContentValues updateValues = getUpdateContentValues(reportId, blockId, catalogCode, catalogCount);
                    updateValues.put("CATALOG_NAME", catalogName);
                    updateValues.put("CATALOG_TABLE_NAME", codeTable);
                    updateDataList.add(updateValues);
                } else {//添加
                    insertDataList.add(
                            getInsetContentValues(reportId, blockId, codeTable, catalogCode, catalogName));
                }
            }
        }

        // Updates are written before inserts. Either list may be empty.
        //创建表
        if (!catalogdao.verifyExistsTable("COMMON_USE_CATALOG")) {
            // The table is created when missing, before any write, so the first use works on a
            // fresh database.
            new ReportDao().createCommonUseCatalogTable();
        }
        // Updates are written before inserts. An entry appears in only one of the two lists.
        catalogdao.replaceData("COMMON_USE_CATALOG", null, updateDataList);//更新
        catalogdao.insertData("COMMON_USE_CATALOG", null, insertDataList);//新增
    }

    /**
     * 封装目录当中新增的数据
     */
    private ContentValues getInsetContentValues(String reportId,
                                                String blockId,
                                                String codeTable,
                                                String code,
                                                String name) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("CATALOG_CODE", code);
        contentValues.put("CATALOG_NAME", name);
        contentValues.put("REPORT_ID", reportId);
        contentValues.put("BLOCK_ID", blockId);
        contentValues.put("CATALOG_TABLE_NAME", codeTable);
        // A new common-use row starts at a count of 1.
        contentValues.put("USE_COUNT", 1);
        return contentValues;
    }

    /**
     * 封装需要更新的常用目录数据
     */
    private ContentValues getUpdateContentValues(String reportId,
                                                 String blockId,
                                                 String code,
                                                 String catalogCount) {
        ContentValues catalogCountContentValue = new ContentValues();
        //使用次数加一
        int useCount;
        try {
            // For example, " 4 " is trimmed and gives 5, and a non-numeric count restarts at 1. A
            // blank count never gets here because the caller inserts instead.
            useCount = Integer.parseInt(catalogCount.trim()) + 1;
        } catch (NumberFormatException e) {
            useCount = 1;
        }
        catalogCountContentValue.put("USE_COUNT", useCount);
        catalogCountContentValue.put("BLOCK_ID", blockId);
        catalogCountContentValue.put("REPORT_ID", reportId);
        catalogCountContentValue.put("CATALOG_CODE", code);
        return catalogCountContentValue;
    }

    /**
     * 目录点击后更新标题的值
     */
    public List<TwoDimensionTitleDTO> updateTwoDimensionTitleDTOs(ReportWriteDataDTO reportWriteDataDTO,
                                                                  CatalogCheckedDTO catalogheader,
                                                                  Bundle bundle) {

        List<CatalogDTO> addCatalogDto = catalogheader.getAddCatalogDto();
        List<CatalogDTO> checkedStateChangeCatalogs = catalogheader.getCheckedStateChangeCatalogList();
        List<CatalogDTO> deleteCatalogDTO = catalogheader.getDeleteCatalogDTO();

        // The current titles, the wlid prefix and the block come from the bundle under fixed keys.
        // A missing title list starts empty.
        List<TwoDimensionTitleDTO> twoDimensionTitleDTOs = (List<TwoDimensionTitleDTO>) bundle.getSerializable("key_twoDimensionTitleDTOs");
        String REPORT_ID = bundle.getString("key_wlidParentBase");
        BlockDTO blockDto = (BlockDTO) bundle.getSerializable("key_blockDto");

        if (twoDimensionTitleDTOs == null) {
            twoDimensionTitleDTOs = new ArrayList<>();
        }

        // Nothing changes unless some entry changed state. Added titles are appended at the end.
        if (checkedStateChangeCatalogs != null && checkedStateChangeCatalogs.size() > 0) {
            if (addCatalogDto != null && addCatalogDto.size() > 0) {
                List<TwoDimensionTitleDTO> finalCheckedDataList = getFinalCheckedData(
                        addCatalogDto, REPORT_ID, blockDto, reportWriteDataDTO);
                twoDimensionTitleDTOs.addAll(finalCheckedDataList);
            }
            //删除目录的数据
            if (deleteCatalogDTO != null && deleteCatalogDTO.size() > 0) {
                List<String> deleteCodes = new ArrayList<>();
                for (CatalogDTO catalogDto : deleteCatalogDTO) {
                    deleteCodes.add(catalogDto.getDm());
                }
                // Removal is by code, and i-- steps back after each removal so the element shifted
                // into slot i is checked. For example, codes 01, 02, 03 with 02 deleted: at i=1,
                // 02 is removed, i returns to 0, and the next pass checks 03.
                for (int i = 0; i < twoDimensionTitleDTOs.size(); i++) {
                    TwoDimensionTitleDTO titleDTO = twoDimensionTitleDTOs.get(i);
                    if (deleteCodes.contains(titleDTO.getCode())) {
                        twoDimensionTitleDTOs.remove(titleDTO);
                        i--;
                    }
                }
            }
        }

        return twoDimensionTitleDTOs;
    }

    /**
     * 清除目录标题数据
     */
    public void delCatalogTitleFlag(List<CatalogDTO> delCatalogDtoList, String REPORT_ID, BlockDTO blockDto) {
        // For each deleted entry, the DAO removes title data by code, wlid (REPORT_ID plus code)
        // and table name.
        for (CatalogDTO catalog : delCatalogDtoList) {
            String wlid = REPORT_ID + catalog.getDm();
            String[] split = blockDto.getTableNameAndType().split(Constants.SPLITSTYLE);
            String tableName = split[0];
            String dm = catalog.getDm();
            catalogdao.deleteTitleData(dm, wlid, tableName);
        }
    }

    /**
     * 获取目录的类目
     */
    public String getCatalogClassifyName(BlockDTO blockDTO, CatalogDTO catalogDto) {
        String cataTableClassify = blockDTO.getDmWlb();
        String cataColCodeClassify = blockDTO.getDmCode();
        String code = catalogDto.getDm();
        // The classify name is looked up by the entry's code in the block's code table and code
        // column.
        return catalogdao.getCatalogItemClassifyName(cataTableClassify, cataColCodeClassify, code);
    }

    /**
     * 获取verify class
     */
    public VerifyAndSkipDexFileClassLoaderLogic getVerifyAndSkipDexUtil() {
        // Stays null until setVerifyAndSkipDexUtil is called.
        return verifyAndSkipDexUtil;
    }

    /**
     * 设置verify class
     */
    public void setVerifyAndSkipDexUtil(VerifyAndSkipDexFileClassLoaderLogic logic) {
        // A null argument falls back to the shared getInstance object, so after this call the
        // field is never null.
        this.verifyAndSkipDexUtil = logic == null ? VerifyAndSkipDexFileClassLoaderLogic.getInstance() : logic;
    }
}
