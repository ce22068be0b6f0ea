/*
 * Declares empty callback hooks for the next-report step: starting an activity or batch
 * verification, and receiving batch verification success or failure. A subclass overrides only the
 * hooks it uses.
 */
package com.jalroria.android.reportlibrary.reportQuestion.logic;

import android.content.ContentValues;

import com.jalroria.android.mireNorLibrary.dbManager.dto.TableValueDto;
import com.jalroria.branefen.mobileservice.collection.domain.model.CwxxDTO;

import java.util.List;

public abstract class AbstractUpdateGotoNextReportUI {

    public void startActivityOrBatchVerify(ContentValues cwxx, ContentValues gotoNext) {

    }

    public void lastReportBatchVerifySuccessResult(List<CwxxDTO> cwxxList, List<TableValueDto> tableValueList, String msg) {

    }

    public void lastReportVerifyFailed(String msg) {

    }
}
