package com.jalroria.android.reportplugin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalroria.android.reportlibrary.widget.ExtWidgetInterface;
import com.jalroria.android.reportplugin.config.ReportApplication;
import com.jalroria.android.reportplugin.rightView.questionShowView.ui.reportnew.ReportActivityNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start example: the host's part (preferences and databases, DemoHost), then the real application and the report
 * screen with no extras, which opens the built-in demo survey object. Prints what the screen shows.
 * Run: mvn -B -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartExample.HostedApplication.class)
public class StartExample {

    /** The host installs its data before the plug-in's application starts. */
    public static class HostedApplication extends ReportApplication {
        @Override
        public void onCreate() {
            try {
                DemoHost.install(this);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            super.onCreate();
        }
    }

    @Test
    public void start() throws Exception {
        ReportActivityNew activity = Robolectric.buildActivity(ReportActivityNew.class).setup().get();
        // 等待后台线程装载报表数据
        for (int i = 0; i < 300 && activity.busy; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // 标题：单表时为标题文字，可切换报表时为下拉框所选的报表
        TextView title = (TextView) activity.findViewById(R.id.actionbar_title);
        Spinner spinner = (Spinner) activity.findViewById(R.id.actionbar_spinner);
        StringBuilder titleText = new StringBuilder();
        if (title.getVisibility() == View.VISIBLE) {
            titleText.append(title.getText());
        } else if (spinner.getSelectedView() != null) {
            print(spinner.getSelectedView(), titleText);
        }
        System.out.println("title: " + titleText);
        print(root, new StringBuilder());
    }

    /** Walks the views in order: tabs, then each question as its last label and its widget's value. */
    private static void print(View view, StringBuilder label) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TabLayout) {
            TabLayout tabs = (TabLayout) view;
            for (int i = 0; i < tabs.getTabCount(); i++) {
                System.out.println("tab " + i + ": " + tabs.getTabAt(i).getText());
            }
            return;
        }
        if (view instanceof ExtWidgetInterface) {
            System.out.println("  " + label + " = " + ((ExtWidgetInterface) view).getValue());
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                label.setLength(0);
                label.append(text.toString().trim());
            }
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), label);
            }
        }
    }
}
