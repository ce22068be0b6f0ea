/*
 * Lets the user pick files under a path in a dialog fragment. onCreateView inflates one of two
 * layouts by SkinManager.useNewSkin and calls loadFiles, which scans the path with scanFiles: a
 * directory gives its filtered children ordered by a time parsed from each name, and a plain file
 * gives itself. Each entry becomes a Bundle with path, name and check flags, bound to a
 * FileListAdapter. The OK button gathers the checked bundles and passes them to the
 * FileSelectionListener; cancel dismisses the fragment.
 */
package com.jalroria.android.commonlibrary.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.res.Dimen;
import app.res.Layout;
import app.resource.ViewIdResources;

import java.io.File;
import java.io.FileFilter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件列表浏览/选择对话框.
 */
@SuppressLint("ValidFragment")
public class FileListDialog extends DialogFragment implements View.OnClickListener {

    boolean multiSelect;
    private Button cancelButton;
    private TextView titleView;

    private Button okButton;
    TextView filenameView;
    private ListView fileListView;
    /**
     * Null until loadFiles binds one, which never happens when the path is missing; onClick checks
     * for that.
     */
    FileListAdapter adapter;
    private List<Bundle> fileBundles;

    private String path;
    /**
     * When null, scanFiles falls back to a FileIconFilter.
     */
    private FileFilter filter;

    /**
     * Constructor-supplied context used for inflation and resources; getActivity() is used only
     * for toasts and the empty-list view.
     */
    public Context context;
    private FileSelectionListener callback;

    /**
     * 创建文件选择对话框
     *
     * @param context     上下文
     * @param path        文件夹（列出其中的文件）或文件路径
     * @param filter      文件过滤器，为null时按扩展名过滤
     * @param multiSelect 是否允许多选
     * @param callback    点击确定后接收选中文件的回调
     */
    public FileListDialog(Context context, String path, FileFilter filter, boolean multiSelect,
            FileSelectionListener callback) {
        // The constructor only stores its arguments; scanning waits for onCreateView.
        this.context = context;
        this.path = path;
        this.filter = filter;
        this.multiSelect = multiSelect;
        this.callback = callback;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the platform title bar; the layout has its own title view.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        // Both layouts must define every id looked up below.
        final View view = View.inflate(context, com.jalroria.android.commonlibrary.changeskin.SkinManager.useNewSkin ? Layout.activity_filelist_dialog_newskin : Layout.activity_filelist_dialog, null);
        com.jalroria.android.commonlibrary.changeskin.SkinManager.getInstance().applySkin(view);

        filenameView = (TextView) view.findViewById(ViewIdResources.filename_tv);
        filenameView.setVisibility(View.GONE);

        fileListView = (ListView) view.findViewById(ViewIdResources.docopen_dialog_filelist);
        okButton = (Button) view.findViewById(ViewIdResources.docopen_dialog_ok);
        cancelButton = (Button) view.findViewById(ViewIdResources.docopen_dialog_cancel);
        titleView = (TextView) view.findViewById(ViewIdResources.title_txt);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // loadFiles must run after fileListView is found, since it adds a header and the adapter
        // to it.
        loadFiles();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Width is set in onStart, when getDialog() returns the shown dialog; 0 picks the default
        // dimen.
        setDialogWidth(0);
    }

