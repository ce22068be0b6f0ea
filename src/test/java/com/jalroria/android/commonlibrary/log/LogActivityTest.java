/*
 * Opens LogActivity with a log file's path in its intent and checks that its ListView adapter
 * parses the file into one entry per record, exposing each record's tag and message fields.
 */
package com.jalroria.android.commonlibrary.log;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import app.resource.ViewIdResources;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void listsTheLinesOfALogFile() throws Exception {
        // 日志格式：日期 |- 线程 |- 标签 |- 行号 |- 消息，条目之间以 " @ " 分隔
        File log = folder.newFile("log.log");
        // Written as UTF-8 so the Chinese message text reads back intact.
        FileUtils.writeStringToFile(log,
                "2024-01-02 10:00:00 |- main |- Report |- 12 |- 打开报表"
                        + " @ 2024-01-02 10:00:05 |- main |- Report |- 30 |- 保存报表", "UTF-8");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogActivity.class)
                .putExtra(LogActivity.EXTRA_LOG_PATH, log.getAbsolutePath());
        // setup() takes the activity through create, start and resume, so the list has its adapter
        // before the lookups below.
        LogActivity activity = Robolectric.buildActivity(LogActivity.class, intent).setup().get();

        ListView listView = (ListView) activity.findViewById(ViewIdResources.logListView);
        LogListAdapter adapter = (LogListAdapter) listView.getAdapter();
        // Two records give two rows, in file order, with the third field as tag and the last field
        // as message.
        assertEquals(2, adapter.getCount());
        assertEquals("Report", adapter.getEntry(0).getTag());
        assertEquals("打开报表", adapter.getEntry(0).getMessage());
        assertEquals("保存报表", adapter.getEntry(1).getMessage());
    }
}
