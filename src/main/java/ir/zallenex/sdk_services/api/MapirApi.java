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

/**
 * Every call returns an rx.Observable, and results or errors arrive through its subscriber.
 */
public interface MapirApi {

    Observable<MapirReverse> reverseGeocode(String pattern);

    /**
     * Token position differs between methods: here it comes first, while removeTag, updateTag and
     * deleteLike take it last. Both arguments are Strings, so a swapped order still compiles.
     */
    Observable<MapirSimpleNetworkEntity> addBookmark(String token, String bookmarkId);

    Observable<MapirSimpleNetworkEntity> removeBookmark(String token, String bookmarkId);

    Observable<List<MapirTicket>> getTickets(String token);

    Observable<MapirMedia> uploadMedia(String mimeType, String extension);

    Observable<MapirMedia> uploadMediaFile(String uploadUrl, File file);

    Observable<MapirSimpleNetworkEntity> removeTag(String tagId, String token);

    /**
     * take and page are both ints, so swapping them still compiles.
     */
    Observable<ArrayList<MapirTag>> getTags(int take, String text, int page);

    Observable<MapirSimpleNetworkEntity> updateTag(String tagId, String token);

    Observable<MapirSearchResponse> searchPlaces(String token);

    Observable<String> fetchRaw(String url);

    Observable<MapirSearchResponse> searchNearby(String query);

    Observable<MapirSearchPostCode> searchPostCode(String query);

    Observable<MapirSimpleNetworkEntity> deleteMedia(String token, String mediaKey);

    Observable<List<MapirBookmark>> getBookmarks(String token, int take);

    Observable<MapirSimpleNetworkEntity> deleteLike(String mediaKey, String token);

    /**
     * getAlternativeRoute has the same signature, so choosing the wrong one still compiles.
     */
    Observable<MapirRouteResponse> getRoute(MapirLatLng originLatLng, MapirLatLng destinationLatLng, RouteMode type);

    Observable<MapirRouteResponse> getAlternativeRoute(MapirLatLng originLatLng, MapirLatLng destinationLatLng, RouteMode type);

    Observable<MapirLoginResponse> login(String email);

    Observable<MapirForgotEntity> forgotPassword(String email);

    /**
     * Latitude comes before longitude.
     */
    Observable<Bitmap> getStaticMap(double lat, double lng, int zoom);

    Observable<MapirNetworkEntity> sendRawRequest(RequestBody body);

    Observable<MapirAuthenticateResponse> authenticate(String authenticateUrl);

    Observable<MapirSimpleNetworkEntity> logout(String logoutUrl);

    Observable<MapirLoginResponse> loginWithCode(String verifyUrl);

    Observable<MapirAuthenticateResponse> authenticateWithCode(String authenticateUrl);

    Observable<MapirResendVerification> resendVerification(String verifyUrl);

    Observable<MapirWeatherItem> getWeather(String weatherUrl);

    Observable<List<MapirWeatherItem>> getWeatherItems();

    Observable<List<MapirTag>> getTagsFor(String addTagUrl, String body);

    /**
     * The token comes after the URL here but first in updateProfile.
     */
    Observable<MapirProfileResponse> getProfile(String profileUrl, String token);

    Observable<MapirProfileResponse> updateProfile(String token, String profileUrl, String body);

    /**
     * durationHour is a boxed Double, so null is accepted at compile time.
     */
    Observable<MapirPublicTransportResponse> getPublicTransport(MapirLatLng originLatLng, MapirLatLng destinationLatLng, Double durationHour, PublicTransportMode mode);

    /**
     * range and limit are both longs, so swapping them still compiles.
     */
    Observable<AloparkResponse> getAloparkParking(long range, long limit, MapirLatLng originLatLng, MapirLatLng destinationLatLng);
}