    /**
     * 设置FileListDialog的大小
     *
     * @param width 设置对话框的宽度，为0时使用默认宽度
     */
    public void setDialogWidth(int width) {
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog, and then nothing is
        // resized.
        if (dialog != null) {
            int realWidth = width;

            if (width == 0) {
                // Only zero maps to custom_dialog_width; any other value is used as pixels, with
                // height wrapping the content.
                realWidth = getResources().getDimensionPixelOffset(Dimen.custom_dialog_width);
            }
            dialog.getWindow().setLayout(realWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 按规则扫描文件列表并返回。
     * <p>
     * 如果file是一个文件夹，返回该文件夹内的所有文件Bundle列表；
     * 如果file是一个文件，返回含该文件Bundle的列表。
     * </p>
     *
     * @param file 文件
     * @return 文件列表
     */
    private List<Bundle> scanFiles(File file) {
        List<Bundle> files = new ArrayList<Bundle>();
        if (file.isDirectory()) {
            // listFiles returns null when the directory cannot be listed, and the null checks
            // below turn that into an empty list.
            File[] childFiles = file.listFiles(filter != null ? filter : new FileIconFilter());

            // 根据文件名中的时间按升序排序
            for (int i = 0; childFiles != null && i < childFiles.length - 1; i++) {
                // Bubble sort ascending by getFileTime, swapping only on strictly greater, so
                // equal times keep listing order; times 5, 3, -1 end as -1, 3, 5. Times are
                // reparsed on every comparison.
                for (int j = 0; j < childFiles.length - i - 1; j++) {
                    if (getFileTime(childFiles[j]) > getFileTime(childFiles[j + 1])) {
                        File temp = childFiles[j];
                        childFiles[j] = childFiles[j + 1];
                        childFiles[j + 1] = temp;
                    }
                }
            }
            if (childFiles != null) {
                for (int i = 0; i < childFiles.length; i++) {
                    try {
                        // A failing entry is logged and skipped; the rest are still added.
                        addFileBundle(files, childFiles[i]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            try {
                // A path that is not a directory yields a one-entry list.
                addFileBundle(files, file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return files;
    }

    /**
     * 从文件名中解析时间，解析失败时返回-1。
     *
     * @param childFile 文件
     * @return 文件名中的时间（毫秒）
     */
    private long getFileTime(File childFile) {
        String abFilePath = childFile.getAbsolutePath();

        long returnTime;

        // Both formats use the default locale and time zone, and parse reads from the start of the
        // string, ignoring trailing text.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd.HHmmssSSS");

        String timestamp = childFile.getName();

        // Splitting on the dated run returns the text around it, and removing those pieces leaves
        // the run: "log_<run>.txt" splits into "log_" and ".txt" and reduces to the run for the
        // first format.
        String[] tms = timestamp.split("\\d+-\\d+-\\d+_\\d+-\\d+-\\d+");

        // A name with no such run splits into itself and is reduced to an empty string, so the
        // first parse fails and the second parse reads the whole name. A name that matches neither
        // layout gets -1, and such files therefore sort before every dated file.
        for (String fn : tms) {
            timestamp = timestamp.replace(fn, "");
        }
        try {
            returnTime = sdf1.parse(timestamp).getTime();
        } catch (ParseException e1) {
            try {
                // The fallback reads the untrimmed name, so it succeeds only for names that begin
                // with the second layout.
                returnTime = sdf2.parse(childFile.getName()).getTime();
            } catch (ParseException e) {
                returnTime = -1;
            }
        }

        return returnTime;
    }

    /**
     * 添加文件到列表中。
     *
     * @param fileList 将要被添加到的文件列表
     * @param file     根据此文件构建Bundle对象，并添加到fileList中
     * @return 添加的文件Bundle
     */
    private Bundle addFileBundle(List<Bundle> fileList, File file) {
        String filepath = file.getAbsolutePath();
        // The name is the text after the last slash of the absolute path.
        String name = filepath.substring(filepath.lastIndexOf("/") + 1);
        Bundle fileBundle = new Bundle();
        fileBundle.putString(FileListItemView.KEY_PATH, filepath);
        fileBundle.putString(FileListItemView.KEY_NAME, name);
        // Every entry is checkable and starts unchecked; onClick collects only bundles whose
        // KEY_CHECKED is true.
        fileBundle.putBoolean(FileListItemView.KEY_CHECKABLE, true);
        fileBundle.putBoolean(FileListItemView.KEY_CHECKED, false);
        fileList.add(fileBundle);
        return fileBundle;
    }

    @Override
    public void onClick(View sender) {
        // OK with no adapter or no items toasts that no files are available; with items but none
        // checked it asks for a selection; otherwise the checked bundles go to the callback in
        // list order. The dialog is not dismissed here; the callback receives the fragment.
        if (sender.getId() == ViewIdResources.docopen_dialog_ok) {
            List<Bundle> selected = new ArrayList<Bundle>();
            if (adapter != null && adapter.getItems().size() > 0) {
                for (Bundle fileBundle : adapter.getItems()) {
                    // A bundle without KEY_CHECKED counts as unchecked.
                    if (!fileBundle.getBoolean(FileListItemView.KEY_CHECKED, false)) {
                        continue;
                    }
                    selected.add(fileBundle);
                }
                if (selected.size() > 0) {
                    callback.onSelectionChanged(this, selected);
                } else {
                    ToastUtils.showToastDefault(getActivity(), "请选择文件");
                }
            } else {
                ToastUtils.showToastDefault(getActivity(), "没有可用文件");
            }
        } else if (sender.getId() == ViewIdResources.docopen_dialog_cancel) {
            dismiss();
        }
    }

    /**
     * 绑定文件列表适配器
     *
     * @param files 所要显示的文件列表
     */
    private void bindAdapter(List<Bundle> files) {
        // Each call builds a fresh adapter over the given list and replaces the list view's
        // adapter.
        adapter = new FileListAdapter(files, context, FileListItemView.class);
        fileListView.setAdapter(adapter);
    }

    /**
     * 根据参数加载文件列表
     */
    private void loadFiles() {
        File file = new File(path);
        // A missing path shows a toast and binds no adapter.
        if (!file.exists()) {
            ToastUtils.showToastDefault(getActivity(), "文件路径不存在！");
        } else {
            fileBundles = scanFiles(file);
            // An empty result adds a red notice as a list header, only when the list has none yet,
            // so at most one is added; item clicks are wired only when there are files.
            if (fileBundles.isEmpty() && fileListView.getHeaderViewsCount() < 1) {
                TextView emptyView = new TextView(getActivity());
                emptyView.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
                emptyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(Dimen.common_text_size_21sp));
                emptyView.setText("没有发现可用文件！");
                fileListView.addHeaderView(emptyView);
            } else {
                fileListView
                        .setOnItemClickListener(new FileListItemClickListener(FileListDialog.this));
            }

            // The adapter is bound even for an empty list, so OK then reports that no files are
            // available.
            bindAdapter(fileBundles);
        }
    }

}
