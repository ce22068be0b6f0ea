package app.recording;

import android.content.Context;
import android.location.Location;

import com.jalroria.android.reportlibrary.utils.LocationUtil;

/**
 * 获取位置信息的一个工具类
 */
public class LocationHelper {

    /**
     * Creates and starts the shared LocationUtil only when none is passed in. An existing locator is
     * returned untouched.
     */
    public static LocationUtil ensureLocator(Context appContext, LocationUtil locator) {
        if (locator == null) {
            locator = LocationUtil.getInstance(appContext);
            locator.startLocationService();
        }
        return locator;
    }

    public static Location currentLocation(LocationUtil locator) {
        return locator.getLastAvailableLocation();
    }
}
