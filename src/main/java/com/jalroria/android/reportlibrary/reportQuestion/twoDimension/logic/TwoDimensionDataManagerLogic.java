/*
 * Manages the title tabs of a two-dimension table question and the rows behind them. getTitleDTOs
 * and the add methods build TwoDimensionTitleDTO objects from the item's right-side children or
 * from new auto-increased rows, and the add methods write those rows into ReportWriteDataDTO. The
 * list set through setTwoDimensionTitleDTOList is the shared state for sorting, selection and
 * removal, and those methods dereference it, so it must be set first. Selection is read from each
 * title's View selected state, completion flags live in TB_PDA_REPORT_CATALOG_FLAG, and
 * getTwoDimensionValueWithDC creates titles and cached rows from a configured query.
 */
package com.jalroria.android.reportlibrary.reportQuestion.twoDimension.logic;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;

import com.jalroria.android.commonlibrary.db.AppDatabase;
import com.jalroria.android.reportlibrary.config.Constants;
import com.jalroria.android.reportlibrary.config.EnumManager;
import com.jalroria.android.reportlibrary.config.ReportCacheData;
import com.jalroria.android.reportlibrary.config.ReportStaticKey;
import com.jalroria.android.reportlibrary.domain.dto.BlockDTO;
import com.jalroria.android.reportlibrary.domain.dto.CJ_4JP_FZJG_SCQK;
import com.jalroria.android.reportlibrary.domain.dto.ItemDTO;
import com.jalroria.android.reportlibrary.domain.dto.TWO_DIMENSION_ADD;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dao.ReportQuestionDao;
import com.jalroria.android.reportlibrary.reportQuestion.logic.QuestionViewDataLogic;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataDTO;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.logic.SaveValueToDBLogic;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.TwoDimensionTitleDTO;
import com.jalroria.android.reportlibrary.utils.CheckContentValueUtil;
import com.jalroria.android.reportlibrary.utils.CreateKeyUtil;
import com.jalroria.branefen.mobileservice.verifylibrary.dao.VerifyAndSkipCommonDTO;
import com.jalroria.android.reportlibrary.pickData.domain.dto.PDA_CJ_PZ;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * 双向表标题栏逻辑
 */
public class TwoDimensionDataManagerLogic extends BaseTwoDimensionDataManagerLogic {
    /**
     * Null until setTwoDimensionTitleDTOList is called; getCurPosition and getTitleFlagMap
     * tolerate null, but sort, navigation, refresh and removeItem do not.
     */
    private List<TwoDimensionTitleDTO> twoDimensionTitleDTOList;
    /**
     * Only stored and returned through its accessors here; nothing in this class updates it when
     * selection changes.
     */
    private TwoDimensionTitleDTO twoDimensionTitleDTO;//当前选中标题
    private boolean searchItemOnclick = false;// 是否触发了添加行数框的点击事件
    private boolean screenItemOnclick = false;//是否点击了筛选框
    /**
     * Every database read and write in this class goes through this one instance.
     */
    private ReportQuestionDao reportQuestionDao = new ReportQuestionDao();

    /**
     * 根据删除表标题的对象来刪除该表格的所有数据
     * @param twoDimensionTitleDTO
     */
    public void removeTableDataForDB(TwoDimensionTitleDTO twoDimensionTitleDTO) {
        // A null title is ignored, so nothing is deleted.
        if (twoDimensionTitleDTO != null) {
            // Matches the title's rows by code, wlid and table name together.
            reportQuestionDao.deleteTitleData(twoDimensionTitleDTO.getCode(),twoDimensionTitleDTO.getWlid(),twoDimensionTitleDTO.getWlbm());

        }
    }

    /**
     * 根据标题的唯一值来删除表格对应的行数据
     * @param twoDimensionTitleDTO
     * @param bgq
     */
    public void removeTwoDimensionTableDataForDB(TwoDimensionTitleDTO twoDimensionTitleDTO,String bgq) {
        if (twoDimensionTitleDTO != null) {

            // Rows of the title's WLBM table are matched on ZZJGDM, DCDXXTM, BGQ and the title code
            // together, so other reports' rows with the same code are kept.
            reportQuestionDao.deleteTwoDimensionData(twoDimensionTitleDTO.getWlbm(),
                    twoDimensionTitleDTO.getZzjgdm(),
                    twoDimensionTitleDTO.getDcdxxtm(),
                    bgq,
                    twoDimensionTitleDTO.getCode());
        }
    }

