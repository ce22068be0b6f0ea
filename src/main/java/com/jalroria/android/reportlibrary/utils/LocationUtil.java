/*
 * Keeps the most recent GPS and network location fixes in a process-wide singleton.
 * startLocationService registers two listeners that store each new fix, and stopLocationService
 * unregisters them. getLastAvailableLocation returns the GPS fix if there is one, else the network
 * fix, else null. Fixes are recorded only while the listeners are registered, so calling
 * getLastAvailableLocation before any start returns null. Several paths send the user to the
 * system location settings when the GPS provider is off.
 */
package com.jalroria.android.reportlibrary.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.jalroria.android.commonlibrary.log.LogHelper;
import com.jalroria.android.commonlibrary.widget.ToastUtils;

public class LocationUtil {
    /**
     * Created by the first getInstance call and never replaced, so the context and LocationManager
     * from that first call are kept for the process.
     */
    private static LocationUtil INSTANCE = null;

    /**
     * Written only by the listener callbacks and only with non-null fixes, so once set they are
     * never cleared; an old fix is returned for as long as no newer one arrives.
     */
    Location lastGpsLocation;
    Location lastNetworkLocation;

    private LocationManager locationManager;

    /**
     * Holds whatever context the first caller passed; it is used for toasts and to start the
     * settings activity.
     */
    private Context applicationContext;

    private LocationUtil(Context context) {
        applicationContext = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationUtil getInstance(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("需要一个有效的 Application 对象");
        }

        // Later calls return the first instance and ignore their context argument.
        if (INSTANCE == null) {
            INSTANCE = new LocationUtil(context);
        }

        return INSTANCE;
    }

    private LocationListener gpsLocationListener = new LocationListener() {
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
                lastGpsLocation = location;
            }
        }
    };

    private LocationListener networkLocationListener = new LocationListener() {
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
                lastNetworkLocation = location;
            }
        }
    };

    /**
     * @return 返回最后一次定位到的地点，可能为 null
     */
    public Location getLastAvailableLocation() {
        // When GPS is off, the user sees a prompt and the settings screen opens, yet the method
        // still returns any cached fix, so a caller may get a location while GPS is off.
        if (!isGPSOpened()) {
            ToastUtils.showToast(applicationContext, "请开启GPS定位...", Toast.LENGTH_SHORT);
            requestOpenLocationService();
        }

        // The GPS fix wins even when the network fix is newer, because times are not compared.
        if (null != lastGpsLocation) {
            return lastGpsLocation;
        }
        if (null != lastNetworkLocation) {
            return lastNetworkLocation;
        }
        return null;
    }

    /**
     * @return GPS Provider 是否已经开启
     */
    public boolean isGPSOpened() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 开始定位服务，完毕后应调用 stop 方法释放资源
     */
    public void startLocationService() {
        // The listeners are still registered when GPS is off, after the settings screen has been
        // opened.
        if (!isGPSOpened()) {
            requestOpenLocationService();
        }
        try {
            // minTime 0 and minDistance 0 ask for every update. If the GPS call throws, the
            // network listener is still registered. A missing network provider or permission is
            // ignored silently.
            try {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, gpsLocationListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, networkLocationListener);
        } catch (IllegalArgumentException e) {
            // 传递的 provider 不存在
        } catch (SecurityException e) {
            // 当前 Android 版本需要判断权限
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止定位服务，释放资源
     */
    public void stopLocationService(Activity activity) {
        // Listeners are removed only when ContextCompat.checkSelfPermission gives PERMISSION_GRANTED for at least one location
        // permission. Otherwise a request with code 100 is made and the listeners stay registered.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{}, 100);
        } else {
            // Removing both listeners stops the updates, but the cached fixes stay readable
            // afterwards.
            locationManager.removeUpdates(gpsLocationListener);
            locationManager.removeUpdates(networkLocationListener);
        }
    }

    /**
     * 这个可以单独调用
     * 请求用户去手动开启服务
     */
    public void requestOpenLocationService() {
        ToastUtils.showToast(applicationContext, "请开启GPS定位...",Toast.LENGTH_SHORT);
        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Needed because applicationContext may not be an Activity, and starting an activity from
        // a non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        applicationContext.startActivity(intent);
    }
}
