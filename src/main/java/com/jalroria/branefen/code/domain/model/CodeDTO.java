/*
 * Holds a code entry as three public strings, name, code and description, and renders itself as
 * the description alone; DcpdCodeDTO extends it and fills code and name through these setters.
 */
package com.jalroria.branefen.code.domain.model;

import com.jalroria.branefen.common.model.ModelMarker;

import java.io.Serializable;

public class CodeDTO implements ModelMarker, Serializable{
	
	public String name;
	public String code;
	public String description;

    public CodeDTO() {
        super();
    }
    
    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }
    
    public void setCode(String code) {
        this.code = code;
    }
    @Override
    public String toString() {
        return description;
    }
}
