/*
 * Dialog for drawing a signature: onCreate inflates the draw layout with the owner's context,
 * applies the skin, sets the owner's stroke colour on the pad and wires the save and cancel
 * buttons. The save listener reads drawView, owner, handler and context from it and writes
 * savedPath.
 */
package com.jalroria.android.mireNorLibrary.view.sign;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.resources.LayoutRes;
import app.resources.ViewIds;

import com.jalroria.android.commonlibrary.changeskin.SkinManager;

public class SignDrawDialog extends Dialog {
    final ExtCustomSignViewEnter owner;
    Context context;
    Handler handler;
    ExtDrawViewEnter drawView;
    /**
     * Set by SaveSignClickListener to the file path it tries, whether or not the write succeeds.
     */
    String savedPath;

    public SignDrawDialog(ExtCustomSignViewEnter owner, Context context, Handler handler) {
        super(context);
        this.owner = owner;
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater layoutInflater = LayoutInflater.from(owner.context);
        View view = layoutInflater.inflate(LayoutRes.enter_widget_sign_draw, null);

        this.setContentView(view);
        // Back and outside taps don't close it; only save or cancel do.
        this.setCancelable(false);
        SkinManager.getInstance().applySkin(view);

        TextView tv = (TextView) findViewById(ViewIds.sign_title);
        tv.setText("签名");

        drawView = (ExtDrawViewEnter) findViewById(ViewIds.dv);
        Paint paint = this.drawView.getPaint();
        // A colour of 0 means none was set on the owner, so the pad keeps its default black.
        if (owner.getPanitColor() != 0) {
            paint.setColor(owner.getPanitColor());
        }

        Button saveButton = (Button) findViewById(ViewIds.write_name_savebutton);
        saveButton.setOnClickListener(new SaveSignClickListener(this));

        Button cancleButton = (Button) findViewById(ViewIds.write_name_cancelbutton);
        cancleButton.setOnClickListener(new CancelSignClickListener(this));
    }
}
