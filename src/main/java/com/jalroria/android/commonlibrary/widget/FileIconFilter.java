/*
 * Maps lower-case file extensions, with the dot included, to icon drawable ids, and accepts a file
 * only when its extension is a key in that map. getExtension takes everything from the last dot
 * and lower-cases it. So "Report.PDF" gives ".pdf" and is accepted, while "archive.tar.gz" gives
 * ".gz" and is rejected.
 */
package com.jalroria.android.commonlibrary.widget;

import app.resource.DrawableResources;

import java.io.File;
import java.io.FileFilter;
import java.util.HashMap;

public class FileIconFilter implements FileFilter {
    
    /**
     * This map is public and mutable, so entries added at runtime change what accept lets through.
     */
    public static HashMap<String, Integer> EXTENSION_ICONS = new HashMap<String, Integer>();
    
    static {
        EXTENSION_ICONS.put(".txt", DrawableResources.icon_file_txt);
        EXTENSION_ICONS.put(".doc", DrawableResources.icon_file_doc);
        EXTENSION_ICONS.put(".docx", DrawableResources.icon_file_docx);
        EXTENSION_ICONS.put(".xls", DrawableResources.icon_file_xls);
        EXTENSION_ICONS.put(".xlsx", DrawableResources.icon_file_xlsx);
        EXTENSION_ICONS.put(".ppt", DrawableResources.icon_file_ppt);
        EXTENSION_ICONS.put(".pptx", DrawableResources.icon_file_pptx);
        EXTENSION_ICONS.put(".pdf", DrawableResources.icon_file_pdf);
        EXTENSION_ICONS.put(".ini", DrawableResources.icon_file_ini);
        EXTENSION_ICONS.put(".zip", DrawableResources.icon_file_zip);
        EXTENSION_ICONS.put(".csv", DrawableResources.icon_file_csv);
    }
    
    @Override
    public boolean accept(File file) {
        String extension = getExtension(file.getName());
        return EXTENSION_ICONS.containsKey(extension);
    }
    
    public static String getExtension(String fileName) {
        // A name without a dot gives an empty string, which is not a key, so such files are
        // rejected. A name ending in a dot gives ".".
        return fileName.lastIndexOf(".") < 0 ? "" : fileName.substring(fileName.lastIndexOf(".")).toLowerCase();
    }
}
