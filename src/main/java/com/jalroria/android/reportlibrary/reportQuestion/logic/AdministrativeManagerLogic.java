/*
 * Cascades administrative-division spinners on a report form. When one spinner changes, its JSON
 * custom-control config is parsed and the spinners with the same type, group, top level and record
 * are gathered from viewMap. The spinners one level below are then enabled or disabled, refilled
 * with code items and given a stored or empty value. setXzqh handles Xzqh controls, also adjusts
 * same-level peers, and loads child items through getItemsData. setSimilarXzqh handles the
 * SimilarXzqh variant, filling a where template with other form values through
 * replaceWhereOtherData before it queries. Its only state is the AdministrativeDao from the
 * constructor.
 */
package com.jalroria.android.reportlibrary.reportQuestion.logic;

import android.content.ContentValues;

import com.alibaba.fastjson.JSON;
import com.jalroria.android.reportlibrary.config.ReportCacheData;
import com.jalroria.android.reportlibrary.config.ReportCustomViewConfig.XzqhBM;
import com.jalroria.android.reportlibrary.config.ReportCustomViewConfig.customControl_type;
import com.jalroria.android.reportlibrary.pickData.domain.dto.PDA_CJ_PZ;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dao.AdministrativeDao;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.AbstractAdministrativeDTO;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.AdministrativeDTO;
import com.jalroria.android.reportlibrary.reportQuestion.domain.dto.SimilarAdministrativeDTO;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto.ReportWriteDataDTO;
import com.jalroria.android.reportlibrary.utils.CreateKeyUtil;
import com.jalroria.android.reportlibrary.widget.ExtSpinner;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;
import com.jalroria.android.reportlibrary.widget.adapter.jsonArray.JsonArrayAdapter;
import com.jalroria.branefen.mobileservice.verifylibrary.dao.VerifyAndSkipCommonDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;

public class AdministrativeManagerLogic {
    /**
     * Supplies code items and empty item arrays to both cascade methods; each logic object creates
     * its own in the constructor.
     */
    private AdministrativeDao administrativeDao;

    public AdministrativeManagerLogic() {
        administrativeDao = new AdministrativeDao();
    }

