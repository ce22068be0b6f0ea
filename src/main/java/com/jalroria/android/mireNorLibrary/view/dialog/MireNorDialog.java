/*
 * Concrete dialog whose constructor fills the fields that the base class reads during its
 * lifecycle.
 */
package com.jalroria.android.mireNorLibrary.view.dialog;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.view.LayoutInflater;

import app.callback2.DataCallback;

import com.jalroria.android.mireNorLibrary.dbManager.dto.TableValueDto;

import java.util.ArrayList;

/**
 * <p/>
 * 录入报表选择dialog
 */
@SuppressLint("ValidFragment")
public class MireNorDialog extends BaseMireNorDialog {

    /**
     * 创建报表选择对话框
     *
     * @param activity 显示对话框的界面
     * @param values   当前调查对象的数据（DCTYPE、DCDXXTM、BGQ等）
     * @param callback 打开报表、套表审核和关闭时的回调
     */
    public MireNorDialog(Context activity, ContentValues values, DataCallback callback) {
        // activity and context are the same object, and the inflater built from it is the one
        // onCreateView uses. tableValues starts empty so startVerify before the first list shows
        // the no-data toast. values is read for DCTYPE, DCDXXTM and BGQ by the base class.
        this.activity = activity;
        this.context = activity;
        this.values = values;
        this.callback = callback;
        this.inflater = LayoutInflater.from(activity);
        this.tableValues = new ArrayList<TableValueDto>();
    }
}
