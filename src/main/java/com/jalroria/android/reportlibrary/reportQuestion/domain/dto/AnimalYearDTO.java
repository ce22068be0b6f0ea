/*
 * Plain holder of one zodiac animal's sort position, name and years. getYears returns the live
 * list and there is no setter for it, so years are added to that list in place.
 */
package com.jalroria.android.reportlibrary.reportQuestion.domain.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * 生肖年份：生肖的排序、名称与属于该生肖的年份
 */
public class AnimalYearDTO {
	//生肖排序
	private int position;
	//生肖名称
	private String name;
	//该生肖的年份
	private List<Integer> years = new ArrayList<>();

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<Integer> getYears() {
		return years;
	}
}
