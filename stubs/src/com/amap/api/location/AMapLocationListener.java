// Stand-in for AMap location (com.amap.api:location), which Maven Central does not serve: only the members the app calls.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
