/*
 * Declares the client's remote operations: geocoding, search, routing, tags, bookmarks, tickets,
 * media upload, sign-in, profile, weather, static maps, public transport and parking. Each returns
 * an RxJava 1 Observable that delivers the parsed response type. Many write operations take a
 * caller-built JSON string rather than a model object. Most per-user calls take the user token as
 * their first argument.
 */
package ir.zallenex.sdk_services.api;

import android.graphics.Bitmap;

import ir.zallenex.sdk_common.MapirLatLng;
import ir.zallenex.sdk_services.PublicTransportMode;
import ir.zallenex.sdk_services.RouteMode;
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

public interface MapirApi {

    /**
     * query is one pre-built string rather than a coordinate pair, so the caller formats the
     * location before calling.
     */
    Observable<MapirReverse> reverseGeocode(String query);

    Observable<MapirSimpleNetworkEntity> createTicket(String userToken, String ticketJson);

    Observable<MapirSimpleNetworkEntity> createReportTicket(String userToken, String reportJson);

    Observable<List<MapirTicket>> getTickets(String token);

    /**
     * uploadMedia takes a path string and uploadMediaFile takes a File, and both emit the same
     * MapirMedia type.
     */
    Observable<MapirMedia> uploadMedia(String userToken, String mediaPath);

    Observable<MapirMedia> uploadMediaFile(String userToken, File mediaFile);

    Observable<MapirSimpleNetworkEntity> addTag(String userToken, String tagJson);

    /**
     * Unlike getTagsFor, this read takes no token. It pages by page and size within groupId.
     */
    Observable<ArrayList<MapirTag>> getTags(int page, String groupId, int size);

    Observable<MapirSimpleNetworkEntity> deleteTag(String userToken, String tagId);

    /**
     * searchAddress and autoCompleteSearch both take a JSON string and emit MapirSearchResponse.
     * sendSearchFeedback, by contrast, emits its response as a plain String.
     */
    Observable<MapirSearchResponse> searchAddress(String searchJson);

    Observable<String> sendSearchFeedback(String feedbackJson);

    Observable<MapirSearchResponse> autoCompleteSearch(String searchJson);

    Observable<MapirSearchPostCode> searchPostCode(String query);

    Observable<MapirSimpleNetworkEntity> addBookmark(String userToken, String bookmarkJson);

    /**
     * Bookmarks are read one page at a time, with the page number passed as an int alongside the
     * token.
     */
    Observable<List<MapirBookmark>> getBookmarks(String userToken, int page);

    Observable<MapirSimpleNetworkEntity> deleteBookmark(String userToken, String bookmarkId);

    /**
     * getAlternativeRoute has the same parameters and result type as getRoute. Both pass the
     * RouteMode value as type.
     */
    Observable<MapirRouteResponse> getRoute(MapirLatLng originLatLng, MapirLatLng destinationLatLng, RouteMode type);

    Observable<MapirRouteResponse> getAlternativeRoute(MapirLatLng originLatLng, MapirLatLng destinationLatLng, RouteMode type);

    Observable<MapirLoginResponse> login(String loginJson);

    Observable<MapirForgotEntity> forgotPassword(String email);

    /**
     * Emits an Android Bitmap instead of a model object. lat and lng are separate doubles here,
     * and zoom is an int.
     */
    Observable<Bitmap> getStaticMap(double lat, double lng, int zoom);

    /**
     * This is the only call that takes an okhttp RequestBody instead of a JSON string, so the
     * caller builds the body and chooses its encoding.
     */
    Observable<MapirNetworkEntity> sendFeedback(RequestBody body);

    Observable<MapirAuthenticateResponse> authenticate(String authenticateJson);

    Observable<MapirSimpleNetworkEntity> logout(String userToken);

    Observable<MapirLoginResponse> loginWithCode(String gmailCode);

    Observable<MapirAuthenticateResponse> authenticateWithCode(String query);

    Observable<MapirResendVerification> resendVerification(String query);

    /**
     * latLng is a single string, unlike the MapirLatLng objects used by routing. getWeatherItems
     * takes no location at all and emits a list.
     */
    Observable<MapirWeatherItem> getWeather(String latLng);

    Observable<List<MapirWeatherItem>> getWeatherItems();

    Observable<List<MapirTag>> getTagsFor(String userToken, String tagKey);

    /**
     * The key goes into the URL and the token into the request's token header, as in
     * updateProfile.
     */
    Observable<MapirProfileResponse> getProfile(String key, String token);

    Observable<MapirProfileResponse> updateProfile(String key, String token, String body);

    /**
     * distance is a boxed Double, so null is accepted at compile time.
     */
    Observable<MapirPublicTransportResponse> getPublicTransport(MapirLatLng originLatLng, MapirLatLng destinationLatLng, Double distance, PublicTransportMode mode);

    /**
     * startTime and endTime are epoch milliseconds.
     */
    Observable<AloparkResponse> getAloparkParking(long startTime, long endTime, MapirLatLng originLatLng, MapirLatLng destinationLatLng);
}
