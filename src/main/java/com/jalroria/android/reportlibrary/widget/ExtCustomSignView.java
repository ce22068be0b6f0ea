/*
 * A LinearLayout form widget that captures a handwritten signature, saves it as a JPEG file and
 * keeps that file's path as its value. Tapping the sign button opens SignDialog, where the strokes
 * drawn on ExtDrawView are written to the signature directory. The dialog notifies the cache and
 * value-change listeners, then posts the path through the view's Handler into setValue. setValue
 * shows the image and swaps the sign and delete buttons. Tapping the image opens PreViewDialog,
 * and delete removes the file after confirmation. Table, column, record, block and custom JSON
 * binding data live in the attributeAndValue bundle, filled from XML attributes and from the
 * setters.
 */
package com.jalroria.android.reportlibrary.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.display.BitmapUtils;
import app.res2.DrawableRes;
import app.res2.LayoutRes;
import res.StyleableRes;
import app.res2.ViewIds;

import com.jalroria.android.commonlibrary.changeskin.SkinManager;
import com.jalroria.android.commonlibrary.util.ViewFontManager;
import com.jalroria.android.commonlibrary.widget.DialogCallback;
import com.jalroria.android.commonlibrary.widget.DialogStyler;
import com.jalroria.android.reportlibrary.config.Constants;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.logic.ExtSaveValueToCacheListener;
import com.jalroria.android.reportlibrary.reportQuestion.valueChange.logic.ExtValueChangeListener;
import com.jalroria.android.reportlibrary.utils.InputUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 签名
 */
public class ExtCustomSignView extends LinearLayout implements ExtWidgetInterface {
    public static final String TYPES_dir = "TYPES_dir";

    /**
     * Context passed to the constructor; used to build both dialogs and the delete confirmation.
     */
    Context context;
    private String viewId;
    /**
     * Stroke color for the signing pad; 0, the field's default, leaves ExtDrawView's own paint
     * color unchanged.
     */
    private int panitColor;

    /**
     * Keys are TYPES_tableName, TYPES_columnName, TYPES_wlid, TYPES_ISEMPTY, TYPES_BLOCKID and
     * TYPES_CUSTOM_VIEW_JSON; the string getters return null for a key that was never put.
     */
    private Bundle attributeAndValue;//自定义属性和属性对应的值

    private ImageView viewport;
    Button btnSign;
    private Button btnDelete;

    /**
     * Stored by setValue from the caller's flag, forwarded by SignDialog to value-change
     * listeners, and reset to false after each save attempt.
     */
    boolean isFristDBToUIInAfterRefreshFragment = false;
    /**
     * Blocks a fast double tap from opening two signing dialogs; it turns false when a dialog
     * opens and back to true 500 ms later.
     */
    boolean ifCanTouch = true;

    /**
     * Holds the rebuilt file path shown in the viewport, or the empty string when there is no
     * signature; getValue returns it.
     */
    String value;//路径
    /**
     * Path handed to value-change listeners as the previous value; setValue and SignDialog both
     * rewrite it.
     */
    protected String oldValue;

    String recordPrefix;//图片存储路径参数
    String reportPrefix;//图片存储路径参数
    static final String sdCardSaveImagePath = Constants.DIR_PATH_CUSTOM_SIGN_IMAGE;

    /**
     * setValue(Object) and setOldValue both set this to false before passing it on, so the
     * two-argument setValue always receives false from them.
     */
    private boolean isOpenBlockWithValueChange = false;

    /**
     * Only stored and read back through isSkipAlert; this class does not act on it.
     */
    private boolean needSkipAlert = true;// 联动加载数据或者数据初始化时，跳过联动

