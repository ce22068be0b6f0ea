/*
 * Carries one statistical table's metadata between database rows, Android parcels and callers.
 * fromValues builds an instance from a ContentValues row, toValues and toUpdateValues turn one
 * back into insert or update column sets, and copy duplicates the column-backed fields. The Parcel
 * constructor and writeToParcel must keep the same field order, because a Parcel is read back
 * strictly in sequence. nextCode changes an instance in place, walking code segments described by
 * IndexRange objects to fill index and auxiliary.
 */
package com.jalroria.android.mireNorLibrary.dbManager.dto;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TableValueDto implements Parcelable {
    String tableId; // 表的id，
    /**
     * Set by nextCode to the range position plus one, so it counts from 1; it has no getter and no
     * ContentValues column, so it travels only through the parcel.
     */
    int index; //当前表的指示位数
    String tableType; // 表的类型，
    String tableLevel; // 表的层级
    String serialNumber; // 表的编号
    String describe; // 表的功能注释
    String reportId; // 当前表的标识符
    String mainTb; // 当前子表对应的主表
    String cognateField; // 当前表的关联字段，方便查找数据
    String codeLength; // 当前表主键的长度
    String cnDescribe;// 数据表的中文描述

    String verifyType;//数据表的校验状态

    String dcdxxtm;
    String zzjgdm; // 组织机构代码
    String bgq; //报告期
    String tbzt; // 填报状态
    String sbzt; // 上报状态
    String dctype; // 调查类型
    String dcid; // 调查id
    String titlet;
    String xmid;
    /**
     * Written only by nextCode and the parcel; fromValues, copy, toValues and toUpdateValues never
     * touch it.
     */
    String auxiliary; // 上级编码：表id前缀后补零
    String enable; // 是否可用
    String alld; // 全部填报字段
    String tbdcdxxtm;

    public TableValueDto() {
    }

    /**
     * Reads fields in exactly the sequence writeToParcel writes them; adding, removing or
     * reordering a field on one side only would shift every later value into the wrong field.
     */
    protected TableValueDto(Parcel in) {
        tableId = in.readString();
        index = in.readInt();
        tableType = in.readString();
        tableLevel = in.readString();
        serialNumber = in.readString();
        reportId = in.readString();
        describe = in.readString();
        mainTb = in.readString();
        codeLength = in.readString();
        cognateField = in.readString();
        auxiliary = in.readString();
        dcdxxtm = in.readString();
        zzjgdm = in.readString();
        bgq = in.readString();
        dctype = in.readString();
        dcid = in.readString();
        titlet = in.readString();
        xmid = in.readString();
        tbzt = in.readString();
        sbzt = in.readString();
        enable = in.readString();
        alld = in.readString();
        tbdcdxxtm = in.readString();
        verifyType = in.readString();
    }

    /**
     * Android finds this public static field by name when unparceling; the creator calls the
     * protected Parcel constructor.
     */
    public static final Creator<TableValueDto> CREATOR = new TableValueDtoCreator();

    public String getCnDescribe() {
        return cnDescribe;
    }

    public void setCnDescribe(String cnDescribe) {
        this.cnDescribe = cnDescribe;
    }

    public String getTableId() {
        return tableId;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTableType() {
        return tableType;
    }

    public void setTableType(String tableType) {
        this.tableType = tableType;
    }

    public String getTableLevel() {
        return tableLevel;
    }

    public void setTableLevel(String tableLevel) {
        this.tableLevel = tableLevel;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getMainTb() {
        return mainTb;
    }

    public void setMainTb(String mainTb) {
        this.mainTb = mainTb;
    }

    public String getCodeLength() {
        return codeLength;
    }

    public void setCodeLength(String codeLength) {
        this.codeLength = codeLength;
    }

    public String getCognateField() {
        return cognateField;
    }

    public void setCognateField(String cognateField) {
        this.cognateField = cognateField;
    }


    public String getDcdxxtm() {
        return dcdxxtm;
    }

    public void setDcdxxtm(String dcdxxtm) {
        this.dcdxxtm = dcdxxtm;
    }

    public String getZzjgdm() {
        return zzjgdm;
    }

    public void setZzjgdm(String zzjgdm) {
        this.zzjgdm = zzjgdm;
    }

    public String getBgq() {
        return bgq;
    }

    public void setBgq(String bgq) {
        this.bgq = bgq;
    }

    public String getDctype() {
        return dctype;
    }

    public void setDctype(String dctype) {
        this.dctype = dctype;
    }

    public String getDcid() {
        return dcid;
    }

    public void setDcid(String dcid) {
        this.dcid = dcid;
    }

    public String getXmid() {
        return xmid;
    }

    public void setXmid(String xmid) {
        this.xmid = xmid;
    }

    public String getTbzt() {
        return tbzt;
    }

    public void setTbzt(String tbzt) {
        this.tbzt = tbzt;
    }

    public String getSbzt() {
        return sbzt;
    }

    public void setSbzt(String sbzt) {
        this.sbzt = sbzt;
    }

    public void setAuxiliary(String auxiliary) {
        this.auxiliary = auxiliary;
    }

    public String getAuxiliary() {
        return auxiliary;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public String getEnable() {
        return enable;
    }

    public void setAlld(String alld) {
        this.alld = alld;
    }

    public String getAlld() {
        return alld;
    }

    public String getTbdcdxxtm() {
        return tbdcdxxtm;
    }

    public void setTitlet(String titlet) {
        this.titlet = titlet;
    }

    public String getTitlet() {
        return titlet;
    }

    public void setTbdcdxxtm(String tbdcdxxtm) {
        this.tbdcdxxtm = tbdcdxxtm;
    }

    public String getVerifyType() {
        return verifyType;
    }

    public void setVerifyType(String verifyType) {
        this.verifyType = verifyType;
    }

    /**
     * getAsString returns null for a missing key, so the matching field stays null; index and
     * auxiliary are never set here. Column names mostly follow the field names, with BH feeding
     * serialNumber.
     */
    public static TableValueDto fromValues(ContentValues values) {
        TableValueDto dto = new TableValueDto();
        dto.setTableId(values.getAsString("TABLE_ID"));
        dto.setTableType(values.getAsString("TABLE_TYPE"));
        dto.setTableLevel(values.getAsString("TABLE_LEVEL"));
        dto.setDescribe(values.getAsString("DESCRIBE"));
        dto.setCnDescribe(values.getAsString("CN_DESCRIBE"));
        dto.setSerialNumber(values.getAsString("BH"));
        dto.setReportId(values.getAsString("REPORTID"));
        dto.setMainTb(values.getAsString("MAIN_TB"));
        dto.setCognateField(values.getAsString("COGNATE_FIELD"));
        dto.setCodeLength(values.getAsString("CODE_LENGTH"));
        dto.setXmid(values.getAsString("XMID"));
        dto.setTbzt(values.getAsString("TBZT"));
        dto.setSbzt(values.getAsString("SBZT"));
        dto.setEnable(values.getAsString("ENABLE"));
        dto.setAlld(values.getAsString("ALLD"));
        dto.setTbdcdxxtm(values.getAsString("TBDCDXXTM"));
        dto.setDcdxxtm(values.getAsString("DCDXXTM"));
        dto.setZzjgdm(values.getAsString("ZZJGDM"));
        dto.setDctype(values.getAsString("DCTYPE"));
        dto.setDcid(values.getAsString("DCID"));
        dto.setBgq(values.getAsString("BGQ"));
        dto.setTitlet(values.getAsString("TITLET"));
        dto.setVerifyType(values.getAsString("VERIFY_TYPE"));
        return dto;
    }

    /**
     * Builds a fresh instance from the argument and does not read the receiver's own fields. Only
     * column-backed fields are copied, so index is 0 and auxiliary is null in the result.
     */
    public TableValueDto copy(TableValueDto dto) {
        TableValueDto tableValueDto = new TableValueDto();
        tableValueDto.setTableId(dto.getTableId());
        tableValueDto.setTableType(dto.getTableType());
        tableValueDto.setTableLevel(dto.getTableLevel());
        tableValueDto.setDescribe(dto.getDescribe());
        tableValueDto.setCnDescribe(dto.getCnDescribe());
        tableValueDto.setSerialNumber(dto.getSerialNumber());
        tableValueDto.setReportId(dto.getReportId());
        tableValueDto.setMainTb(dto.getMainTb());
        tableValueDto.setCognateField(dto.getCognateField());
        tableValueDto.setCodeLength(dto.getCodeLength());
        tableValueDto.setXmid(dto.getXmid());
        tableValueDto.setTbzt(dto.getTbzt());
        tableValueDto.setSbzt(dto.getSbzt());
        tableValueDto.setEnable(dto.getEnable());
        tableValueDto.setAlld(dto.getAlld());
        tableValueDto.setTbdcdxxtm(dto.getTbdcdxxtm());
        tableValueDto.setDcdxxtm(dto.getDcdxxtm());
        tableValueDto.setZzjgdm(dto.getZzjgdm());
        tableValueDto.setDctype(dto.getDctype());
        tableValueDto.setDcid(dto.getDcid());
        tableValueDto.setBgq(dto.getBgq());
        tableValueDto.setTitlet(dto.getTitlet());
        tableValueDto.setVerifyType(dto.getVerifyType());
        return tableValueDto;
    }

    /**
     * Builds the insert row; enable, alld, tbdcdxxtm, verifyType, index and auxiliary are not
     * written.
     */
    public static ContentValues toValues(TableValueDto infoDto, boolean isExistCompanyStatusTable) {
        ContentValues values = new ContentValues();
        values.put("TABLE_ID", infoDto.getTableId());
        values.put("TABLE_TYPE", infoDto.getTableType());
        values.put("TABLE_LEVEL", infoDto.getTableLevel());
        values.put("DESCRIBE", infoDto.getDescribe());
        values.put("CN_DESCRIBE", infoDto.getCnDescribe());
        // describe is stored twice, under DESCRIBE and again under ZWQC.
        values.put("ZWQC", infoDto.getDescribe());
        values.put("BH", infoDto.getSerialNumber());
        values.put("REPORTID", infoDto.getReportId());
        values.put("MAIN_TB", infoDto.getMainTb());
        values.put("COGNATE_FIELD", infoDto.getCognateField());
        values.put("CODE_LENGTH", infoDto.getCodeLength());
        // The DCDXXTM column takes xmid, while dcdxxtm goes to DCDXXTM_DCDX below, so a row
        // written here and read back through fromValues puts xmid into dcdxxtm.
        values.put("DCDXXTM", infoDto.getXmid());
        values.put("TBZT", infoDto.getTbzt());
        values.put("SBZT", infoDto.getSbzt());
        values.put("DCDXXTM_DCDX", infoDto.getDcdxxtm());
        values.put("ZZJGDM", infoDto.getZzjgdm());
        values.put("DCTYPE", infoDto.getDctype());
        values.put("DCID", infoDto.getDcid());
        values.put("BGQ", infoDto.getBgq());
        values.put("TITLET", infoDto.getTitlet());
        // CHANGE_REPORT is put as a Boolean in both cases and is never left out of the row.
        if (isExistCompanyStatusTable) {
            values.put("CHANGE_REPORT", true);
        } else {
            values.put("CHANGE_REPORT", false);
        }

        return values;
    }

    /**
     * Builds a partial update set: seven columns come from the DTO, and the two TJJG columns are
     * copied from the values argument, which must be non-null. A key that is absent there is put
     * as null.
     */
    public static ContentValues toUpdateValues(TableValueDto infoDto, ContentValues values) {
        ContentValues updateValue = new ContentValues();
        updateValue.put("BH", infoDto.getSerialNumber());
        updateValue.put("TBZT", infoDto.getTbzt());
        updateValue.put("SBZT", infoDto.getSbzt());
        updateValue.put("DCDXXTM", infoDto.getDcdxxtm());
        updateValue.put("ZZJGDM", infoDto.getZzjgdm());
        updateValue.put("BGQ", infoDto.getBgq());
        updateValue.put("VERIFY_TYPE", infoDto.getVerifyType());
        updateValue.put("TJJG", values.getAsString("TJJG"));
        updateValue.put("TJJGJB", values.getAsString("TJJGJB"));
        return updateValue;
    }

    // 从最低层级向上查找第一个非零的编码段，生成其上级编码
    public static TableValueDto nextCode(TableValueDto currentDto, List<IndexRange> indexs) {
        // The loop treats position 0 as the top segment and the last position as the lowest, so
        // ranges must be ordered that way.
        String currentTableId = currentDto.getTableId();
        // Scans from the last range toward the first; an empty list skips the loop and returns the
        // DTO untouched.
        for (int index = indexs.size() - 1; index >= 0; index--) {
            try {
                IndexRange indexRange = indexs.get(index);
                int position = indexRange.getEnd();
                int length = indexRange.getLength();
                // A range with end 4 and length 6 reads characters 4 and 5. A null id,
                // out-of-range offsets or non-digit text throws and lands in the catch below.
                long elementId = Long.parseLong(currentTableId.substring(position, length));
                // A zero segment is skipped so the search moves up one level; position 0 never
                // takes this branch and falls through to the check below.
                if (elementId != 0 && index != 0) {
                    currentDto.setIndex(index + 1);

                    String reportCode = "";
                    // Pads with one zero for each character from the segment's start to the end of
                    // the id, so auxiliary keeps the id's full length.
                    int currentLength = currentTableId.length() - position;
                    for (int tag = 0; tag < currentLength; tag++) {
                        reportCode = reportCode + "0";
                    }
                    String descReportId = currentTableId.substring(0, position);
                    String result = reportCode;
                    // Example with ranges (0,2),(2,4),(4,6),(6,12) and id 110105000000: position 3
                    // reads 000000 and is skipped; position 2 reads 05, so index becomes 3,
                    // currentLength is 12 - 4 = 8, the prefix is 1101 and auxiliary becomes
                    // 110100000000.
                    currentDto.setAuxiliary(descReportId + result);
                    break;
                }
                // Reaching position 0 ends the search whether or not its segment is zero: index
                // becomes 1 and auxiliary is set empty.
                if (index == 0) {
                    currentDto.setIndex(index + 1);
                    currentDto.setAuxiliary("");
                    break;
                }

            } catch (Exception e) {
                // On any exception the id is overwritten with 000000, index set to 1 and auxiliary
                // emptied, but the loop does not break. Each lower position is retried against
                // 000000, either throwing again or parsing to zero, until position 0 sets index 1
                // and an empty auxiliary once more.
                currentDto.setTableId("000000");
                currentDto.setIndex(1);
                currentDto.setAuxiliary("");
            }
        }
        // Returns the same instance it was given, so the caller's object has been changed in
        // place.
        return currentDto;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents mask is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout and must match the Parcel constructor field for field;
        // index is the only int and goes second.
        dest.writeString(tableId);
        dest.writeInt(index);
        dest.writeString(tableType);
        dest.writeString(tableLevel);
        dest.writeString(serialNumber);
        dest.writeString(reportId);
        dest.writeString(describe);
        dest.writeString(mainTb);
        dest.writeString(codeLength);
        dest.writeString(cognateField);
        dest.writeString(auxiliary);
        dest.writeString(dcdxxtm);
        dest.writeString(zzjgdm);
        dest.writeString(bgq);
        dest.writeString(dctype);
        dest.writeString(dcid);
        dest.writeString(titlet);
        dest.writeString(xmid);
        dest.writeString(tbzt);
        dest.writeString(sbzt);
        dest.writeString(enable);
        dest.writeString(alld);
        dest.writeString(tbdcdxxtm);
        dest.writeString(verifyType);
    }
}
