/*
 * Reads a whole log file into one string, splits it into records on " @ " and each record into
 * fields on " |- ", then groups the resulting entries by tag in a HashMap. Records with fewer than
 * five fields are dropped, and any field after the fifth is ignored.
 */
package com.jalroria.android.commonlibrary.log;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogFileParser
{
    /**
     * 
     * @param file 解析指定的日志文件
     * @return 按 tag 分组的日志；不是文件时返回 null
     */
    public static Map<String, List<LogEntry>> parseLogFile(File file)
    {
        if (!file.isFile())
        {
            return null;
        }
        Map<String, List<LogEntry>> logs = new HashMap<String, List<LogEntry>>();
        try
        {
            String content = FileUtils.readFileToString(file);
            String[] entries = content.split(" @ ");
            for (String entry : entries)
            {
                String[] split = entry.split(" \\|- ");
                // "d |- t |- TAG |- 12 |- msg" gives five parts with TAG at index 2, while a line
                // with four parts is skipped.
                if (split.length < 5)
                {
                    continue;
                }
                LogEntry log = new LogEntry();
                log.setDate(split[0]);
                log.setThread(split[1]);
                String tag = split[2];
                log.setTag(tag);
                log.setLine(split[3]);
                log.setMessage(split[4]);
                // Entries keep file order within each tag, but the HashMap gives no order between
                // tags.
                if (logs.containsKey(tag))
                {
                    logs.get(tag).add(log);
                }
                else
                {
                    List<LogEntry> tagLogs = new ArrayList<LogEntry>();
                    tagLogs.add(log);
                    logs.put(tag, tagLogs);
                }
            }
        }
        catch (IOException e)
        {
            // A read failure ends with whatever was grouped so far, an empty map here, whereas a
            // path that is not a file gives null.
            e.printStackTrace();
        }
        return logs;
    }

    public static Map<String, List<LogEntry>> parseLogFile(String filePath)
    {
        return parseLogFile(new File(filePath));
    }
}
