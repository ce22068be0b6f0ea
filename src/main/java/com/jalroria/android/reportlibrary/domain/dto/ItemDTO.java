/*
 * A serializable list item with an id, name and wlid. Each item can own a nested list of further
 * items, which gives a two-level item tree. The nested list is created lazily by its getter, so
 * adding through addRightTwoDimensionItemList never meets a null list. removeRightTwoDimensionItem
 * deletes by wlid and returns at once if no list exists yet.
 */
package com.jalroria.android.reportlibrary.domain.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 项目列表数据传输对象
 */

public class ItemDTO implements Serializable, Cloneable {

	private String id;
	private String name;
	private String wlid;
	private List<ItemDTO> rightTwoDimensionItemList;
	/**
	 * Defaults to false, because the constructor does not set it.
	 */
	private boolean enable;

	public ItemDTO(String id, String name, String wlid) {
		this.id = id;
		this.name = name;
		this.wlid = wlid;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the wlid
	 */
	public String getWlid() {
		return wlid;
	}

	/**
	 * @param wlid
	 *            the wlid to set
	 */
	public void setWlid(String wlid) {
		this.wlid = wlid;
	}

	public List<ItemDTO> getRightTwoDimensionItemList() {
		// The created list is stored on the item, so changes callers make to the returned list
		// stay on this item.
		if (rightTwoDimensionItemList == null) {
			rightTwoDimensionItemList = new ArrayList<ItemDTO>();
			setRightTwoDimensionItemList(rightTwoDimensionItemList);
		}
		return rightTwoDimensionItemList;
	}

	public void setRightTwoDimensionItemList(List<ItemDTO> rightTwoDimensionItemList) {
		this.rightTwoDimensionItemList = rightTwoDimensionItemList;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public void addRightTwoDimensionItemList(ItemDTO itemDTO) {
		getRightTwoDimensionItemList().add(itemDTO);
	}

	public void removeRightTwoDimensionItem(String wlid) {
		if (rightTwoDimensionItemList == null) {
			return;
		}
		for (int i = 0; i < rightTwoDimensionItemList.size(); i++) {
			ItemDTO itemDTO = rightTwoDimensionItemList.get(i);
			// Only the first match is removed. StringUtils.equals treats two nulls as equal, so a
			// null wlid removes the first child whose wlid is null.
			if (StringUtils.equals(wlid, itemDTO.getWlid())) {
				rightTwoDimensionItemList.remove(itemDTO);
				break;
			}

		}
	}

}
