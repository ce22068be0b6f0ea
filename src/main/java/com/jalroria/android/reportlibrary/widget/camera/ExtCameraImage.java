/*
 * A form widget that keeps its photos as one string of file paths joined by ";" and shows them in
 * a grid, where tapping an item opens a pager and each item has a delete control. The camera
 * button offers a choice of shooting a photo or picking one. Either way, createPhotoFile first
 * fixes the target path in the static ExtCameraViewPath. setCameraImageValue and
 * setPhotoImageValue read that static path, so they must run after it: the first appends the shot
 * file, and the second copies the picked file there first. Every value change goes through
 * setValue, which re-splits the string into urls, refreshes the adapter and notifies the cache
 * listener and then the change listeners.
 */
package com.jalroria.android.reportlibrary.widget.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.jalroria.android.reportlibrary.config.Constants;
import com.jalroria.android.reportlibrary.reportQuestion.saveData.logic.ExtSaveValueToCacheListener;
import com.jalroria.android.reportlibrary.reportQuestion.valueChange.logic.ExtValueChangeListener;
import com.jalroria.android.reportlibrary.utils.CameraUtils;
import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;

import com.jalroria.android.reportlibrary.utils.imageload.ImageLoaderUtil;

import com.jalroria.android.commonlibrary.widget.DialogCallback;
import com.jalroria.android.commonlibrary.widget.DialogStyler;
import com.jalroria.android.commonlibrary.widget.ClickUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

import res.StyleableRes;
import app.res2.ViewIds;
import app.res2.LayoutRes;
import app.res2.StringIds;

public class ExtCameraImage extends LinearLayout implements ExtWidgetInterface {

    private ImageView cameraImageBt;
    private GridView gridView;
    private String value;//相机调用功能会将当前值赋给这个变量。
    /**
     * Value seen by the change listeners as the previous one; it is null until the first setValue.
     */
    private String oldValue;

    private Bundle attributeAndValue;
    private String describe = "";
    /**
     * Zero or less means no limit, because the button only blocks when this is above 0.
     */
    private int maxImageNum = 0;
    /**
     * Always the current value split on ";". An empty value gives one empty entry, so countImages
     * returns 0 for it.
     */
    String[] urls = new String[]{};
    private boolean isOpenBlockWithValueChange = false;
    /**
     * Starts true and is changed only by setOldValue and setNeedSkipAlert.
     */
    private boolean needSkipAlert = true;
    private List<ExtValueChangeListener> valueChangeListeners;
    private ExtSaveValueToCacheListener saveValueToCacheListener;
    private NoScrollGridViewAdapter noScrollGridViewAdapter;

    public static final int open_camera_requestCode = 0;//用于打开相机的requestCode
    public static final int open_native_photo_requestCode = 1;//用于打开外部存储器照片列表的requestCode

    //图片存储根目录
    private static final String sdCardSaveImagePath = Constants.DIR_PATH_CAMERA_IMAGE;

    /**
     * Shared by all instances; createPhotoFile overwrites it with the table, column and record id
     * of the widget that last opened the picker.
     */
    public static Bundle ExtCameraBundle = new Bundle();
    public static String ExtCameraViewPath = "";//类变量,用作临时陈列最后一次操作的相机视图路径
    /**
     * Points at the most recently constructed widget, not at the one that opened the camera.
     */
    public static ExtCameraImage instance;




