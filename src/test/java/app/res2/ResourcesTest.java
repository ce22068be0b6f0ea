/*
 * Guards the report plugin's resources in two ways. Every layout used by the report screens,
 * catalogs, dialogs, widgets and log viewer must inflate under the app theme. The resource numbers
 * hard-coded in the ViewIds, StringIds, DimenResourceIds and DrawableRes classes must equal those
 * in the generated R. The layout test gathers all failures before it asserts, so one run lists
 * every broken layout, while the id test compares numbers directly and then resolves some of them
 * back to entry names.
 */
package app.res2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.jalroria.android.reportplugin.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * 报表页面及其对话框的布局都能加载；写死的资源编号与生成的 R 一致。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    /**
     * Only layouts listed here are checked, so a new layout used by the plugin needs an entry or a
     * broken one would go unnoticed; the order only sets the order of the failure report.
     */
    private static final int[] LAYOUTS = {
            // 报表页面
            R.layout.activity_report_tree_new,
            R.layout.custom_actionbar_layout,
            R.layout.action_bar_layout,
            R.layout.report_question_row,
            R.layout.report_widget_errorexplain_input_layout,
            R.layout.two_dimension_question_item,
            R.layout.report_catalog_item_container,
            R.layout.report_block_catalog,
            R.layout.report_block_catalog_item,
            R.layout.report_verify_result_show,
            R.layout.report_verify_error_item,
            R.layout.report_question_group_theme_new,
            R.layout.report_question_adapter_item,
            R.layout.two_dimension_view_group,
            R.layout.report_widget_spinner,
            // 目录、查询
            R.layout.report_catalog_dialog,
            R.layout.report_catalog_dialog_classify,
            R.layout.report_catalog_dialog_classify_item,
            R.layout.report_catalog_dialog_catalog_group,
            R.layout.report_catalog_dialog_catalog_item,
            R.layout.report_catalog_dialog_search,
            R.layout.report_add_catalog_sql,
            R.layout.report_add_catalog_sql_item,
            R.layout.report_widget_edittext_vertical,
            // 对话框
            R.layout.custom_dialog,
            R.layout.custom_dialog_new_skin,
            R.layout.custom_loading_dialog,
            R.layout.custom_guide_dialog,
            R.layout.common_guide_viewpage_item,
            R.layout.common_toast_tv,
            R.layout.custom_num_key,
            R.layout.custom_num_key_item,
            R.layout.report_scan,
            R.layout.report_scan_idcard_customview,
            R.layout.report_verify_success_dialog,
            R.layout.report_verify_success_next_report_dialog,
            R.layout.widget_input_dialog,
            R.layout.widget_input_dialog_textview,
            R.layout.widget_input_dialog_edittext,
            R.layout.widget_input_dialog_spinner,
            R.layout.widget_input_dialog_checkbox,
            R.layout.widget_input_dialog_spinner_checkbox,
            R.layout.widget_input_dialog_autocompletetext,
            R.layout.dialog_select_lunar,
            R.layout.widget_table_dialog,
            R.layout.widget_table_dialog_newskin,
            R.layout.dctype_radio,
            R.layout.activity_filelist_dialog,
            R.layout.activity_filelist_dialog_newskin,
            R.layout.activity_openfile_listitem,
            R.layout.pick_time_dialog_view,
            // 报表选择对话框
            R.layout.widget_table_dialog_item_pt,
            R.layout.widget_table_dialog_item_pt_newskin,
            R.layout.widget_table_dialog_item_xm,
            R.layout.widget_table_dialog_item_xm_newskin,
            R.layout.widget_table_dialog_item_xm_item,
            R.layout.widget_table_dialog_item_xm_item_newskin,
            // 题目控件及其对话框
            R.layout.common_spinner_item,
            R.layout.common_spinner_item_dropdown,
            R.layout.common_spinner_item_no_key,
            R.layout.common_spinner_item_no_key_center_horizontal,
            R.layout.common_spinner_item_dropdown_no_key,
            R.layout.common_spinner_item_for_actionbar,
            R.layout.common_spinner_item_no_key_for_actionbar,
            R.layout.dcdx_add_spinner_item,
            R.layout.spinner_item_nokey_value_icon,
            R.layout.spinner_item_nokey_value_icon_for_actionbar,
            R.layout.report_widget_edittext_autocomplete_item_key_value,
            R.layout.report_widget_edittext_autocomplete_item_dropdown_key_value,
            R.layout.custom_pickerview_time,
            R.layout.custom_pickerview_time_middle,
            R.layout.custom_pickerview_time_big,
            R.layout.report_widget_datetime_customview,
            R.layout.custom_sx_dialog,
            R.layout.report_widget_animalyear_and_month,
            R.layout.report_widget_animalyear_and_month_nosx,
            R.layout.report_widget_animalyear_item,
            R.layout.report_widger_textview_item,
            R.layout.report_widger_textview_item_21sp,
            R.layout.report_widget_camera_view,
            R.layout.report_camera_type,
            R.layout.report_widget_extract_people,
            R.layout.report_widget_sign_view,
            R.layout.report_widget_sign_view_middle,
            R.layout.report_widget_sign_view_big,
            R.layout.report_widget_sign_draw,
            R.layout.report_widget_sign_dialog,
            R.layout.report_widget_sign_preview,
            R.layout.enter_widget_sign_view,
            R.layout.enter_widget_sign_draw,
            R.layout.enter_widget_sign_preview,
            // 日志
            R.layout.activity_log,
            R.layout.log_listview_item,
    };

    @Test
    public void layoutsInflate() {
        // Wrapping the application in AppTheme gives the layouts' theme attribute references a
        // theme to resolve against, which the bare application context would not supply.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Holds one line per layout that fails, so a single run reports every broken layout
        // instead of stopping at the first.
        List<String> failed = new ArrayList<>();
        for (int layout : LAYOUTS) {
            try {
                // A fresh FrameLayout parent supplies layout params for each root's layout_
                // attributes, while attachToRoot false keeps the inflated view out of it, so no
                // parent grows across iterations.
                inflater.inflate(layout, new FrameLayout(context), false);
            } catch (RuntimeException e) {
                // InflateException and resource lookup errors are RuntimeExceptions and are caught
                // here; each entry pairs the layout's entry name with the exception text.
                failed.add(context.getResources().getResourceEntryName(layout) + ": " + e);
            }
        }
        // The joined failure list is the assertion message, so an empty list passes and a
        // non-empty one prints each failure on its own line.
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }

    @Test
    public void pinnedIdsMatchR() {
        // ViewIds here is the class in this package; the viewport check below names
        // app.resources.ViewIds in full, since a class with the same simple name there pins ids
        // too and is checked separately.
        assertEquals(ViewIds.action0, R.id.action0);
        assertEquals(ViewIds.custom_actionbar_mainlayout, R.id.custom_actionbar_mainlayout);
        assertEquals(ViewIds.is_can_change_enable, R.id.is_can_change_enable);
        assertEquals(app.resources.ViewIds.viewport, R.id.viewport);
        assertEquals(StringIds.report_spinner_empty_value_canedit, R.string.report_spinner_empty_value_canedit);
        assertEquals(DimenResourceIds.custom_dialog_width, R.dimen.custom_dialog_width);
        // DrawableRes and app.resources.DrawableIds both pin drawable numbers, and each is
        // compared against R on its own.
        assertEquals(DrawableRes.un_finish_drawable, R.drawable.un_finish_drawable);
        assertEquals(app.resources.DrawableIds.enter_sign_bg, R.drawable.enter_sign_bg);

        // 按编号读取的资源就是同名资源
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // Equal numbers above show only that those constants match R; these checks go the other
        // way, resolving constants not compared above to their entry names, so a number pointing
        // at another resource of the same type is caught.
        assertEquals("report_progressing", res.getResourceEntryName(StringIds.report_progressing));
        assertEquals("report_sign_width", res.getResourceEntryName(DimenResourceIds.report_sign_width));
        assertEquals("transparent", res.getResourceEntryName(DrawableRes.transparent));
    }
}
