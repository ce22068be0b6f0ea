package com.jalroria.branefen.code.domain.model;

public class DcpdCodeDTO extends CodeDTO implements Cloneable {
	
	protected String parentCode;
	protected String parentName;
	protected int sort;
	protected String category;
	protected String fullName;
	protected String label;

	public String getLabel() {
		return label;
	}

	/**
	 * Also passes label to the inherited setCode, keeping the base fields in step with it.
	 */
	public void setLabel(String label) {
		this.label = label;
		super.setCode(label);
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
		super.setName(fullName);
	}

	public DcpdCodeDTO() {
		super();
	}

	@Override
	public String toString() {
		return this.getLabel();
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	/**
	 * super.clone() copies fields shallowly; every field here is a String or int, so sharing them
	 * changes nothing.
	 */
	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			DcpdCodeDTO e1 = new DcpdCodeDTO();
			o = e1;
			e1.setLabel(this.label);
			e1.setFullName(fullName);
			e1.setSort(sort);
			e1.setCategory(category);
			// Runs after setLabel and setFullName, so these inherited values override the ones
			// those setters mirrored.
			e1.setDescription(code);
			e1.setName(name);
			e1.setCode(description);
			e1.setParentCode(parentCode);
			e1.setParentName(parentName);
		}
		return o;
	}
}
