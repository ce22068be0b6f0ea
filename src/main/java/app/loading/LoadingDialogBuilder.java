/*
 * Holds the settings that LoadingDialog reads when it is created: two contexts, an inflater, the
 * animation box size, cancel flags and an optional animation resource id. Fields are
 * package-visible and read directly by the dialog; build() is the only way to create one.
 */
package app.loading;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;

import app.resource.DimenRes;

public class LoadingDialogBuilder {
    Context context;
    Context appContext;
    protected LayoutInflater inflater;
    int width;
    int height;

    private int gravity;

    boolean cancelable = false;
    boolean canceledOnTouchOutside = false;

    private String message;
    int gifResId = 0;

    public LoadingDialogBuilder(Context skinContext, Context ctx) {
        gravity = Gravity.BOTTOM;
        message = "";
        this.context = skinContext;
        this.appContext = ctx;
        // Width and height come from the same dimension resource, so the box is square; appContext
        // must be non-null here.
        width = appContext.getResources().getDimensionPixelOffset(DimenRes.common_length_line_height_70dp);
        height = appContext.getResources().getDimensionPixelOffset(DimenRes.common_length_line_height_70dp);
        inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public LoadingDialog build() {
        return new LoadingDialog(this);
    }



}