    /**
     * Inserts the whole list into the given table in a single dao call.
     */
    public void inertTwoDimensionTableData(String tableName, List<ContentValues> contentValuesList) {
        reportQuestionDao.insertData(tableName, null, contentValuesList);
    }

    /**
     * Sorts the shared list in place and returns that same reference.
     */
    public List<TwoDimensionTitleDTO> sortTwoDimensionTitle() {
        Collections.sort(this.twoDimensionTitleDTOList, new Comparator<TwoDimensionTitleDTO>() {
            @Override
            public int compare(TwoDimensionTitleDTO o1, TwoDimensionTitleDTO o2) {
                int result = 0;
                try {
                    // Names are compared as integers, so "2" sorts before "10", where a string
                    // sort would put it after; if either name is not a number, parsing throws and
                    // the pair counts as equal.
                    result = (Integer.valueOf(o1.getName())) - (Integer.valueOf(o2.getName()));
                } catch (Exception e) {
                }
                return result;
            }
        });
        return this.twoDimensionTitleDTOList;
    }

    /**
     * The API 15 target is there for View.callOnClick, which runs the title's click listener as if
     * it were tapped.
     */
    @TargetApi(15)
    public int callNextOrLast(boolean isNext) {
        // The result is -2 when nothing is selected, so moving next gives -1 and moving back gives
        // -3; both fail the range check and nothing is clicked.
        int curPosition = getCurPosition();
        TwoDimensionTitleDTO twoDimensionTitleDTO = null;
        if (isNext) {
            if (++curPosition >= 0 && curPosition < twoDimensionTitleDTOList.size()) {
                twoDimensionTitleDTO = twoDimensionTitleDTOList.get(curPosition);
            }
        } else {
            if (--curPosition >= 0 && curPosition < twoDimensionTitleDTOList.size()) {
                twoDimensionTitleDTO = twoDimensionTitleDTOList.get(curPosition);
            }
        }
        if(twoDimensionTitleDTO!=null){
            twoDimensionTitleDTO.getView().callOnClick();
        }
        // The moved position is returned even when it falls outside the list. For example, with 5
        // titles and index 4 selected, "next" returns 5 and clicks nothing.
        return curPosition;
    }

    /**
     *
     * 获取当前点击的标题位置
     */
    public int getCurPosition(){
        // Returns the first title whose view is selected; -2 means the list is null or no view is
        // selected.
        if(this.twoDimensionTitleDTOList!=null){
            for (int i = 0; i < this.twoDimensionTitleDTOList.size(); i++) {
                if(this.twoDimensionTitleDTOList.get(i).getView().isSelected()){
                    return i;
                }
            }
        }
        return -2;
    }

    /**
     * Returns the title that was selected before this click, or null if none was. The caller's
     * title becomes the only selected and checked one.
     */
    public TwoDimensionTitleDTO refreshTitlesWhenOnClick(TwoDimensionTitleDTO titleDto) {
        TwoDimensionTitleDTO resultTitleDto = null;
        TwoDimensionTitleDTO temp;
        for (TwoDimensionTitleDTO twoDimensionTitleDTO : twoDimensionTitleDTOList) {
            temp = twoDimensionTitleDTO;
            View viewTemp = temp.getView();
            // The old selection must be read before the next line clears it, or it could never be
            // returned.
            if (viewTemp.isSelected()) {
                resultTitleDto = temp;
            }
            viewTemp.setSelected(false);
            temp.setIsChecked(false);
            // Titles are matched by name rather than by identity, so every title sharing the
            // clicked name becomes selected; each listed title needs a non-null name.
            if (temp.getName().equals(titleDto.getName())) {
                viewTemp.setSelected(true);
                temp.setIsChecked(true);
            }
        }
        return resultTitleDto;
    }

