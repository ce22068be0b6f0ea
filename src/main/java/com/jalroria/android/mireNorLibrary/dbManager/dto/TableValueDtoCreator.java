/*
 * Supplies the Parcelable creator for TableValueDto: rebuilds an instance from a Parcel through
 * its protected constructor and allocates sized arrays.
 */
package com.jalroria.android.mireNorLibrary.dbManager.dto;

import android.os.Parcel;
import android.os.Parcelable;

final class TableValueDtoCreator implements Parcelable.Creator {

    @Override
    public TableValueDto createFromParcel(final Parcel parcel) {
        return new TableValueDto(parcel);
    }

    @Override
    public TableValueDto[] newArray(final int size) {
        return new TableValueDto[size];
    }

}
