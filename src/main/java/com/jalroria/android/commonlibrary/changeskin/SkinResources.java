/*
 * Looks up resources by name in one package, with an optional suffix appended, and turns failed
 * lookups into default values instead of exceptions. Each getter builds the name with withSuffix,
 * resolves it to an id with getIdentifier for the matching resource type and reads the value. A
 * name that is not found gives id 0, and reading id 0 throws Resources.NotFoundException. The
 * getters catch it and return false, an empty string, null or 0; getColor alone lets the exception
 * through.
 */
package com.jalroria.android.commonlibrary.changeskin;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

public class SkinResources {
    private Resources resources;
    private String packageName;
    private String resourceSuffix;

    public SkinResources(Resources res, String resPackageName, String resSuffix) {
        this.resources = res;
        this.packageName = resPackageName;
        // A null suffix becomes an empty one, and withSuffix then returns names unchanged.
        this.resourceSuffix = resSuffix == null ? "" : resSuffix;
    }


    public boolean getBoolean(String key) {
        boolean value = false;
        try {
            String refkey = withSuffix(key);
            int id = resources.getIdentifier(refkey, "bool", packageName);
            value = resources.getBoolean(id);
        } catch (Resources.NotFoundException e) {
        }
        return value;
    }

    /**
     * Returns "true" or "false" for an existing resource and "" for a missing one, so callers can
     * tell an absent flag from a false one.
     */
    public String getBooleanString(String key) {
        String value = "";
        try {
            String refkey = withSuffix(key);
            int id = resources.getIdentifier(refkey, "bool", packageName);
            boolean bo = resources.getBoolean(id);
            value = String.valueOf(bo);
        } catch (Resources.NotFoundException e) {
        }
        return value;
    }

    public Drawable getDrawable(String key) {
        Drawable value = null;
        try {
            String refkey = withSuffix(key);
            int id = resources.getIdentifier(refkey, "drawable", packageName);
            value = resources.getDrawable(id);
        } catch (Resources.NotFoundException e) {
        }
        return value;
    }

    public float getDimension(String key) {
        // The value is read in pixels for the current display. 0 doubles as the not-found value,
        // so a dimension that really is 0 looks the same as a missing one.
        float value = 0;
        try {
            String refkey = withSuffix(key);
            int id = resources.getIdentifier(refkey, "dimen", packageName);
            value = resources.getDimension(id);
        } catch (Resources.NotFoundException e) {
        }
        return value;
    }

    public String getString(String key) {
        String value = "";
        try {
            String refkey = withSuffix(key);
            int id = resources.getIdentifier(refkey, "string", packageName);
            value = resources.getString(id);
        } catch (Resources.NotFoundException e) {
        }
        return value;
    }

    public int getColor(String key) {
        // No catch here: a missing color throws Resources.NotFoundException to the caller.
        String refkey = withSuffix(key);
        int id = resources.getIdentifier(refkey, "color", packageName);
        return resources.getColor(id);
    }

    public ColorStateList getColorStateList(String key) {
        ColorStateList value = null;
        try {
            String refkey = withSuffix(key);
            int id = resources.getIdentifier(refkey, "color", packageName);
            value = resources.getColorStateList(id);
        } catch (Resources.NotFoundException e) {
        }
        return value;
    }

    private String withSuffix(String key) {
        // Appends the suffix after an underscore; for example, bg_main with suffix dark becomes
        // bg_main_dark.
        if (!TextUtils.isEmpty(resourceSuffix)) {
            return key + "_" + resourceSuffix;
        } else {
            return key;
        }
    }
}
