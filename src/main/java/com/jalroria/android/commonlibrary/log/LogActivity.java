package com.jalroria.android.commonlibrary.log;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import app.res.Layout;
import app.resource.ViewIdResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LogActivity extends Activity
{

    /**
     * 启动 Intent 中日志文件路径的键
     */
    public static final String EXTRA_LOG_PATH = "logPath";

    /**
     * Set before the activity starts, or passed as the EXTRA_LOG_PATH extra of its intent. A path
     * that is not a file shows an empty list.
     */
    public static String logPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(Layout.activity_log);
        // 启动时传入的日志路径优先
        if (getIntent() != null && getIntent().getStringExtra(EXTRA_LOG_PATH) != null)
        {
            logPath = getIntent().getStringExtra(EXTRA_LOG_PATH);
        }

        ListView listView = (ListView) this.findViewById(ViewIdResources.logListView);
        Map<String, List<LogEntry>> logMap = LogFileParser.parseLogFile(logPath);
        List<LogEntry> logs = new ArrayList<LogEntry>();
        // 日志文件不存在时解析结果为 null
        if (logMap != null)
        {
            // Lists are joined in HashMap key order, so entries from different tags do not keep
            // file order.
            for (String key : logMap.keySet())
            {
                logs.addAll(logMap.get(key));
            }
        }
        LogListAdapter adapter = new LogListAdapter(this, logs);
        listView.setAdapter(adapter);

    }

}
