/*
 * Formats a question field for display. Level "0" yields the bracketed title plus the content. Any
 * other level yields indentation, an optional unit in parentheses and the content. The remark is
 * appended only when suffix is non-empty.
 */
package com.jalroria.branefen.verify.transfers.model;

import java.io.Serializable;

public class QuestionFieldXYInfoDTO implements Serializable {

	private String title;	//题目
	
	private String content;	//内容
	
	private String suffix;
	
	private String level;	//缩进
	
	private String remark;
	
	private String unit;
	
	@Override
	public String toString() {
		String titleStr = "【"+this.getTitle()+"】";	//标题
		String contentStr = this.getContent();	//内容
		String remarkText = this.getRemark();
		String remarkPart = "";
		String unitPart = "";
		String unitText = this.getUnit();
		
		if(unitText==null||"".equals(unitText)){
			unitPart = "";
		}else{
			unitPart = "("+unitText+")";
		}
		
		if(remarkText==null||"".equals(remarkText)){
			remarkPart = "";
		}else if(remarkText.length()>9){
			remarkPart = "（"+remarkText.substring(9)+"）";
		}else{ 
			remarkPart = "（"+remarkText+"）"; 
		}
		if("0".equals(this.getLevel())){
			if(this.getSuffix()!=null&&!"".equals(this.getSuffix())){
				return titleStr+contentStr+remarkPart;
			}
			return titleStr+contentStr;
		}else{
			if(this.getSuffix()!=null&&!"".equals(this.getSuffix())){
				return indent()+unitPart+contentStr+remarkPart;
			}
			return indent()+unitPart+contentStr;
		}
	}
	
	/**
	 * Adds two spaces per level, so level "2" gives four spaces; a null or non-numeric level
	 * counts as zero, and a negative one yields no spaces.
	 */
	private String indent() {
		// 根据缩进级别计算需要缩进的空格
		int indent;
		try {
			indent = Integer.parseInt(this.getLevel());
		} catch (NumberFormatException e) {
			indent = 0;
		}
	
		StringBuffer spaces = new StringBuffer();
		for (int i = 0; i < indent; i++) {
			spaces.append("  ");
		}
		return spaces.toString();
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getSuffix() {
		return suffix;
	}

	public String getLevel() {
		return level;
	}

	public String getRemark() {
		return remark;
	}

	public String getUnit() {
		return unit;
	}

}
