// Stand-in for AMap location (com.amap.api:location), which Maven Central does not serve: only the members the app calls.
package com.amap.api.location;

/**
 * How good the fix behind a location was.
 */
public class AMapLocationQualityReport {
    public static final int GPS_STATUS_OK = 0;
    public static final int GPS_STATUS_NOGPSPROVIDER = 1;
    public static final int GPS_STATUS_OFF = 2;
    public static final int GPS_STATUS_MODE_SAVING = 3;
    public static final int GPS_STATUS_NOGPSPERMISSION = 4;

    private boolean wifiAble;
    private int gpsStatus = GPS_STATUS_OK;
    private int gpsSatellites;
    private String networkType = "";
    private long netUseTime;

    public boolean isWifiAble() {
        return wifiAble;
    }

    void setWifiAble(boolean wifiAble) {
        this.wifiAble = wifiAble;
    }

    public int getGpsStatus() {
        return gpsStatus;
    }

    void setGpsStatus(int gpsStatus) {
        this.gpsStatus = gpsStatus;
    }

    public int getGpsSatellites() {
        return gpsSatellites;
    }

    public String getNetworkType() {
        return networkType;
    }

    public long getNetUseTime() {
        return netUseTime;
    }
}
