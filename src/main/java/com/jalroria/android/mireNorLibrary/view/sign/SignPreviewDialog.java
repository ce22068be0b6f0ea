/*
 * Shows a saved signature at full size: onCreate inflates the preview layout with the owner's
 * context, sets the title, applies the skin and loads the image from the path captured when the
 * preview was opened. The close button dismisses it.
 */
package com.jalroria.android.mireNorLibrary.view.sign;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.display.BitmapUtils;
import app.resources.LayoutRes;
import app.resources.ViewIds;

import com.jalroria.android.commonlibrary.changeskin.SkinManager;

public class SignPreviewDialog extends Dialog {
    final ExtCustomSignViewEnter owner;
    private Context context;
    /**
     * Fixed at construction, so a later change to the widget's path does not affect an open
     * preview.
     */
    private String imagePath;

    public SignPreviewDialog(ExtCustomSignViewEnter owner, Context context, String imagePath) {
        super(context);
        this.owner = owner;
        this.context = context;
        this.imagePath = imagePath;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(owner.context).inflate(LayoutRes.enter_widget_sign_preview, null);
        this.setContentView(view);

        TextView tv = (TextView) this.findViewById(ViewIds.sign_title);
        tv.setText("签名查看");

        SkinManager.getInstance().applySkin(view);

        ImageView previewImage = (ImageView) findViewById(ViewIds.write_name_preview_img);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 1 decodes at full resolution, unlike the sampled thumbnail in the widget.
        options.inSampleSize = 1;
        options.inPurgeable = true;
        options.inInputShareable = true;
        Bitmap oBitmap = BitmapUtils.loadBitmap(imagePath, options);
        previewImage.setImageBitmap(oBitmap);

        Button close = (Button) findViewById(ViewIds.close_preview_btn);
        // Unlike the draw dialog, this one keeps the default cancelable setting, so back also
        // closes it.
        close.setOnClickListener(new ClosePreviewClickListener(this));
    }
}
