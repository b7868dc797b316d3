/*
 * Wraps a MapirApi instance and exposes each geocoding, search, weather, routing, ticket, tag,
 * bookmark, media, account and parking call as a public method returning an rx Observable. Every
 * method passes its arguments straight to one api method, in the same order, and returns that
 * method's Observable without adding operators. Scheduling, error handling and subscription timing
 * are therefore decided by the api implementation and the caller. The only state is the api field,
 * set once per client in the constructor, and no method checks its arguments, so null, empty or
 * malformed JSON strings reach the api as given.
 */
package ir.zallenex.sdk_services.facade;

import android.graphics.Bitmap;

import ir.zallenex.sdk_common.MapirLatLng;
import ir.zallenex.sdk_services.PublicTransportMode;
import ir.zallenex.sdk_services.RouteMode;
import ir.zallenex.sdk_services.api.MapirApi;
import ir.zallenex.sdk_services.api.MapirServiceImpl;
import ir.zallenex.sdk_services.models.AloparkResponse;
import ir.zallenex.sdk_services.models.MapirAuthenticateResponse;
import ir.zallenex.sdk_services.models.MapirBookmark;
import ir.zallenex.sdk_services.models.MapirForgotEntity;
import ir.zallenex.sdk_services.models.MapirLoginResponse;
import ir.zallenex.sdk_services.models.MapirMedia;
import ir.zallenex.sdk_services.models.MapirNetworkEntity;
import ir.zallenex.sdk_services.models.MapirProfileResponse;
import ir.zallenex.sdk_services.models.MapirPublicTransportResponse;
import ir.zallenex.sdk_services.models.MapirResendVerification;
import ir.zallenex.sdk_services.models.MapirReverse;
import ir.zallenex.sdk_services.models.MapirRouteResponse;
import ir.zallenex.sdk_services.models.MapirSearchPostCode;
import ir.zallenex.sdk_services.models.MapirSearchResponse;
import ir.zallenex.sdk_services.models.MapirSimpleNetworkEntity;
import ir.zallenex.sdk_services.models.MapirTag;
import ir.zallenex.sdk_services.models.MapirTicket;
import ir.zallenex.sdk_services.models.MapirWeatherItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * ServiceClient is default implementation of rest client.
 */
public class ServiceClient {

    /**
     * Assigned a new MapirServiceImpl by the constructor and not reassigned anywhere else in this
     * class, so the null initializer is overwritten before any method can run.
     */
    private MapirApi api = null;

    /**
     * Each ServiceClient builds its own MapirServiceImpl, so two clients share no api instance
     * through this class.
     */
    public ServiceClient() {
        api = new MapirServiceImpl();
    }


    /**
     * Reverse geocoder.
     *
     * @param location input location.
     */
    public Observable<MapirReverse> reverseGeocode(String location) {
        // location is a single String rather than a MapirLatLng, so the caller must build whatever
        // text format the api expects.
        return api.reverseGeocode(location);
    }

    /**
     * Exposed as getWeatherItem but forwards to api.getWeather, with the latLng string passed
     * unchanged.
     */
    public Observable<MapirWeatherItem> getWeatherItem(String latLng) {
        return api.getWeather(latLng);
    }

    /**
     * Takes no arguments, and the emitted list is whatever api.getWeatherItems produces.
     */
    public Observable<List<MapirWeatherItem>> getWeatherItems() {
        return api.getWeatherItems();
    }

    /**
     * Delegates to api.createTicket with the token and the ticket.
     */
    public Observable<MapirSimpleNetworkEntity> createTicket(String token, String ticketJson) {
        return api.createTicket(token, ticketJson);
    }


    /**
     * Delegates to api.createReportTicket.
     */
    public Observable<MapirSimpleNetworkEntity> createReportTicket(String token, String reportJson) {
        return api.createReportTicket(token, reportJson);
    }


    /**
     * Lists tickets for the given token, and unlike createTicket no JSON body is involved.
     */
    public Observable<List<MapirTicket>> getTickets(String token) {
        return api.getTickets(token);
    }


    /**
     * Delegates to api.uploadMedia with the token and the media path.
     */
    public Observable<MapirMedia> uploadMedia(String token, String mediaPath) {
        return api.uploadMedia(token, mediaPath);
    }

    /**
     * Counterpart of uploadMedia that hands over a File object instead of a path string.
     */
    public Observable<MapirMedia> uploadMediaFile(String token, File file) {
        return api.uploadMediaFile(token, file);
    }


    /**
     * Delegates to api.addTag.
     */
    public Observable<MapirSimpleNetworkEntity> addTag(String token, String tagJson) {
        return api.addTag(token, tagJson);
    }

    /**
     * Unlike addTag and deleteTag, this passes no token. page, groupId and size go through in that
     * order, and because page and size are both int, swapping them still compiles.
     */
    public Observable<ArrayList<MapirTag>> getTags(int page, String groupId, int size) {
        return api.getTags(page, groupId, size);
    }

    /**
     * Delegates to api.deleteTag, keeping the argument order.
     */
    public Observable<MapirSimpleNetworkEntity> deleteTag(String token, String tagId) {
        return api.deleteTag(token, tagId);
    }

    /**
     * Address searcher
     */
    public Observable<MapirSearchResponse> searchAddress(String searchJson) {
        return api.searchAddress(searchJson);
    }

