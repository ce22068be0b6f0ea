package app.recording;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.jalroria.android.commonlibrary.log.LogHelper;

// 网络定位监听，记录最新的网络位置
class NetworkLocationListener implements LocationListener {

    final GpsLocator locator;

    NetworkLocationListener(GpsLocator locator) {
        this.locator = locator;
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
    }

    @Override
    public void onProviderEnabled(String s) {
        LogHelper.logError(getClass().getCanonicalName(), "网络定位功能开启");
    }

    @Override
    public void onProviderDisabled(String s) {
        LogHelper.logError(getClass().getCanonicalName(), "网络定位功能关闭");
    }

    @Override
    public void onLocationChanged(Location location) {
        if (null != location) {
            locator.networkLocation = location;
        }
    }
}
