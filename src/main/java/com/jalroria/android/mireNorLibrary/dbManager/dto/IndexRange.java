/*
 * Mutable holder for one code segment's bounds; TableValueDto.nextCode reads end as the segment's
 * start offset and length as its exclusive end.
 */
package com.jalroria.android.mireNorLibrary.dbManager.dto;

public class IndexRange {

	int start;
	int end;
	int length;

	public void setStart(int start) {
		this.start = start;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	public int getEnd() {
		return end;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public int getLength() {
		return length;
	}
}
