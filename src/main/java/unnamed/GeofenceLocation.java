/*
 * Holds a geofence together with a Location placed at its centre, plus the pending intent and
 * expiration given at creation and mutable state, distance and tag fields. State and distance
 * start as unknown (0 and Double.MAX_VALUE) until other code updates them, and toString reports
 * them with a clamped speed.
 */
package unnamed;

import android.app.PendingIntent;
import android.location.Location;

import com.tencent.map.geolocation.TencentGeofence;

import java.util.Locale;

public final class GeofenceLocation {
    public final TencentGeofence geofence;
    public final Location location;
    public final PendingIntent intent;
    public final long expiration;
    public int state; // 1 = IN, 2 = OUT, otherwise unknown
    public double distance;
    public Object tag;

    public GeofenceLocation(TencentGeofence tencentGeofence, long expiration, PendingIntent pendingIntent) {
        this.state = 0;
        this.distance = Double.MAX_VALUE;
        this.geofence = tencentGeofence;
        this.expiration = expiration;
        this.intent = pendingIntent;
        // The Location has an empty provider name and time 0, and it gets the -0.001 speed that
        // getClampedSpeed treats separately.
        this.location = new Location("");

        this.location.setLatitude(tencentGeofence.getLatitude());
        this.location.setLongitude(tencentGeofence.getLongitude());
        this.location.setTime(0L);
        this.location.setSpeed(-0.001f);
    }

    public final float getClampedSpeed() {
        float speed = this.location.getSpeed();

        // -0.001 marks a speed that was never set
        if(speed <= -0.001f) {
            return -0.001f;
        }

        // Any other speed is kept within 1 to 25 m/s: for example 0 gives 1, 30 gives 25 and 12.5
        // stays 12.5.
        if(speed > 25f) {
            return 25f;
        }

        if(speed < 1f) {
            return 1f;
        }

        return speed;
    }

    @Override
    public final String toString() {
        String s;
        switch(this.state) {
            case 1: {
                s = "IN";
                break;
            }
            case 2: {
                s = "OUT";
                break;
            }
            default: {
                s = "?";
            }
        }
        // %5g prints the distance with six significant digits, so the initial Double.MAX_VALUE
        // shows in exponent form.
        return String.format(Locale.US, "%s dist=%5gm speed=%.2fm/s state=%s", this.geofence.toString(), this.distance, this.getClampedSpeed(), s);
    }
}
