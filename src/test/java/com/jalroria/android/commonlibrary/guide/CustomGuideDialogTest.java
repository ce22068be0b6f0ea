/*
 * Drives CustomGuideDialog as a user would. The dialog is built from a ContentValues whose
 * PICTURE_NAME holds comma-separated picture names and shows one ViewPager page per name. It
 * reveals the finish button only on the last page, and on finish calls its listener and leaves the
 * fragment manager. The first test reads that row through GuideRepository from a
 * TB_PDA_COMMON_GUIDE table. The second passes the values directly and checks that they survive an
 * activity recreation. Each show and each click is followed by idling the main looper, because
 * fragment transactions and dismissal are only processed there.
 */
package com.jalroria.android.commonlibrary.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import app.callback.CustomGuideDialogListener;
import app.resource.ViewIdResources;

import com.jalroria.android.commonlibrary.db.AppDatabase;
import com.jalroria.android.commonlibrary.db.GuideRepository;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomGuideDialogTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void pagesThroughItsPicturesOnce() throws Exception {
        File db = new File(folder.getRoot(), "app.db");
        SQLiteDatabase sqlite = SQLiteDatabase.openOrCreateDatabase(db, null);
        sqlite.execSQL("CREATE TABLE TB_PDA_COMMON_GUIDE (PLUGIN TEXT, PICTURE_NAME TEXT)");
        // Three names in one column give the three pages counted by the adapter below.
        sqlite.execSQL("INSERT INTO TB_PDA_COMMON_GUIDE VALUES ('REPORT', 'guide_1,guide_2,guide_3')");
        sqlite.close();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Constructed after the raw handle is closed. GuideRepository takes no database argument,
        // so it reads through this AppDatabase.
        new AppDatabase(activity, folder.getRoot().getAbsolutePath(), "app.db");

        // A one-element array, so the anonymous listener can raise a count that the test reads
        // afterwards.
        final int[] done = {0};
        ContentValues values = GuideRepository.queryGuideByPlugin("REPORT");
        CustomGuideDialog dialog = CustomGuideDialog.newInstance(values, new CustomGuideDialogListener() {
            @Override
            public void onGuideDone(CustomGuideDialog d) {
                done[0]++;
                // The super call keeps the listener's default handling in the path, and the test
                // then still expects the dialog to be removed.
                super.onGuideDone(d);
            }
        });
        dialog.show(activity.getFragmentManager(), CustomGuideDialog.TAG);
        // Without this idle the show transaction is not executed and getView returns null.
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = (ViewPager) dialog.getView().findViewById(ViewIdResources.guide_view_pager);
        View finish = dialog.getView().findViewById(ViewIdResources.guide_finish_button);
        assertEquals(3, pager.getAdapter().getCount());
        // Page 0 of 3 is not the last page, so the finish button starts hidden.
        assertEquals(View.GONE, finish.getVisibility());
        pager.setCurrentItem(1);
        assertEquals(View.GONE, finish.getVisibility());
        pager.setCurrentItem(2);
        // 最后一页才显示完成按钮
        assertEquals(View.VISIBLE, finish.getVisibility());

        finish.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one callback for one finish click.
        assertEquals(1, done[0]);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void aGuideRestoredWithItsScreenShowsItsPicturesAndCloses() throws Exception {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        ContentValues values = new ContentValues();
        values.put("PICTURE_NAME", "guide_1,guide_2");
        // This listener overrides nothing, since only the closing of the dialog is checked.
        CustomGuideDialog.newInstance(values, new CustomGuideDialogListener() {
        }).show(controller.get().getFragmentManager(), CustomGuideDialog.TAG);
        shadowOf(Looper.getMainLooper()).idle();

        // 旋转屏幕：系统重建界面并恢复引导框
        controller.recreate();
        // recreate destroys the activity and builds a new one. This idle lets the restored
        // fragment create its view.
        shadowOf(Looper.getMainLooper()).idle();
        // The new activity's manager rebuilds this instance by its TAG. Its two pages must
        // therefore come from the dialog's saved state, not from the values object passed above.
        CustomGuideDialog restored = (CustomGuideDialog) controller.get().getFragmentManager()
                .findFragmentByTag(CustomGuideDialog.TAG);
        ViewPager pager = (ViewPager) restored.getView().findViewById(ViewIdResources.guide_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        // Index 1 is the last of two pages, so the finish button is shown and can be clicked.
        pager.setCurrentItem(1);
        restored.getView().findViewById(ViewIdResources.guide_finish_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(restored.isAdded());
    }
}