    /**
     * Search feedback, with the response as string
     */
    public Observable<String> sendSearchFeedback(String feedbackJson) {
        // Delegates to api.sendSearchFeedback. The JSON is passed as given.
        return api.sendSearchFeedback(feedbackJson);
    }

    /**
     * Autocomplete search
     */
    public Observable<MapirSearchResponse> autoCompleteSearch(String searchJson) {
        // Takes the same String shape as searchAddress and emits the same MapirSearchResponse
        // type, but goes to a separate api method.
        return api.autoCompleteSearch(searchJson);
    }


    /**
     * PostCode search
     */
    public Observable<MapirSearchPostCode> searchPostCode(String postCodeRequest) {
        // Emits MapirSearchPostCode rather than MapirSearchResponse, so its subscribers need a
        // different type than the other search methods.
        return api.searchPostCode(postCodeRequest);
    }


    /**
     * Delegates to api.addBookmark with the access token.
     */
    public Observable<MapirSimpleNetworkEntity> addBookmark(String accessToken, String bookmarkJson) {
        return api.addBookmark(accessToken, bookmarkJson);
    }


    /**
     * page is an int with no range check here, so the api decides what a zero or negative page
     * returns.
     */
    public Observable<List<MapirBookmark>> getBookmarks(String accessToken, int page) {
        return api.getBookmarks(accessToken, page);
    }

    /**
     * Delegates to api.deleteBookmark.
     */
    public Observable<MapirSimpleNetworkEntity> deleteBookmark(String accessToken, String bookmarkId) {
        return api.deleteBookmark(accessToken, bookmarkId);
    }


    /**
     * origin is forwarded first and destination second, exactly as received.
     */
    public Observable<MapirRouteResponse> getRoute(MapirLatLng origin, MapirLatLng destination, RouteMode routeMode) {
        return api.getRoute(origin, destination , routeMode);
    }

    /**
     * Same signature as getRoute but delegates to api.getAlternativeRoute.
     */
    public Observable<MapirRouteResponse> getAlternativeRoute(MapirLatLng origin, MapirLatLng destination, RouteMode routeMode) {
        return api.getAlternativeRoute(origin, destination , routeMode);
    }

    /**
     * lat, lng and zoom are primitives, so no null can reach the api through this method, and the
     * stream emits an Android Bitmap.
     */
    public Observable<Bitmap> getStaticMap(double lat, double lng, int zoom) {
        return api.getStaticMap(lat, lng, zoom);
    }

    /**
     * Delegates to api.sendFeedback with the body unchanged.
     */
    public Observable<MapirNetworkEntity> sendFeedback(RequestBody body) {
        return api.sendFeedback(body);
    }


    /**
     * Emits MapirLoginResponse, the same type loginWithCode emits from a code instead of a JSON
     * body.
     */
    public Observable<MapirLoginResponse> login(String loginJson) {
        return api.login(loginJson);
    }


    /**
     * Takes a plain email string, not a JSON body.
     */
    public Observable<MapirForgotEntity> forgotPassword(String email) {
        return api.forgotPassword(email);
    }

    /**
     * Emits MapirAuthenticateResponse, the same type authenticateWithCode emits from a query
     * string.
     */
    public Observable<MapirAuthenticateResponse> authenticate(String authenticateJson) {
        return api.authenticate(authenticateJson);
    }

    /**
     * Only the token is forwarded.
     */
    public Observable<MapirSimpleNetworkEntity> logout(String token) {
        return api.logout(token);
    }

    public Observable<MapirLoginResponse> loginWithCode(String gmailCode) {
        return api.loginWithCode(gmailCode);
    }

    public Observable<MapirAuthenticateResponse> authenticateWithCode(String query) {
        return api.authenticateWithCode(query);
    }

    /**
     * The query string is forwarded as given, without any encoding or checking here.
     */
    public Observable<MapirResendVerification> resendVerification(String query) {
        return api.resendVerification(query);
    }

    /**
     * The public name differs from the api method it calls: this forwards to api.getTagsFor with
     * accessToken first, then tagKey.
     */
    public Observable<List<MapirTag>> getUserTags(String accessToken, String tagKey) {
        return api.getTagsFor(accessToken, tagKey);
    }


    /**
     * key comes before token here and in updateProfile. Both are Strings, so reversing them
     * compiles but sends the wrong values.
     */
    public Observable<MapirProfileResponse> getProfile(String key, String token) {
        return api.getProfile(key, token);
    }

    /**
     * body is a String passed after key and token, so the caller serializes the profile before
     * calling.
     */
    public Observable<MapirProfileResponse> updateProfile(String key, String token, String body) {
        return api.updateProfile(key, token, body);
    }

    /**
     * distance is a boxed Double and is forwarded as given, null included.
     */
    public Observable<MapirPublicTransportResponse> getPublicTransportRoute(MapirLatLng origin, MapirLatLng destination , Double distance , PublicTransportMode mode) {
        return api.getPublicTransport(origin, destination, distance , mode);
    }


    /**
     * Arguments reach getAloparkParking in the same order: startTime, endTime, source, then
     * destination.
     */
    public Observable<AloparkResponse> getParkingInfo(long startTime, long endTime, MapirLatLng source , MapirLatLng destination) {
        return api.getAloparkParking(startTime , endTime , source , destination);
    }
}
