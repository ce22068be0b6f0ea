/*
 * Holds an enabled flag, true by default, and a directory name, empty by default, each read and
 * written through a getter and setter.
 */
package com.jalroria.android.commonlibrary.db;

public class DbConfig
{

    private boolean enabled = true;
    private String dirName = "";

    public boolean getEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public String getDirName()
    {
        return dirName;
    }

    public void setDirName(String dirName)
    {
        this.dirName = dirName;
    }
}
