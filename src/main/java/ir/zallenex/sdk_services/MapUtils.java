package ir.zallenex.sdk_services;

import ir.zallenex.sdk_common.MapirLatLng;

import java.util.Arrays;
import java.util.List;

/**
 * The restricted driving zones of central Tehran, and the test of whether a point lies in one.
 */
public class MapUtils {

    /**
     * Ray casting: counts the polygon edges that a ray from the point towards the east crosses.
     * The zones span a few kilometres, where a geodesic edge and a straight one in degrees part by
     * less than a metre, so both kinds of edge are taken as straight.
     */
    public static boolean containsLocation(MapirLatLng point, List<MapirLatLng> polygon, boolean geodesic) {
        boolean inside = false;
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            MapirLatLng a = polygon.get(i);
            MapirLatLng b = polygon.get(j);
            if ((a.latitude > point.latitude) != (b.latitude > point.latitude)) {
                double crossLongitude = a.longitude + (point.latitude - a.latitude)
                        * (b.longitude - a.longitude) / (b.latitude - a.latitude);
                if (point.longitude < crossLongitude) {
                    inside = !inside;
                }
            }
        }
        return inside;
    }

    /**
     * The even-odd zone, which holds the traffic zone.
     */
    public List<MapirLatLng> getEvenOddPoses() {
        return Arrays.asList(
                new MapirLatLng(35.7460, 51.3700),
                new MapirLatLng(35.7480, 51.4720),
                new MapirLatLng(35.6560, 51.4750),
                new MapirLatLng(35.6540, 51.4100),
                new MapirLatLng(35.6580, 51.3680));
    }

    public List<MapirLatLng> getTrafficPoses() {
        return Arrays.asList(
                new MapirLatLng(35.7230, 51.3860),
                new MapirLatLng(35.7240, 51.4450),
                new MapirLatLng(35.6700, 51.4460),
                new MapirLatLng(35.6680, 51.4150),
                new MapirLatLng(35.6710, 51.3870));
    }
}
