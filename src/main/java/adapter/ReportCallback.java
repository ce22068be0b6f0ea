/*
 * Callbacks that a hosting context implements to learn which catalog entry or error the user
 * chose.
 */
package adapter;

import com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO;

public interface ReportCallback {
    /**
     * 已选定目录
     */
    void onCatalogSelected(int position);

    /**
     * 已选定错误
     */
    void onErrorSelected(CwxxDTO cwxxDTO, boolean isLast);

}
