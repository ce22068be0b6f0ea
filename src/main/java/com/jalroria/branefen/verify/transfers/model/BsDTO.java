/*
 * Holds a code, id and name; toString gives the name then the code in parentheses, e.g.
 * "Retail(R01)".
 */
package com.jalroria.branefen.verify.transfers.model;

import java.io.Serializable;

/**
 * 经营业态类
 */

public class BsDTO implements Serializable {

	private String code;
	private String id;
	
	private String name;

	
	@Override
	public String toString() {
		return name + "(" + code + ")";
	}

	/**
	 * Hash and equals use id alone, so two objects with the same id but a different code or name
	 * are equal, and two null ids are also equal.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		BsDTO other = (BsDTO) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}
	
	

}
