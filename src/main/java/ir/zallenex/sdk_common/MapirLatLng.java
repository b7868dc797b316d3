package ir.zallenex.sdk_common;

/**
 * A point on the map in degrees: latitude first, then longitude.
 */
public class MapirLatLng {
    public double latitude;
    public double longitude;

    public MapirLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
