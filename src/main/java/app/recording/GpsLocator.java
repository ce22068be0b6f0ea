/*
 * Process-wide locator bound to the first Context it receives, wrapping the system
 * LocationManager. startUpdates registers one listener for the GPS provider and one for the
 * network provider, each built with this instance. getLocation prefers gpsLocation over
 * networkLocation and returns null when both are unset. Both getLocation and startUpdates send the
 * user to the system location settings whenever the GPS provider is disabled.
 */
package app.recording;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

public class GpsLocator {
    private static GpsLocator instance;
    private Context context;
    /**
     * Public, so callers may use the LocationManager directly.
     */
    public LocationManager locationManager;
    Location gpsLocation;
    Location networkLocation;
    /**
     * Listeners are built with this instance and registered only when startUpdates runs.
     */
    LocationListener gpsListener = new GpsLocationListener(this);
    private LocationListener networkListener = new NetworkLocationListener(this);

    private GpsLocator(Context ctx) {
        this.context = ctx;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Only the first non-null ctx is kept; later calls ignore their argument and return the
     * existing instance, but a null ctx is rejected every time.
     */
    public static GpsLocator getInstance(Context ctx) {
        if (ctx == null) {
            throw new IllegalArgumentException("需要一个有效的 Application 对象");
        }
        if (instance == null) {
            instance = new GpsLocator(ctx);
        }
        return instance;
    }

    public Location getLocation() {
        // With GPS off, a toast is shown here and again inside openLocationSettings before the
        // settings screen opens; any cached position is still returned.
        if (!isGpsEnabled()) {
            Toast.makeText(context, "请开启GPS定位...", Toast.LENGTH_SHORT).show();
            openLocationSettings();
        }

        if (gpsLocation != null) {
            return gpsLocation;
        }

        if (networkLocation != null) {
            return networkLocation;
        }

        return null;
    }

    public boolean isGpsEnabled() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public void startUpdates() {
        if (!isGpsEnabled()) {
            openLocationSettings();
        }

        try {
            // Updates come at most every 5 ms and only after 10 m of movement. A missing provider
            // or permission is logged and leaves that position null.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5L, 10.0F, gpsListener);
        } catch (IllegalArgumentException | SecurityException e) {
            Log.w("GpsLocator", "GPS updates unavailable", e);
        }
        // A separate try keeps a failed GPS registration from skipping the network registration.
        try {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5L, 10.0F, networkListener);
        } catch (IllegalArgumentException | SecurityException e) {
            Log.w("GpsLocator", "Network updates unavailable", e);
        }
    }

    public void openLocationSettings() {
        Toast.makeText(context, "请开启GPS定位...", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // NEW_TASK is needed to start an activity from a non-Activity context such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Returns false when two is non-null and either one is null or both coordinates are exactly
     * equal, and true otherwise. A null two always yields true. Example: one (30.0, 114.0) and two
     * (30.0, 114.0) gives false; one (30.0, 114.1) gives true.
     */
    final boolean isLocationChanged(Location one, Location two) {
        boolean ret = true;
        if (two != null) {
            if (one == null) {
                ret = false;
            } else if (one.getLongitude() == two.getLongitude()) {
                if (one.getLatitude() == two.getLatitude()) {
                    ret = false;
                }
            }
        }

        return ret;
    }
}
