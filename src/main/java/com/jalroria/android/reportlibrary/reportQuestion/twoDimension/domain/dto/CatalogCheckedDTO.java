/*
 * Carries the outcome of one catalog selection pass: the catalogs that were added, the ones
 * checked, the ones whose checked state changed, and the ones to delete, both as DTOs and as bare
 * codes, plus a message about the deletion. It holds no logic. Each list is null until its setter
 * is called, and each getter hands back the stored list itself, so a change made through one
 * holder is seen by all.
 */
package com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto;

import java.util.List;

public class CatalogCheckedDTO {
    /** 增加的目录 */
    private List<CatalogDTO> addCatalogDto;

    /** 选中的目录数据集 */
    private List<CatalogDTO> checkCatalogList;

    /**
     * Codes of the catalogs to delete, kept as plain strings alongside deleteCatalogDTO.
     */
    private List<String> deleteCatalogDtoCode;

    private String deleteCatalogMessage;
    /** 取消选中及选中的指标 */
    private List<CatalogDTO> checkedStateChangeCatalogList;

    /** 要删除的目录数据集 */
    private List<CatalogDTO> deleteCatalogDTO;

    public String getDeleteCatalogMessage() {
        return deleteCatalogMessage;
    }

    public void setDeleteCatalogMessage(String deleteCatalogMessage) {
        this.deleteCatalogMessage = deleteCatalogMessage;
    }

    public List<CatalogDTO> getCheckedStateChangeCatalogList() {
        return checkedStateChangeCatalogList;
    }

    public void setCheckedStateChangeCatalogList(List<CatalogDTO> checkedStateChangeCatalogList) {
        this.checkedStateChangeCatalogList = checkedStateChangeCatalogList;
    }

    public List<CatalogDTO> getCheckCatalogList() {
        return checkCatalogList;
    }

    public void setCheckCatalogList(List<CatalogDTO> checkCatalogList) {
        this.checkCatalogList = checkCatalogList;
    }

    public List<CatalogDTO> getAddCatalogDto() {
        return addCatalogDto;
    }

    public void setAddCatalogDto(List<CatalogDTO> addCatalogDto) {
        this.addCatalogDto = addCatalogDto;
    }

    public List<String> getDeleteCatalogDtoCode() {
        return deleteCatalogDtoCode;
    }

    public void setDeleteCatalogDtoCode(List<String> deleteCatalogDtoCode) {
        this.deleteCatalogDtoCode = deleteCatalogDtoCode;
    }

    public List<CatalogDTO> getDeleteCatalogDTO() {
        return deleteCatalogDTO;
    }

    public void setDeleteCatalogDTO(List<CatalogDTO> deleteCatalogDTO) {
        this.deleteCatalogDTO = deleteCatalogDTO;
    }
}
