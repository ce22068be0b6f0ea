/*
 * Serializable, cloneable holder of a user's id, name, role, organization code and name, plus a
 * list of GyTjZyDTO entries. Both clone and copy return a shallow copy made by Object.clone.
 */
package com.jalroria.common.model;

import com.jalroria.yyrjzyaqgl.model.domain.GyTjZyDTO;

import java.io.Serializable;
import java.util.List;

/**
 * 解释条件所需要的变量域
 *
 */
public class UserData implements Serializable,Cloneable{

	private String orgCode;

	private String orgName;

	private String userId;

	private String userName;

	private String roleName;

	private List<GyTjZyDTO> zyList;
	/**
	 * 额外的资源变量定义<br>
	 */
	private String extra="";
	
	public UserData(){
		
	}

    @Override
    public Object clone() {
    	return copy();
    }

	public List<GyTjZyDTO> getZyList() {
		return zyList;
	}

	public String getUserId() {
		return userId;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
    
    /**
     * Object.clone copies each field reference, so the copy shares the same zyList instance.
     * Because this class implements Cloneable, the catch branch that returns an empty UserData is
     * not reached.
     */
    public UserData copy(){
    	try {
			return (UserData)super.clone();
		} catch (CloneNotSupportedException e) {
			return new UserData();
		}
    }
   
}
