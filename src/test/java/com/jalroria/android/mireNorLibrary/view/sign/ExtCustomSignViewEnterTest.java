/*
 * Checks ExtCustomSignViewEnter, a signature field that opens a drawing pad, saves the drawing as
 * an image file, and keeps that file's path as its value. setUp installs the demo files, wires the
 * field to an activity, makes it signable, sets its file keys and column, and registers a
 * SignCallback that records each saved path. One test covers refusing to save an empty pad. The
 * other covers how setValue maps a stored path onto the local thtfsign directory and what it keeps
 * as the previous value.
 */
package com.jalroria.android.mireNorLibrary.view.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import app.resources.ViewIds;

import com.jalroria.android.reportplugin.DemoHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExtCustomSignViewEnterTest {

    private File root;
    private Activity activity;
    private ExtCustomSignViewEnter field;
    private final List<String> saved = new ArrayList<String>();

    @Before
    public void setUp() throws Exception {
        root = DemoHost.install(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Built in code with no attribute set, so each setting below is applied through a setter.
        field = new ExtCustomSignViewEnter(activity, null);
        field.setActivity(activity);
        field.setSignable(true);
        field.setFileKeys("B_440304004034009003", "201901YY");
        field.setColumnName("SIGN");
        // Records each onSaved path, while deletions are ignored.
        field.setDataHandler(new SignCallback() {
            @Override
            public void onSaved(String file) {
                saved.add(file);
            }

            @Override
            public void onDeleted() {
            }
        });
    }

    @Test
    public void anEmptyPadIsNotSaved() {
        field.findViewById(ViewIds.button_sign).performClick();
        Dialog pad = ShadowDialog.getLatestDialog();
        // Save is pressed on a pad with nothing drawn.
        pad.findViewById(ViewIds.write_name_savebutton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The pad stays open, no onSaved arrives and the value stays null.
        assertTrue(pad.isShowing());
        assertTrue(saved.isEmpty());
        assertNull(field.getValue());
    }

    @Test
    public void aStoredValueIsRerootedUnderTheSignDirAndAPlainPathIsKept() throws Exception {
        File dir = new File(root, "thtfsign");
        dir.mkdirs();
        File file = new File(dir, "a_b_C.jpg");
        // Created first so the re-rooted path names an existing file.
        file.createNewFile();
        // 其他设备上保存的路径，取 thtfsign 之后的部分
        field.setValue("/other/device/thtfsign/a_b_C.jpg");
        // The part after thtfsign, a_b_C.jpg, is placed under root/thtfsign, which is exactly the
        // file created above.
        assertEquals(file.getPath(), field.getValue());
        // 此前没有值，前值为空串而不是 "null"
        assertEquals("", field.currentValue);
        // Once a value is set, the delete button is shown.
        assertEquals(View.VISIBLE, field.findViewById(ViewIds.button_delete).getVisibility());

        // 没有 thtfsign 的路径原样使用，不拼出错误路径
        File plain = new File(root, "plain.jpg");
        plain.createNewFile();
        field.setValue(plain.getPath());
        // A path with no thtfsign segment comes back unchanged.
        assertEquals(plain.getPath(), field.getValue());
        assertEquals(View.VISIBLE, field.findViewById(ViewIds.button_delete).getVisibility());
        // currentValue now holds the value set before, the re-rooted path.
        assertEquals(file.getPath(), field.currentValue);
    }
}
