/*
 * Shows FileListDialog over a temporary folder and checks both the listed files and the selection
 * handed back. The dialog lists files as Bundles keyed by FileListItemView.KEY_NAME, ordered by
 * the timestamp inside each name. On OK it passes the chosen Bundles to the FileSelectionListener.
 * The folder holds three timestamped names with two extensions and one file with neither pattern.
 */
package com.jalroria.android.commonlibrary.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;

import app.resource.ViewIdResources;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileListDialogTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void listsFilesByTheTimeInTheirNamesAndHandsBackTheChosenOne() throws Exception {
        // The newest name is created first, so the expected order cannot come from creation order.
        folder.newFile("backup_2021-05-06_08-00-00.zip");
        folder.newFile("backup_2019-01-02_10-00-00.zip");
        // A .csv among .zip files: it is still listed, placed in the middle by the time in its
        // name.
        folder.newFile("backup_2020-03-04_09-30-00.csv");
        // No timestamp and a .bin extension. This is the file left out of the three-row list.
        folder.newFile("notes.bin");
        final List<Bundle> chosen = new ArrayList<Bundle>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        FileListDialog dialog = new FileListDialog(activity, folder.getRoot().getAbsolutePath(), null, false,
                new FileSelectionListener() {
                    @Override
                    public void onSelectionChanged(FileListDialog d, List<Bundle> files) {
                        chosen.addAll(files);
                    }
                });
        dialog.show(activity.getFragmentManager(), "files");
        // Runs the pending show transaction so that getView is available.
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = (ListView) dialog.getView().findViewById(ViewIdResources.docopen_dialog_filelist);
        // 按文件名中的时间升序排列，扩展名不在列表中的文件被过滤
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("backup_2019-01-02_10-00-00.zip", name(list, 0));
        assertEquals("backup_2020-03-04_09-30-00.csv", name(list, 1));
        assertEquals("backup_2021-05-06_08-00-00.zip", name(list, 2));

        // Clicks position 2 with id 2 and no view. Position 2 is the last row, the newest name.
        list.performItemClick(null, 2, 2);
        dialog.getView().findViewById(ViewIdResources.docopen_dialog_ok).performClick();
        // OK delivers one Bundle for the single selected row.
        assertEquals(1, chosen.size());
        assertEquals("backup_2021-05-06_08-00-00.zip", chosen.get(0).getString(FileListItemView.KEY_NAME));
    }

    /**
     * Adapter items are Bundles, so a row's file name is its KEY_NAME string.
     */
    private static String name(ListView list, int position) {
        return ((Bundle) list.getAdapter().getItem(position)).getString(FileListItemView.KEY_NAME);
    }
}