    /**
     * 设置行政区划集合的值
     */
    public void setXzqh(ReportWriteDataDTO reportWriteData, ExtSpinner extSpinner, Map<String, ExtWidgetInterface> viewMap, String oldValue, String newValue) {
        // oldValue must be non-null, because it is dereferenced with equals further down.
        String customControl = extSpinner.getCustomControl();

        // Three guards run in order: no custom control, a control string that does not contain the
        // Xzqh type, and a parsed type that does not contain it. The cheap substring test runs
        // before JSON parsing, and the parsed check rejects strings where the type text appears
        // only in some other field.
        if (StringUtils.isBlank(customControl)) {
            return;
        }

        if (!StringUtils.contains(customControl, customControl_type.Xzqh.val())) {
            return;
        }

        // The curLevel, subLevel and where values read below all come from this parsed config.
        AdministrativeDTO administrativeDTO = JSON.parseObject(customControl, AdministrativeDTO.class);

        if (!StringUtils.contains(administrativeDTO.getType(), customControl_type.Xzqh.val())) {
            return;
        }

        // The list includes the changed spinner itself, because it matches its own type, group,
        // top level and record; the loop skips it by comparing config strings.
        List<ExtWidgetInterface> extWidgets = getExtWidgets(extSpinner.getRecordId(), viewMap, administrativeDTO);
        if (extWidgets.size() == 0) {
            return;
        }
        // Ascending level order puts every same-level peer before any child one level below, so
        // the two flags set in the same-level branch are ready when children are checked; e.g.
        // levels 3, 1, 2 become 1, 2, 3.
        extWidgets = sort(extWidgets);
        // Overwritten by every visited spinner. It becomes 1 when that spinner's value is null or
        // StringUtils.isBlank holds for it, and 0 otherwise, so only the last visited one counts.
        int rememberSubLeve2l = 0;
        // Both levels must be integer strings; Integer.parseInt throws NumberFormatException
        // otherwise, here and for every peer below.
        int curLevel = Integer.parseInt(administrativeDTO.getCurLevel());
        int subLevel = Integer.parseInt(administrativeDTO.getSubLevel());
        // Both flags start true, so when there are no same-level peers the child cascade depends
        // only on newValue.
        boolean allCurrentLevelHasValue = true;
        boolean currentLevelHasValue = true;
        for (int i = 0; i < extWidgets.size(); i++) {
            ExtWidgetInterface extWidget = extWidgets.get(i);
            String otherCustomControl = extWidget.getCustomControl();
            ExtSpinner otherExtSpinner = (ExtSpinner) extWidget;
            String oTableName = otherExtSpinner.getTableName();
            String oColumnName = otherExtSpinner.getColumnName();
            String oRecordId = otherExtSpinner.getRecordId();
            // The match is on the whole config string, ignoring case, so any other spinner with an
            // identical config is skipped as well.
            if (StringUtils.equalsIgnoreCase(customControl, otherCustomControl)) {
                //如果是当前选择的不处理
                continue;
            }

            AdministrativeDTO otherAdministrativeDTO = JSON.parseObject(otherCustomControl, AdministrativeDTO.class);
            int oCurLevel = Integer.parseInt(otherAdministrativeDTO.getCurLevel());
            int oSubLevel = Integer.parseInt(otherAdministrativeDTO.getSubLevel());
            String oWhere = otherAdministrativeDTO.getWhere();


            // A non-null value on a spinner at a level other than 2 or 3 leaves the flag as the
            // previous spinner set it.
            if (otherExtSpinner.getValue() != null) {
                if (oCurLevel == 2) {
                    rememberSubLeve2l = StringUtils.isBlank(otherExtSpinner.getValue().toString()) ? 1 : 0;
                } else if (oCurLevel == 3) {
                    rememberSubLeve2l = StringUtils.isBlank(otherExtSpinner.getValue().toString()) ? 1 : 0;
                }
            } else {
                rememberSubLeve2l = 1;
            }

            //当前级别等于同级别处理
            if (oCurLevel == curLevel) {
                String curValue = otherExtSpinner.getValue().toString();
                // The changed spinner's own value decides its peers. Peers are disabled and
                // cleared when StringUtils.isNotBlank holds for it. Otherwise they are re-enabled only when
                // the remembered flag is 0 and oldValue is not the literal "null".
                if (StringUtils.isNotBlank(extSpinner.getValue().toString())) {
                    otherExtSpinner.setEnabled(false);
                    otherExtSpinner.setValue("");
                } else if (0 == rememberSubLeve2l && !"null".equals(oldValue) && StringUtils.isNotBlank(oldValue)) {
                    otherExtSpinner.setEnabled(true);
                    otherExtSpinner.setValue("");
                }
                // currentLevelHasValue becomes true when this peer's value is blank and false
                // otherwise. allCurrentLevelHasValue turns false once a peer and newValue are both
                // blank and is never set back to true.
                currentLevelHasValue = !StringUtils.isNotBlank(curValue);
                allCurrentLevelHasValue = StringUtils.isBlank(curValue) && StringUtils.isBlank(newValue) ? false : allCurrentLevelHasValue;

            }
            // Only children exactly one level below the changed spinner get past these checks.
            // With curLevel 2, level 1 and 2 spinners stop here and a level 4 spinner stops at the
            // next check.
            if (oCurLevel <= curLevel) {
                continue;
            }
            if (oCurLevel - 1 != curLevel) {
                //下下级不处理
                continue;
            }

            // From level 4 down, a child must also share subLevel; e.g. curLevel 4 with subLevel 1
            // reaches only level-5 spinners whose subLevel is 1. At levels 1 to 3, subLevel is
            // ignored.
            if (subLevel != oSubLevel && curLevel >= 4) {
                continue;
            }

            // Example: a same-level peer and newValue that are both blank make
            // allCurrentLevelHasValue false and currentLevelHasValue true, so the child is
            // disabled and cleared here.
            if (!allCurrentLevelHasValue && currentLevelHasValue) {
                //上级选择框有一个没有值,设置不可以
                otherExtSpinner.setEnabled(false);
                otherExtSpinner.setValue("");
                continue;
            }

            //选择下级时候需要判断默认选择code是否为空
            if (StringUtils.isBlank(newValue)) {

                //为空,就不可选择,并重置宽带
                if (currentLevelHasValue) {
                    // When currentLevelHasValue is false, a blank newValue leaves the child's
                    // state and items untouched.
                    otherExtSpinner.setEnabled(false);
                    JSONArray emptyJsonArray = administrativeDao.getEmptyJsonArray();
                    otherExtSpinner.setValue("");
                    JsonArrayAdapter adapter = (JsonArrayAdapter) otherExtSpinner.getAdapter();
                    adapter.setItems(emptyJsonArray);
                }

            } else {

                //选择的是省、市、区代码，可以选择
                String viewEnableKey = CreateKeyUtil.createKey(oTableName, oColumnName, oRecordId);
                //控件没有被设置为不可用时才启用
                if ((ReportCacheData.viewEnableMap.containsKey(viewEnableKey) &&
                        !ReportCacheData.viewEnableMap.get(viewEnableKey).values().contains(false)) ||
                        !ReportCacheData.viewEnableMap.containsKey(viewEnableKey)) {
                    // The key joins table, column and record id. A single false among that key's
                    // map values blocks enabling, while a missing entry allows it.
                    otherExtSpinner.setEnabled(true);
                }

                // newValue is the parent code. The empty table code lets getItemsData choose the
                // code table by the child's level.
                JSONArray administrativeData = getItemsData(String.valueOf(newValue), oCurLevel, oWhere, "");
                // The stored value is read before the adapter is refilled and is used only on the
                // restore path below.
                String dbValue = reportWriteData.getValue(oTableName, oColumnName, oRecordId);

                // A pending value is used once: the flag is cleared first, items for the new
                // parent are loaded, then the pending value is applied and the rest of the cascade
                // for this child is skipped.
                if (otherExtSpinner.isValueChangeToSetValue()) {
                    otherExtSpinner.setValueChangeToSetValue(false);
                    ((JsonArrayAdapter) otherExtSpinner.getAdapter()).setItems(administrativeData);
                    otherExtSpinner.setValue(otherExtSpinner.getValueChangeSetValue());
                    continue;
                }

                // The child keeps its stored database value when the selection is unchanged (oldValue
                // equals newValue), when oldValue fails StringUtils.isNotBlank, or when oldValue is the literal
                // "null". Otherwise the parent really changed and the child is cleared.
                if (oldValue.equals(newValue) || !StringUtils.isNotBlank(oldValue) || "null".equals(oldValue)) {
                    ((JsonArrayAdapter) otherExtSpinner.getAdapter()).setItems(administrativeData);
                    otherExtSpinner.setValue(dbValue);
                    continue;
                }

                ((JsonArrayAdapter) otherExtSpinner.getAdapter()).setItems(administrativeData);
                // For a spinner that saves Chinese text, its separate code column in the write
                // data is blanked too, so that column does not keep the previous parent's code.
                if(otherExtSpinner.isSaveChinese()){
                    reportWriteData.putValue(oTableName,otherExtSpinner.getCodeColumn(),oRecordId,"");
                }
                otherExtSpinner.setValue("");
            }
        }
    }

