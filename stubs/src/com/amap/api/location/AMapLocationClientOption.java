// Stand-in for AMap location (com.amap.api:location), which Maven Central does not serve: only the members the app calls.
package com.amap.api.location;

/**
 * How the client locates: mode, timeouts and what it adds to a fix.
 */
public class AMapLocationClientOption {
    public enum AMapLocationMode {Battery_Saving, Device_Sensors, Hight_Accuracy}

    public enum AMapLocationProtocol {HTTP, HTTPS}

    public enum GeoLanguage {DEFAULT, ZH, EN}

    private static AMapLocationProtocol locationProtocol = AMapLocationProtocol.HTTP;

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private boolean gpsFirst;
    private long httpTimeOut = 30000L;
    private long interval = 2000L;
    private boolean needAddress = true;
    private boolean onceLocation;
    private boolean onceLocationLatest;
    private boolean sensorEnable;
    private boolean wifiScan = true;
    private boolean locationCacheEnable = true;
    private GeoLanguage geoLanguage = GeoLanguage.DEFAULT;

    public static void setLocationProtocol(AMapLocationProtocol protocol) {
        locationProtocol = protocol;
    }

    public AMapLocationMode getLocationMode() {
        return locationMode;
    }

    public void setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public boolean isGpsFirst() {
        return gpsFirst;
    }

    public void setGpsFirst(boolean gpsFirst) {
        this.gpsFirst = gpsFirst;
    }

    public long getHttpTimeOut() {
        return httpTimeOut;
    }

    public void setHttpTimeOut(long httpTimeOut) {
        this.httpTimeOut = httpTimeOut;
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public boolean isOnceLocationLatest() {
        return onceLocationLatest;
    }

    public void setOnceLocationLatest(boolean onceLocationLatest) {
        this.onceLocationLatest = onceLocationLatest;
    }

    public boolean isSensorEnable() {
        return sensorEnable;
    }

    public void setSensorEnable(boolean sensorEnable) {
        this.sensorEnable = sensorEnable;
    }

    public boolean isWifiScan() {
        return wifiScan;
    }

    public void setWifiScan(boolean wifiScan) {
        this.wifiScan = wifiScan;
    }

    public boolean isLocationCacheEnable() {
        return locationCacheEnable;
    }

    public void setLocationCacheEnable(boolean locationCacheEnable) {
        this.locationCacheEnable = locationCacheEnable;
    }

    public GeoLanguage getGeoLanguage() {
        return geoLanguage;
    }

    public void setGeoLanguage(GeoLanguage geoLanguage) {
        this.geoLanguage = geoLanguage;
    }
}