    public ExtCameraImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        instance = this;
        valueChangeListeners = new ArrayList<>();
        // Attributes are read before the view is inflated, but nothing in onCreateView depends on
        // them.
        initAttrs(attrs);
        onCreateView();
    }

    @Override
    public void initAttrs(AttributeSet attrs) {
        // Only attributes actually set in XML appear among the indexes, so absent keys stay
        // missing from the Bundle.
        TypedArray types = this.getContext().obtainStyledAttributes(attrs, StyleableRes.ExtWidgetInterface);
        attributeAndValue = new Bundle();
        int num = types.getIndexCount();
        for (int i = 0; i < num; i++) {
            int index = types.getIndex(i);
            if (index == StyleableRes.ExtWidgetInterface_tableNam) {
                attributeAndValue.putString("TYPES_tableName", String.valueOf(types.getText(index)));
            } else if (index == StyleableRes.ExtWidgetInterface_column) {
                attributeAndValue.putString("TYPES_columnName", String.valueOf(types.getText(index)));
            } else if (index == StyleableRes.ExtWidgetInterface_recordId) {
                attributeAndValue.putString("TYPES_wlid", String.valueOf(types.getText(index)));
            } else if (index == StyleableRes.ExtWidgetInterface_isEmpty) {
                attributeAndValue.putBoolean("TYPES_ISEMPTY", types.getBoolean(index, true));
            } else if (index == StyleableRes.ExtWidgetInterface_blockId) {
                attributeAndValue.putString("TYPES_BLOCKID", String.valueOf(types.getText(index)));
            } else if (index == StyleableRes.ExtWidgetInterface_customViewJson) {
                attributeAndValue.putString("TYPES_CUSTOM_VIEW_JSON", String.valueOf(types.getText(index)));
            }

        }
        // The TypedArray must be recycled after its values have been copied into the Bundle.
        types.recycle();
    }

    private void onCreateView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(LayoutRes.report_widget_camera_view, this, true);

        gridView = (GridView) view.findViewById(ViewIds.gridView);
        // The adapter starts with the empty urls array; putVal later hands it every new split
        // value.
        noScrollGridViewAdapter = new NoScrollGridViewAdapter(urls, getContext());
        noScrollGridViewAdapter.setDelOnClickListener(deleteOnclickListener);//设置删除按钮
        gridView.setAdapter(noScrollGridViewAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
                // The position is passed as an index into urls, which matches the grid only while
                // the adapter holds the same array.
                Intent i = new Intent(getContext(), ImagePagerActivity.class);
                i.putExtra("image_urls", urls);
                i.putExtra("image_index", position);
                getContext().startActivity(i);
            }
        });


        cameraImageBt = (ImageView) view.findViewById(ViewIds.button_camera);
        cameraImageBt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Taps that ClickUtils reports as repeats within 300 ms are ignored.
                if (!ClickUtils.isRepeatClick(v, 300L)) {
                    if (ExtCameraImage.this.isEnabled()) {
                        // Example: with a maximum of 3 and three non-empty paths, the tap does
                        // nothing and no dialog opens.
                        if (maxImageNum > 0 && countImages() >= maxImageNum) {
                            return;
                        }
                        final View view = LayoutInflater.from(getContext()).inflate(LayoutRes.report_camera_type, null);

                        //弹出照片选择框
                        DialogStyler.showCustomViewConfirm(getContext(), getResources().getString(StringIds.camera_dialog_title), view, new DialogCallback() {
                            @Override
                            public void execute() {
                                RadioButton from_camera = (RadioButton) view.findViewById(ViewIds.from_camera);
                                RadioButton from_external = (RadioButton) view.findViewById(ViewIds.from_external);
                                String describe = getDescribe();
                                // The file is named before the choice is read, so
                                // ExtCameraViewPath is set even for the file picker path.
                                File file = createPhotoFile(describe);
                                //选择相机
                                if (from_camera.isChecked()) {
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    // The camera writes straight to the file created above; no
                                    // path comes back through the result Intent.
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                                    ((Activity) getContext()).startActivityForResult(intent, open_camera_requestCode);
                                } else if (from_external.isChecked()) {
                                    showFileChose();
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Copies a picked image to ExtCameraViewPath. A missing source clears that path, so the
     * following setCameraImageValue adds nothing.
     */
    private void copyPhotoImage(String originPath) throws IOException {
        File file = new File(originPath);
        if (!file.exists()) {
            ExtCameraViewPath = "";
        } else {
            File to = new File(ExtCameraViewPath);
            if (!to.exists()) {
                // createNewFile is only needed when the target is new; copyFile overwrites an
                // existing target.
                to.createNewFile();
            }
            FileUtils.copyFile(file, to);
        }
    }

    /**
     *  删除文件
     * @param filePath 文件路径
     */
    final void delFile(String filePath) {
        try {
            if (!StringUtils.isBlank(filePath)) {
                // The path is dropped from the image cache before the file on disk is removed.
                ImageLoaderUtil.getInstance().removeBitmapFromMemoryCache(filePath);
                File file = new File(filePath);
                if (file.exists()) {
                    FileUtils.forceDelete(file);
                }
            }
        }catch (IOException e) {
            // A failed delete is only printed; the caller still clears the entry from urls.
            e.printStackTrace();
        }
    }

    private OnClickListener deleteOnclickListener = new OnClickListener() {
        @Override
        public void onClick(final View v) {
            ClickUtils.recordClick(v);
            DialogStyler.showConfirm(getContext(), "提示！", "确认删除", new DialogCallback() {
                @Override
                public void execute() {
                    // The delete view's tag carries the item's index into urls.
                    int index = (Integer) v.getTag();
                    //删除照片
                    delFile(urls[index]);

                    // Blanking the entry first lets the join below skip it. Example: ["a","b","c"]
                    // with index 1 gives "a;c".
                    urls[index] = "";

                    //用";"重新拼接剩余照片路径并更新值
                    StringBuilder builder = new StringBuilder();
                    for (String url : urls) {
                        if (!url.isEmpty()) {
                            if (builder.length() > 0) {
                                builder.append(";");
                            }
                            builder.append(url);
                        }
                    }
                    setValue(builder.toString());

                    // Runs DialogCallback's own execute after the value has been updated.
                    super.execute();
                }
            });
        }
    };


    /**
     * Appends the path last prepared by createPhotoFile. Example: value "a.png" and path "b.png"
     * give "a.png;b.png"; with a blank value only "b.png" is set.
     */
    public void  setCameraImageValue() {

        //判断照片地址路径不为空
        if(StringUtils.isNotBlank(ExtCameraViewPath)) {
            String value_ = getValue() == null ? "" : getValue().toString();
            if (StringUtils.isBlank(value_)) {
                setValue(ExtCameraViewPath);
            } else {
                setValue(value_ + ";" + ExtCameraViewPath);
            }
        }

    }

    /**
     * Resolves the picked Uri to a file path, copies it to ExtCameraViewPath and appends that
     * copy. Any failure, including a null data, is only printed.
     */
    public void setPhotoImageValue(Intent data) {
        try {
            String photoPath = CameraUtils.getCameraFilePath(getContext(), data.getData());
            if(StringUtils.isNotBlank(photoPath)) {
                copyPhotoImage(photoPath);
                setCameraImageValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Bundle getAttrs() {
        return attributeAndValue;
    }

    @Override
    public void setValue(Object value) {
        // This overload always sends false as the block-open flag to the change listeners.
        isOpenBlockWithValueChange = false;
        this.setValue(value, isOpenBlockWithValueChange);
    }

    @Override
    public void setValue(Object value, boolean isOpenBlockWithValueChange) {
        this.isOpenBlockWithValueChange = isOpenBlockWithValueChange;
        // Null is stored as "", which splits into a single empty entry.
        value = (value == null) ? "" : value;
        this.putVal(value.toString());
        if (saveValueToCacheListener != null) {
            // The cache listener gets the new value before any change listener runs.
            saveValueToCacheListener.onExtValueSavedListener(this, this.value, -1);
        }
        // oldValue moves on only after every listener has seen the previous value.
        for (ExtValueChangeListener listener : valueChangeListeners) {
            listener.onExtValueChangedListener(this, StringUtils.defaultString(oldValue), this.value, -1, isOpenBlockWithValueChange);
        }
        oldValue = this.value;
    }

    @Override
    public void setOldValue(Object value, boolean needSkipAlert) {
        this.needSkipAlert = needSkipAlert;
        this.isOpenBlockWithValueChange = false;
        this.setValue(value, this.isOpenBlockWithValueChange);
    }

    @Override
    public boolean isSkipAlert() {
        return needSkipAlert;
    }

    @Override
    public void setNeedSkipAlert(boolean need) {
        needSkipAlert = need;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void cleanErrorMessage() {

    }

    @Override
    public void setErrorMessage(String message) {

    }

    @Override
    public boolean requestViewFocus() {
        return this.requestFocus();
    }

    @Override
    public void setTableName(String name) {
        attributeAndValue.putString("TYPES_tableName", name);
    }

    @Override
    public String getTableName() {
        return attributeAndValue.getString("TYPES_tableName");
    }

    @Override
    public void setColumnName(String name) {
        attributeAndValue.putString("TYPES_columnName", name);
    }

    @Override
    public String getColumnName() {
        return attributeAndValue.getString("TYPES_columnName");
    }

    @Override
    public void setRecordId(String id) {
        attributeAndValue.putString("TYPES_wlid", id);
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
        // Defaults to true when the attribute was never set.
        return attributeAndValue.getBoolean("TYPES_ISEMPTY",true);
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
    public void setOnExtValueChangedListener(ExtValueChangeListener listener) {
        // Listeners accumulate and are never removed; each is called on every setValue.
        valueChangeListeners.add(listener);
    }

    @Override
    public void setOnExtValueSavedListener(ExtSaveValueToCacheListener listener) {
        saveValueToCacheListener = listener;
    }

    @Override
    public boolean isVisible() {
        return getVisibility() == View.VISIBLE;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }



    /**
     * 通过指定内容生成拍摄图片路径
     */
    final File createPhotoFile(String describe) {
        // photoPathFlod is the root shared by all records; mkdir creates only this one level.
        File photoPathFlod = new File(sdCardSaveImagePath);

        //判断图片存储路径是否存在
        if (!photoPathFlod.exists()) {
            photoPathFlod.mkdir();
        }

        File item = new File(sdCardSaveImagePath + File.separator + getRecordId());
        if (!item.exists()) {
            item.mkdir();
        }

        //设置成员变量
        ExtCameraBundle.putString("TYPES_tableName", getTableName());
        ExtCameraBundle.putString("TYPES_columnName", getColumnName());
        ExtCameraBundle.putString("TYPES_wlid", getRecordId());
        // The free index follows the record id, directly before ".png". Example: describe
        // "roof", record "42", next index 2 gives "roof__422.png".
        String fileName = describe + "__" + getRecordId() + getNextNum(urls);

        //文件存储路径
        ExtCameraViewPath = item.getAbsolutePath() + File.separator + fileName + ".png";
        return new File(ExtCameraViewPath);
    }

    /**
     * 返回最大添加照片数量
     */
    public int getMaxImageNum() {
        return maxImageNum;
    }

    /**
     * 设置最大添加照片数量
     */
    public void setMaxImageNum(int maxImageNum) {
        this.maxImageNum = maxImageNum;
    }

    private void putVal(String value) {
        this.value = value.toString();
        // String.split drops trailing empty pieces, so "a;b;" gives ["a","b"].
        urls = this.value.split(";");
        // 照片列表随值刷新
        if (noScrollGridViewAdapter != null) {
            noScrollGridViewAdapter.setUrls(urls);
        }
    }


    private int countImages() {
        int count = 0;
        for (String url : urls) {
            if (!url.isEmpty()) {
                count++;
            }
        }
        return count;
    }

    //用于获取最底位置未填充的位置角标用于新增照片
    private int getNextNum(String[] urls) {
        // Returns the first gap in the indexes counted from 0. Example: indexes [0,1,3] give 2;
        // [1,2] give 0; a duplicate [0,0,1] stops at the second 0 and gives 1.
        List<Integer> idList = new ArrayList<>();
        //获取序号列表
        for (String url : urls) {
            if (url.isEmpty()) {
                continue;
            }
            // Reads the characters between "__" plus the record id and the 4-character ".png"
            // suffix, e.g. "…/roof__423.png" gives 3; without that marker only the last character
            // is read. A non-numeric index throws NumberFormatException.
            String name = url.substring(0, url.length() - 4);
            String mark = "__" + getRecordId();
            int start = name.lastIndexOf(mark) < 0 ? name.length() - 1 : name.lastIndexOf(mark) + mark.length();
            idList.add(Integer.parseInt(name.substring(start)));
        }

        Collections.sort(idList);
        int nextNum = 0;
        for (int i = 0; i < idList.size(); i++) {
            if (nextNum == idList.get(i)) {
                nextNum += 1;
            } else {
                break;
            }
        }

        return nextNum;
    }


    final void showFileChose() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        // Only images can be picked. The result comes back with request code 1.
        i.setType("image/*");
        i.addCategory(Intent.CATEGORY_OPENABLE);

        //调用打开文件管理器
        ((Activity) getContext()).startActivityForResult(i, open_native_photo_requestCode);
    }

    /**
     * Empties the whole image root, including the folders of every record, not just this widget's
     * photos, then clears the image loader cache.
     */
    public void clearCameraData() {
        try {
            File file = new File(sdCardSaveImagePath);
            if(!file.exists()) {
                // A missing root is created instead of cleaned, so the root always exists
                // afterwards.
                FileUtils.forceMkdir(file);
            }else{
                FileUtils.cleanDirectory(file);
            }

            ImageLoaderUtil.getInstance().clearCache();
        }catch (IOException e) {
            e.printStackTrace();
        }
    }

}