    /**
     * 设置相似行政区划组件的值
     */
    public void setSimilarXzqh(ReportWriteDataDTO reportWriteData, ExtSpinner extSpinner, Map<String, ExtWidgetInterface> viewMap, String oldValue, String newValue) {
        // Unlike setXzqh, this leaves same-level spinners alone and cascades only to spinners one
        // level below with the same record id, querying their items with a filled-in where clause.
        String customControl = extSpinner.getCustomControl();

        if (StringUtils.isBlank(customControl)) {
            return;
        }

        if (!StringUtils.contains(customControl, customControl_type.SimilarXzqh.val())) {
            return;
        }

        SimilarAdministrativeDTO administrativeDTO = JSON.parseObject(customControl, SimilarAdministrativeDTO.class);

        if (!StringUtils.contains(administrativeDTO.getType(), customControl_type.SimilarXzqh.val())) {
            return;
        }

        // Matching spinners are grouped by their curLevel string. The lookup below uses
        // String.valueOf(curLevel + 1), e.g. curLevel 2 reads the "3" group, and the method
        // returns when there is no such group.
        Map<String, List<ExtWidgetInterface>> extWidgetList = getExtWidgetList(extSpinner.getRecordId(), viewMap, SimilarAdministrativeDTO.class, administrativeDTO);
        int curLevel = Integer.parseInt(administrativeDTO.getCurLevel());
        Integer.parseInt(administrativeDTO.getSubLevel());

        List<ExtWidgetInterface> extWidgets = extWidgetList.get(String.valueOf(curLevel + 1));

        if (extWidgets == null) {
            return;
        }

        for (ExtWidgetInterface extWidget : extWidgets) {
            String otherCustomControl = extWidget.getCustomControl();
            ExtSpinner otherExtSpinner = (ExtSpinner) extWidget;
            String oTableName = otherExtSpinner.getTableName();
            String oColumnName = otherExtSpinner.getColumnName();
            String oRecordId = otherExtSpinner.getRecordId();

            if (!StringUtils.equals(extSpinner.getRecordId(), oRecordId)) {
                //不为一对相似行政的控件
                continue;
            }

            // Each child's own config supplies its level, replace-where spec and where template.
            SimilarAdministrativeDTO otherAdministrativeDTO = JSON.parseObject(otherCustomControl, SimilarAdministrativeDTO.class);
            int oCurLevel = Integer.parseInt(otherAdministrativeDTO.getCurLevel());
            Integer.parseInt(otherAdministrativeDTO.getSubLevel());
            String oReplaceWhere = otherAdministrativeDTO.getReplaceWhereData();
            String oWhere = otherAdministrativeDTO.getWhere();
            String cOwlbmb = otherExtSpinner.getDmWlbm();
            String cOdm = otherExtSpinner.getDmCode();
            String cOmc = otherExtSpinner.getDmName();
            if (oCurLevel <= curLevel) {
                //如果为当前级,不处理
                continue;
            }

            //子级联动
            if (oCurLevel - 1 == curLevel) {

                // Equivalent to StringUtils.equalsIgnoreCase(oldValue, newValue) && !StringUtils.isNotBlank(newValue), since the
                // first clause makes the inner !StringUtils.equalsIgnoreCase false. In that case the rest of the
                // cascade is skipped for this child.
                if (StringUtils.equalsIgnoreCase(oldValue, newValue) && (!StringUtils.equalsIgnoreCase(oldValue, newValue) || !StringUtils.isNotBlank(newValue))) {
                    // Inside that skip, an unchanged blank value still disables and clears the
                    // child.
                    if (StringUtils.equals(newValue, oldValue) && StringUtils.isBlank(newValue)) {
                        otherExtSpinner.setEnabled(false);
                        otherExtSpinner.setValue("");
                    }
                    continue;
                }

                //为空,就不可选择,并重置宽带
                if (StringUtils.isBlank(newValue)) {
                    // Unlike setXzqh, the adapter is emptied before the value is cleared here, and
                    // no same-level flags are consulted.
                    otherExtSpinner.setEnabled(false);
                    JSONArray emptyJsonArray = administrativeDao.getEmptyJsonArray();
                    JsonArrayAdapter adapter = (JsonArrayAdapter) otherExtSpinner.getAdapter();
                    adapter.setItems(emptyJsonArray);
                    otherExtSpinner.setValue("");
                    continue;
                }
                //选择的是省、市、区代码，可以选择
                otherExtSpinner.setEnabled(true);
                // The replace-where spec is resolved against the changed spinner's record. The
                // resulting values are passed to PDA_CJ_PZ just before getSqlString is called with
                // the child's where template, and a blank spec passes null.
                ContentValues otherData = replaceWhereOtherData(reportWriteData, oReplaceWhere, extSpinner.getRecordId());
                PDA_CJ_PZ.setOtherData(otherData);
                String sqlWhere = PDA_CJ_PZ.getSqlString(oWhere, VerifyAndSkipCommonDTO.getInstance());
                // Items are queried with the child's getDmWlbm, getDmCode and getDmName settings
                // and the where clause built above.
                JSONArray jsonArray = administrativeDao.queryFromDMB2JSONArray(cOwlbmb, cOdm, cOmc, sqlWhere, cOdm);
                JsonArrayAdapter adapter1 = (JsonArrayAdapter) otherExtSpinner.getAdapter();
                adapter1.setItems(jsonArray);
                String dbValue = reportWriteData.getValue(oTableName, oColumnName, oRecordId);

                // Same rule as in setXzqh: an unchanged, StringUtils.isNotBlank-failing or "null" selection
                // restores the stored database value.
                if (oldValue.equals(newValue) || !StringUtils.isNotBlank(oldValue) || "null".equals(oldValue)) {
                    otherExtSpinner.setValue(dbValue);
                    continue;
                }
                otherExtSpinner.setValue("");
            }
        }
    }

