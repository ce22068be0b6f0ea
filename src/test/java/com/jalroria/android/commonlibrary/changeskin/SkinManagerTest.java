/*
 * Checks that SkinManager, once its resources are initialised, reads a view's string tag and sets
 * text color and size from the named color and dimension resources.
 */
package com.jalroria.android.commonlibrary.changeskin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SkinManagerTest {

    @Test
    public void appliesTheSkinAttributesOfATag() {
        Context context = RuntimeEnvironment.getApplication();
        SkinManager.getInstance().initResources(context);
        assertTrue(SkinManager.changeSkinEnabled);

        TextView view = new TextView(context);
        // The tag starts with skin# followed by attribute:value pairs, each ending in a semicolon;
        // textSizeStyle:25sp is expected to resolve to the dimen common_text_size_25sp.
        view.setTag("skin#textColor:text_color_maincolor;textSizeStyle:25sp;");
        SkinManager.getInstance().applySkin(view);

        int color = context.getResources().getColor(
                context.getResources().getIdentifier("text_color_maincolor", "color", context.getPackageName()));
        float size = context.getResources().getDimension(
                context.getResources().getIdentifier("common_text_size_25sp", "dimen", context.getPackageName()));
        assertEquals(color, view.getCurrentTextColor());
        // Sizes are floats in pixels, so they are compared with a 0.01 tolerance.
        assertEquals(size, view.getTextSize(), 0.01f);
    }
}
