package com.jalroria.android.commonlibrary.log;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import app.resource.LayoutRes;
import app.resource.ViewIdResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LogActivity extends Activity
{

    /**
     * Must be set before the activity starts. A path that is not a file shows an empty list.
     */
    public static String logPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_log);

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
