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
     * Never returns null. When the list is unset an empty list is created and kept, so items
     * added to the returned list stay in the node (二级节点由此挂上).
     */
    public List<ItemDTO> getLeftExpandListViewChildItemList() {
        return leftExpandListViewChildItemList == null ? (leftExpandListViewChildItemList = new ArrayList<ItemDTO>()) : leftExpandListViewChildItemList;
    }

    public void setLeftExpandListViewChildItemList(List<ItemDTO> leftExpandListViewChildItemList) {
        this.leftExpandListViewChildItemList = leftExpandListViewChildItemList;
    }
}
