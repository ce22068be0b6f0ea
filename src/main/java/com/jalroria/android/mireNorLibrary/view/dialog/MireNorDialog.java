package com.jalroria.android.mireNorLibrary.view.dialog;

import android.annotation.SuppressLint;

/**
 * <p/>
 * 录入报表选择dialog
 */
@SuppressLint("ValidFragment")
public class MireNorDialog extends BaseMireNorDialog {

}
