/*
 * Plain location record: coordinates, a time, a state code, an accuracy, the provider name, and an
 * address split from nation down to street number. Every field is public and also has a getter and
 * a setter that store or return it unchanged, with no validation, so writing a field directly and
 * calling its setter have the same effect. toString joins all fields after Object's identity
 * string.
 */
package unnamed;

public class LocationInfo {

    /**
     * Stored as given with no range check; both stay 0.0 until set.
     */
    public double lon, lat;//经纬度 Longitude、Latitude
    public long time;
    public int state;
    public float accuracy;//精度
    public String provider;//provider
    /**
     * All address parts are null until set, and toString then prints them as the text null.
     */
    public String nation;//国家
    public String province;//省份
    public String city;//城镇
    public String district;//区
    public String town;//乡
    public String village;//村
    public String street;//街道
    public String streetNo;//门牌

    public void setTown(String town) {
        this.town = town;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreetNo(String streetNo) {
        this.streetNo = streetNo;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getNation() {
        return nation;
    }

    public String getProvider() {
        return provider;
    }

    public String getProvince() {
        return province;
    }

    public int getState() {
        return state;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNo() {
        return streetNo;
    }

    public long getTime() {
        return time;
    }

    public String getTown() {
        return town;
    }

    public String getVillage() {
        return village;
    }


    @Override
    public String toString() {
        // Starts with Object.toString's class name and hash, then adds each field as " name=value"
        // joined by full-width commas (U+FF0C) rather than ASCII ones. For example, an unset city
        // gives " city=null".
        return super.toString() + "，"
                + " lon" + "=" + lon + "，"
                + " lat" + "=" + lat + "，"
                + " time" + "=" + time + "，"
                + " state" + "=" + state + "，"
                + " accuracy" + "=" + accuracy + "，"
                + " provider" + "=" + provider + "，"
                + " nation" + "=" + nation + "，"
                + " province" + "=" + province + "，"
                + " city" + "=" + city + "，"
                + " district" + "=" + district + "，"
                + " town" + "=" + town + "，"
                + " village" + "=" + village + "，"
                + " street" + "=" + street + "，"
                + " streetNo" + "=" + streetNo;
    }
}
