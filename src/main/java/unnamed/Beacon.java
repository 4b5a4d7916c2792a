/*
 * Turns one Bluetooth LE scan result into an iBeacon record holding address, major, minor, RSSI
 * and capture time, and turns a list of records into a JSON array string. fromScanRecord finds the
 * iBeacon prefix in the raw bytes and reads the major and minor values relative to it; toJsonArray
 * reads the private fields directly.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Beacon implements Cloneable {
    /**
     * 蓝牙MAC地址
     */
    private String bluetoothAddress;
    /**
     * major值
     */
    private int    major;
    /**
     * minor值
     */
    private int    minor;
    /**
     * rssi值
     */
    private int    rssi;

    /**
     * 上报的时间
     */
    public  long   time;

    /**
     * Returns null when device is null or no iBeacon prefix is found; for the matched offset,
     * scanRecord must hold at least startByte + 24 bytes.
     */
    @LintSuppression("NewApi")
    public static Beacon fromScanRecord(BluetoothDevice device, int rssi, byte[] scanRecord) {

        if (device == null) {
            return null;
        }

        boolean patternFound = false;
        int startByte;

        // Tries offsets 2 to 5 for the byte pair 0x02, 0x15 starting two bytes past startByte; on
        // a match the break leaves startByte at that offset for the reads below.
        for (startByte = 2; startByte <= 5; startByte++) {
            if (((scanRecord[startByte + 2] & 0xff) == 0x02) && //Identifies an iBeacon
                    ((scanRecord[startByte + 3] & 0xff) == 0x15)) { //Identifies correct data length
                patternFound = true;
                break;
            }
        }

        if (!patternFound) {
            //This is not an iBeacon
            return null;
        }

        Beacon beacon = new Beacon();

        // Major and minor are big-endian 16-bit values at startByte+20..21 and startByte+22..23;
        // for example, bytes 0x01 and 0x02 give 1*256 + 2 = 258.
        beacon.major = (scanRecord[startByte + 20] & 0xff) * 0x100 + (scanRecord[startByte + 21] & 0xff);
        beacon.minor = (scanRecord[startByte + 22] & 0xff) * 0x100 + (scanRecord[startByte + 23] & 0xff);
        beacon.rssi = rssi;
        // The address is upper-cased, so the JSON "mac" value always uses capital hex letters.
        beacon.bluetoothAddress = device.getAddress().toUpperCase();
        device.getName();
        // Wall-clock milliseconds; toJsonArray divides by 1000, so 1700000000123 is written as
        // 1700000000 seconds.
        beacon.time = System.currentTimeMillis();

        return beacon;
    }
    

    
    public static String toJsonArray(List<Beacon> beaconList) {

        // A null or empty list gives the literal "[]" without building a JSONArray.
        if (beaconList == null || beaconList.size() == 0) {
            return "[]";
        }

        JSONArray array = new JSONArray();
        for (Beacon beacon : beaconList) {
            JSONObject object = new JSONObject();
            try {
                object.put("mac", beacon.bluetoothAddress);
                object.put("major", beacon.major);
                object.put("minor", beacon.minor);
                object.put("rssi", beacon.rssi);
                object.put("time", beacon.time / 1000);
            } catch (JSONException e1) {
                e1.printStackTrace();
                // A beacon whose fields fail to go into JSON is skipped, and the rest are still
                // added.
                continue;
            }
            array.put(object);
        }
        return array.toString();
    }
    
    @Override
    public final String toString() {
        return "Beacon [major=" + major + ", minor=" + minor + ", bluetoothAddress=" + bluetoothAddress + ", rssi=" + rssi + ", time=" + time + "]";
    }

    
    @Override
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return null;
    }

}
