/*
 * Keeps the question screen's widgets and block tree in step with the report data held in memory.
 * Widgets are filled from a ReportWriteDataDTO, and each widget's enable flags from several rules
 * are merged into one state. Blocks are shown or hidden in the left tree or the right panel.
 * Showing a planar (two-dimension) block seeds its default catalog rows into the record store, and
 * hiding a block clears its stored values, skip-rule data and database rows. Block metadata comes
 * from blockDTOMap and many static ReportCacheData maps, and UI changes go through inherited
 * methods such as setViewEnable, setViewsEnable, setViewVisible, refreshBlocks and
 * clearBlockDealSkip.
 */
package com.jalroria.android.reportlibrary.reportQuestion.logic;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;

import com.jalroria.android.commonlibrary.db.AppDatabase;
import com.jalroria.android.reportlibrary.config.Constants;
import com.jalroria.android.reportlibrary.config.EnumManager.TWO_DIMENSION_ADD_TYPE;
import com.jalroria.android.reportlibrary.config.ReportCacheData;
import com.jalroria.android.reportlibrary.config.ReportStaticKey;
import com.jalroria.android.reportlibrary.domain.dao.ReportDao;
import com.jalroria.android.reportlibrary.domain.dto.BlockDTO;
import com.jalroria.android.reportlibrary.domain.dto.CJ_4JP_FZJG_SCQK;
import com.jalroria.android.reportlibrary.domain.dto.ItemDTO;
import com.jalroria.android.reportlibrary.domain.dto.QuestionDTO;
import com.jalroria.android.reportlibrary.domain.dto.ReportTreeNodeDTO;
import com.jalroria.android.reportlibrary.domain.dto.RowDTO;
import com.jalroria.android.reportlibrary.initData.domain.dto.ReportConnectMVPDataDTO;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dao.AdministrativeDao;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dao.ReportQuestionDao;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.QuestionViewMvpConnectDTO;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataDTO;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataKeyDTO;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto.TwoDimensionTableDTO;
import com.jalroria.android.reportlibrary.reportQuestion.twoDimension.logic.TwoDimensionDataManagerLogic;
import com.jalroria.android.reportlibrary.reportQuestion.valueChange.logic.ExtValueChangeLogic;
import com.jalroria.android.reportlibrary.utils.CreateKeyUtil;
import com.jalroria.android.reportlibrary.utils.list.Lists;
import com.jalroria.android.reportlibrary.verifyAndSkip.domain.logic.AnalysisDexLogic;
import com.jalroria.android.reportlibrary.verifyAndSkip.skip.model.dto.SkipDTO;
import com.jalroria.android.reportlibrary.verifyAndSkip.verify.logic.VerifyLogic;
import com.jalroria.android.reportlibrary.widget.ExtAutoCompleteTextView;
import com.jalroria.android.reportlibrary.widget.ExtRadioGroup_onClick;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;
import com.jalroria.branefen.mobileservice.verifylibrary.dao.VerifyAndSkipCommonDTO;

import app.skip.SkipDataLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * 视图更新的相关逻辑(视图使能，视图赋值等)
 */
public class QuestionViewDataLogic extends AbstractQuestionDataLogicUpdateUI {
    /**
     * Block metadata keyed by block id. It is read once, when the instance is created, for
     * whatever ReportCacheData.reportId holds at that moment, so an instance made before reportId
     * changes keeps the earlier report's map.
     */
    private Map<String, BlockDTO> blockDTOMap = ReportCacheData.blockDataWithReport.get(ReportCacheData.reportId);
    private ReportDao reportDao = new ReportDao();//上报平台数据
    /**
     * Used by the hide paths to update or delete title data, to delete table rows and to write the
     * unique-id sign rows.
     */
    private ReportQuestionDao reportQuestionDao = new ReportQuestionDao();


