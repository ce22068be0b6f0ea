/*
 * Checks the photo field ExtCameraImage, whose value is a ";"-separated list of image paths shown
 * in a grid. Clicking a grid item opens ImagePagerActivity at that photo. A photo taken is
 * appended from the static ExtCameraViewPath by setCameraImageValue and passed to the saved
 * listener. Every setValue reaches the change listener, and createPhotoFile picks a name that no
 * stored photo uses.
 */
package com.jalroria.android.reportlibrary.widget.camera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import app.res2.ViewIds;

import com.jalroria.android.reportplugin.DemoHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExtCameraImageTest {

    /**
     * Writes a real 8×8 PNG, so the returned path names a file that exists and decodes.
     */
    private String photo(File dir, String name) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void thePhotosOfTheValueAreListedAndOpenInThePager() throws Exception {
        // DemoHost.install returns the root directory; the photos go in its thtfcamera/A1 folder.
        File root = DemoHost.install(RuntimeEnvironment.getApplication());
        File dir = new File(root, "thtfcamera/A1");
        dir.mkdirs();
        String first = photo(dir, "roof__A10.png");
        String second = photo(dir, "roof__A11.png");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExtCameraImage field = new ExtCameraImage(activity, null);

        field.setValue(first + ";" + second);
        GridView grid = (GridView) field.findViewById(ViewIds.gridView);
        assertEquals(2, grid.getAdapter().getCount());

        // Position 1 is the second photo; the pager's indicator reads position + 1 over the count,
        // giving 2/2.
        grid.performItemClick(null, 1, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), opened.getComponent().getClassName());
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, opened).setup().get();
        // Work the pager posts to the main looper runs only when the looper is idled, so the
        // indicator is read afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/2", ((TextView) pager.findViewById(ViewIds.indicator)).getText().toString());
    }

    @Test
    public void eachPhotoTakenIsAddedToTheValueAndHandedOnToBeStored() throws Exception {
        File root = DemoHost.install(RuntimeEnvironment.getApplication());
        File dir = new File(root, "thtfcamera/A1");
        dir.mkdirs();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExtCameraImage field = new ExtCameraImage(activity, null);
        List<String> stored = new ArrayList<>();
        field.setOnExtValueSavedListener((widget, value, tag) -> stored.add(value));
        // 报表页先放入库中的值（空）
        field.setValue("");

        // 相机把照片写到请求时定下的路径，回来后 onActivityResult 调 setCameraImageValue
        ExtCameraImage.ExtCameraViewPath = photo(dir, "roof__A10.png");
        // setCameraImageValue appends the static ExtCameraViewPath to the value, so the path has
        // to be set before each call.
        field.setCameraImageValue();
        // The static field is overwritten by the next photo, so the first path is kept here.
        String first = ExtCameraImage.ExtCameraViewPath;
        ExtCameraImage.ExtCameraViewPath = photo(dir, "roof__A11.png");
        field.setCameraImageValue();

        String both = first + ";" + ExtCameraImage.ExtCameraViewPath;
        assertEquals(both, field.getValue());
        // Only the latest saved value is compared; it carries the whole joined list.
        assertEquals(both, stored.get(stored.size() - 1));
        assertEquals(2, ((GridView) field.findViewById(ViewIds.gridView)).getAdapter().getCount());
    }

    @Test
    public void eachNewValueIsHeardByTheValueChangeListeners() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExtCameraImage field = new ExtCameraImage(activity, null);
        List<String> changes = new ArrayList<>();
        field.setOnExtValueChangedListener((view, oldValue, newValue, id, open) -> changes.add(oldValue + ">" + newValue));
        field.setValue("a.png");
        field.setValue("a.png;b.png");
        // The first old value prints as empty, not "null", so a new field starts with an empty
        // string as its value.
        assertEquals("[>a.png, a.png>a.png;b.png]", changes.toString());
    }

    @Test
    public void aPhotoTakenAfterTheTenthGetsAFreshNameAndOverwritesNone() throws Exception {
        File root = DemoHost.install(RuntimeEnvironment.getApplication());
        File dir = new File(root, "thtfcamera/A1");
        dir.mkdirs();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExtCameraImage field = new ExtCameraImage(activity, null);
        // The record id matches the A1 folder that the photos are written to.
        field.setRecordId("A1");
        StringBuilder value = new StringBuilder();
        // i runs from 0 to 10, so the names are roof__A1 followed by 0 to 10, eleven photos. The
        // next free index is 11, giving roof__A111 rather than reusing roof__A11.
        for (int i = 0; i <= 10; i++) {
            value.append(i == 0 ? "" : ";").append(photo(dir, "roof__A1" + i + ".png"));
        }
        field.setValue(value.toString());

        // 拍照前定下的新照片路径不能与已存的照片同名
        assertEquals("roof__A111.png", field.createPhotoFile("roof").getName());
    }
}
