/*
 * Builds every request URL by appending fixed paths, and for some calls query strings, to one base
 * URL. BASE_URL is not a compile-time constant, so each string here is computed once when the
 * class initialises. The property must therefore be set before first use, and a later change
 * leaves these strings as they were.
 */
package ir.zallenex.sdk_services;

import ir.zallenex.sdk_common.MapirLatLng;

/**
 * Every URL of the services server, all under one base URL. The base is a setting: the system
 * property "sdk_services.base_url", read once when this class loads.
 */
public class URLHelper {

    /**
     * Every path below is appended with no separator of its own, so a base given through the
     * property must end in a slash.
     */
    public static final String BASE_URL = System.getProperty("sdk_services.base_url", "http://127.0.0.1:8080/");

    /**
     * Ends in '?' so the caller appends the query; the tests expect lat before lon, as in
     * reverse?lat=35.7&lon=51.4.
     */
    public static final String MAP_REVERSE_GEO_URL = BASE_URL + "reverse?";
    /**
     * One place is named by appending 'lat,lon', as in weather/35.7,51.4, while WEATHER_ALL_URL
     * below asks for every city.
     */
    public static final String WEATHER_URL = BASE_URL + "weather/";
    public static final String WEATHER_ALL_URL = BASE_URL + "weather";
    /**
     * A String.format pattern taking width, height, two coordinates and zoom; %f prints six
     * decimals, so 51.4 becomes 51.400000, and the tests find the longitude first.
     */
    public static final String STATIC_MAP = BASE_URL + "static?width=%d&height=%d&center=%f,%f&zoom=%d";

    public static final String SEARCH_ADDRESS_API = BASE_URL + "search";
    public static final String SEARCH_AUTO_COMPLETE_API = BASE_URL + "search/autocomplete";
    public static final String FEEDBACK_SEARCH_API = BASE_URL + "search/feedback";
    public static final String SEARCH_POST_CODE_API = BASE_URL + "search/postcode/";

    // Route URLs take "lon,lat;lon,lat?alternatives=true&..." after them.
    public static final String DEFAULT_ROUTE_DRIVING_URL = BASE_URL + "route/driving/";
    public static final String EVENODD_ROUTE_DRIVING_URL = BASE_URL + "route/evenodd/";
    public static final String TRAFFIC_ROUTE_DRIVING_URL = BASE_URL + "route/traffic/";
    /**
     * RouteMode.WALK goes to the foot profile; the global-route URLs below repeat the same five
     * profiles under another prefix.
     */
    public static final String WALK_ROUTE_DRIVING_URL = BASE_URL + "route/foot/";
    public static final String BICYCLE_ROUTE_DRIVING_URL = BASE_URL + "route/bicycle/";
    public static final String DEFAULT_GLOBAL_ROUTE_DRIVING_URL = BASE_URL + "global-route/driving/";
    public static final String EVENODD_GLOBAL_ROUTE_DRIVING_URL = BASE_URL + "global-route/evenodd/";
    public static final String TRAFFIC_GLOBAL_ROUTE_DRIVING_URL = BASE_URL + "global-route/traffic/";
    public static final String WALK_GLOBAL_ROUTE_DRIVING_URL = BASE_URL + "global-route/foot/";
    public static final String BICYCLE_GLOBAL_ROUTE_DRIVING_URL = BASE_URL + "global-route/bicycle/";

    public static final String MAP_TICKET_URL = BASE_URL + "tickets";
    public static final String MAP_CREATE_TICKET_URL = MAP_TICKET_URL;
    public static final String MAP_CREATE_REPORT_TICKET_URL = BASE_URL + "tickets/report";
    public static final String UPLOAD_MEDIA_URL = BASE_URL + "media";
    public static final String TAG_BASE_URL = BASE_URL + "tags";
    public static final String MAP_BOOKMARK_URL = BASE_URL + "bookmarks";
    public static final String SUPPORT_MAP_URL = BASE_URL + "support";

    public static final String SIGN_UP_URL = BASE_URL + "users";
    public static final String VERIFICATION_CODE_URL = BASE_URL + "users/verify";
    /**
     * One URL serves both ends of a session: the tests log in with a POST here and sign out with a
     * DELETE carrying the token.
     */
    public static final String SIGN_IN_OUT_URL = BASE_URL + "session";
    public static final String LOCAL_URL_GMAIL_LOGIN = BASE_URL + "session/gmail/";
    public static final String FORGOT_PASSWORD_URL = BASE_URL + "password/forgot?";
    public static final String GET_PROFILE = BASE_URL + "profiles/";
    /**
     * Same prefix as GET_PROFILE; the tests append the user id, reading with GET and updating with
     * PUT.
     */
    public static final String UPDATE_PROFILE = GET_PROFILE;

    /**
     * For example, page 2 and size 20 give tags?page=2&size=20.
     */
    public static String getLoadMoreTag(int page, int size) {
        return TAG_BASE_URL + "?page=" + page + "&size=" + size;
    }

    public static String getTagURL(String id) {
        return TAG_BASE_URL + "/" + id;
    }

    public static String deleteTagURL(String id) {
        return getTagURL(id);
    }

    public static String getBookmarkListURL(int page) {
        return MAP_BOOKMARK_URL + "?page=" + page;
    }

    public static String deleteBookmarkURL(String id) {
        return MAP_BOOKMARK_URL + "/" + id;
    }

    /**
     * A trip plan from source to destination, leaving at time (for example "14:30p") on date
     * (MM-dd-yyyy), walking at most distance metres, in the mode that params names.
     */
    public static String getPublicTransportURL(MapirLatLng source, MapirLatLng destination, String time,
                                               String date, Double distance, String params) {
        // Unlike the route URLs, both ends go latitude first; distance goes through Double's
        // string form, so 500.0 is sent as '500.0' and null as 'null'; params already starts with
        // 'mode='.
        return BASE_URL + "plan?fromPlace=" + source.latitude + "," + source.longitude +
                "&toPlace=" + destination.latitude + "," + destination.longitude +
                "&time=" + time + "&date=" + date + "&maxWalkDistance=" + distance + "&" + params;
    }

    /**
     * The parking lots within the box that source and destination span, for a stay from the start
     * date and time (yyyy-MM-dd, HH:mm) to the end.
     */
    public static String getAlopeykUrl(String startDate, String startTime, String endDate, String endTime,
                                       MapirLatLng source, MapirLatLng destination) {
        // The four time strings go in as given, so any zero padding must come from the caller;
        // both corners go latitude first, as in from=35.7,51.41.
        return BASE_URL + "parking?startDate=" + startDate + "&startTime=" + startTime +
                "&endDate=" + endDate + "&endTime=" + endTime +
                "&from=" + source.latitude + "," + source.longitude +
                "&to=" + destination.latitude + "," + destination.longitude;
    }
}
