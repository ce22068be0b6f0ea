/*
 * A thin wrapper over commons-io FileUtils for saving text to dirPath/fileName.
 */
package com.jalroria.android.commonlibrary.util;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 将文本写入指定目录下的文件（UTF-8，覆盖原内容，目录不存在时创建）。写入失败只打印异常。
     *
     * @param dirPath  目录
     * @param fileName 文件名
     * @param content  文本内容
     */
    public static void writeStringToFile(String dirPath, String fileName, String content) {
        try {
            FileUtils.writeStringToFile(new File(dirPath, fileName), content, "UTF-8");
        } catch (IOException e) {
            // The exception ends here, so the method returns normally either way and callers
            // cannot detect a failed write.
            e.printStackTrace();
        }
    }
}
