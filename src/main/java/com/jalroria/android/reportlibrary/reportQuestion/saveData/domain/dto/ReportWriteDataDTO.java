/*
 * Keeps one reporting period's form data in memory: five identifying strings, an optional code,
 * and a map from a table-and-row key to an ordered map of column name to value. The constructors
 * copy the identifiers, then createRecords seeds the rows. A one-dimension table gets one row;
 * every other table gets one row per non-blank row code that ReportDao returns. Writers and the
 * locked getters use the write and read sides of rwl, while the key-list, single-key and column
 * helpers read records without taking it. Instances can be parcelled, cloned with copied row maps,
 * and compared while skipping the CQSJ and SFCB columns.
 */
package com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.jalroria.android.reportlibrary.config.EnumManager;
import com.jalroria.android.reportlibrary.config.ReportCacheData;
import com.jalroria.android.reportlibrary.domain.dao.ReportDao;
import com.jalroria.android.reportlibrary.initData.domain.dto.ReportConnectMVPDataDTO;
import com.jalroria.android.reportlibrary.utils.list.Lists;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/***
 * 关联 MVP 的周期数据类；
 */
public class ReportWriteDataDTO implements Parcelable, Serializable, Cloneable {

    /***
     * 上报期号
     */
    private String bgq;

    /***
     * 统计机构
     */
    private String tjjg;

    /***
     * 统计机构级别
     */
    private String tjjgjb;

    /***
     * 组织机构代码,也就是任务分发到的企业或机构的code
     */
    private String zzjgdm;

    /***
     * 调查对象系统码
     */
    private String dcdxxtm;

    /**
     * Guards records. The put, insert and remove methods take the write lock; getValue(table,
     * column, wlid), getValueForOneDimension, clone and equals take the read lock.
     */
    private ReadWriteLock rwl = new ReentrantReadWriteLock();

    private ReadWriteLock readWriteLock = new ReentrantReadWriteLock();

    /***
     * 调查点编码
     */
    private String code;

    /***
     * 本周期对应的 table 的所有的表名称,也就是此次调查中所关联的表名；
     */
    private List<String> tableNames;


    /**
     * Only read and written through its getter and setter; it is not parcelled, cloned or
     * compared.
     */
    private HashMap<String,String> hashCodes;

    /***
     * 此周期的相关table中对应的数据
     */
    private Map<ReportWriteDataKeyDTO,LinkedHashMap> records;

