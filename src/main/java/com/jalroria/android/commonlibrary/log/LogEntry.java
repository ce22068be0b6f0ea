/*
 * Holds one parsed log record as five text fields filled by LogFileParser; only the tag and
 * message have getters, and those are what the log list shows.
 */
package com.jalroria.android.commonlibrary.log;

public class LogEntry
{

    /**
      * 日期
    */
    private String date;

    /**
     * 线程
     */
    private String thread;

    /**
     * 标签
     */
    private String tag;

    /**
     * 行号
     */
    private String line;

    /**
     * 消息
     */
    private String message;

    public void setDate(String date)
    {
        this.date = date;
    }

    public void setThread(String thread)
    {
        this.thread = thread;
    }

    public String getTag()
    {
        return tag;
    }

    public void setTag(String tag)
    {
        this.tag = tag;
    }

    public void setLine(String line)
    {
        this.line = line;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    @Override
    public String toString()
    {
        // The output starts with the label LogDto and puts each field in single quotes, printing
        // null for any field that was never set.
        return "LogDto{" + "date='" + date + '\'' + ", thread='" + thread + '\'' + ", tag='" + tag + '\'' + ", line='"
            + line + '\'' + ", message='" + message + '\'' + '}';
    }

}
