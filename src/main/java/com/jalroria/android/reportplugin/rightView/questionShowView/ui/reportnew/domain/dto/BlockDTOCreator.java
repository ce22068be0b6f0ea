/*
 * Parcelable creator for BlockDTO. Both raw Creator methods delegate to typed helpers, which
 * rebuild a BlockDTO from a Parcel or allocate an empty BlockDTO array of the requested size.
 */
package com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.domain.dto;

import android.os.Parcel;
import android.os.Parcelable;

final class BlockDTOCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return createBlock(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newBlockArray(size);
    }

    public BlockDTO createBlock(Parcel source) {
        return new BlockDTO(source);
    }

    public BlockDTO[] newBlockArray(int size) {
        return new BlockDTO[size];
    }
}
