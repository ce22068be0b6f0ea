package com.jalroria.android.reportlibrary.domain.dto;

import java.util.ArrayList;
import java.util.List;

public class ReportTreeNodeDTO {
    //节点
    private ItemDTO leftExpandListViewGroupItem;
    //孩子节点
    private List<ItemDTO> leftExpandListViewChildItemList;

    public ItemDTO getLeftExpandListViewGroupItem() {
        return leftExpandListViewGroupItem;
    }

    public void setLeftExpandListViewGroupItem(ItemDTO leftExpandListViewGroupItem) {
        this.leftExpandListViewGroupItem = leftExpandListViewGroupItem;
    }

    /**
     * Never returns null. When the list is unset it returns a new empty list, so items added to
     * that list are lost unless it is passed to the setter.
     */
    public List<ItemDTO> getLeftExpandListViewChildItemList() {
        return leftExpandListViewChildItemList == null ? new ArrayList<ItemDTO>() : leftExpandListViewChildItemList;
    }

    public void setLeftExpandListViewChildItemList(List<ItemDTO> leftExpandListViewChildItemList) {
        this.leftExpandListViewChildItemList = leftExpandListViewChildItemList;
    }
}