    /**
     * 按低级到高级排序行政区划
     */
    private List<ExtWidgetInterface> sort(List<ExtWidgetInterface> extWidgets) {
        // Sorts the caller's list in place and returns that same list. The comparator parses both
        // widgets' JSON on every comparison, and level1 - level2 orders them by ascending
        // curLevel.
        Collections.sort(extWidgets, new Comparator<ExtWidgetInterface>() {
            @Override
            public int compare(ExtWidgetInterface extWidget1, ExtWidgetInterface extWidget2) {
                int level1 = Integer.parseInt(JSON.parseObject(extWidget1.getCustomControl(), AdministrativeDTO.class).getCurLevel());
                int level2 = Integer.parseInt(JSON.parseObject(extWidget2.getCustomControl(), AdministrativeDTO.class).getCurLevel());
                return level1 - level2;
            }
        });
        return extWidgets;
    }

    /**
     * 获取行政区划代码项
     *
     * @param value        上级值
     * @param curLevel     当前级别
     * @param where        当前级where条件
     * @param xzqhTableBmb 行政区划表编码表
     */
    public JSONArray getItemsData(String value, int curLevel, String where, String xzqhTableBmb) {

        String xzqhBmb = "";

        // When StringUtils.isBlank holds for the caller's table code, the table is chosen by level 1 to
        // 6. For any other level, no case matches and the initial value goes to getTjjgData. A
        // caller-supplied table code is used regardless of level.
        if (StringUtils.isBlank(xzqhTableBmb)) {
            // Example: setXzqh passes the child's level, so a level-3 child with a blank table
            // code reads from XzqhBM.B03, filtered by the parent code in value and by where.
            switch (curLevel) {
                case 1:
                    xzqhBmb = XzqhBM.B01.val();
                    break;
                case 2:
                    xzqhBmb = XzqhBM.B02.val();
                    break;
                case 3:
                    xzqhBmb = XzqhBM.B03.val();
                    break;
                case 4:
                    xzqhBmb = XzqhBM.B04.val();
                    break;
                case 5:
                    xzqhBmb = XzqhBM.B05.val();
                    break;
                case 6:
                    xzqhBmb = XzqhBM.B06.val();
                    break;
            }
        } else {
            xzqhBmb = xzqhTableBmb;
        }

        return administrativeDao.getTjjgData(xzqhBmb, value, where);
    }