    ExtSaveValueToCacheListener saveValueToCacheListener;//值存进缓存监听
    List<ExtValueChangeListener> valueChangeListeners = new ArrayList<ExtValueChangeListener>();//值变化监听
    /**
     * The no-argument Handler binds to the looper of the thread that builds the view. SignDialog
     * sends what=1 with a Bundle holding the saved path, and only that message reaches setValue.
     * The what=0 message sent after a failed save leaves the view unchanged.
     */
    Handler callback = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // 判断消息的类型
            if (msg.what == 1) {
                Bundle data = (Bundle) msg.obj;
                setValue(data.getString(SignDialog.IMAGE_FILE_PATH));
            }
            super.handleMessage(msg);
        }
    };

    public ExtCustomSignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Attributes are read into the bundle before inflation, so getColumnName and the other
        // getters work as soon as the child views and listeners exist.
        initAttrs(attrs);
        onCreateView();
    }


    /**
     * 初始化view
     */
    private void onCreateView() {
        // Passes normal, middle and big layout variants to ViewFontManager with attach set to
        // true, so the returned tree already sits inside this LinearLayout.
        View view = ViewFontManager.getInstance().inflateWithFont(
                getContext(), LayoutRes.report_widget_sign_view, LayoutRes.report_widget_sign_view_middle,
                LayoutRes.report_widget_sign_view_big, this, true);
        SkinManager.getInstance().applySkin(view);
        viewport = (ImageView) view.findViewById(ViewIds.viewport);
        btnSign = (Button) view.findViewById(ViewIds.button_sign);
        btnDelete = (Button) view.findViewById(ViewIds.button_delete);

        viewport.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Preview opens only when a path is set; with an empty value the invisible
                // viewport ignores the tap.
                if (StringUtils.isNotEmpty(value)) {
                    InputUtil.inputMethod(view, context);
                    PreViewDialog dialog = new PreViewDialog(ExtCustomSignView.this, context, value);
                    dialog.show();
                }
            }
        });

        btnSign.setOnClickListener(new OnClickListener() {

            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                if (ifCanTouch) {
                    InputUtil.inputMethod(v, context);
                    // A disabled widget ignores the tap, and ifCanTouch stays true, so no 500 ms
                    // lockout starts.
                    if (isEnabled()) {
                        ifCanTouch = false;
                        SignDialog dialog = new SignDialog(ExtCustomSignView.this, context, callback);
                        dialog.show();
                        btnSign.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                ifCanTouch = true;
                            }
                        }, 500);
                    }
                }
            }
        });

        btnDelete.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (isEnabled()) {
                    DialogStyler
                            .showConfirm(context, "提示", "是否要删除当前签名？", new DialogCallback() {
                                @Override
                                public void execute() {
                                    // Deletes the image file only when the path is non-blank and
                                    // the file exists. setValue("") then shows the sign button
                                    // again and reports "" to the cache listener.
                                    if (StringUtils.isNotBlank(value) && new File(value).exists()) {
                                        new File(value).delete();
                                    }
                                    setValue("");
                                }
                            }).setCanceledOnTouchOutside(false);
                }
            }
        });
    }

    /**
     * 从布局xml中获取到自定义参数值放到attributeAndValue中。
     */
    @Override
    public void initAttrs(AttributeSet attrs) {
        // getIndexCount counts only the attributes actually set in XML, so an absent attribute
        // adds no key; isEmpty() then falls back to true.
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableRes.ExtWidgetInterface);
        attributeAndValue = new Bundle();
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == StyleableRes.ExtWidgetInterface_tableNam) {
                attributeAndValue.putString("TYPES_tableName", String.valueOf(a.getText(attr)));
            }

            else if (attr == StyleableRes.ExtWidgetInterface_column) {
                attributeAndValue.putString("TYPES_columnName", String.valueOf(a.getText(attr)));
            }

            else if (attr == StyleableRes.ExtWidgetInterface_recordId) {
                attributeAndValue.putString("TYPES_wlid", String.valueOf(a.getText(attr)));
            }

            else if (attr == StyleableRes.ExtWidgetInterface_isEmpty) {
                attributeAndValue.putBoolean("TYPES_ISEMPTY", a.getBoolean(attr, true));
            }

            else if (attr == StyleableRes.ExtWidgetInterface_blockId) {
                attributeAndValue.putString("TYPES_BLOCKID", String.valueOf(a.getText(attr)));
            }
            else if (attr == StyleableRes.ExtWidgetInterface_customViewJson) {
                attributeAndValue.putString("TYPES_CUSTOM_VIEW_JSON", String.valueOf(a.getText(attr)));
            }
        }
        // TypedArray must be recycled after reading so the framework can reuse it.
        a.recycle();
    }

    @Override
    public Bundle getAttrs() {
        return this.attributeAndValue;
    }

    /**
     * 设置控件的值值
     *
     * @param value
     */
    @Override
    public void setValue(Object value) {
        isOpenBlockWithValueChange = false;
        this.setValue(value, isOpenBlockWithValueChange);
    }

    /**
     * 设置控件的值
     *
     * @param value
     */
    @Override
    public void setValue(Object value, boolean isFristDBToUIInAfterRefreshFragment) {
        this.isFristDBToUIInAfterRefreshFragment = isFristDBToUIInAfterRefreshFragment;
        // Reads the previous value before this.value is overwritten below, so oldValue holds the
        // prior path. When no value was set yet, oldValue becomes the empty string.
        oldValue = StringUtils.isNotEmpty(oldValue = StringUtils.defaultString(this.value)) ? oldValue : "";
        // The value must not be null, because toString() is called on it. When this check fails,
        // this.value is cleared.
        if (StringUtils.isNotBlank(value.toString())) {
            // The directory part is rebuilt from the constant. For "/x/thtfsign/a_b_c.jpg" the
            // suffix is "/a_b_c.jpg", and the value becomes sdCardSaveImagePath + "/a_b_c.jpg".
            int start = value.toString().indexOf("thtfsign");
            String suffix = value.toString().substring(start + "thtfsign".length());
            this.value = sdCardSaveImagePath + suffix;
        } else {
            this.value = "";
        }
        String imagePath = StringUtils.defaultString(this.value, "");
        File file = new File(imagePath);
        // The file must exist on disk; a non-empty path whose file is missing is displayed like an
        // empty value, with the sign button visible.
        if(StringUtils.isNotEmpty(this.value) && true == file.exists()){
            viewport.setImageBitmap(BitmapUtils.loadSampledBitmap(this.value));
            viewport.setVisibility(View.VISIBLE);
            btnSign.setVisibility(View.GONE);
            btnDelete.setVisibility(View.VISIBLE);
        } else {
            viewport.setImageResource(DrawableRes.transparent);
            // INVISIBLE keeps the viewport's layout space, so toggling between the two states does
            // not resize the row.
            viewport.setVisibility(View.INVISIBLE);
            btnSign.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.GONE);
        }

        // The cache listener receives the raw argument as a string, not the rebuilt this.value.
        // Value-change listeners are not called here; only SignDialog's save button calls them.
        if (saveValueToCacheListener != null) {
            saveValueToCacheListener.onExtValueSavedListener(this, value + "", -1);
        }
    }

    public int getPanitColor() {
        return panitColor;
    }

    public void setPanitColor(int panitColor) {
        this.panitColor = panitColor;
    }

    /**
     * 设置控件的初始值，不会触发值变化监听等
     *
     * @param initValue
     * @param needSkipAlert
     */
    @Override
    public void setOldValue(Object initValue, boolean needSkipAlert) {
        // This passes the same false flag as setValue(Object). It also records needSkipAlert, and
        // the cache listener is still notified through setValue.
        this.needSkipAlert = needSkipAlert;
        this.isOpenBlockWithValueChange = false;
        this.setValue(initValue, isOpenBlockWithValueChange);
    }

    @Override
    public boolean isSkipAlert() {
        return this.needSkipAlert;
    }

    @Override
    public void setNeedSkipAlert(boolean needSkipAlert) {
        this.needSkipAlert = needSkipAlert;
    }

    /**
     * 获取控件的值
     *
     * @return
     */
    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void cleanErrorMessage() {

    }

    @Override
    public void setErrorMessage(String errorMessage) {

    }

    @Override
    public boolean requestViewFocus() {
        // Returns View.requestFocus's result: false when this view cannot take focus.
        return requestFocus();
    }

    @Override
    public void setTableName(String tableName) {
        attributeAndValue.putString("TYPES_tableName", tableName);
    }

    @Override
    public String getTableName() {
        return attributeAndValue.getString("TYPES_tableName");
    }

    @Override
    public void setColumnName(String columnName) {
        attributeAndValue.putString("TYPES_columnName", columnName);
    }

    @Override
    public String getColumnName() {
        return attributeAndValue.getString("TYPES_columnName");
    }

    @Override
    public void setRecordId(String wlid) {
        attributeAndValue.putString("TYPES_wlid", wlid);
    }

    @Override
    public String getRecordId() {
        return attributeAndValue.getString("TYPES_wlid");
    }
    @Override
    public void setCustomControl(String json) {
        attributeAndValue.putString("TYPES_CUSTOM_VIEW_JSON", json);
    }


    @Override
    public String getCustomControl() {

        return attributeAndValue.getString("TYPES_CUSTOM_VIEW_JSON");
    }
    @Override
    public boolean isEmpty() {
        return attributeAndValue.getBoolean("TYPES_ISEMPTY", true);
    }

    @Override
    public void setIsEmpty(boolean isEmpty) {
        attributeAndValue.putBoolean("TYPES_ISEMPTY", isEmpty);
    }

    @Override
    public void setBlockId(String blockId) {
        attributeAndValue.putString("TYPES_BLOCKID", blockId);
    }

    @Override
    public String getBlockId() {
        return attributeAndValue.getString("TYPES_BLOCKID");
    }

    @Override
    public void setOnExtValueChangedListener(ExtValueChangeListener valueChangeListener) {
        // Listeners are appended and never removed, so registering the same listener twice makes
        // it fire twice per save.
        this.valueChangeListeners.add(valueChangeListener);
    }

    @Override
    public void setOnExtValueSavedListener(ExtSaveValueToCacheListener saveValueToCacheListener) {
        // Only one cache listener is kept; a later call replaces the earlier one.
        this.saveValueToCacheListener = saveValueToCacheListener;
    }

    @Override
    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Both prefixes go into the JPEG file name built by SignDialog, so set them before the user
     * saves a signature.
     */
    public void setSignNameBaseParameter(String recordPrefix, String reportPrefix){
    	this.recordPrefix = recordPrefix;
    	this.reportPrefix = reportPrefix;
    }

    /**
     * Modal drawing pad. Its save button writes the ExtDrawView bitmap to disk, notifies the
     * owning view's listeners and hands the path back through the Handler passed in.
     */
    public static class SignDialog extends Dialog {
        private Context context;
        Handler callback;
        ExtDrawView dv;
        final ExtCustomSignView signView;
        String path;
        public SignDialog(ExtCustomSignView signView, Context context,
                          Handler callback) {
            super(context);
            this.signView = signView;
            this.context = context;
            this.callback = callback;
        }

        public static final String IMAGE_FILE_PATH = "IMAGE_FILE_PATH";

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // requestWindowFeature has to run before setContentView, because window features
            // cannot change once content is added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(LayoutRes.report_widget_sign_draw);
            TextView signTitle = (TextView) findViewById(ViewIds.sign_title);
            signTitle.setText("签名");
            ViewFontManager.getInstance().applyFont(signTitle,getContext());

            dv = (ExtDrawView) findViewById(ViewIds.dv);
            Paint paint = dv.getPaint();
            // A color of 0 means none was set, so the pad keeps ExtDrawView's default paint.
            if(signView.getPanitColor() != 0){
                paint.setColor(signView.getPanitColor());
            }
            Button b = (Button) findViewById(ViewIds.write_name_savebutton);
            SkinManager.getInstance().applySkin(b);
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bitmap signBitmap = dv.getBigmap();
                    File file = new File(sdCardSaveImagePath); // 文件夹转换为文件
                    if (!file.exists()) {
                        // mkdirs also creates any missing parent directories of the signature
                        // folder.
                        file.mkdirs();
                    }
                    // Example: recordPrefix "R1", reportPrefix "P2" and column "sign" give
                    // <dir>/R1_P2_sign.jpg. Saving again for the same record, report and column
                    // overwrites that file.
                    path = file + File.separator + signView.recordPrefix + "_" + signView.reportPrefix + "_"
                            + signView.getColumnName() + ".jpg";
                    // Quality 100 is the highest JPEG quality; the result tells which branch runs
                    // below.
                    boolean isSaveSuc = BitmapUtils.saveBitmapAsJpeg(path,
                            signBitmap, 100);
                    if (isSaveSuc) {
                        Bundle bundle = new Bundle();
                        bundle.putString(SignDialog.IMAGE_FILE_PATH, path);
                        if (signView.saveValueToCacheListener != null) {
                            signView.saveValueToCacheListener.onExtValueSavedListener(signView, path, -1);
                        }

                        // Each non-null listener receives the old path, then the new path, with
                        // index -1 and the current refresh flag.
                        if (signView.valueChangeListeners.size() > 0) {
                            for (ExtValueChangeListener valueChangeListener : signView.valueChangeListeners) {
                                if (valueChangeListener != null) {
                                    valueChangeListener.onExtValueChangedListener(signView, signView.oldValue, path, -1, signView.isFristDBToUIInAfterRefreshFragment);
                                }
                            }
                        }

                        // oldValue is updated only after the listeners have seen the earlier
                        // value. The message is queued, so setValue runs after this click handler
                        // returns and reports the path to the cache listener a second time.
                        signView.oldValue = path;

                        Message message = Message.obtain(callback, 1,
                                bundle);
                        message.sendToTarget();
                    } else {
                        // On a failed write, listeners receive "" as the new value, but the what=0
                        // message is ignored by the Handler, so the previous image stays
                        // displayed.
                        if (signView.saveValueToCacheListener != null) {
                            signView.saveValueToCacheListener.onExtValueSavedListener(signView, "", -1);
                        }

                        if (signView.valueChangeListeners.size() > 0) {
                            for (ExtValueChangeListener valueChangeListener : signView.valueChangeListeners) {
                                if (valueChangeListener != null) {
                                    valueChangeListener.onExtValueChangedListener(signView, signView.oldValue, "", -1, signView.isFristDBToUIInAfterRefreshFragment);
                                }
                            }
                        }

                        signView.oldValue = "";
                        Message message = Message.obtain(callback, 0);
                        message.sendToTarget();
                    }

                    // Cleared here so later saves report false unless setValue is called again
                    // with true.
                    signView.isFristDBToUIInAfterRefreshFragment = false;

                    dismiss();
                }
            });

            b = (Button) findViewById(ViewIds.write_name_cancelbutton);
            SkinManager.getInstance().applySkin(b);
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

    }

    /**
     * Read-only dialog that shows the saved signature file at full size, with a close button.
     */
    public static class PreViewDialog extends Dialog {
        private Context context;
        private String path;
        final ExtCustomSignView signView;

        public PreViewDialog(ExtCustomSignView signView, Context context,String path) {
            super(context);
            this.signView = signView;
            this.context = context;
            this.path = path;
        }

        public static final String IMAGE_FILE_PATH = "IMAGE_FILE_PATH";

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(LayoutRes.report_widget_sign_preview);
            TextView signTitle = (TextView) findViewById(ViewIds.sign_title);
            ViewFontManager.getInstance().applyFont(signTitle,getContext());
            signTitle.setText("签名查看");
            ImageView v = (ImageView) findViewById(ViewIds.write_name_preview_img);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 1 decodes the image without downscaling, unlike the sampled load used
            // for the inline viewport.
            options.inSampleSize = 1;
            options.inPurgeable = true;
            options.inInputShareable = true;
            v.setImageBitmap(BitmapUtils.loadBitmap(path,options));
            Button b = (Button) findViewById(ViewIds.close_preview_btn);
            SkinManager.getInstance().applySkin(b);
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
}
