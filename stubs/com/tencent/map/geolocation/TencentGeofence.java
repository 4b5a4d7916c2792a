// Stand-in for the Tencent location SDK (maps, not rebuilt here): a circular geofence.
package com.tencent.map.geolocation;

public class TencentGeofence {
    private final String tag;
    private final double latitude;
    private final double longitude;
    private final float radius;

    public TencentGeofence(String tag, double latitude, double longitude, float radius) {
        this.tag = tag;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return "TencentGeofence[" + tag + " " + latitude + "," + longitude + " r=" + radius + "]";
    }
}
