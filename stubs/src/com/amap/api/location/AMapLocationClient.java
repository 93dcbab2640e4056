// Stand-in for AMap location (com.amap.api:location), which Maven Central does not serve: only the members the app calls.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Locates the device. The stand-in has no AMap service: a start reports the newest location
 * Android's LocationManager already knows (GPS, network or passive), without province or city,
 * or a failure when it knows none or may not read it.
 */
public class AMapLocationClient {
    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};

    private final Context context;
    private AMapLocationClientOption option;
    private AMapLocationListener listener;
    private AMapLocation lastKnownLocation;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        AMapLocation location = locate();
        if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            lastKnownLocation = location;
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    public AMapLocation getLastKnownLocation() {
        return lastKnownLocation;
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        if (manager != null) {
            for (String provider : PROVIDERS) {
                try {
                    Location candidate = manager.getLastKnownLocation(provider);
                    if (candidate != null && (newest == null || candidate.getTime() > newest.getTime())) {
                        newest = candidate;
                    }
                } catch (SecurityException | IllegalArgumentException e) {
                    // No permission for, or no such, provider: try the next one.
                }
            }
        }
        if (newest == null) {
            AMapLocation failure = new AMapLocation(LocationManager.NETWORK_PROVIDER);
            failure.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            failure.setErrorInfo("no location available");
            return failure;
        }
        AMapLocation location = new AMapLocation(newest);
        boolean gps = LocationManager.GPS_PROVIDER.equals(newest.getProvider());
        location.setLocationType(gps ? AMapLocation.LOCATION_TYPE_GPS : AMapLocation.LOCATION_TYPE_CELL);
        location.getLocationQualityReport().setGpsStatus(gps
                ? AMapLocationQualityReport.GPS_STATUS_OK : AMapLocationQualityReport.GPS_STATUS_MODE_SAVING);
        return location;
    }
}
