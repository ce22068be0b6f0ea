/*
 * Groups an expression's old and new text with the parameter objects built for it. The parameters
 * are split into a dynamic list, a static list, and a map of lists keyed by string. The
 * collections start as empty containers, so their getters return non-null values until a setter is
 * given null. Unlike the other beans here, it does not implement Serializable.
 */
package com.jalroria.branefen.verify.runtime.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Description: [封装后的表达式 PackageNewExpressionDTO ]</p>
 */
public class PackageNewExpressionDTO {
	private String newExpression;
	private String oldExpression;
	private VerifyExpressionDTO caculateOrExtraTargetValue;//把规则出数用表达式转换
	private List<PackageNewParamDTO> dynamicPackageNewParamList = new ArrayList<PackageNewParamDTO>();
	private List<PackageNewParamDTO> staticPackageNewParamList = new ArrayList<PackageNewParamDTO>();
	private Map<String,List<PackageNewParamDTO>> packageNewParamListMap= new HashMap<String,List<PackageNewParamDTO>>();
	
	public String getNewExpression() {
		return newExpression;
	}
	public void setNewExpression(String newExpression) {
		this.newExpression = newExpression;
	}
	public String getOldExpression() {
		return oldExpression;
	}
	public void setOldExpression(String oldExpression) {
		this.oldExpression = oldExpression;
	}
	public VerifyExpressionDTO getCaculateOrExtraTargetValue() {
		return caculateOrExtraTargetValue;
	}
	public void setCaculateOrExtraTargetValue(VerifyExpressionDTO caculateOrExtraTargetValue) {
		this.caculateOrExtraTargetValue = caculateOrExtraTargetValue;
	}

	/**
	 * Returns the live list, so callers can add parameters straight into it without calling the
	 * setter.
	 */
	public List<PackageNewParamDTO> getDynamicPackageNewParamList() {
		return dynamicPackageNewParamList;
	}

	public void setDynamicPackageNewParamList(List<PackageNewParamDTO> dynamicPackageNewParamList) {
		this.dynamicPackageNewParamList = dynamicPackageNewParamList;
	}

	public List<PackageNewParamDTO> getStaticPackageNewParamList() {
		return staticPackageNewParamList;
	}

	public void setStaticPackageNewParamList(List<PackageNewParamDTO> staticPackageNewParamList) {
		this.staticPackageNewParamList = staticPackageNewParamList;
	}

	public Map<String, List<PackageNewParamDTO>> getPackageNewParamListMap() {
		return packageNewParamListMap;
	}

	/**
	 * Replaces the whole map; lists taken from the old map are no longer reachable through this
	 * object.
	 */
	public void setPackageNewParamListMap(Map<String, List<PackageNewParamDTO>> packageNewParamListMap) {
		this.packageNewParamListMap = packageNewParamListMap;
	}
}