    /**
     * Parcelable factory. createFromParcel hands off to the Parcel constructor, which must read
     * fields in the order writeToParcel wrote them.
     */
    public static final Creator<ReportWriteDataDTO> CREATOR = new Creator<ReportWriteDataDTO>() {

        @Override
        public ReportWriteDataDTO createFromParcel(Parcel source) {
            return new ReportWriteDataDTO(source);
        }

        @Override
        public ReportWriteDataDTO[] newArray(int size) {
            return new ReportWriteDataDTO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by clone, which then fills every field through the setters.
     */
    private ReportWriteDataDTO(){

    }

    /**
     * Writes the six strings, then tableNames, then records. hashCodes is not written, so an
     * unparcelled copy has it null, and its locks are new ones from the field initialisers.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bgq);
        dest.writeString(tjjg);
        dest.writeString(tjjgjb);
        dest.writeString(zzjgdm);
        dest.writeString(dcdxxtm);
        dest.writeString(code);
        dest.writeList(tableNames);
        dest.writeMap(records);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote, so adding or reordering a field means
     * changing both methods together.
     */
    protected ReportWriteDataDTO(Parcel in) {
        bgq = in.readString();
        tjjg = in.readString();
        tjjgjb = in.readString();
        zzjgdm = in.readString();
        dcdxxtm = in.readString();
        code = in.readString();
        tableNames = in.readArrayList(List.class.getClassLoader());
        records = in.readHashMap(HashMap.class.getClassLoader());
    }


    /**
     * code is not set here, so it stays null. tableNames and the base fields must be assigned
     * before createRecords runs, because it iterates this.tableNames and copies those fields into
     * every row.
     */
    public ReportWriteDataDTO(List<String> tableNames, ReportConnectMVPDataDTO reportConnectMVPDataDTO) {
        this.bgq = reportConnectMVPDataDTO.getBgq();
        this.tableNames = tableNames;
        this.tjjg = reportConnectMVPDataDTO.getTjjg();
        this.tjjgjb = reportConnectMVPDataDTO.getTjjgjb();
        this.zzjgdm = reportConnectMVPDataDTO.getZzjgdm();
        this.dcdxxtm = reportConnectMVPDataDTO.getDcdxxtm();
        records = createRecords(bgq,tjjg,tjjgjb,zzjgdm,dcdxxtm);
    }

    /**
     * Same as the other constructor but also takes code. The order of assignments matters for the
     * same reason: createRecords reads tableNames and the base fields.
     */
    public ReportWriteDataDTO(List<String> tableNames, String bgq, String tjjg,
                              String tjjgjb, String zzjgdm, String dcdxxtm, String code) {
        this.bgq = bgq;
        this.tableNames = tableNames;
        this.tjjg = tjjg;
        this.tjjgjb = tjjgjb;
        this.zzjgdm = zzjgdm;
        this.dcdxxtm = dcdxxtm;
        this.code = code;
        records = createRecords(bgq,tjjg,tjjgjb,zzjgdm,dcdxxtm);
    }

    /**
     * Builds a fresh map rather than changing this.records; the constructors assign the result.
     * Row base columns come from the instance fields. The bgq and dcdxxtm parameters feed the DAO
     * query and the row keys.
     */
    public Map<ReportWriteDataKeyDTO, LinkedHashMap> createRecords(String bgq, String tjjg, String tjjgjb, String zzjgdm, String dcdxxtm) {
        ReportDao tableDao = new ReportDao();
        Map<ReportWriteDataKeyDTO,LinkedHashMap> records = new HashMap<>();

        for(String tableName : tableNames){
            String concat;
            // A table whose cached style is missing or is anything other than ONE_DIMENSION falls
            // to the else branch, since equals on null returns false.
            String tableWithStyle = ReportCacheData.tableWithType.get(tableName);
            if(String.valueOf(EnumManager.TABLE_STYLE.ONE_DIMENSION.val()).equals(tableWithStyle)){
                // A one-dimension table gets a single row whose wlid is dcdxxtm itself.
                // putValueForOneDimension and getValueForOneDimension expect to find exactly this
                // one key.
                concat = dcdxxtm;
                LinkedHashMap contentLongValues = this.getLinkHashMapForBaseData();
                ReportWriteDataKeyDTO reportWriteDataKeyDTO = new ReportWriteDataKeyDTO(tableName,concat);
                records.put(reportWriteDataKeyDTO,contentLongValues);
            }else {
                // Row codes for this table, period and respondent; each non-blank code becomes its
                // own row.
                List<String> allCodesWithConditions = tableDao.getTwoDimensionCodeData(tableName,bgq,dcdxxtm);
                for(int i = 0;i<allCodesWithConditions.size();i++){
                    String rowCode = allCodesWithConditions.get(i);
                    if(StringUtils.isBlank(rowCode)){
                        continue;
                    }
                    // The row id joins respondent and row code with no separator, e.g. dcdxxtm
                    // "A7" and row code "03" give wlid "A703".
                    concat = dcdxxtm + rowCode;
                    LinkedHashMap contentLongValues = this.getLinkHashMapForBaseData();
                    // Only rows built here carry CODE, so a row's code can be read back with
                    // getValue(table, "CODE", wlid).
                    contentLongValues.put("CODE",rowCode);
                    ReportWriteDataKeyDTO reportWriteDataKeyDTO = new ReportWriteDataKeyDTO(tableName,concat);
                    records.put(reportWriteDataKeyDTO,contentLongValues);
                }
            }

        }

        return records;
    }

    /**
     * Builds the same five base columns as getLinkHashMapForBaseData, but as ContentValues.
     */
    private ContentValues getContentValueForBaseData(){
        ContentValues contentValues = new ContentValues();
        contentValues.put("BGQ",bgq);
        contentValues.put("TJJG", tjjg);
        contentValues.put("TJJGJB",tjjgjb);
        contentValues.put("ZZJGDM",zzjgdm);
        contentValues.put("DCDXXTM",dcdxxtm);
        return contentValues;
    }

    /**
     * Returns a new map on each call, so no two rows share one map. Insertion order puts BGQ,
     * TJJG, TJJGJB, ZZJGDM, DCDXXTM first.
     */
    private LinkedHashMap getLinkHashMapForBaseData(){
        LinkedHashMap linkContentValues = new LinkedHashMap();
        linkContentValues.put("BGQ",bgq);
        linkContentValues.put("TJJG", tjjg);
        linkContentValues.put("TJJGJB",tjjgjb);
        linkContentValues.put("ZZJGDM",zzjgdm);
        linkContentValues.put("DCDXXTM",dcdxxtm);
        return linkContentValues;
    }


    /**
     * Writes one column of a one-dimension table's single row. If the table has zero keys or more
     * than one, nothing is written; null data is stored as "".
     */
    public void putValueForOneDimension(String tableName, String column, String data){
        rwl.writeLock().lock();
        try{
            List<ReportWriteDataKeyDTO> reportWriteDataKeyDTOs = this.getReportWriteDataKey(tableName);
            if(reportWriteDataKeyDTOs == null || reportWriteDataKeyDTOs.size() !=1){
                return;
            }
            ReportWriteDataKeyDTO reportWriteDataKeyDTO = reportWriteDataKeyDTOs.get(0);
            // If the key is present, the existing row is updated in place; otherwise a row holding
            // only this column is added.
            if(records.keySet().contains(reportWriteDataKeyDTOs.get(0))){
                LinkedHashMap linkedHashMap = records.get(reportWriteDataKeyDTO);
                linkedHashMap.put(column,data == null ? "":data);
            }else{
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                linkedHashMap.put(column,data == null ? "":data);
                records.put(reportWriteDataKeyDTO,linkedHashMap);
            }
        }finally {
            rwl.writeLock().unlock();
        }
    }

    /****
     * @param tableName
     * @param wlid        id
     * @param column      字段
     * @param object      值
     */
    public void putValue(String tableName, String column, String wlid, Object object) {
        // A blank tableName writes nothing. An existing row gets the column set; otherwise a new
        // row holding just this column, with no base columns, is added. The value is stored only
        // when it is a String, Long, Integer, Double or Boolean. Null or any other type leaves the
        // row unchanged, though an absent row is still added, empty.
        rwl.writeLock().lock();
        try {
            ReportWriteDataKeyDTO reportWriteDataKeyDTO = new ReportWriteDataKeyDTO(tableName, wlid);
            ArrayList<ReportWriteDataKeyDTO> keyDTOS = Lists.newArrayList(records.keySet().iterator());
            if(StringUtils.isNotBlank(tableName)){
                if (keyDTOS.contains(reportWriteDataKeyDTO)) {
                    // The list search relies on ReportWriteDataKeyDTO.equals; the stored key equal
                    // to the probe is then used for the map lookup.
                    reportWriteDataKeyDTO = keyDTOS.get(keyDTOS.indexOf(reportWriteDataKeyDTO));
                    LinkedHashMap values = records.get(reportWriteDataKeyDTO);
                    putValueIntoLinkHashMap(values, column, object);
                } else {
                    LinkedHashMap values = new LinkedHashMap();
                    putValueIntoLinkHashMap(values, column, object);
                    records.put(reportWriteDataKeyDTO, values);
                }
            }
        }finally {
            rwl.writeLock().unlock();
        }

    }

    /***
     * 当需要增加一条记录的时候直接调用此方法，确保线程安全
     * @param tableName
     * @param wlid
     * @param linkedHashMap
     * @return
     */
    public int insertValues(String tableName, String wlid,LinkedHashMap linkedHashMap){
        // Stores the caller's map itself as the row, replacing any existing row for the same key.
        // The map is not copied, so later changes to it show up here. Always returns 0.
        rwl.writeLock().lock();
        try {
            ReportWriteDataKeyDTO reportWriteDataKeyDTO = new ReportWriteDataKeyDTO(tableName, wlid);
            ArrayList<ReportWriteDataKeyDTO> keyDTOS = Lists.newArrayList(records.keySet().iterator());
            if(!keyDTOS.contains(reportWriteDataKeyDTO)){
                records.put(reportWriteDataKeyDTO,linkedHashMap);
            }else{
                reportWriteDataKeyDTO = keyDTOS.get(keyDTOS.indexOf(reportWriteDataKeyDTO));
                records.put(reportWriteDataKeyDTO,linkedHashMap);
            }
        }finally {
            rwl.writeLock().unlock();
        }
        return 0;
    }

    /**
     * Adds a blank row built from the cached column list for the table, only when no row with this
     * key exists. Returns 0 when a row was added and -1 when one was already there, which is left
     * untouched.
     */
    public int insertValues(String tableName, String wlid,String code){
        int result = -1;
        rwl.writeLock().lock();
        try {
            ReportWriteDataKeyDTO reportWriteDataKeyDTO = new ReportWriteDataKeyDTO(tableName, wlid);
            if(!records.keySet().contains(reportWriteDataKeyDTO)){
                List<String> columns = ReportCacheData.columnsWithTable.get(tableName);
                // Example: columns ["bgq", "Amount", "code"] give BGQ set to the bgq field, AMOUNT
                // set to "", CODE set to the code argument, and then CQSJ set to the current time
                // in milliseconds.
                LinkedHashMap contentValues = this.toLinkHashMap(columns,code);
                reportWriteDataKeyDTO = new ReportWriteDataKeyDTO(tableName,wlid);
                records.put(reportWriteDataKeyDTO,contentValues);
                result = 0;
            }
        }finally {
            rwl.writeLock().unlock();
        }
        return result;

    }

    /**
     * Same as toLinkHashMap but fills ContentValues. Base column names match case-insensitively,
     * other columns are upper-cased with an empty value, and CQSJ is always added after the loop.
     */
    private ContentValues toContentValues(List<String> columns,String code) {
        ContentValues contentValues = new ContentValues();
        for (String column : columns) {
            if ("BGQ".equalsIgnoreCase(column)) {
                contentValues.put("BGQ", bgq);
            } else if ("ZZJGDM".equalsIgnoreCase(column)) {
                contentValues.put("ZZJGDM", zzjgdm);
            } else if ("DCDXXTM".equalsIgnoreCase(column)) {
                contentValues.put("DCDXXTM", dcdxxtm);
            } else if ("TJJG".equalsIgnoreCase(column)) {
                contentValues.put("TJJG", tjjg);
            } else if ("TJJGJB".equalsIgnoreCase(column)) {
                contentValues.put("TJJGJB", tjjgjb);
            } else if("CODE".equalsIgnoreCase(column)){
                contentValues.put("CODE", code);
            }else {
                contentValues.put(column.toUpperCase(), "");
            }
        }
        contentValues.put("CQSJ", System.currentTimeMillis());
        return contentValues;
    }

    /**
     * Base columns take this instance's fields, CODE takes the argument, and every other listed
     * column gets "" under its upper-cased name. CQSJ is put after the loop, so a listed "cqsj"
     * keeps its earlier position in the map but ends up holding System.currentTimeMillis().
     */
    private LinkedHashMap toLinkHashMap(List<String> columns,String code) {
        LinkedHashMap contentValues = new LinkedHashMap();
        for (String column : columns) {
            if ("BGQ".equalsIgnoreCase(column)) {
                contentValues.put("BGQ", bgq);
            } else if ("ZZJGDM".equalsIgnoreCase(column)) {
                contentValues.put("ZZJGDM", zzjgdm);
            } else if ("DCDXXTM".equalsIgnoreCase(column)) {
                contentValues.put("DCDXXTM", dcdxxtm);
            } else if ("TJJG".equalsIgnoreCase(column)) {
                contentValues.put("TJJG", tjjg);
            } else if ("TJJGJB".equalsIgnoreCase(column)) {
                contentValues.put("TJJGJB", tjjgjb);
            } else if("CODE".equalsIgnoreCase(column)){
                contentValues.put("CODE", code);
            }else {
                contentValues.put(column.toUpperCase(), "");
            }
        }
        contentValues.put("CQSJ", System.currentTimeMillis());
        return contentValues;
    }


    /**
     * Reads one column of a one-dimension table's single row under the read lock. Returns "" when
     * the table has zero or several keys or the column is absent or null; otherwise returns the
     * value through String.valueOf.
     */
    public String getValueForOneDimension(String tableName, String column){
        rwl.readLock().lock();
        try {
            List<ReportWriteDataKeyDTO> reportWriteDataKeyDTOs = this.getReportWriteDataKey(tableName);
            if(reportWriteDataKeyDTOs == null || reportWriteDataKeyDTOs.size() !=1){
                return "";
            }
            ReportWriteDataKeyDTO reportWriteDataKeyDTO = reportWriteDataKeyDTOs.get(0);
            LinkedHashMap linkedHashMap = records.get(reportWriteDataKeyDTO);
            return linkedHashMap.get(column) == null ? "":String.valueOf(linkedHashMap.get(column));
        }finally {
            rwl.readLock().unlock();
        }
    }

    /**
     * Looks up the row for the table and wlid under the read lock. Returns "" for a missing row or
     * a null column; otherwise String.valueOf of the value, so an Integer 5 comes back as "5".
     */
    public String getValue(String tableName, String column,String wlid) {
        rwl.readLock().lock();
        try {
            ReportWriteDataKeyDTO reportWriteDataKeyDTO = new ReportWriteDataKeyDTO(tableName, wlid);
            ArrayList<ReportWriteDataKeyDTO> keyDTOS = Lists.newArrayList(records.keySet().iterator());
            if (!keyDTOS.contains(reportWriteDataKeyDTO)) {
                return "";
            }else{
                reportWriteDataKeyDTO = keyDTOS.get(keyDTOS.indexOf(reportWriteDataKeyDTO));
                LinkedHashMap linkedHashMap = records.get(reportWriteDataKeyDTO);
                return linkedHashMap.get(column) == null ? "":String.valueOf(linkedHashMap.get(column));
            }
        }finally {
            rwl.readLock().unlock();
        }
    }

    /**
     * Takes no lock and searches the caller's key list instead of copying records' keys on each
     * call, so one list can serve many lookups. Any exception is printed and gives "", for example
     * a listed key that has no row in records.
     */
    public String getValue(ArrayList<ReportWriteDataKeyDTO> dtos ,String tableName, String column,String wlid) {
        try {
            ReportWriteDataKeyDTO reportWriteDataKeyDTO = new ReportWriteDataKeyDTO(tableName, wlid);
            if (!dtos.contains(reportWriteDataKeyDTO)) {
                return "";
            } else {
                reportWriteDataKeyDTO = dtos.get(dtos.indexOf(reportWriteDataKeyDTO));
                LinkedHashMap linkedHashMap = records.get(reportWriteDataKeyDTO);
                return linkedHashMap.get(column) == null ? "" : String.valueOf(linkedHashMap.get(column));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Direct map lookup with the given key and no lock. A key with no row leaves linkedHashMap
     * null; the resulting NullPointerException is caught, so the result is "".
     */
    public String getValue(ReportWriteDataKeyDTO dto ,String column) {
        try {
            LinkedHashMap linkedHashMap = records.get(dto);
            return linkedHashMap.get(column) == null ? "" : String.valueOf(linkedHashMap.get(column));
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Appends {"key", "value"} objects to the given array: one per distinct non-blank itemKey
     * value among the table's rows, sorted numerically by key. The same array is returned.
     */
    public JSONArray getValuesWithJsonArray(JSONArray jsonArray,String tableName, String itemKey, String itemValue){
        try {
            Map<String,String> map = new HashMap<>();
            List<String> itemKeys = new ArrayList<String>();
            List<ReportWriteDataKeyDTO> reportWriterDataKeyDTOs = getReportWriteDataKey(tableName);
            for (ReportWriteDataKeyDTO reportWriteDataKeyDTO : reportWriterDataKeyDTOs) {//取值
                // Each getValue call takes the read lock on its own, so a row's key and value are
                // read in two separate lock holds.
                String key = getValue(tableName, itemKey, reportWriteDataKeyDTO.getWlid());
                String value = getValue(tableName, itemValue, reportWriteDataKeyDTO.getWlid());
                if (StringUtils.isBlank(key) || StringUtils.isBlank(tableName)) {
                    continue;
                }
                // When several rows share a key, the first row seen keeps it, and that order
                // follows the HashMap's key order.
                if(!itemKeys.contains(key)){
                    map.put(key, value);
                    itemKeys.add(key);
                }
            }

            // Keys are parsed as int. A non-numeric key throws NumberFormatException, which the
            // catch below prints, so nothing is appended. Example: keys "10", "2", "1" sort as 1,
            // 2, 10 rather than the string order 1, 10, 2.
            Collections.sort(itemKeys, new Comparator<String>() {
                @Override
                public int compare(String lhs, String rhs) {
                    return Integer.valueOf(lhs).intValue() -Integer.valueOf(rhs).intValue();
                }
            });
            for (String resultKey : itemKeys) {
                JSONObject jb = new JSONObject();
                String resultValue = map.get(resultKey);
                jb.put("key", resultKey);
                jb.put("value", resultValue);
                jsonArray.put(jb);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return jsonArray;
    }

    /**
     * Stores data under its own type for String, Long, Integer, Double or Boolean. Null fails
     * every instanceof test, so nothing is written for it, and other types are ignored too.
     */
    private void putValueIntoContentValues(ContentValues values, String column, Object data) {
        if (data instanceof String) {
            values.put(column, data == null ? "":String.valueOf(data));
        } else if (data instanceof Long) {
            values.put(column, data == null ? Integer.valueOf(0) : (Long) data);
        } else if (data instanceof Integer) {
            values.put(column, data == null ? Integer.valueOf(0) : (Integer) data);
        } else if (data instanceof Double) {
            values.put(column, data == null ? Integer.valueOf(0) : (Double) data);
        } else if (data instanceof Boolean) {
            values.put(column, (Boolean) (data == null ? Integer.valueOf(0) : data));
        }
    }

    /**
     * Same type dispatch for row maps. The value keeps its boxed type, so a Long 5 and a String
     * "5" are stored differently but compare equal in contentValuesEquals through String.valueOf.
     */
    private void putValueIntoLinkHashMap(LinkedHashMap values, String column, Object data){
        if (data instanceof String) {
            values.put(column, data == null ? "":String.valueOf(data));
        } else if (data instanceof Long) {
            values.put(column, data == null ? Integer.valueOf(0) : (Long) data);
        } else if (data instanceof Integer) {
            values.put(column, data == null ? Integer.valueOf(0) : (Integer) data);
        } else if (data instanceof Double) {
            values.put(column, data == null ? Integer.valueOf(0) : (Double) data);
        } else if (data instanceof Boolean) {
            values.put(column, data == null ? Integer.valueOf(0) : (Boolean) data);
        }
    }

    /**
     * Parses every non-empty value of the column across the table's rows into an int; a value that
     * is not a whole number throws NumberFormatException to the caller. The list order follows the
     * HashMap's key order, not the row codes.
     */
    public List<Integer> getColumnWithTwoDimension(String tableName,String column){
        List<ReportWriteDataKeyDTO> reportWriteDataKeyDTOs = getReportWriteDataKey(tableName);
        List<Integer> intValues = new ArrayList<>();
        for(ReportWriteDataKeyDTO reportWriteDataKeyDTO : reportWriteDataKeyDTOs){
            String value = this.getValue(tableName,column,reportWriteDataKeyDTO.getWlid());
                if(StringUtils.isNotEmpty(value)){
                    intValues.add(Integer.parseInt(value));
                }
        }
        return intValues;
    }

    /**
     * Same walk as getColumnWithTwoDimension but keeps the strings. Rows with an empty or missing
     * value are skipped, so the list can be shorter than the row count.
     */
    public List<String> getStringColumnWithTwoDimension(String tableName,String column){
        List<ReportWriteDataKeyDTO> reportWriteDataKeyDTOs = getReportWriteDataKey(tableName);
        List<String> values = new ArrayList<>();
        for(ReportWriteDataKeyDTO reportWriteDataKeyDTO : reportWriteDataKeyDTOs){
            String value = this.getValue(tableName,column,reportWriteDataKeyDTO.getWlid());
            if(StringUtils.isNotEmpty(value)){
                values.add(value);
            }
        }
        return values;
    }

    /**
     * Deletes one row under the write lock; an absent key is ignored.
     */
    public void removeValues(String tableName, String wlid) {
        rwl.writeLock().lock();
        try {
            ReportWriteDataKeyDTO reportWriteDataKeyDTO = new ReportWriteDataKeyDTO(tableName, wlid);
            ArrayList<ReportWriteDataKeyDTO> keyDTOS = Lists.newArrayList(records.keySet().iterator());
            if (keyDTOS.contains(reportWriteDataKeyDTO)) {
                reportWriteDataKeyDTO = keyDTOS.get(keyDTOS.indexOf(reportWriteDataKeyDTO));
                records.remove(reportWriteDataKeyDTO);
            }
        }finally {
            rwl.writeLock().unlock();
        }
    }

    /**
     * The table name is compared case-insensitively here, unlike in getReportWriteDataKey.
     */
    public void removeValues(String tableName) {
        rwl.writeLock().lock();
        try {
            // Iterating a copy of the keys lets records.remove run inside the loop without a
            // ConcurrentModificationException from the live key set.
            List<ReportWriteDataKeyDTO> list = Lists.newArrayList(records.keySet());
            for (int i =0 ;i<list.size();i++) {
                ReportWriteDataKeyDTO keyDTO = list.get(i);
                if(StringUtils.equalsIgnoreCase(tableName,keyDTO.getTableName())){
                    records.remove(keyDTO);
                }
            }
        }finally {
            rwl.writeLock().unlock();
        }
    }

    /**
     * Collects every key whose table name equals the argument exactly, case included, in the map's
     * iteration order. It takes no lock, so the locked methods call it under the lock they already
     * hold. A null table throws NullPointerException.
     */
    public List<ReportWriteDataKeyDTO> getReportWriteDataKey(String table) {
        Set<ReportWriteDataKeyDTO> dataKeyDTO = this.getRecords().keySet();
        List<ReportWriteDataKeyDTO> keys = new ArrayList<ReportWriteDataKeyDTO>();
        for (Iterator<ReportWriteDataKeyDTO> iterator = dataKeyDTO.iterator(); iterator.hasNext(); ) {
            ReportWriteDataKeyDTO keyDTO = iterator.next();
            if (table.equals(keyDTO.getTableName())) {
                keys.add(keyDTO);
            }
        }
        return keys;
    }

    /**
     * Returns the first key that matches both table and wlid, or null; a null wlid is matched as
     * "".
     */
    public ReportWriteDataKeyDTO getReportWriteDataKey(String table, String wlid) {
        Set<ReportWriteDataKeyDTO> dataKeyDTO = this.getRecords().keySet();
        wlid = StringUtils.defaultString(wlid, "");
        for (Iterator<ReportWriteDataKeyDTO> iterator = dataKeyDTO.iterator(); iterator.hasNext(); ) {
            ReportWriteDataKeyDTO keyDTO = iterator.next();
            if (table.equals(keyDTO.getTableName()) && wlid.equals(keyDTO.getWlid())) {
                return keyDTO;
            }
        }
        return null;
    }


    /**
     * Builds a new instance under the read lock, with new locks from the field initialisers. The
     * strings are assigned as they are, tableNames and records go into new collections, and every
     * key is cloned. Every row is copied into a new LinkedHashMap holding the same value objects,
     * so rows can be changed on the clone without touching this instance; hashCodes is not carried
     * over.
     */
    @Override
    public ReportWriteDataDTO clone() {
        /***
         * 直接创建对象，然后将相关值都设置过去；
         */
        rwl.readLock().lock();
        try{
            ReportWriteDataDTO reportWriteDataDTO = new ReportWriteDataDTO();
            reportWriteDataDTO.setBgq(StringUtils.defaultString(this.bgq, null));
            reportWriteDataDTO.setTjjg(StringUtils.defaultString(this.tjjg, null));
            reportWriteDataDTO.setTjjgjb(StringUtils.defaultString(this.tjjgjb, null));
            reportWriteDataDTO.setZzjgdm(StringUtils.defaultString(this.zzjgdm, null));
            reportWriteDataDTO.setDcdxxtm(StringUtils.defaultString(this.dcdxxtm, null));
            reportWriteDataDTO.setCode(StringUtils.defaultString(this.code, null));
            List<String> tableNamesListCopy =new ArrayList<>();
            tableNamesListCopy.addAll(this.tableNames);
            reportWriteDataDTO.setTableNames(tableNamesListCopy);

            Map<ReportWriteDataKeyDTO, LinkedHashMap> recordsCopy = new HashMap<>();

            Iterator<ReportWriteDataKeyDTO> iterator = this.records.keySet().iterator();
            while (iterator.hasNext()){
                ReportWriteDataKeyDTO key = iterator.next();
                recordsCopy.put((ReportWriteDataKeyDTO) key.clone(),new LinkedHashMap(this.records.get(key)));
            }
            reportWriteDataDTO.setRecords(recordsCopy);
            return reportWriteDataDTO;
        }finally {
            rwl.readLock().unlock();
        }
    }

    /**
     * Returns true at once when the two hashCode values match. Otherwise it compares base fields
     * and table names, then requires both records to hold the same number of keys and every key of
     * the other to be found here with an equal row. Only this instance's read lock is held; the
     * other's records are read without its lock.
     */
    @Override
    public boolean equals(Object object) {

        rwl.readLock().lock();
        try{
            if(object == null){
                return false;
            }
            if(this.hashCode() == object.hashCode()){
                return true;
            }
            ReportWriteDataDTO other = (ReportWriteDataDTO) object;
            boolean baseParameterEqualResult = getBaseParameterEqualResult(other);
            if(!baseParameterEqualResult){
                return false;
            }
            ArrayList<ReportWriteDataKeyDTO> keyDTOS = Lists.newArrayList(this.records.keySet().iterator());
            Map<ReportWriteDataKeyDTO, LinkedHashMap> otherRecord = other.getRecords();
            if(otherRecord.size() == this.records.size() ){
                for(ReportWriteDataKeyDTO key : otherRecord.keySet()){
                    if(!keyDTOS.contains(key)){
                        return false;
                    }
                    // The matching stored key is taken from this instance's list, and its row is
                    // compared with the other's row.
                    boolean contentValuesEqualsResult = contentValuesEquals(otherRecord.get(key),this.records.get(keyDTOS.get(keyDTOS.indexOf(key))));
                    if(!contentValuesEqualsResult){
                        return false;
                    }

                }
            }else{
                return false;
            }
            return true;
        }finally {
            rwl.readLock().unlock();
        }

    }

    /**
     * Table names are compared by count and containsAll, so order does not matter: ["A","B"]
     * equals ["B","A"].
     */
    private boolean getBaseParameterEqualResult(ReportWriteDataDTO other) {
        boolean baseParameterEqualResult =  StringUtils.equals(other.getBgq(), bgq) &&
                StringUtils.equals(other.getTjjg(), tjjg)
                && StringUtils.equals(other.getTjjgjb(), tjjgjb)
                && StringUtils.equals(other.getZzjgdm(), zzjgdm)
                && StringUtils.equals(other.getDcdxxtm(), dcdxxtm)
                && StringUtils.equals(other.getCode(), code)
                && this.getTableNames().size() == other.getTableNames().size()
                && this.getTableNames().containsAll(other.getTableNames());
        return baseParameterEqualResult;
    }

    /**
     * Two nulls or the same map match; a single null, or a size difference, does not. Values are
     * compared as getAsString strings. CQSJ is skipped but still counts toward the size check.
     */
    private boolean contentValuesEquals(ContentValues values,ContentValues other){
        if(values == other){
            return true;
        }
        if ((values == null && other != null) || (values != null
                && other == null) || (values.size() != other.size())) {
            return false;
        }
        try {
            Set<String> keys = values.keySet();
            for(String key : keys){
                if(StringUtils.equalsIgnoreCase("CQSJ",key)){
                    continue;
                }
                if(!other.containsKey(key)){
                    return false;
                }else{

                    boolean equals = StringUtils.equals(values.getAsString(key),other.getAsString(key));
                    if(!equals){
                        return false;
                    }
                }
            }
            return true;
        } catch(Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Like the ContentValues version, but also skips SFCB. Values are compared through
     * String.valueOf, so Integer 1 and "1" match. Sizes include the skipped columns, so rows
     * differing only in their CQSJ value are equal, but a row with SFCB against one without it is
     * not.
     */
    private boolean contentValuesEquals(LinkedHashMap values,LinkedHashMap other){
        if(values == other){
            return true;
        }
        if ((values == null && other != null) || (values != null
                && other == null) || (values.size() != other.size())) {
            return false;
        }
        try {
            Set<Object> keys = values.keySet();
            for(Object key : keys){
                if(StringUtils.equalsIgnoreCase("CQSJ",String.valueOf(key))){
                    continue;
                }
                if(StringUtils.equalsIgnoreCase("SFCB",String.valueOf(key))){
                    continue;
                }
                if(!other.containsKey(key)){
                    return false;
                }else{

                    boolean equals = StringUtils.equals(String.valueOf(values.get(key)),String.valueOf(other.get(key)));
                    if(!equals){
                        return false;
                    }
                }
            }
            return true;
        } catch(Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public String getBgq() {
        return bgq;
    }

    public String getTjjg() {
        return tjjg;
    }

    public String getTjjgjb() {
        return tjjgjb;
    }

    public String getZzjgdm() {
        return zzjgdm;
    }

    public String getDcdxxtm() {
        return dcdxxtm;
    }

    public String getCode() {
        return code;
    }

    public HashMap<String, String> getHashCodes() {
        return hashCodes;
    }

    public List<String> getTableNames() {
        return tableNames;
    }

    /**
     * Returns the live map, not a copy; changes made through it do not take rwl.
     */
    public Map<ReportWriteDataKeyDTO, LinkedHashMap> getRecords() {
        return records;
    }

    public void setBgq(String bgq) {
        this.bgq = bgq;
    }

    public void setTjjg(String tjjg) {
        this.tjjg = tjjg;
    }

    public void setTjjgjb(String tjjgjb) {
        this.tjjgjb = tjjgjb;
    }

    public void setZzjgdm(String zzjgdm) {
        this.zzjgdm = zzjgdm;
    }

    public void setDcdxxtm(String dcdxxtm) {
        this.dcdxxtm = dcdxxtm;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setHashCodes(HashMap<String, String> hashCodes) {
        this.hashCodes = hashCodes;
    }

    public void setTableNames(List<String> tableNames) {
        this.tableNames = tableNames;
    }

    /**
     * Replaces the map without taking rwl.
     */
    public void setRecords(Map<ReportWriteDataKeyDTO, LinkedHashMap> records) {
        this.records = records;
    }
}
