/*
 * Adds parent, sort, category, full-name and label data to a code entry while keeping the
 * inherited fields in step: setLabel also writes code and setFullName also writes name, so label,
 * code and text form agree. clone returns a field-for-field copy from Object.clone.
 */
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

	@Override
	public Object clone() {
		Object result = null;
		try {
			// Because this class implements Cloneable and CodeDTO does not override clone,
			// Object.clone copies every field, the public inherited ones too, and the catch block
			// is not reached.
			result = super.clone();
		} catch (CloneNotSupportedException e) {
			DcpdCodeDTO copy = new DcpdCodeDTO();
			result = copy;
			copy.setLabel(this.label);
			copy.setFullName(fullName);
			copy.setSort(sort);
			copy.setCategory(category);
			copy.setDescription(code);
			copy.setName(name);
			copy.setCode(description);
			copy.setParentCode(parentCode);
			copy.setParentName(parentName);
		}
		return result;
	}
}
