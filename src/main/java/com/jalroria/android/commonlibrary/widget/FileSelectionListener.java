/*
 * Callback that receives a FileListDialog together with a list of file Bundles for a selection
 * change.
 */
package com.jalroria.android.commonlibrary.widget;

import android.os.Bundle;

import java.util.List;

public interface FileSelectionListener {
    
    public void onSelectionChanged(FileListDialog dialog, List<Bundle> files);
    
}