    /**
     * 根据代码类别获取相应的控件
     *
     * @param recordId 代码类别
     */
    private List<ExtWidgetInterface> getExtWidgets(String recordId, Map<String, ExtWidgetInterface> viewMap, AbstractAdministrativeDTO compareAdministrativeDTO) {
        // Scans every viewMap entry whose control mentions the Xzqh type. It keeps those whose
        // type, group and top level match the given config ignoring case and whose record id
        // equals recordId exactly, in the map's key iteration order.
        List<ExtWidgetInterface> exts = new ArrayList<>();

        for (String key : viewMap.keySet()) {
            ExtWidgetInterface extWidget = viewMap.get(key);
            String customControl = extWidget.getCustomControl();

            if (StringUtils.isBlank(customControl)) {
                continue;
            }

            if (!StringUtils.contains(customControl, customControl_type.Xzqh.val())) {
                continue;
            }

            AbstractAdministrativeDTO administrativeDTO = null;
            try {
                administrativeDTO = JSON.parseObject(customControl, AbstractAdministrativeDTO.class);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (StringUtils.equalsIgnoreCase(administrativeDTO.getType(), compareAdministrativeDTO.getType()) &&
                    StringUtils.equalsIgnoreCase(administrativeDTO.getGroup(), compareAdministrativeDTO.getGroup()) &&
                    StringUtils.equalsIgnoreCase(administrativeDTO.getTopLevel(), compareAdministrativeDTO.getTopLevel()) &&
                    StringUtils.equals(extWidget.getRecordId(), recordId)) {
                exts.add(extWidget);
            }
        }

        return exts;
    }

    /**
     * 根据代码类别获取相应的控件
     *
     * @param recordId 代码类别
     */
    private Map<String, List<ExtWidgetInterface>> getExtWidgetList(String recordId, Map<String, ExtWidgetInterface> viewMap, Class<? extends AbstractAdministrativeDTO> administrativeClass, AbstractAdministrativeDTO compareAdministrativeDTO) {
        // Uses the same filter as getExtWidgets, except that the control must mention both the
        // Xzqh and SimilarXzqh types and is parsed with the given class. Results are grouped into
        // lists keyed by each widget's raw curLevel string.
        Map<String, List<ExtWidgetInterface>> extWidgetHashMap = new HashMap<>();

        for (String key : viewMap.keySet()) {
            ExtWidgetInterface extWidget = viewMap.get(key);
            String customControl = extWidget.getCustomControl();

            if (StringUtils.isBlank(customControl)) {
                continue;
            }

            if (!StringUtils.contains(customControl, customControl_type.Xzqh.val())) {
                continue;
            }

            if (!StringUtils.contains(customControl, customControl_type.SimilarXzqh.val())) {
                continue;
            }

            AbstractAdministrativeDTO administrativeDTO = JSON.parseObject(customControl, administrativeClass);

            if (StringUtils.equalsIgnoreCase(administrativeDTO.getType(), compareAdministrativeDTO.getType()) &&
                    StringUtils.equalsIgnoreCase(administrativeDTO.getGroup(), compareAdministrativeDTO.getGroup()) &&
                    StringUtils.equalsIgnoreCase(administrativeDTO.getTopLevel(), compareAdministrativeDTO.getTopLevel()) &&
                    StringUtils.equals(recordId, extWidget.getRecordId())) {
                String curLevel = administrativeDTO.getCurLevel();
                if (extWidgetHashMap.containsKey(curLevel)) {
                    List<ExtWidgetInterface> extWidgetList = extWidgetHashMap.get(curLevel);
                    extWidgetList.add(extWidget);
                    extWidgetHashMap.put(administrativeDTO.getCurLevel(), extWidgetList);
                    continue;
                }
                List<ExtWidgetInterface> extWidgetList = new ArrayList<>();
                extWidgetList.add(extWidget);
                extWidgetHashMap.put(curLevel, extWidgetList);
            }
        }

        return extWidgetHashMap;
    }

    /**
     * 根据代码类别获取相应的控件
     *
     * @param recordId 代码类别
     */
    private List<ExtWidgetInterface> getExtWidgets(String recordId, Map<String, ExtWidgetInterface> viewMap, Class<? extends AbstractAdministrativeDTO> administrativeClass, AbstractAdministrativeDTO compareAdministrativeDTO) {
        // Applies the same filter as getExtWidgetList but returns one flat list without grouping
        // by level.
        List<ExtWidgetInterface> exts = new ArrayList<>();

        for (String key : viewMap.keySet()) {
            ExtWidgetInterface extWidget = viewMap.get(key);
            String customControl = extWidget.getCustomControl();

            if (StringUtils.isBlank(customControl)) {
                continue;
            }

            if (!StringUtils.contains(customControl, customControl_type.Xzqh.val())) {
                continue;
            }

            if (!StringUtils.contains(customControl, customControl_type.SimilarXzqh.val())) {
                continue;
            }

            AbstractAdministrativeDTO administrativeDTO = JSON.parseObject(customControl, administrativeClass);

            if (StringUtils.equalsIgnoreCase(administrativeDTO.getType(), compareAdministrativeDTO.getType()) &&
                    StringUtils.equalsIgnoreCase(administrativeDTO.getGroup(), compareAdministrativeDTO.getGroup()) &&
                    StringUtils.equalsIgnoreCase(administrativeDTO.getTopLevel(), compareAdministrativeDTO.getTopLevel()) &&
                    StringUtils.equals(recordId, extWidget.getRecordId())) {
                exts.add(extWidget);
            }
        }

        return exts;
    }

    /**
     * 返回其他用于where条件的数据
     */
    public ContentValues replaceWhereOtherData(ReportWriteDataDTO reportWriteData, String oReplaceWhere, String recordId) {
        // Returns null, not an empty ContentValues, when StringUtils.isBlank holds for oReplaceWhere.
        if (StringUtils.isBlank(oReplaceWhere)) {
            return null;
        }

        // Example: "T1:C1,T2:C2" yields C1 from table T1 and C2 from table T2 for recordId. Pieces
        // without exactly one colon are skipped. Keys are column names only, so when two tables
        // share a column name the later value is kept.
        ContentValues cv = new ContentValues();

        String[] wheres = oReplaceWhere.split(",");
        for (String where : wheres) {
            String[] tableAndColumn = where.split(":");

            if (tableAndColumn.length == 2) {
                String value = reportWriteData.getValue(tableAndColumn[0], tableAndColumn[1], recordId);
                cv.put(tableAndColumn[1], value);
            }
        }

        return cv;
    }
}
