package app.recording;

import android.content.Context;
import android.location.Location;

/**
 * 获取位置信息的一个工具类
 */
public class LocationHelper {

    /**
     * Creates and starts the shared GpsLocator only when none is passed in. An existing locator is
     * returned untouched.
     */
    public static GpsLocator ensureLocator(Context appContext, GpsLocator locator) {
        if (locator == null) {
            locator = GpsLocator.getInstance(appContext);
            locator.startUpdates();
        }
        return locator;
    }

    public static Location currentLocation(GpsLocator locator) {
        return locator.getLocation();
    }
}
