package com.jalroria.android.commonlibrary.widget;

import java.io.File;
import java.io.FileFilter;
import java.util.HashMap;

public class FileIconFilter implements FileFilter {
    
    public static HashMap<String, Integer> EXTENSION_ICONS = new HashMap<String, Integer>();
    
    static {
        EXTENSION_ICONS.put(".txt", WidgetResources.DrawableResources.icon_file_txt);
        EXTENSION_ICONS.put(".doc", WidgetResources.DrawableResources.icon_file_doc);
        EXTENSION_ICONS.put(".docx", WidgetResources.DrawableResources.icon_file_docx);
        EXTENSION_ICONS.put(".xls", WidgetResources.DrawableResources.icon_file_xls);
        EXTENSION_ICONS.put(".xlsx", WidgetResources.DrawableResources.icon_file_xlsx);
        EXTENSION_ICONS.put(".ppt", WidgetResources.DrawableResources.icon_file_ppt);
        EXTENSION_ICONS.put(".pptx", WidgetResources.DrawableResources.icon_file_pptx);
        EXTENSION_ICONS.put(".pdf", WidgetResources.DrawableResources.icon_file_pdf);
        EXTENSION_ICONS.put(".ini", WidgetResources.DrawableResources.icon_file_ini);
        EXTENSION_ICONS.put(".zip", WidgetResources.DrawableResources.icon_file_zip);
        EXTENSION_ICONS.put(".csv", WidgetResources.DrawableResources.icon_file_csv);
    }
    
    @Override
    public boolean accept(File file) {
        // Directories get no special case: a folder named "x.zip" passes, and other folders are
        // rejected.
        String extension = getExtension(file.getName());
        return EXTENSION_ICONS.containsKey(extension);
    }
    
    /**
     * Takes the text from the last dot on, dot included, in lower case. "Report.DOCX" gives
     * ".docx", "a.tar.gz" gives ".gz", and a name without a dot gives "".
     */
    public static String getExtension(String fileName) {
        return fileName.lastIndexOf(".") < 0 ? "" : fileName.substring(fileName.lastIndexOf(".")).toLowerCase();
    }
}