    /**
     * 获取所有表格的填报标识
     *
     * @return
     */
    public Map<String, ContentValues> getTitleFlagMap() {
        // An empty list or a null list yields an empty map.
        Map<String, ContentValues> map = new HashMap<String, ContentValues>();
        if(twoDimensionTitleDTOList != null && twoDimensionTitleDTOList.size() >0){
            // The first title's table, organisation code and survey-object code stand for all
            // titles, because getTitleDTOs and the add methods give every title the same three
            // values. getWriteFlag looks entries up by title code.
            TwoDimensionTitleDTO twoDimensionTitleDTO = twoDimensionTitleDTOList.get(0);
            String wlbm = twoDimensionTitleDTO.getWlbm();
            String zzjgdm = twoDimensionTitleDTO.getZzjgdm();
            String dcdxxtm = twoDimensionTitleDTO.getDcdxxtm();
            map = reportQuestionDao.queryTitleData(wlbm,zzjgdm,dcdxxtm);
        }
        return map;
    }

    /**
     * 替换表标题
     */
    public void replaceTitleData(TwoDimensionTitleDTO titleDto, String flag) {
        if (titleDto != null) {
            ContentValues values = new ContentValues();
            values.put("WLBM", titleDto.getWlbm());
            values.put("CODE", titleDto.getCode());
            values.put("WLID", titleDto.getWlid());
            values.put("ZZJGDM", titleDto.getZzjgdm());
            values.put("DCDXXTM", titleDto.getDcdxxtm());
            values.put("SCREEN_ITEM", String.valueOf(titleDto.isScreenItem()));
            values.put("CAN_KEEP", String.valueOf(titleDto.isCanKeep()));
            values.put("NOT_DELETE_INFO", titleDto.getNotDeleteInfo());
            // EXTNAME falls back to the default name. After a later getWriteFlag reads it back,
            // updateName then equals the name, and getTitleName shows the name alone.
            if(StringUtils.isBlank(titleDto.getUpdateName())) {
                values.put("EXTNAME", titleDto.getName());
            } else {
                values.put("EXTNAME", titleDto.getUpdateName());
            }
            values.put("FLAG", flag);
            try {
                reportQuestionDao.replaceData("TB_PDA_REPORT_CATALOG_FLAG", null, values);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Syncs the title with its stored flag row and returns whether the table is marked finished. A
     * title with no row gets one written with FLAG "false" and keeps its own updateName.
     */
    public boolean getWriteFlag(Map<String, ContentValues> map, TwoDimensionTitleDTO titleDto) {

        boolean isFinish = false;
        String updateName = "";

        ContentValues values = map.get(titleDto.getCode());

        if(values != null) {
            // 判断是否填写完毕
            isFinish = Boolean.valueOf(values.getAsString("FLAG"));

            boolean isScreenItem = Boolean.valueOf(CheckContentValueUtil.getValueFormContentValue(values, "SCREEN_ITEM"));
            boolean isCanKeep = Boolean.valueOf(CheckContentValueUtil.getValueFormContentValue(values, "CAN_KEEP"));
            String isNotDeleteInfo = CheckContentValueUtil.getValueFormContentValue(values, "NOT_DELETE_INFO");
            updateName = values.getAsString("EXTNAME");

            // The stored screen, keep and not-delete settings replace whatever the DTO held.
            titleDto.setScreenItem(isScreenItem);
            titleDto.setCanKeep(isCanKeep);
            titleDto.setNotDeleteInfo(isNotDeleteInfo);
        } else {
            updateName = titleDto.getUpdateName();
            replaceTitleData(titleDto, String.valueOf(false));
        }

        titleDto.setAllDataFinish(isFinish);
        titleDto.setUpdateName(updateName);
        return isFinish;
    }

    /**
     * 获取表名称
     *
     * @param titleDto
     * @return
     */
    public String getTitleName(TwoDimensionTitleDTO titleDto) {

        String updateName = titleDto.getUpdateName();
        String defaultName = titleDto.getName();
        // With name "3" and update name "Shop", the result is "3-Shop". With a blank update name,
        // or an update name of "3", the result is just "3".
        updateName = StringUtils.isNotBlank(updateName) && !StringUtils.equals(updateName, defaultName) ? defaultName + "-" + updateName : defaultName;

        return updateName;
    }

    /**
     * 根据目录集合找到所有的表标题
     *
     * @param blockDTO
     * @return
     */
    public List<TwoDimensionTitleDTO> getTitleDTOs(ItemDTO item,BlockDTO blockDTO,ReportWriteDataDTO reportWriteDataDTO) {
        // The table name is the part of tableNameAndType before the first Constants.SPLITSTYLE
        // separator.
        String[] templates = getDefaultCatalogList(blockDTO.getCatalogItem());
        List<String> defaultTempList = Arrays.asList(templates);
        String tableNameAndType = blockDTO.getTableNameAndType();
        String wlbm = tableNameAndType.split(Constants.SPLITSTYLE)[0];
        List<String> code = new ArrayList<String>();
        List<TwoDimensionTitleDTO> titleDtos = new ArrayList<TwoDimensionTitleDTO>();
        String dcdxxtm = reportWriteDataDTO.getDcdxxtm();
        String zzjgdm = reportWriteDataDTO.getZzjgdm();
        for (ItemDTO itemDto : item.getRightTwoDimensionItemList()) {
            TwoDimensionTitleDTO titleDto = new TwoDimensionTitleDTO();
            titleDto.setIsChecked(false);
            String tempWlid = itemDto.getWlid();
            // The code is the child wlid with the parent wlid's length cut from the front. For
            // example, parent "A01" and child "A0105" give "05". The prefix itself is not checked,
            // and a child wlid shorter than the parent's throws.
            tempWlid = tempWlid.subSequence(item.getWlid().length(), itemDto.getWlid().length()).toString();
            // A title is marked default when its code is among the block's default catalog
            // entries.
            if(defaultTempList.contains(tempWlid)){
               titleDto.setDefault(true);
            }else{
               titleDto.setDefault(false);
            }
            titleDto.setZzjgdm(zzjgdm);
            titleDto.setDcdxxtm(dcdxxtm);
            titleDto.setWlbm(wlbm);
            titleDto.setName(itemDto.getName());
            titleDto.setWlid(itemDto.getWlid());
            titleDto.setCode(tempWlid);
            titleDtos.add(titleDto);
            code.add(tempWlid);
        }

        // 重资料库生成数据删除新入的数据
        String[] whereArgs = new String[code.size() + 3];
        // Only the first three slots are filled here. The code list is passed alongside for the
        // dao to use with the remaining code.size() slots.
        whereArgs[0] = wlbm;
        whereArgs[1] = zzjgdm;
        whereArgs[2] = dcdxxtm;
        reportQuestionDao.deleteTileData(code, whereArgs);

        return titleDtos;
    }

    /**
     * 新增右侧表标题
     *
     * @param blockDTO
     * @return
     */
    public TwoDimensionTitleDTO addTable2RightChilds(ReportWriteDataDTO reportWriteDataDTO,ItemDTO item,BlockDTO blockDTO) {
        // The new row is registered in reportWriteDataDTO before the title is built.
        ItemDTO itemDto = addItemByAutoIncrease(item,blockDTO,reportWriteDataDTO);

        String tableNameAndType = blockDTO.getTableNameAndType();
        String wlbm = tableNameAndType.split(Constants.SPLITSTYLE)[0];
        TwoDimensionTitleDTO titleDto = new TwoDimensionTitleDTO();
        String zzjgdm = reportWriteDataDTO.getZzjgdm();
        String dcdxxtm = reportWriteDataDTO.getDcdxxtm();
        titleDto.setZzjgdm(zzjgdm);
        titleDto.setDcdxxtm(dcdxxtm);
        titleDto.setWlbm(wlbm);
        titleDto.setIsChecked(false);
        titleDto.setName(itemDto.getName());
        titleDto.setWlid(itemDto.getWlid());
        // The returned ItemDTO carries the auto-increased code as its name, so the title code
        // matches the wlid suffix that getTitleDTOs would derive.
        titleDto.setCode(itemDto.getName());
        // The new child is appended to the item, so a later getTitleDTOs call includes it.
        item.addRightTwoDimensionItemList(itemDto);
        return titleDto;
    }

    /**
     * 新增右侧表标题根据筛选行数选择的结果
     *
     * @param blockDTO
     * @return
     */
    public TwoDimensionTitleDTO addScreenTableTwoRightChilds(ReportWriteDataDTO reportWriteDataDTO,
                                                                     ItemDTO item,
                                                                     BlockDTO blockDTO,
                                                                     LinkedHashMap<String,Object> rowData) {
        // This is the same flow as addTable2RightChilds, except the row is seeded from rowData and
        // the title is flagged as a screen item.
        ItemDTO itemDto = addItemByAutoIncreaseWithScreen(item,blockDTO,rowData,reportWriteDataDTO);

        String tableNameAndType = blockDTO.getTableNameAndType();
        String wlbm = tableNameAndType.split(Constants.SPLITSTYLE)[0];
        TwoDimensionTitleDTO titleDto = new TwoDimensionTitleDTO();
        String zzjgdm = reportWriteDataDTO.getZzjgdm();
        String dcdxxtm = reportWriteDataDTO.getDcdxxtm();
        titleDto.setZzjgdm(zzjgdm);
        titleDto.setDcdxxtm(dcdxxtm);
        titleDto.setWlbm(wlbm);
        titleDto.setIsChecked(false);
        titleDto.setName(itemDto.getName());
        titleDto.setWlid(itemDto.getWlid());
        titleDto.setCode(itemDto.getName());
        titleDto.setScreenItem(true);
        item.addRightTwoDimensionItemList(itemDto);
        return titleDto;
    }

    /**
     * 通过wlid自增的方式新增右侧表标题

     *
     */
    public ItemDTO addItemByAutoIncrease(ItemDTO item,
                                        BlockDTO blockDTO,ReportWriteDataDTO reportWriteDataDTO) {

        String tableNameAndType = blockDTO.getTableNameAndType();
        // The table name is the text before the first comma.
        String wlbm = tableNameAndType.split(",")[0];
        String code = getAutoIncreaseCode(blockDTO,reportWriteDataDTO);
        // The new row's wlid is the parent wlid plus the code from the base class's
        // getAutoIncreaseCode. For example, "A01" plus "05" gives "A0105".
        String wfid = new String(item.getWlid()) + code;
        String zzjgdm = reportWriteDataDTO.getZzjgdm();
        String dcdxxtm = reportWriteDataDTO.getDcdxxtm();
        // 插入序号
        String lineNo = getNextLineNo(wlbm,reportWriteDataDTO);
        // 如果新增时有FZJGWYBSM列，需要初始化
        String fzjgwybsm = dcdxxtm + "_" + System.currentTimeMillis() + "_" + code;
        // insertValues must create the row keyed by wfid before the putValue calls fill its
        // columns.
        reportWriteDataDTO.insertValues(wlbm, wfid, code);
        reportWriteDataDTO.putValue(wlbm, "ZZJGDM", wfid, zzjgdm);
        reportWriteDataDTO.putValue(wlbm, "DCDXXTM", wfid, dcdxxtm);
        reportWriteDataDTO.putValue(wlbm, "LINE_NO", wfid, lineNo);

        // The column is written only when the table actually has it.
        if(reportQuestionDao.verifyColumnValid(wlbm, "FZJGWYBSM")) {
            reportWriteDataDTO.putValue(wlbm, "FZJGWYBSM", wfid, fzjgwybsm);

        }

        // Name carries the code and wlid carries wfid, which both add methods rely on.
        return new ItemDTO(item.getId(), code, wfid);
    }

    /**
     * 通过wlid自增的方式新增右侧表标题

     *
     */
    public ItemDTO addItemByAutoIncreaseWithScreen(ItemDTO item,
                                                   BlockDTO blockDTO,
                                                   LinkedHashMap<String,Object> rowData,
                                                   ReportWriteDataDTO reportWriteDataDTO) {

        String tableNameAndType = blockDTO.getTableNameAndType();
        String wlbm = tableNameAndType.split(",")[0];
        String code = getAutoIncreaseCode(blockDTO,reportWriteDataDTO);
        String wfid = new String(item.getWlid()) + code;
        String zzjgdm = reportWriteDataDTO.getZzjgdm();
        String dcdxxtm = reportWriteDataDTO.getDcdxxtm();
        // 插入序号
        String lineNo = getNextLineNo(wlbm,reportWriteDataDTO);
        // 如果新增时有FZJGWYBSM列，需要初始化
        String fzjgwybsm = dcdxxtm + "_" + System.currentTimeMillis() + "_" + code;
        // Overwrites any CODE in the caller's map. The caller later converts this same map for
        // insertion, so the new code is stored with the row.
        rowData.put("CODE",code);
        // Unlike addItemByAutoIncrease, ZZJGDM and DCDXXTM are not set here; they come only from
        // rowData.
        reportWriteDataDTO.insertValues(wlbm, wfid, rowData);
        reportWriteDataDTO.putValue(wlbm, "LINE_NO", wfid, lineNo);

        if(reportQuestionDao.verifyColumnValid(wlbm, "FZJGWYBSM")) {
            // 已有值时不覆盖
            String value = reportWriteDataDTO.getValue(wlbm, "FZJGWYBSM", wfid);
            // A FZJGWYBSM value that was already supplied in rowData is kept.
            if(StringUtils.isBlank(value)){
                reportWriteDataDTO.putValue(wlbm, "FZJGWYBSM", wfid, fzjgwybsm);
            }

        }

        return new ItemDTO(item.getId(), code, wfid);
    }

    /**
     * 刷新带代码的右侧内容
     *
     * @param tableDtos
     */
    public void refreshItemDto(List<TwoDimensionTitleDTO> tableDtos,ItemDTO item) {
        // Rebuilds the item's children in the list's order, for example after
        // sortTwoDimensionTitle. Only the name and wlid are carried over.
        List<ItemDTO> list = new ArrayList<ItemDTO>();
        for (int i = 0; i < tableDtos.size(); i++) {
            TwoDimensionTitleDTO element = tableDtos.get(i);
            ItemDTO tem = new ItemDTO(item.getId(),
                    element.getName(), element.getWlid());
            list.add(tem);
        }
        item.setRightTwoDimensionItemList(list);
    }

    /**
     * 获取筛选数据源
     * @param reportId
     * @param titleDto
     * @return
     */
    public List<ContentValues> getFilterValue(CharSequence reportId,TwoDimensionTitleDTO titleDto) {

        // Each row becomes a key/value pair for the filter picker, tagged with the report id under
        // KEYWORDS.
        List<ContentValues> resultList = reportQuestionDao.queryFromDMB2ContentValues(titleDto, reportId.toString());
        List<ContentValues> list = new ArrayList<>();
        for (ContentValues values: resultList) {
            ContentValues tempValues = new ContentValues();
            String key = values.getAsString("CODE");
            tempValues.put("key", key);
            String value = values.getAsString("EXTNAME");
            // A blank EXTNAME falls back to the code. For example, CODE "05" with no EXTNAME shows
            // "05".
            if (StringUtils.isBlank(value)) {
                value = key;
            }
            tempValues.put("value",value);
            tempValues.put("KEYWORDS",reportId.toString());
            list.add(tempValues);
        }

        return list;
    }

    /**
     * 判断是否能筛选
     * 
     * @param blockDTO
     * @return
     */
    public boolean catalogClassify(BlockDTO blockDTO) {
        // Filtering is allowed when the first MLXFL value read from the block's DmWlb table is
        // non-blank. The empty where clause applies no condition.
        String query_table = blockDTO.getDmWlb();
        boolean lxmValue = false;
        String whereClause = "";
        String mlxfl = reportQuestionDao.rawQueryFirstColumnWithFirstValue(query_table, "MLXFL", whereClause, null);
        lxmValue = StringUtils.isNotBlank(mlxfl);
        return lxmValue;
    }

    public void removeItem(TwoDimensionTitleDTO titleDTO,
                           ContentValues contentValuesSelected) {

        // The title leaves the shared list through equals, so any stale reference elsewhere keeps
        // showing it.
        twoDimensionTitleDTOList.remove(titleDTO);

        // The title's rows are deleted before the selected record is inserted into
        // CJ_4JP_FZJG_SCQK.
        reportQuestionDao.deleteTitleData(titleDTO.getCode(),titleDTO.getWlid(),titleDTO.getWlbm());

        reportQuestionDao.insertData(CJ_4JP_FZJG_SCQK.TABLE_NAME, null, contentValuesSelected);
    }

    public List<TwoDimensionTitleDTO> getTwoDimensionValueWithDC(ReportWriteDataDTO reportWriteDataDTO,
                                                                 ItemDTO item,
                                                                 BlockDTO blockDTO) {
        // Returns an empty list unless the cached DELETE_THEN_ADD configuration has an entry for
        // this table.
        String tableNameAndType = blockDTO.getTableNameAndType();
        String wlbm = tableNameAndType.split(Constants.SPLITSTYLE)[0];
        List<TwoDimensionTitleDTO> twoDimensionTitleDTOs = new ArrayList<TwoDimensionTitleDTO>();
        // 查询增量或者减量配置表

        String configCacheKey = EnumManager.TWODIMENSION_DC_TYPE.DELETE_THEN_ADD.getValue();
        Map<String, List<ContentValues>> deleteThenAddMap = ReportCacheData.twoDimensionScreenAddMap.get(configCacheKey);
        if (deleteThenAddMap!=null && deleteThenAddMap.containsKey(wlbm)) {

            // Only the first configuration row for the table is used.
            ContentValues dcConfig =deleteThenAddMap.get(wlbm).get(0);
            // 加入code和update_name 的rule
            // 增量则从数据库读出根据筛选条件配置的信息
            String querySql = dcConfig.getAsString(TWO_DIMENSION_ADD.QUERY_SQL);
            String catalogAddName = dcConfig.getAsString(TWO_DIMENSION_ADD.CATALOG_ADD_NAME);
            // The configured SQL passes through PDA_CJ_PZ.getSqlString with the shared
            // VerifyAndSkipCommonDTO instance before it is run.
            querySql = PDA_CJ_PZ.getSqlString(querySql,VerifyAndSkipCommonDTO.getInstance());

            List<LinkedHashMap> readFromDBQuery = reportQuestionDao.rawQueryWithLinkHashMap(querySql, null);

            twoDimensionTitleDTOs = getTwoDimensionValueWithDC(readFromDBQuery,reportWriteDataDTO,item,blockDTO,catalogAddName);
        }

        return twoDimensionTitleDTOs;
    }
    /**
     * Turns each selected query row into a new screen title and cached table row. ReportCacheData
     * must already hold base parameters for the current report id, or the bh and ssrw lookups
     * throw.
     */
    public List<TwoDimensionTitleDTO> getTwoDimensionValueWithDC(List<LinkedHashMap> readFromDBQuery,
                                                                 ReportWriteDataDTO reportWriteDataDTO,
                                                                 ItemDTO item,
                                                                 BlockDTO blockDTO,String catalogAddName) {
        String tableNameAndType = blockDTO.getTableNameAndType();
        String wlbm = tableNameAndType.split(Constants.SPLITSTYLE)[0];
        List<TwoDimensionTitleDTO> twoDimensionTitleDTOs = new ArrayList<TwoDimensionTitleDTO>();
        List<ContentValues> contentValuesList = new ArrayList<ContentValues>();
        SaveValueToDBLogic saveValueToDBLogic = new SaveValueToDBLogic();
        String reportId = ReportCacheData.reportId;
        SQLiteDatabase sqLiteDatabase = AppDatabase.getInstance().getDatabase();
        String bh = ReportCacheData.reportBaseParamWithReportID.get(reportId).getAsString(ReportStaticKey.BH);
        String ssrw = ReportCacheData.reportBaseParamWithReportID.get(reportId).getAsString(ReportStaticKey.SSRW);
        String bgq = reportWriteDataDTO.getBgq();

        Map<String,List<String>> skipRuleDataMap = ReportCacheData.skipRuleDataMap.get(CreateKeyUtil.createKey(reportId, wlbm));
        QuestionViewDataLogic questionViewDataLogic = new QuestionViewDataLogic();
        for(LinkedHashMap linkedHashMap:readFromDBQuery){

            // A row is taken when it has no isCheck key or when that value reads as "true". A
            // present but null value becomes "null" and is skipped.
            if(!linkedHashMap.containsKey(TWO_DIMENSION_ADD.isCheck_key) || (Boolean)Boolean.valueOf(String.valueOf(linkedHashMap.get(TWO_DIMENSION_ADD.isCheck_key)))) {
                // This call also writes the new CODE into linkedHashMap, so the ContentValues
                // built below include it.
                TwoDimensionTitleDTO twoDimensionTitleDTO = addScreenTableTwoRightChilds(reportWriteDataDTO, item,
                        blockDTO, linkedHashMap);
                String wfid = twoDimensionTitleDTO.getWlid();
                // LINE_NO was just assigned by addItemByAutoIncreaseWithScreen and is read back
                // for the skip data.
                String lineNo = reportWriteDataDTO.getValue(wlbm,"LINE_NO",wfid);
                //设置表头值的时候附加跳转数据到数据库中
                List<String> skipChildRuleCodes = new ArrayList<String>();
                // With no skip rules for this report and table, no skip data is written.
                if(skipRuleDataMap!=null && skipRuleDataMap.size()>0) {
                    Set<String> keySet = linkedHashMap.keySet();
                    // Columns present in the row that have a skip rule get skip data using the
                    // row's value.
                    for (String key : keySet) {
                        if (skipRuleDataMap != null && skipRuleDataMap.keySet().contains(key)) {
                            //需要更改表头的代码值可以进行跳转
                            questionViewDataLogic.setScreenTableTwoRightChildsSkipData(
                                    sqLiteDatabase,
                                    wlbm,
                                    key,
                                    String.valueOf(linkedHashMap.get(key)),
                                    ssrw,
                                    bh,
                                    bgq,
                                    wfid,
                                    lineNo);
                            skipChildRuleCodes.add(key);
                        }
                    }
                    //将没有选中的列的跳转数据也设置好
                    for (String key : skipRuleDataMap.keySet()) {
                        if (!skipChildRuleCodes.contains(key)) {
                            //需要更改表头的代码值可以进行跳转
                            questionViewDataLogic.setScreenTableTwoRightChildsSkipData(
                                    sqLiteDatabase,
                                    wlbm,
                                    key,
                                    "",
                                    ssrw,
                                    bh,
                                    bgq,
                                    wfid,
                                    lineNo);
                        }
                    }
                }


                // Without a configured name column, every title takes the item's name. Otherwise
                // the named column is used, which becomes "null" when the row lacks it.
                if (StringUtils.isBlank(catalogAddName)) {
                    twoDimensionTitleDTO.setUpdateName(item.getName());
                } else {
                    String update_name = String.valueOf(linkedHashMap.get(catalogAddName));
                    twoDimensionTitleDTO.setUpdateName(update_name);
                }

                twoDimensionTitleDTOs.add(twoDimensionTitleDTO);
                // The isCheck marker is removed so it is not converted into a table column.
                if (linkedHashMap.containsKey(TWO_DIMENSION_ADD.isCheck_key)) {
                    linkedHashMap.remove(TWO_DIMENSION_ADD.isCheck_key);
                }
                Log.i(TwoDimensionDataManagerLogic.class.getSimpleName(), "the begin");
                ContentValues contentValues = saveValueToDBLogic.getLinkHashMapToContentValue(linkedHashMap, false);

                contentValuesList.add(contentValues);
            }
        }//对linkedHashMap的读取
        // All accepted rows are inserted in one batch after the loop. An empty list is passed
        // through when no row was selected.
        this.inertTwoDimensionTableData(wlbm, contentValuesList);//将来自于增减量的数据都插入到数据库中进行缓存


        return twoDimensionTitleDTOs;

    }


    /**
     * 获取能发生变化的数据列表
     * @return
     */
    public List<TwoDimensionTitleDTO> getData() {
        // The empty list returned for a null field is not stored, so adding to it does not change
        // the field.
        if (twoDimensionTitleDTOList == null) {
            return new ArrayList<>();
        } else {
            return this.twoDimensionTitleDTOList;
        }
    }

    /**
     * 对易发生变化的数据进行赋值
     * @param list
     */
    public void setTwoDimensionTitleDTOList(List<TwoDimensionTitleDTO> list) {
        this.twoDimensionTitleDTOList = list;
    }

    public TwoDimensionTitleDTO getTwoDimensionTitleDTO() {
        return twoDimensionTitleDTO;
    }

    public void setTwoDimensionTitleDTO(TwoDimensionTitleDTO twoDimensionTitleDTO) {
        this.twoDimensionTitleDTO = twoDimensionTitleDTO;
    }

    public boolean isSearchItemOnclick() {
        return searchItemOnclick;
    }

    public void setSearchItemOnclick(boolean searchItemOnclick) {
        this.searchItemOnclick = searchItemOnclick;
    }

    public boolean isScreenItemOnclick() {
        return screenItemOnclick;
    }

    public void setScreenItemOnclick(boolean screenItemOnclick) {
        this.screenItemOnclick = screenItemOnclick;
    }
}
