/*
 * Holds a key made of a table name and a wlid. It crosses Android component boundaries as a
 * Parcelable that writes and reads the two strings in one fixed order. clone makes a copy through
 * Java serialization. equals and hashCode use only these two fields, so keys holding the same pair
 * match as HashMap keys.
 */
package com.jalroria.android.reportlibrary.reportQuestion.saveData.domain.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.SerializationUtils;

public class ReportWriteDataKeyDTO implements Parcelable, Serializable, Cloneable{

    String tableName;
    
    String wlid;
    
    /**
     * Reads the strings in the same order that writeToParcel writes them; reversing either side
     * would swap tableName and wlid.
     */
    protected ReportWriteDataKeyDTO(Parcel in) {  
	  	this.tableName = in.readString();
	  	this.wlid = in.readString();
	}
    public static final Creator<ReportWriteDataKeyDTO> CREATOR = new Creator<ReportWriteDataKeyDTO>() {
        @Override    
        public ReportWriteDataKeyDTO createFromParcel(Parcel in){   
            //根据 Percel 对象构造一个类的实例   
        	return new ReportWriteDataKeyDTO(in);
        }    
      
        @Override 
        public ReportWriteDataKeyDTO[] newArray(int size) {    
           //创建该类型的数组 
           return new ReportWriteDataKeyDTO[size];
       }  
    };
    @Override    
    public int describeContents() {   //内容描述
        return 0;   
    }    
  
    @Override 
   public void writeToParcel(Parcel dest, int flags) {    
        dest.writeString(tableName);
        dest.writeString(wlid);
        //写入序列化对象  
    }  
    
	public ReportWriteDataKeyDTO(String tableName, String wlid){
		this.tableName = tableName;
		this.wlid = wlid;
	}
	
	@Override
    public boolean equals(Object obj){
    	boolean result = false;
    	if(null != obj){
    		ReportWriteDataKeyDTO other = (ReportWriteDataKeyDTO) obj;
    		// StringUtils.equals treats two nulls as equal, so keys whose fields are null can
    		// still match each other.
    		if(StringUtils.equals(other.getTableName(), this.tableName)
    				&& StringUtils.equals(other.getWlid(), this.wlid)){
    			result = true;
    		}
    	}
    	return result;
    }

    /**
     * 与equals一致：表名与wlid相同的键有相同的hash（作HashMap的键）
     */
    @Override
    public int hashCode(){
    	return java.util.Objects.hash(tableName, wlid);
    }
	
    @Override
    public Object clone(){
    	// Serializes this object and reads it back, so the result is a separate instance holding
    	// the same field values.
    	return SerializationUtils.clone(this);
    }   
    
    
    public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getWlid() {
		return wlid;
	}

	public void setWlid(String wlid) {
		this.wlid = wlid;
	}

}
