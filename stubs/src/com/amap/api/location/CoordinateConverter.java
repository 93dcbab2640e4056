// Stand-in for AMap location (com.amap.api:location), which Maven Central does not serve: only the members the app calls.
package com.amap.api.location;

public class CoordinateConverter {
    private CoordinateConverter() {
    }

    /**
     * True when the point lies in the area AMap has map data for (mainland China and around it).
     */
    public static boolean isAMapDataAvailable(double latitude, double longitude) {
        return latitude >= 3.86 && latitude <= 53.55 && longitude >= 73.66 && longitude <= 135.05;
    }
}