    /**
     * 为视图赋值(左侧)
     *
     * @param currentShowWidgetMap 需要展示的widget的map,由后者从数据库中查出相关的值后，通过此Map展示到界面
     * @param recordId             此record的值
     */
    public void setValueForView(Map<String, ExtWidgetInterface> currentShowWidgetMap, ReportWriteDataDTO recordId, boolean isRefreshData) {
        long test1 = System.currentTimeMillis();

        Set<String> extset = currentShowWidgetMap.keySet();
        String value = null;
        String wlid = null;//记录id
        String zd = null;
        String tableName = null;
        ArrayList<ReportWriteDataKeyDTO> reEventKeys = null;
        // The record keys are copied into a list once, before the loop, and that same list is
        // passed to every getValue call below, so the key set is not rebuilt for each widget.
        reEventKeys = Lists.newArrayList(recordId.getRecords().keySet().iterator());
        long test2 = System.currentTimeMillis();
        // Each widget is matched to a stored value by three attribute strings: table name, column
        // name and record id (wlid). A widget with null or empty attributes is skipped and keeps
        // whatever it currently shows.
        for (String currentKey : extset) {
            ExtWidgetInterface ext = currentShowWidgetMap.get(currentKey);
            if (ext != null && ext.getAttrs() != null && !ext.getAttrs().isEmpty()) {
                tableName = ext.getAttrs().getString("TYPES_tableName");
                zd = ext.getAttrs().getString("TYPES_columnName");
                wlid = ext.getAttrs().getString("TYPES_wlid");
                if (recordId != null) {
                    value = recordId.getValue(reEventKeys, tableName, zd, wlid);
                    // Autocomplete and radio-group widgets first get the raw value. When their tag
                    // names a lookup, the value is then replaced by a combined "code:label" form,
                    // so the label is shown next to the stored code.
                    if ((ext instanceof ExtAutoCompleteTextView) || (ext instanceof ExtRadioGroup_onClick)) {
                        ext.setValue(value, isRefreshData);
                        // 属性列默认加载
                        String tag = "";
                        try {
                            if (ext instanceof ExtAutoCompleteTextView) {
                                if (((ExtAutoCompleteTextView) ext).getTag() != null) {
                                    tag = ((ExtAutoCompleteTextView) ext).getTag().toString();
                                }
                            } else {
                                if (((ExtRadioGroup_onClick) ext).getTag() != null) {
                                    tag = ((ExtRadioGroup_onClick) ext).getTag().toString();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A tag made of at least three parts joined by "%,@" triggers a lookup
                        // through AdministrativeDao using the first three parts. The second part
                        // is also the column compared with the value, and the value is escaped
                        // with DatabaseUtils.sqlEscapeString. Example: value 11 and tag
                        // T%,@CODE%,@NAME give the condition CODE = '11'.
                        if (tag.contains("%,@")) {
                            String[] tagSplit = tag.split("%,@");
                            if (tagSplit.length > 2) {
                                List<ContentValues> tagResult = new AdministrativeDao().queryFromDMB2ContentValues(tagSplit[0], tagSplit[1],
                                        tagSplit[2], tagSplit[1] + " = " + DatabaseUtils.sqlEscapeString(value.toString()), value.toString());
                                if (tagResult != null && tagResult.size() > 0) {
                                    // Only the first returned row is used, and its "value" entry
                                    // is appended after a colon: value 11 and row value X give
                                    // 11:X. With no rows the widget keeps the raw value set above.
                                    ext.setValue(value
                                            + ":"
                                            + tagResult.get(0).get("value"), isRefreshData);
                                }
                            }
                        }
                    } else {
                        // All other widget types get the looked-up value as is, without any tag
                        // lookup.
                        ext.setValue(value, isRefreshData);
                    }
                }
            }
        }
    }

    /**
     * 为视图赋值(左侧和右侧)
     *
     * @param currentShowWidgetMap   当前展示的widgetmap
     * @param reportWriteDataKeyDTO
     * @param recordId               此record的值
     * @param isRefreshData
     */
    public void setValueForView(Map<String, ExtWidgetInterface> currentShowWidgetMap, ReportWriteDataKeyDTO reportWriteDataKeyDTO, ReportWriteDataDTO recordId, boolean isRefreshData) {
        long test1 = System.currentTimeMillis();
        String value = null;
        String wlid = null;//记录id
        String zd = null;
        String tableName = null;
        Set<String> extset = currentShowWidgetMap.keySet();
        Log.i("addTwoDimension", "the reportWriteDataKeyDTOs time is = " + (System.currentTimeMillis() - test1));
        for (String currentKey : extset) {
            ExtWidgetInterface ext = currentShowWidgetMap.get(currentKey);
            if (ext != null && ext.getAttrs() != null && !ext.getAttrs().isEmpty()) {
                tableName = ext.getAttrs().getString("TYPES_tableName");
                zd = ext.getAttrs().getString("TYPES_columnName");
                wlid = ext.getAttrs().getString("TYPES_wlid");
                // Only widgets whose TYPES_wlid and TYPES_tableName pass both StringUtils.equals checks against
                // reportWriteDataKeyDTO are updated. The value is then read by column from that
                // key.
                if (StringUtils.equals(wlid, reportWriteDataKeyDTO.getWlid())
                        && StringUtils.equals(tableName, reportWriteDataKeyDTO.getTableName())
                        && reportWriteDataKeyDTO != null) {
                    // This getValue overload takes the record key directly, so unlike the method
                    // above no key list is needed, and each matching widget reads only its own
                    // column zd from that one record.
                    value = recordId.getValue(reportWriteDataKeyDTO, zd);
                    ext.setValue(value, isRefreshData);
                }
            }
        }
    }

    /**
     * 获取界面使能
     *
     * @param viewDTO
     * @return
     */
    public QuestionViewMvpConnectDTO getViewEnable(QuestionViewMvpConnectDTO viewDTO) {
        // Each widget, keyed by table, column and record id, keeps a map in
        // ReportCacheData.viewEnableMap from rule id to that rule's latest flag. The widget counts
        // as enabled only while no rule in the map says false. Example: rule A reports false, then
        // rule B reports true; the widget stays disabled until rule A reports true again.
        boolean isOpen = viewDTO.isEnableOrVisible();
        String ruleId = viewDTO.getRuleId();
        String key = CreateKeyUtil.createKey(viewDTO.getTableName(), viewDTO.getColumnName(), viewDTO.getRecordId());
        if (ReportCacheData.viewEnableMap.containsKey(key)) {
            Map<String, Boolean> map = ReportCacheData.viewEnableMap.get(key);
            // The rule's new flag is stored before the check, so a rule that flips back to true
            // overwrites its own earlier false. That is the only way a widget blocked by that rule
            // can become enabled again.
            map.put(ruleId, isOpen);
            if (map.values().contains(false)) {
                viewDTO.setEnableOrVisible(false);
            } else {
                viewDTO.setEnableOrVisible(true);
            }
        } else {
            //不包含此key,则直接插入
            Map<String, Boolean> map = new HashMap<>();
            map.put(ruleId, isOpen);
            ReportCacheData.viewEnableMap.put(key, map);
            viewDTO.setEnableOrVisible(isOpen);
        }
        setViewEnable(viewDTO);
        // The merged state is applied through the single-DTO setViewEnable overload on viewDTO
        // itself. The returned DTO is a new, empty one and does not carry that state.
        return (new QuestionViewMvpConnectDTO());
    }

    /**
     * @param enableViews
     * @param viewDTO
     * @return
     */
    public List<QuestionViewMvpConnectDTO> getViewsEnable(List<QuestionViewMvpConnectDTO> enableViews, QuestionViewMvpConnectDTO viewDTO) {
        // Sorts one DTO between immediate handling and a batch. If the key already has flags and
        // either some flag is false or this DTO opens the view, it goes through getViewEnable at
        // once, which records its rule. A close for a key whose flags are all true, or a close for
        // an unseen key, is only added to enableViews and is not recorded in viewEnableMap by this
        // method. An open for an unseen key is neither recorded nor batched.
        boolean isOpen = viewDTO.isEnableOrVisible();
        String key = CreateKeyUtil.createKey(viewDTO.getTableName(), viewDTO.getColumnName(), viewDTO.getRecordId());
        if (ReportCacheData.viewEnableMap.containsKey(key)) {
            Map<String, Boolean> map = ReportCacheData.viewEnableMap.get(key);
            if (map.values().contains(false) || isOpen) {
                getViewEnable(viewDTO);
            } else {
                enableViews.add(viewDTO);
            }

        } else {
            if (!isOpen) enableViews.add(viewDTO);
        }
        // setViewsEnable gets the caller's whole list, including DTOs added by earlier calls. The
        // value returned is always a new, empty list.
        setViewsEnable(enableViews);
        return new ArrayList<>();
    }

    /**
     * 设置widgets的使能
     *
     * @param viewsEnable
     */
    public void setViewEnable(List<QuestionViewMvpConnectDTO> viewsEnable) {
        // Each DTO goes through the rule merging in getViewEnable, so a widget's final state
        // depends on every rule recorded for it, not only on the DTOs in this list.
        for (QuestionViewMvpConnectDTO viewDTO : viewsEnable) {
            getViewEnable(viewDTO);
        }
    }

    /**
     * 设置block的可见性
     *
     * @param reportConnectMVPDataDTO
     * @param viewDTO
     */
    public List<ReportTreeNodeDTO> setBlockVisibleValue(ReportConnectMVPDataDTO reportConnectMVPDataDTO, QuestionViewMvpConnectDTO viewDTO) {
        String blockId = viewDTO.getBlockId();
        String wlid = viewDTO.getRecordId();
        boolean isOpen = viewDTO.isEnableOrVisible();
        // getParentBlockId names the block whose left-tree node holds blockId. When it equals
        // blockId, the block is treated as a left-tree node and toggled there. Any other parent
        // means the block is looked up inside that parent's item and toggled in the right panel.
        String parentBlockId = new VerifyLogic().getParentBlockId(ReportCacheData.reportId, blockId);
        List<ReportTreeNodeDTO> resultNodes = null;
        // When StringUtils.isBlank(parentBlockId) holds, nothing is changed and null is returned.
        if (!StringUtils.isBlank(parentBlockId)) {
            List<ReportTreeNodeDTO> nodes = reportConnectMVPDataDTO.getReportTreeNodeDTOList();
            ReportWriteDataDTO reportWriteDataDTO = reportConnectMVPDataDTO.getReportWriteDataDTO();
            ItemDTO parentItem = null;
            ItemDTO currentItem = null;
            try {
                if (StringUtils.equals(blockId, parentBlockId)) {
                    if (isOpen) {
                        getBlockVisible(reportConnectMVPDataDTO, viewDTO);
                    } else {
                        getBlockVisibleAfterBlockGone(reportConnectMVPDataDTO, viewDTO);
                    }
                } else {
                    // The parent item is matched by the record's dcdxxtm against its wlid, while
                    // the child below it is matched by the DTO's own record id.
                    parentItem = getParentItem(nodes, parentBlockId, reportWriteDataDTO.getDcdxxtm());
                    currentItem = getQuestionItem(parentItem, blockId, wlid);
                    // If either lookup finds nothing, currentItem is null. The exception this
                    // causes is caught and printed inside setBlockVisibleInRight, so no block
                    // changes, but the refresh below still runs.
                    setBlockVisibleInRight(reportConnectMVPDataDTO, currentItem, isOpen ? View.VISIBLE : View.GONE);
                }
                // Both branches end with a block refresh and a filtered node list built by
                // getEnableLeftData. An exception thrown anywhere in this sequence leaves
                // resultNodes null, and null is returned.
                refreshBlocks();
                resultNodes = getEnableLeftData(nodes);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return resultNodes;
    }

    /**
     * 打开指定blockId和记录id对应的左侧节点，并添加二维表默认目录
     *
     * @param reportConnectMVPDataDTO
     * @param viewDTO
     * @return
     */
    private List<ReportTreeNodeDTO> getBlockVisible(ReportConnectMVPDataDTO reportConnectMVPDataDTO, QuestionViewMvpConnectDTO viewDTO) {
        String blockId = viewDTO.getBlockId();
        String wlid = viewDTO.getRecordId();
        List<ReportTreeNodeDTO> nodes = reportConnectMVPDataDTO.getReportTreeNodeDTOList();
        ReportWriteDataDTO reportWriteDataDTO = reportConnectMVPDataDTO.getReportWriteDataDTO();
        ItemDTO groupItem = null;
        List<ItemDTO> childItems = null;
        // The search stops at the first match. A disabled group node with the same id and wlid
        // (compared ignoring case) enables the group and all its children. A disabled child match
        // enables only that child. Already enabled matches are passed over, so default catalogs
        // are added only when a node goes from disabled to enabled.
        nodeLoop:
        for (ReportTreeNodeDTO node : nodes) {
            groupItem = node.getLeftExpandListViewGroupItem();
            childItems = node.getLeftExpandListViewChildItemList();
            if (StringUtils.equalsIgnoreCase(blockId, groupItem.getId()) && StringUtils.equalsIgnoreCase(wlid, groupItem.getWlid()) && !groupItem.isEnable()) {
                groupItem.setEnable(true);
                // Enabling a node also seeds default catalog rows for each planar sub-block in its
                // right-side list.
                addTwoDimensionDefaultCatalogs(groupItem, reportWriteDataDTO);
                for (ItemDTO childitem : childItems) {
                    childitem.setEnable(true);
                    addTwoDimensionDefaultCatalogs(childitem, reportWriteDataDTO);
                }
                break;
            }
            for (ItemDTO item : childItems) {
                if (StringUtils.equalsIgnoreCase(blockId, item.getId()) && StringUtils.equalsIgnoreCase(wlid, item.getWlid()) && !item.isEnable()) {
                    item.setEnable(true);
                    addTwoDimensionDefaultCatalogs(item, reportWriteDataDTO);
                    break nodeLoop;
                }
            }
        }
        return nodes;
    }

    /**
     * 向左侧树目录中添加默认目录
     *
     * @param groupItem           左侧组目录
     * @param reportWriteDataDTO 当前操作report数据，用于数据操作
     */
    private void addTwoDimensionDefaultCatalogs(ItemDTO groupItem, ReportWriteDataDTO reportWriteDataDTO) {
        // Only sub-blocks whose BlockDTO has the planar fill flag are touched. Their right-side
        // list is replaced by what addBlockDefaultCatalog returns, which is the current list when
        // no default catalog is missing.
        List<ItemDTO> itemDTOs = groupItem.getRightTwoDimensionItemList();
        BlockDTO blockDTO = null;
        for (ItemDTO groupDTO : itemDTOs) {
            blockDTO = blockDTOMap.get(groupDTO.getId());
            if (blockDTO.isPlanarFillFlag()) {
                List<ItemDTO> item = addBlockDefaultCatalog(groupDTO, blockDTOMap.get(groupDTO.getId()), reportWriteDataDTO);
                groupDTO.setRightTwoDimensionItemList(item);
            }
        }
    }

    /**
     * 隐藏指定blockId和记录id对应的左侧节点，并清除其数据
     *
     * @param reportConnectMVPDataDTO
     * @param viewDTO
     * @return
     */
    private List<ReportTreeNodeDTO> getBlockVisibleAfterBlockGone(ReportConnectMVPDataDTO reportConnectMVPDataDTO, QuestionViewMvpConnectDTO viewDTO) {
        String blockId = viewDTO.getBlockId();
        String wlid = viewDTO.getRecordId();
        String ruleId = viewDTO.getRuleId();
        List<ReportTreeNodeDTO> nodes = reportConnectMVPDataDTO.getReportTreeNodeDTOList();
        ItemDTO groupItem = null;
        List<ItemDTO> childItems = null;
        // blockOpenMap is keyed by block id, record id, report code and target name. If this rule
        // is stored there with the string "true", the hide is ignored and nothing is disabled or
        // cleared.
        String key = CreateKeyUtil.createKey(blockId, wlid, VerifyAndSkipCommonDTO.getInstance().getReportCode(), VerifyAndSkipCommonDTO.getInstance().getTargetName());
        if (ReportCacheData.blockOpenMap.containsKey(key)) {
            Map<String, String> map = ReportCacheData.blockOpenMap.get(key);
            if (map != null && map.containsKey(ruleId) && "true".equals(map.get(ruleId))) {
                return nodes;
            }
        }
        ReportWriteDataDTO reportWriteDataDTO = reportConnectMVPDataDTO.getReportWriteDataDTO();
        // A group match disables the group and all its children, clears their data, and stops the
        // search. A child match does not stop it and does not check the current enable state, so
        // every matching child in every node is disabled and cleared.
        for (ReportTreeNodeDTO node : nodes) {
            groupItem = node.getLeftExpandListViewGroupItem();
            childItems = node.getLeftExpandListViewChildItemList();
            if (StringUtils.equalsIgnoreCase(blockId, groupItem.getId()) && StringUtils.equalsIgnoreCase(wlid, groupItem.getWlid())) {
                groupItem.setEnable(false);
                clearBlockData(groupItem, reportWriteDataDTO, ruleId);
                for (ItemDTO item : childItems) {
                    item.setEnable(false);
                    clearBlockData(item, reportWriteDataDTO, ruleId);
                }
                break;
            }
            for (ItemDTO item : childItems) {
                if (StringUtils.equalsIgnoreCase(blockId, item.getId()) && StringUtils.equalsIgnoreCase(wlid, item.getWlid())) {
                    item.setEnable(false);
                    clearBlockData(item, reportWriteDataDTO, ruleId);
                }
            }
        }
        return nodes;
    }

    /**
     * Builds the node list that setBlockVisibleValue returns for the left panel. Nodes whose group
     * is disabled are dropped, and the nodes' original left child lists are not carried into the
     * result. The input list itself is not changed.
     */
    private List<ReportTreeNodeDTO> getEnableLeftData(List<ReportTreeNodeDTO> nodes) {
        List<ReportTreeNodeDTO> dtos = new ArrayList<>();
        for (ReportTreeNodeDTO dto : nodes) {
            ItemDTO groupItem = dto.getLeftExpandListViewGroupItem();
            List<ItemDTO> twoDimensionItem = groupItem.getRightTwoDimensionItemList();
            if (twoDimensionItem == null) {
                twoDimensionItem = new ArrayList<>();
            } else {
                twoDimensionItem = groupItem.getRightTwoDimensionItemList();
            }
            List<ItemDTO> retain = new ArrayList<>();
            // Only enabled groups are returned. Each one is wrapped in a new node whose child list
            // holds the enabled items of the group's right-side two-dimension list, or is empty
            // when that list is null.
            if (groupItem.isEnable()) {
                for (int i = 0; i < twoDimensionItem.size(); i++) {
                    ItemDTO item = twoDimensionItem.get(i);
                    if (item.isEnable()) {
                        retain.add(item);
                    }
                }
                ReportTreeNodeDTO newDto = new ReportTreeNodeDTO();
                newDto.setLeftExpandListViewGroupItem(groupItem);
                newDto.setLeftExpandListViewChildItemList(retain);
                dtos.add(newDto);
            }
        }
        return dtos;
    }

    /**
     * 清除删除的block所对应的表中的数据
     *
     * @param itemDTO
     * @param reportWriteDataDTO
     * @param ruleId
     */
    public void clearBlockData(ItemDTO itemDTO, ReportWriteDataDTO reportWriteDataDTO, String ruleId) {
        // Handles every item in the right-side list. A planar block loses all of its table data:
        // skip data for the table and period (bgq), title data through updateTitleData, sign rows
        // written, in-memory values removed, and the item's own sub-list set to null. Any other
        // block has only this record's question values cleared through clearBlockValues, under the
        // given rule id.
        List<ItemDTO> twoDimensionItem = itemDTO.getRightTwoDimensionItemList();
        BlockDTO blockDTO = null;
        SQLiteDatabase db = AppDatabase.getInstance().getDatabase();
        for (ItemDTO catalogItem : twoDimensionItem) {
            blockDTO = blockDTOMap.get(catalogItem.getId());
            if (blockDTO.isPlanarFillFlag()) {
                String[] tableNames = blockDTO.getTableNameAndType().split(Constants.SPLITSTYLE);
                String tableName = tableNames[0];
                try {
                    //清除隐藏掉的目录对应的跳转值
                    ContentValues reportBaseData = ReportCacheData.reportBaseParamWithReportID.get(ReportCacheData.reportId);
                    // A failure while clearing skip data is printed, and the remaining clearing
                    // steps for this item still run.
                    new AnalysisDexLogic().clearSkipDataWithTwoDimension(reportBaseData, tableName, reportWriteDataDTO.getBgq(), db);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // insertTwoDimensionSignData has to run before removeValues because it reads the
                // table's FZJGWYBSM values from the same in-memory data that removeValues then
                // drops.
                reportQuestionDao.updateTitleData(reportWriteDataDTO.getZzjgdm(), tableName);
                insertTwoDimensionSignData(reportWriteDataDTO, tableName);
                reportWriteDataDTO.removeValues(tableName);
                catalogItem.setRightTwoDimensionItemList(null);
            } else {
                clearBlockValues(blockDTO, catalogItem.getWlid(), ruleId, reportWriteDataDTO);
            }
        }
    }


    /**
     * blocktype:二维表删除行后 需在唯一标识码表中插入数据
     *
     * @param table
     */
    private void insertTwoDimensionSignData(ReportWriteDataDTO writeDataDTO, String table) {
        // Collects every non-blank FZJGWYBSM value held in memory for the table and writes each
        // one as its own row of the CJ_4JP_FZJG_SCQK table in a single insertData call. Blank
        // values are dropped, and the list is passed even when it ends up empty.
        List<String> fzjgwybsmvalues = writeDataDTO.getStringColumnWithTwoDimension(table,
                CJ_4JP_FZJG_SCQK.COLUMN_FZJGWYBSM);
        List<ContentValues> caches = new ArrayList<>();
        for (String fzjgwybsm : fzjgwybsmvalues) {
            if (StringUtils.isNotBlank(fzjgwybsm)) {
                ContentValues values = new ContentValues();
                values.put(CJ_4JP_FZJG_SCQK.COLUMN_FZJGWYBSM, fzjgwybsm);
                caches.add(values);
            }
        }
        reportQuestionDao.insertData(CJ_4JP_FZJG_SCQK.TABLE_NAME, null, caches);
    }

    /**
     * 根据父节点查询左侧树对应父节点Id的block
     *
     * @param reportTreeNodeDTOs
     * @param parentBlockId
     * @param dcdxxtm
     * @return
     */
    public ItemDTO getParentItem(List<ReportTreeNodeDTO> reportTreeNodeDTOs, String parentBlockId, String dcdxxtm) {
        // The dcdxxtm argument is compared with each item's wlid, ignoring case, just as
        // parentBlockId is compared with its id.
        ItemDTO parentItem = null;
        for (ReportTreeNodeDTO dto : reportTreeNodeDTOs) {
            parentItem = dto.getLeftExpandListViewGroupItem();
            List<ItemDTO> itemDTOS = dto.getLeftExpandListViewChildItemList();
            // The group item is tested before its children, in node order. The first item for
            // which both StringUtils.equalsIgnoreCase checks hold is returned, and null when none does.
            if (StringUtils.equalsIgnoreCase(parentBlockId, parentItem.getId()) && StringUtils.equalsIgnoreCase(dcdxxtm, parentItem.getWlid())) {
                return parentItem;
            }

            for (ItemDTO itemDTO : itemDTOS) {
                parentItem = itemDTO;
                if (StringUtils.equalsIgnoreCase(parentBlockId, parentItem.getId()) && StringUtils.equalsIgnoreCase(dcdxxtm, parentItem.getWlid())) {
                    return parentItem;
                }
            }
        }
        return null;

    }

    /**
     * 在父节点的右侧子项中查找指定blockId和记录id的子项
     *
     * @param parentNode
     * @param blockId
     * @param dcdxxtm
     * @return
     */
    public ItemDTO getQuestionItem(ItemDTO parentNode, String blockId, String dcdxxtm) {
        // Searches only the parent's right-side list, one level deep. Id and wlid are compared
        // ignoring case, and the first match is returned.
        if (null == parentNode
                || null == parentNode.getRightTwoDimensionItemList()) {
            return null;
        }

        List<ItemDTO> item = parentNode.getRightTwoDimensionItemList();
        for (ItemDTO dto : item) {
            if(StringUtils.equalsIgnoreCase(dto.getId(),blockId)&&StringUtils.equalsIgnoreCase(dto.getWlid(),dcdxxtm)){
                return dto;
            }
        }
        return null;
    }


    /**
     * 设置右侧profixBlock的可见性
     *
     * @param reportConnectMVPDataDTO
     * @param rightDto
     * @param visibility
     */
    private void setBlockVisibleInRight(ReportConnectMVPDataDTO reportConnectMVPDataDTO, ItemDTO rightDto, int visibility) {
        try {
            ReportWriteDataDTO reportWriteDataDTO = reportConnectMVPDataDTO.getReportWriteDataDTO();
            BlockDTO blockDTO = blockDTOMap.get(rightDto.getId());
            // A planar block is backed by one table, the first part of getTableNameAndType split
            // by Constants.SPLITSTYLE. Any other block is handled question by question through
            // refreshRightBlockDTOWithOneDimension.
            if (blockDTO.isPlanarFillFlag()) {
                String[] tableNames = blockDTO.getTableNameAndType().split(Constants.SPLITSTYLE);
                String tableName = tableNames[0];
                // key and listViewTag are both built from the table name and passed to
                // setViewVisible to reach the table's views.
                String key = TwoDimensionTableDTO.createKeyWithTable2(tableName);
                String listViewTag = TwoDimensionTableDTO.createKeyWithTable2ListView(tableName);
                // A shown block is rebuilt only when its right-side list is null or empty. A block
                // that already has items is only made visible.
                if (visibility == View.VISIBLE&&(rightDto.getRightTwoDimensionItemList()==null||rightDto.getRightTwoDimensionItemList().size()==0)) {
                    String reportId = ReportCacheData.reportId;
                    SQLiteDatabase db = AppDatabase.getInstance().getDatabase();
                    String bh = ReportCacheData.reportBaseParamWithReportID.get(reportId).getAsString(ReportStaticKey.BH);
                    String ssrw = ReportCacheData.reportBaseParamWithReportID.get(reportId).getAsString(ReportStaticKey.SSRW);
                    String bgq = reportWriteDataDTO.getBgq();
                    String blockZd = CreateKeyUtil.createKey(blockDTO.getBlockId(), tableName);
                    // columns comes from a cache keyed by block id plus table, and skipDataRules
                    // from one keyed by report id plus table. For each default row, every block
                    // column that has a skip rule has its skip data reset through
                    // setScreenTableTwoRightChildsSkipData. The call uses an empty rule id and the
                    // row's LINE_NO as the selection.
                    List<String> columns = ReportCacheData.columnsWithTableAndBlockId.get(blockZd);
                    String ssrwBhTbZd = CreateKeyUtil.createKey(reportId, tableName);
                    Map<String, List<String>> skipDataRules = ReportCacheData.skipRuleDataMap.get(ssrwBhTbZd);
                    // For the auto-increase fill type, addBlockDefaultCatalog has already written
                    // the default rows, with their LINE_NO, into reportWriteDataDTO. So the
                    // LINE_NO read in the loop below is set for rows it created.
                    List<ItemDTO> listDTO = addBlockDefaultCatalog(rightDto, blockDTO, reportConnectMVPDataDTO.getReportWriteDataDTO());
                    for (ItemDTO chileDTO : listDTO) {
                        String wlid = chileDTO.getWlid();
                        for (String column : columns) {
                            if (skipDataRules.keySet().contains(column)) {
                                setScreenTableTwoRightChildsSkipData(db, tableName, column, "", ssrw, bh, bgq, wlid, reportWriteDataDTO.getValue(tableName, "LINE_NO", wlid));
                            }
                        }
                    }
                    rightDto.setRightTwoDimensionItemList(listDTO);
                } else if (visibility == View.GONE) {
                    List<ItemDTO> childDTOs = new ArrayList<>();
                    rightDto.setRightTwoDimensionItemList(childDTOs);
                    //当0改大于0后再变回0，统计数据为空，设定事项空sign值
                    insertTwoDimensionSignData(reportWriteDataDTO, tableName);
                    //清除隐藏掉的目录对应的跳转值
                    ContentValues reportBaseData = ReportCacheData.reportBaseParamWithReportID.get(ReportCacheData.reportId);
                    new AnalysisDexLogic().clearSkipDataWithTwoDimension(reportBaseData, tableName,reportWriteDataDTO.getBgq(),AppDatabase.getInstance().getDatabase());
                    reportWriteDataDTO.removeValues(tableName);
                    reportQuestionDao.deleteTitleDataWithDCDXXTM(reportWriteDataDTO.getDcdxxtm(), tableName);
                    // The delete uses bound arguments, removing every row of the table whose
                    // DCDXXTM and BGQ equal the record's current values.
                    reportQuestionDao.deleteData(tableName, "DCDXXTM = ? AND BGQ = ? ",
                            new String[]{reportWriteDataDTO.getDcdxxtm(), reportWriteDataDTO.getBgq()});
                }
                // setViewVisible runs for any visibility value. A value other than VISIBLE or GONE
                // changes no data and only reaches this call.
                setViewVisible(rightDto, key, listViewTag, visibility);
            } else {
                refreshRightBlockDTOWithOneDimension(rightDto, visibility, reportWriteDataDTO);
            }
        } catch (Exception e) {
            // Any exception, including one from a block missing from blockDTOMap, is printed and
            // the remaining steps of this call are skipped.
            e.printStackTrace();
        }

    }
    /**
     * 在二维表增减数据时 清除跳转规则数据
     */
    public void setScreenTableTwoRightChildsSkipData(SQLiteDatabase db, String tableName, String column, String ruleId, String ssrw, String bh
            , String bgq, String wlid, String lineId) {
        // Configures one SkipDataLoader for a single cell and then runs loadCells. The cell is
        // identified by the table as report id, the column as index code, the cache key from ssrw
        // and bh, the period as task id and lineId as the selection. The cell value is set to
        // empty first.
        SkipDataLoader skipDataLoader = new SkipDataLoader();
        skipDataLoader.setCellValue("");//清除：单元格值置空（ruleId 不参与单元格缓存）
        skipDataLoader.setReportId(tableName);
        skipDataLoader.setIndexCode(column);
        skipDataLoader.buildCacheKey(ssrw, bh);
        skipDataLoader.setTaskId(bgq);
        skipDataLoader.setDatabase(db);
        skipDataLoader.setSelection(lineId );
        skipDataLoader.loadCells();
    }

    /**
     * 1.0获取唯一标识的数据
     * 2.0获取所有非二维表的三大基准的dcdx数据，供jiaozai数据使用
     *
     * @param reportConnectMVPDataDTO
     * @return
     */
    private ContentValues getBaseData(ReportConnectMVPDataDTO reportConnectMVPDataDTO) {
        // Starts from a copy of the dcdx values and then writes the five identifying fields, so
        // these fields replace any dcdx entries with the same keys.
        String dcdxxtm = reportConnectMVPDataDTO.getDcdxxtm();
        String bh = reportConnectMVPDataDTO.getBh();
        String wlid = reportConnectMVPDataDTO.getWlid();
        String tjjg = reportConnectMVPDataDTO.getTjjg();
        String tjjgjb = reportConnectMVPDataDTO.getTjjgjb();
        ContentValues values = new ContentValues();
        values.putAll(reportConnectMVPDataDTO.getDcdx());
        values.put(ReportStaticKey.DCDXXTM, dcdxxtm);
        values.put(ReportStaticKey.BH, bh);
        values.put(ReportStaticKey.WLID, wlid);
        values.put(ReportStaticKey.TJJG, tjjg);
        values.put(ReportStaticKey.TJJGJB, tjjgjb);
        return values;
    }


    /**
     * 刷新一维block中所有问题的可见性，隐藏时清空其值
     */
    public void refreshRightBlockDTOWithOneDimension(ItemDTO dto, int visibility, ReportWriteDataDTO reportWriteDataDTO) {
        // Every question of the block is bound to this item's wlid. When hiding, an empty string
        // is written to the record store before the view is hidden, so a hidden question keeps no
        // value. Showing leaves stored values as they are.
        BlockDTO blockDto = blockDTOMap.get(dto.getId());
        String wlid = dto.getWlid();
        List<QuestionDTO> questions = getAllQuestionsForBlock(blockDto);
        for (QuestionDTO question : questions) {
            //隐藏时需要清空值
            if (View.GONE == visibility) {
                reportWriteDataDTO.putValue(question.getWlbMc(), question.getWlbZd(), wlid, "");
            }
            setViewVisible(question.getWlbMc(), question.getWlbZd(), wlid, visibility);
        }
    }


    /**
     * 添加默认目录
     *
     * @param dto
     * @param blockDTO
     * @return
     */
    public List<ItemDTO> addBlockDefaultCatalog(ItemDTO dto, BlockDTO blockDTO, ReportWriteDataDTO reportWriteDataDTO) {
        List<ItemDTO> item = null;
        // A non-planar block returns null. For a planar block, default catalogs are rebuilt when
        // either the item list or the stored records lack one of them. Otherwise the item's
        // current list is returned unchanged.
        if (blockDTO.isPlanarFillFlag()) {
            //判断左右侧是否缺少默认目录，如果缺少则进行添加
            boolean needToAddDefaultBlocks = isNeedToAddDefault(dto, blockDTO, reportWriteDataDTO);
            if (needToAddDefaultBlocks) {
                String[] tableNames = blockDTO.getTableNameAndType().split(",");
                String tableName = tableNames[0];
                String dcdxxtm = reportWriteDataDTO.getDcdxxtm();
                LinkedHashMap doc = getTwoDimensionBaseDataToLinkHashMap(reportWriteDataDTO);

                // getDefaultCatalogItemFromReportResult writes the default rows into
                // reportWriteDataDTO and returns all catalog codes. The item list is then rebuilt
                // from every code, not only the missing ones.
                List<String> itemList = getDefaultCatalogItemFromReportResult(blockDTO, doc, reportWriteDataDTO);
                item = new ArrayList<>();
                for (String itemCode : itemList) {
                    // Each item's wlid is dcdxxtm followed by the code, so dcdxxtm D and code 01
                    // give D01. These are the same ids that getDefaultCatalogRecordId builds.
                    String wlid = dcdxxtm + itemCode;
                    // Auto-increase items are titled by their code. Fixed-catalog items are titled
                    // by the stored DIRECTORY_ENTRY_NAME, a space and the code. A fill type
                    // matching neither adds no item, which leaves an empty list.
                    if (TWO_DIMENSION_ADD_TYPE.AUTO_INCREASE.val().equals(blockDTO.getPlanarFillType())) {
                        item.add(new ItemDTO(blockDTO.getBlockId(), itemCode, wlid));
                    } else if (TWO_DIMENSION_ADD_TYPE.FIX_CATALOG.val().equals(blockDTO.getPlanarFillType())) {
                        String name = reportWriteDataDTO.getValue(tableName, "DIRECTORY_ENTRY_NAME", wlid);
                        item.add(new ItemDTO(blockDTO.getBlockId(), name + " " + itemCode, wlid));
                    }
                }
            } else {
                item = dto.getRightTwoDimensionItemList();
            }
        }
        return item;

    }

    /**
     * 获取二维表BLOCKID+行次码 基本字段 封装一个值
     *
     * @return
     */
    private ContentValues getTwoDimensionBaseDataToContentValue(ReportWriteDataDTO reportWriteDataDTO) {
        // Carries the same five base fields as the LinkedHashMap variant below, but as
        // ContentValues.
        String bgq = reportWriteDataDTO.getBgq();
        String zzjgdm = reportWriteDataDTO.getZzjgdm();
        String tjjg = reportWriteDataDTO.getTjjg();
        String tjjgjb = reportWriteDataDTO.getTjjgjb();
        String dcdxxtm = reportWriteDataDTO.getDcdxxtm();
        ContentValues values = new ContentValues();
        values.put("BGQ", bgq);
        values.put("ZZJGDM", zzjgdm);
        values.put("DCDXXTM", dcdxxtm);
        values.put("TJJG", tjjg);
        values.put("TJJGJB", tjjgjb);
        return values;
    }

    /**
     * 获取二维表BLOCKID+行次码 基本字段 封装一个值
     *
     * @return
     */
    private LinkedHashMap getTwoDimensionBaseDataToLinkHashMap(ReportWriteDataDTO reportWriteDataDTO) {
        String bgq = reportWriteDataDTO.getBgq();
        String zzjgdm = reportWriteDataDTO.getZzjgdm();
        String tjjg = reportWriteDataDTO.getTjjg();
        String tjjgjb = reportWriteDataDTO.getTjjgjb();
        String dcdxxtm = reportWriteDataDTO.getDcdxxtm();
        // LinkedHashMap keeps the insertion order BGQ, ZZJGDM, DCDXXTM, TJJG, TJJGJB.
        // addDefaultItemToReportCachetWithAuto copies this map for each row and adds its per-row
        // keys after these.
        LinkedHashMap values = new LinkedHashMap();
        values.put("BGQ", bgq);
        values.put("ZZJGDM", zzjgdm);
        values.put("DCDXXTM", dcdxxtm);
        values.put("TJJG", tjjg);
        values.put("TJJGJB", tjjgjb);
        return values;
    }

    //判断左右侧是否缺少默认目录，缺少就加进去，不缺少就不加
    private boolean isNeedToAddDefault(ItemDTO dto, BlockDTO blockDTO, ReportWriteDataDTO reportWriteDataDTO) {
        String[] tableNames = blockDTO.getTableNameAndType().split(",");
        String tableName = tableNames[0];
        List<String> defaultCatalogs = getDefaultCatalogRecordId(blockDTO, reportWriteDataDTO.getDcdxxtm());
        // True when either side lacks a default catalog id. With no catalog items configured, the
        // first check is false and the second is containsAll of an empty list, which negates to
        // false, so nothing is added.
        return judgeTwoDimensionItemsContainDefaultCatalog(dto, defaultCatalogs)
                || judgeReportWriteDataContainDefaultCatalog(reportWriteDataDTO, tableName, defaultCatalogs);
    }

    /**
     * Compares the wlids of the records stored for the table with the default ids. One missing id
     * is enough to return true, and duplicates in either list make no difference to containsAll.
     */
    private boolean judgeReportWriteDataContainDefaultCatalog(ReportWriteDataDTO reportWriteDataDTO, String tableName, List<String> defaultCatalogs) {
        List<ReportWriteDataKeyDTO> wuruDCDXs = reportWriteDataDTO.getReportWriteDataKey(tableName);
        List<String> existCatalogs = new ArrayList<>();
        for (ReportWriteDataKeyDTO dcdx : wuruDCDXs) {
            existCatalogs.add(dcdx.getWlid());
        }
        return !existCatalogs.containsAll(defaultCatalogs);
    }

    /**
     * An empty default list always gives false. Otherwise a null or empty right-side list gives
     * true, and a filled one gives true only when some default id is not among its wlids. Example:
     * items D01 and D02 against defaults D01, D02 and D03 give true.
     */
    private boolean judgeTwoDimensionItemsContainDefaultCatalog(ItemDTO dto, List<String> defaultCatalogs) {
        boolean needToAddDefaultBlocks = false;
        if (defaultCatalogs.size() > 0) {
            List<ItemDTO> itemDTOs = dto.getRightTwoDimensionItemList();
            if (itemDTOs == null || itemDTOs.size() == 0) {
                needToAddDefaultBlocks = true;
            } else {
                List<String> currentCatalog = new ArrayList<>();
                for (ItemDTO item : itemDTOs) {
                    currentCatalog.add(item.getWlid());
                }
                needToAddDefaultBlocks = !currentCatalog.containsAll(defaultCatalogs);
            }
        }
        return needToAddDefaultBlocks;
    }

    /**
     * 获取表中默认目录列表相关的dcdxxtm
     *
     * @param dcdxxtm
     * @return
     */
    private List<String> getDefaultCatalogRecordId(BlockDTO dto, String dcdxxtm) {
        List<String> defaultCatalogs = new ArrayList<>();
        // Each item of the catalog string that passes StringUtils.isNotBlank gets the dcdxxtm prefixed to it.
        // Example: items 01 and 02 with dcdxxtm "D" give "D01" and "D02".
        if (StringUtils.isNotBlank(dto.getCatalogItem())) {
            String[] defaultCatalogItem = dto.getCatalogItem().split(Constants.SPLITSTYLE);
            for (String item : defaultCatalogItem) {
                if (StringUtils.isNotBlank(item)) {
                    defaultCatalogs.add(dcdxxtm + item);
                }
            }
        }
        return defaultCatalogs;
    }

    /**
     * 清除所有的值
     */
    public boolean clearBlockValues(BlockDTO blockDTO, String wlid, String ruleId, ReportWriteDataDTO reportWriteDataDTO) {
        // A null block, or one with null or empty rows, returns false and changes nothing.
        // Otherwise the result is true even when clearing stops part-way, because exceptions are
        // caught and printed.
        boolean blockRefresh = true;
        if (blockDTO == null || blockDTO.getRows() == null || blockDTO.getRows().size() == 0) {
            blockRefresh = false;
        } else {
            List<RowDTO> rowDTOs = blockDTO.getRows();
            List<QuestionDTO> questionDTOs = new ArrayList<>();
            // The questions of all rows are gathered in row order, so both passes below see them
            // in the block's layout order.
            for (RowDTO rowDTO : rowDTOs) {
                questionDTOs.addAll(rowDTO.getQuestions());
            }
            try {
                SQLiteDatabase db = AppDatabase.getInstance().getDatabase();
                ArrayList<String> executedSkipRules = new ArrayList<>();
                String wlbZd = "";
                String wlbMc = "";
                //清空规则相关数据
                ContentValues reportBaseData = ReportCacheData.reportBaseParamWithReportID.get(ReportCacheData.reportId);
                String dealTime = reportWriteDataDTO.getBgq();
                Map<String, List<String>> tableForZdsMap = new HashMap<>();
                // First pass: for each question whose value for this wlid is not blank, dependent
                // skip data is cleared through AnalysisDexLogic.clearSkipData, and the same
                // executedSkipRules list is passed to every call. A question is passed over when
                // skipWithBlockGoneButSaveData lists its table and column with this rule id or
                // with an empty rule id, or when its table's skip rules contain its column.
                for (QuestionDTO dto : questionDTOs) {
                    wlbMc = StringUtils.trim(StringUtils.isEmpty(dto.getWlbMc()) ? "" : dto.getWlbMc());
                    wlbZd = StringUtils.trim(StringUtils.isEmpty(dto.getWlbZd()) ? "" : dto.getWlbZd());
                    String tempValue = reportWriteDataDTO.getValue(wlbMc, wlbZd, wlid);
                    if (StringUtils.isNotBlank(tempValue) && !StringUtils.equals(tempValue, "")) {
                        //清除跳转数据
                        String zdMcRules = CreateKeyUtil.createKey(wlbMc, wlbZd, ruleId);
                        String keyFRp = CreateKeyUtil.createKey(wlbMc, wlbZd, "");
                        String ssrwBhTbZd = CreateKeyUtil.createKey(ReportCacheData.reportId, wlbMc);
                        Map<String, List<String>> skipDataRules = ReportCacheData.skipRuleDataMap.get(ssrwBhTbZd);
                        //清除跳转
                        if ((ReportCacheData.skipWithBlockGoneButSaveData != null && ReportCacheData.skipWithBlockGoneButSaveData.size() > 0
                                && (ReportCacheData.skipWithBlockGoneButSaveData.contains(zdMcRules)
                                || ReportCacheData.skipWithBlockGoneButSaveData.contains(keyFRp)))
                                || (skipDataRules != null && skipDataRules.containsKey(wlbZd))) {
                            continue;
                        }
                        //按表记录需清除的字段
                        if (tableForZdsMap.containsKey(wlbMc)) {
                            tableForZdsMap.get(wlbMc).add(wlbZd);
                        } else {
                            List<String> zdTemps = new ArrayList<>();
                            zdTemps.add(wlbZd);
                            tableForZdsMap.put(wlbMc, zdTemps);
                        }
                        String type = ReportCacheData.tableWithType.get(wlbMc);
                        new AnalysisDexLogic()
                                .clearSkipData(db, "", wlbMc, wlbZd, reportBaseData, type, dealTime, executedSkipRules);
                    }
                }
                //清除界面上的值并处理其他跳转
                for (QuestionDTO dto : questionDTOs) {
                    wlbMc = StringUtils.trim(StringUtils.isEmpty(dto.getWlbMc()) ? "" : dto.getWlbMc());
                    wlbZd = StringUtils.trim(StringUtils.isEmpty(dto.getWlbZd()) ? "" : dto.getWlbZd());
                    String tempValue = reportWriteDataDTO.getValue(wlbMc, wlbZd, wlid);
                    if (StringUtils.isNotBlank(tempValue) && !StringUtils.equals(tempValue, "")) {
                        ExtValueChangeLogic valueChangeLogic = new ExtValueChangeLogic();
                        String key = CreateKeyUtil.createKey(wlbMc, wlbZd, ruleId);
                        String keyforDefaultRPT = CreateKeyUtil.createKey(wlbMc, wlbZd, "");
                        //清除界面上的值并处理其他跳转
                        if (ReportCacheData.skipWithBlockGoneButSaveData == null || ReportCacheData.skipWithBlockGoneButSaveData.size() <= 0
                                || !(ReportCacheData.skipWithBlockGoneButSaveData.contains(key) || ReportCacheData.skipWithBlockGoneButSaveData.contains(keyforDefaultRPT))) {
                            // The old value in tempValue was read before this putValue call, so
                            // getSkipDTO below is given the value that was just removed.
                            reportWriteDataDTO.putValue(wlbMc, wlbZd, wlid, "");
                            SkipDTO skipTemp = valueChangeLogic.getSkipDTO(null, "", tempValue, false, wlid, wlbMc, wlbZd);
                            if (skipTemp != null) {
                                clearBlockDealSkip(skipTemp);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return blockRefresh;
    }

    /**
     * 获取该BLOCK所有的QUESTION
     *
     * @param dto
     * @return
     */
    public List<QuestionDTO> getAllQuestionsForBlock(BlockDTO dto) {
        // A block with null rows gives an empty list. Otherwise the questions of every row are
        // returned in row order.
        List<QuestionDTO> questionDTOs;
        List<RowDTO> rowDTOs = dto.getRows();
        if (null == rowDTOs) {
            questionDTOs = new ArrayList<>();
        } else {
            questionDTOs = new ArrayList<>();
            for (RowDTO rowDTO : rowDTOs) {
                questionDTOs.addAll(rowDTO.getQuestions());
            }
        }
        return questionDTOs;
    }

    /**
     * 获取默认目录项并保存数据
     *
     * @param dto
     * @param values
     * @return
     */
    public List<String> getDefaultCatalogItemFromReportResult(BlockDTO dto, LinkedHashMap values, ReportWriteDataDTO reportWriteDataDTO) {
        // Returns every code that getDefaultCatalogList gives for the block's catalog item string,
        // whatever the fill type, after writing rows for that type. DCDXXTM is read from values
        // with String.valueOf, so a missing key becomes the text "null" inside each wlid.
        String table = dto.getTableNameAndType().split(",")[0];
        TwoDimensionDataManagerLogic data = new TwoDimensionDataManagerLogic();
        String catalog_item = dto.getCatalogItem();
        String[] catalogItems = data.getDefaultCatalogList(catalog_item);
        String dcdxxtm = String.valueOf(values.get("DCDXXTM"));
        if (TWO_DIMENSION_ADD_TYPE.FIX_CATALOG.val().equals(dto.getPlanarFillType())) {
            addDefaultItemToReportCachetWithFixCatalog(dto, reportWriteDataDTO, table, dcdxxtm);
        } else if (TWO_DIMENSION_ADD_TYPE.AUTO_INCREASE.val().equals(dto.getPlanarFillType())) {
            addDefaultItemToReportCachetWithAuto(values, catalogItems, table, reportWriteDataDTO);
        }

        // Arrays.asList returns a fixed-size list backed by the array. The caller in
        // addBlockDefaultCatalog only iterates over it.
        return Arrays.asList(catalogItems);

    }

    /**
     * 获取目录数据并添加CARALOG_CODE和 DIRECTORY_ENTRY_NAME
     *
     * @param dto
     * @param table
     * @param dcdxxtm
     */
    private void addDefaultItemToReportCachetWithFixCatalog(BlockDTO dto, ReportWriteDataDTO reportWriteDataDTO, String table, String dcdxxtm) {
        try {
            List<ContentValues> contentValues = null;
            String catalogTableName = dto.getDmWlb();
            String tableDmz = dto.getDmValue();
            String tableMc = dto.getDmCode();
            String catalogID = dto.getCatalogTableId();
            // getCatalogData reads the catalog table named by getDmWlb, using the columns named by
            // getDmCode and getDmValue and the configured catalog items. Each row becomes the
            // record dcdxxtm plus its code, and gets the catalog table id as CARALOG_CODE and the
            // row's name as DIRECTORY_ENTRY_NAME.
            contentValues = reportDao.getCatalogData(catalogTableName, tableMc, tableDmz, dto.getCatalogItem());
            String bankDNNum;
            String catalogName;
            for (ContentValues value : contentValues) {
                bankDNNum = value.getAsString(tableMc);
                catalogName = value.getAsString(tableDmz);
                String wlid = dcdxxtm + bankDNNum;
                reportWriteDataDTO.putValue(table, "CARALOG_CODE", wlid, catalogID);
                reportWriteDataDTO.putValue(table, "DIRECTORY_ENTRY_NAME", wlid, catalogName);
            }
        } catch (Exception e) {
            // An exception is printed, and values already written for earlier rows stay in
            // reportWriteDataDTO.
            e.printStackTrace();
        }
    }

    /**
     * 加载身份证号码数据
     * 根据idcard 身份证号码，查询人员信息，及与此人相关数据
     *
     * @param idcard
     * @return
     */
    public ContentValues checkIdCardHasExist(String idcard, String bgq, String zzjgbm) {
        ContentValues values = new ContentValues();
        // Two fixed 18-character values return an empty map at once, with no query made.
        String notCheckIdZd = "000000000000000000";//去掉未知
        String notCheckIdZd2 = "111111111111111111";//去掉未知
        if (notCheckIdZd.equals(idcard) || notCheckIdZd2.equals(idcard)) {
            return values;
        }
        //先从人员中查找，没有再从死亡人员中查找
        String result = reportQuestionDao.checkIdCardInPeople(idcard, bgq, zzjgbm);
        // The death-people table is queried only when the first lookup's result passes StringUtils.isBlank.
        // Result keys: "1" found among people, "2" found among death people, "-1" query error. An
        // empty map means not found.
        if (StringUtils.isBlank(result)) {
            result = reportQuestionDao.checkIdCardInDeathPeople(idcard, bgq, zzjgbm);
            if ("error".equals(result)) {
                values.put("-1", result);
            } else if (StringUtils.isNotBlank(result)) {
                values.put("2", result);
            }
        } else if ("error".equals(result)) {
            values.put("-1", result);
        } else {
            values.put("1", result);
        }
        return values;
    }

    /**
     * 自动添加默认目录记录
     *
     * @param values
     * @param catalogItems
     * @param table
     */
    public void addDefaultItemToReportCachetWithAuto(LinkedHashMap values, String[] catalogItems, String table, ReportWriteDataDTO reportWriteDataDTO) {
        TwoDimensionDataManagerLogic manager = new TwoDimensionDataManagerLogic();
        String dcdxxtm = String.valueOf(values.get("DCDXXTM"));
        // lineNoList starts with the table's current LINE_NO values. Each number handed out here
        // is appended to it, so getNextLineNo sees the numbers assigned earlier in the same call.
        List<Integer> lineNoList = reportWriteDataDTO.getColumnWithTwoDimension(table, "LINE_NO");
        boolean isHasFzjgwybsmZd = reportDao.verifyColumnValid(table, "FZJGWYBSM");
        for (String code : catalogItems) {
            // Each row starts from a copy of the base fields, so CODE, CQSJ, LINE_NO and FZJGWYBSM
            // never reach values or the next row.
            LinkedHashMap tmp = new LinkedHashMap(values);
            // FZJGWYBSM joins dcdxxtm, the current time in milliseconds and the code with
            // underscores, for example D, then the time, then 01. It is written only when
            // verifyColumnValid reports that the table has that column.
            String fzjgwybsm = dcdxxtm + "_" + System.currentTimeMillis() + "_" + code;
            tmp.put("CODE", code);
            tmp.put("CQSJ", System.currentTimeMillis());
            if (isHasFzjgwybsmZd) {
                tmp.put("FZJGWYBSM", fzjgwybsm);
            }
            String wlid = dcdxxtm + code;
            //记录不存在则插入新记录，存在但缺少行号则补充行号
            ReportWriteDataKeyDTO dto = reportWriteDataDTO.getReportWriteDataKey(table, wlid);
            String lineNo = reportWriteDataDTO.getValue(table, "LINE_NO", wlid);
            // Three cases. With no record for the wlid, a full new row with a fresh LINE_NO is
            // inserted. A record without LINE_NO gets a new LINE_NO and, when the column exists, a
            // new FZJGWYBSM. A record that already has a LINE_NO is left unchanged.
            if (dto == null) {
                String lineNoTemp = manager.getNextLineNo(lineNoList);
                tmp.put("LINE_NO", lineNoTemp);
                lineNoList.add(Integer.parseInt(lineNoTemp));
                reportWriteDataDTO.insertValues(table, wlid, tmp);
            } else if (StringUtils.isBlank(lineNo)) {
                String lineNoTemp = manager.getNextLineNo(lineNoList);
                lineNoList.add(Integer.parseInt(lineNoTemp));
                reportWriteDataDTO.putValue(table, "LINE_NO", wlid, lineNoTemp);
                if (isHasFzjgwybsmZd) {
                    reportWriteDataDTO.putValue(table, "FZJGWYBSM", wlid, fzjgwybsm);
                }
            }
        }
    }
}
