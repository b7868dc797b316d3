/*
 * Checks route, global route, public transport and parking calls, and the zone checks that
 * restricted route modes make before sending. The fixed points sit against the zones in MapUtils:
 * the traffic zone lies inside the even-odd zone, so a point can be in both, in the even-odd zone
 * only, or in neither. Route paths go longitude first, while public transport and parking go
 * latitude first.
 */
package ir.zallenex.sdk_services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ir.zallenex.sdk_common.MapirLatLng;
import ir.zallenex.sdk_services.models.AloparkResponse;
import ir.zallenex.sdk_services.models.MapirPublicTransportResponse;
import ir.zallenex.sdk_services.models.MapirRouteResponse;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RouteJobsTest extends ServiceTestBase {
    /**
     * North of the even-odd zone's top edge near latitude 35.747, so outside both zones, as is
     * OUTSIDE_TOO.
     */
    static final MapirLatLng OUTSIDE = new MapirLatLng(35.78, 51.41);
    static final MapirLatLng OUTSIDE_TOO = new MapirLatLng(35.80, 51.45);
    /**
     * Below the even-odd top edge but above the traffic top edge near 35.723, so inside the
     * even-odd zone only.
     */
    static final MapirLatLng IN_EVENODD_ONLY = new MapirLatLng(35.735, 51.41);
    /**
     * A ray east from longitude 51.41 at latitude 35.70 crosses only the traffic zone's east edge
     * near 51.445, so one crossing puts it inside; it lies in the even-odd zone too.
     */
    static final MapirLatLng IN_TRAFFIC = new MapirLatLng(35.70, 51.41);
    static final String ROUTE = "{\"code\":\"Ok\",\"routes\":[{\"distance\":2500.5,\"duration\":300,\"legs\":[{\"distance\":2500.5}]}]}";

    @Test
    public void routeAndGlobalRoute() throws Exception {
        reply(ROUTE);
        Result<MapirRouteResponse> result = new Result<>();
        helper.getRouteInfo(OUTSIDE, OUTSIDE_TOO, RouteMode.BASIC, result);
        MapirRouteResponse route = result.await();
        // Route paths put longitude first, and 35.80 prints as 35.8 through Double.toString;
        // hints=%3B is an encoded semicolon.
        sent("GET", "/route/driving/51.41,35.78;51.45,35.8?alternatives=true&steps=true&overview=false&hints=%3B", null);
        assertEquals("Ok", route.code);
        assertEquals(2500.5, route.routes.get(0).distance, 0);
        assertEquals(2500.5, route.routes.get(0).legs.get(0).distance, 0);

        reply(ROUTE);
        Result<MapirRouteResponse> global = new Result<>();
        // WALK makes no zone check, so a start inside the traffic zone still goes out, to the foot
        // profile.
        helper.getGlobalRouteInfo(IN_TRAFFIC, OUTSIDE, RouteMode.WALK, global);
        assertEquals(300, global.await().routes.get(0).duration, 0);
        sent("GET", "/global-route/foot/51.41,35.7;51.41,35.78?alternatives=true&steps=true&overview=false&hints=%3B", null);
    }

    @Test
    public void restrictedModesRefuseEndsInsideTheirZone() throws Exception {
        // Each row holds mode, source, destination and expected message; BOTH checks only the
        // even-odd zone, so IN_TRAFFIC with OUTSIDE under BOTH gives the even-odd one-end message.
        Object[][] cases = {
                {RouteMode.EVENODD, IN_TRAFFIC, IN_EVENODD_ONLY, R.string.route_evenodd_both_poses_inside},
                {RouteMode.EVENODD, OUTSIDE, IN_EVENODD_ONLY, R.string.route_evenodd_one_pos_inside},
                {RouteMode.TRAFFIC, IN_TRAFFIC, IN_TRAFFIC, R.string.route_traffic_both_poses_inside},
                {RouteMode.TRAFFIC, IN_TRAFFIC, IN_EVENODD_ONLY, R.string.route_traffic_one_pos_inside},
                {RouteMode.BOTH, IN_EVENODD_ONLY, IN_EVENODD_ONLY, R.string.route_evenodd_both_poses_inside},
                {RouteMode.BOTH, IN_TRAFFIC, OUTSIDE, R.string.route_evenodd_one_pos_inside},
        };
        for (Object[] c : cases) {
            Result<MapirRouteResponse> result = new Result<>();
            helper.getRouteInfo((MapirLatLng) c[1], (MapirLatLng) c[2], (RouteMode) c[0], result);
            assertEquals(RuntimeEnvironment.getApplication().getString((Integer) c[3]), result.awaitError());
            Result<MapirRouteResponse> global = new Result<>();
            helper.getGlobalRouteInfo((MapirLatLng) c[1], (MapirLatLng) c[2], (RouteMode) c[0], global);
            assertEquals(RuntimeEnvironment.getApplication().getString((Integer) c[3]), global.awaitError());
        }
        // Every refusal is decided before sending, so no request reaches the server.
        assertNothingSent();
    }

    @Test
    public void restrictedModesSendRoutesWithBothEndsOutsideToTheirEndpoint() throws Exception {
        // TRAFFIC accepts IN_EVENODD_ONLY because that point lies outside the traffic zone, and
        // BOTH is sent to the even-odd endpoint.
        Object[][] cases = {
                {RouteMode.EVENODD, OUTSIDE, "/route/evenodd/"},
                {RouteMode.TRAFFIC, IN_EVENODD_ONLY, "/route/traffic/"},
                {RouteMode.BOTH, OUTSIDE, "/route/evenodd/"},
        };
        for (Object[] c : cases) {
            reply(ROUTE);
            Result<MapirRouteResponse> result = new Result<>();
            MapirLatLng source = (MapirLatLng) c[1];
            helper.getRouteInfo(source, OUTSIDE_TOO, (RouteMode) c[0], result);
            assertEquals("Ok", result.await().code);
            sent("GET", (String) c[2] + source.longitude + "," + source.latitude
                    + ";51.45,35.8?alternatives=true&steps=true&overview=false&hints=%3B", null).getPath();
        }
    }

    @Test
    public void publicTransport() throws Exception {
        reply("{\"requestParameters\":{\"mode\":\"BUS,WALK\"},\"plan\":{\"from\":{\"name\":\"A\"},\"to\":{\"name\":\"B\"},"
                + "\"itineraries\":[{\"duration\":1200,\"legs\":[{\"mode\":\"BUS\"}]}]}}");
        Result<MapirPublicTransportResponse> result = new Result<>();
        helper.getPublicTrnasportRoute(IN_TRAFFIC, OUTSIDE, PublicTransportMode.BUS, 500.0, result);
        MapirPublicTransportResponse response = result.await();
        String path = server.takeRequest().getPath();
        // The time and date come from the current clock, so only their shape is checked: one or
        // two digit hours and minutes with an a or p suffix, and MM-dd-yyyy.
        assertTrue(path, path.matches("/plan\\?fromPlace=35.7,51.41&toPlace=35.78,51.41&time=\\d{1,2}:\\d{1,2}[ap]"
                + "&date=\\d\\d-\\d\\d-\\d{4}&maxWalkDistance=500.0&mode=BUS,WALK"));
        assertEquals("B", response.plan.to.name);
        assertEquals("BUS", response.plan.itineraries.get(0).legs.get(0).mode);
    }

    @Test
    public void parkingSendsZeroPaddedDatesAndTimes() throws Exception {
        reply("{\"Data\":[{\"PRK_NameFA\":\"پارکینگ\",\"PRK_EmptyCount\":\"12\"}],\"Count\":\"1\",\"Result\":{\"Code\":\"200\"}}");
        Calendar start = Calendar.getInstance();
        start.set(2026, Calendar.MARCH, 7, 7, 5);
        Calendar end = Calendar.getInstance();
        end.set(2026, Calendar.NOVEMBER, 20, 14, 59);
        Result<AloparkResponse> result = new Result<>();
        // The helper takes epoch milliseconds; the expected URL shows single-digit parts
        // zero-padded, so hour 7 and minute 5 become 07:05.
        helper.getAloparks(start.getTimeInMillis(), end.getTimeInMillis(), IN_TRAFFIC, OUTSIDE, result);
        AloparkResponse response = result.await();
        sent("GET", "/parking?startDate=2026-03-07&startTime=07:05&endDate=2026-11-20&endTime=14:59"
                + "&from=35.7,51.41&to=35.78,51.41", null);
        assertEquals("12", response.getAloparkData()[0].getPrkEmptyCount());
        // Parking reply fields arrive as strings, so the count and the code compare as text.
        assertEquals("200", response.getAloparkResult().getCode());
    }
}
