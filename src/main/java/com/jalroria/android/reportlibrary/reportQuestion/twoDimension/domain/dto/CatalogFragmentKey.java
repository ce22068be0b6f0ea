/*
 * String keys for catalog fragment arguments. Each value equals its constant's name, so the keys
 * stay distinct as long as the names do.
 */
package com.jalroria.android.reportlibrary.reportQuestion.twoDimension.domain.dto;

public class CatalogFragmentKey {
    public static final String key_component = "key_component";

    public static final String key_twoDimensionTitleDTOs = "key_twoDimensionTitleDTOs";

    public static final String key_wlidParentBase = "key_wlidParentBase";

    public static final String key_isFl = "key_isFl";

    public static final String key_blockDto = "key_blockDto";

    public static final String key_reportResult = "key_reportResult";
}
