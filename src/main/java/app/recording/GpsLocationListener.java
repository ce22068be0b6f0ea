package app.recording;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.jalroria.android.commonlibrary.log.LogHelper;

// GPS 定位监听，记录最新的GPS位置
class GpsLocationListener implements LocationListener {

    final GpsLocator locator;

    GpsLocationListener(GpsLocator locator) {
        this.locator = locator;
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
    }

    @Override
    public void onProviderEnabled(String s) {
        LogHelper.logError(getClass().getCanonicalName(), "GPS 定位功能开启");
    }

    @Override
    public void onProviderDisabled(String s) {
        LogHelper.logError(getClass().getCanonicalName(), "GPS 定位功能关闭");
    }

    @Override
    public void onLocationChanged(Location location) {
        if (null != location) {
            locator.gpsLocation = location;
        }
    }
}
