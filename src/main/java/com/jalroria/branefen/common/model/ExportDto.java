/*
 * Serializable holder of column and row vectors that the constructor creates empty, so neither
 * starts null.
 */
package com.jalroria.branefen.common.model;

import java.io.Serializable;
import java.util.Vector;

public class ExportDto implements Serializable {
	
	private  Vector columns ;
	private  Vector rows ;
	
	public ExportDto( ){
		columns = new Vector();		
		rows = new Vector() ;
	}
	

}
