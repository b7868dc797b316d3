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
     * Every public method hands its arguments to this MapirApi and returns its Observable
     * directly.
     */
    private MapirApi api = null;

    /**
     * Each ServiceClient builds its own MapirServiceImpl.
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
        return api.reverseGeocode(location);
    }

    public Observable<MapirWeatherItem> getWeatherItem(String weatherRequest) {
        return api.getWeather(weatherRequest);
    }

    public Observable<List<MapirWeatherItem>> getWeatherItems() {
        return api.getWeatherItems();
    }

    /**
     * Delegates to api.addBookmark with the token and the second argument.
     */
    public Observable<MapirSimpleNetworkEntity> submitRecord(String token, String userTicket) {
        return api.addBookmark(token, userTicket);
    }


    /**
     * Delegates to api.removeBookmark.
     */
    public Observable<MapirSimpleNetworkEntity> deleteRecord(String token, String userTicket) {
        return api.removeBookmark(token, userTicket);
    }


    public Observable<List<MapirTicket>> getTickets(String token) {
        return api.getTickets(token);
    }


    /**
     * Delegates to api.uploadMedia with the token and the string argument.
     */
    public Observable<MapirMedia> getMedia(String token, String feedbackRequest) {
        return api.uploadMedia(token, feedbackRequest);
    }

    public Observable<MapirMedia> uploadMediaFile(String token, File file) {
        return api.uploadMediaFile(token, file);
    }


    /**
     * Delegates to api.removeTag.
     */
    public Observable<MapirSimpleNetworkEntity> updateRecord(String token, String tagRemove) {
        return api.removeTag(token, tagRemove);
    }

    public Observable<ArrayList<MapirTag>> getTags(int cloudsStatistic, String limitedTags, int radShortDistance) {
        return api.getTags(cloudsStatistic, limitedTags, radShortDistance);
    }

    /**
     * Delegates to api.updateTag, keeping the argument order.
     */
    public Observable<MapirSimpleNetworkEntity> removeRecord(String tagRemove, String s) {
        return api.updateTag(tagRemove, s);
    }

    /**
     * Address searcher
     */
    public Observable<MapirSearchResponse> searchAddress(String mapirService) {
        return api.searchPlaces(mapirService);
    }

    /**
     * Fetch the response as string
     */
    public Observable<String> getRawResponse(String url) {
        // Delegates to api.fetchRaw. The URL is passed as given.
        return api.fetchRaw(url);
    }

    /**
     * Nearby locations
     */
    public Observable<MapirSearchResponse> searchLocation(String nearByRequest) {
        return api.searchNearby(nearByRequest);
    }


    /**
     * PostCode search
     */
    public Observable<MapirSearchPostCode> searchPostCode(String postCodeRequest) {
        return api.searchPostCode(postCodeRequest);
    }


    /**
     * Delegates to api.deleteMedia with the access token.
     */
    public Observable<MapirSimpleNetworkEntity> setRecord(String accessToken, String photosStatistic) {
        return api.deleteMedia(accessToken, photosStatistic);
    }


    public Observable<List<MapirBookmark>> getBookmarks(String accessToken, int facilitiesStatistic) {
        return api.getBookmarks(accessToken, facilitiesStatistic);
    }

    /**
     * Delegates to api.deleteLike.
     */
    public Observable<MapirSimpleNetworkEntity> changeRecord(String deleteLikeRequest, String s) {
        return api.deleteLike(deleteLikeRequest, s);
    }


    public Observable<MapirRouteResponse> getRoute(MapirLatLng origin, MapirLatLng destination, RouteMode routeMode) {
        return api.getRoute(origin, destination , routeMode);
    }

    public Observable<MapirRouteResponse> getAlternativeRoute(MapirLatLng origin, MapirLatLng destination, RouteMode routeMode) {
        return api.getAlternativeRoute(origin, destination , routeMode);
    }

    public Observable<Bitmap> getStaticMap(double centerX, double centerY, int mapZoom) {
        return api.getStaticMap(centerX, centerY, mapZoom);
    }

    /**
     * Delegates to api.sendRawRequest with the body unchanged.
     */
    public Observable<MapirNetworkEntity> uploadBody(RequestBody body) {
        return api.sendRawRequest(body);
    }


    public Observable<MapirLoginResponse> login(String phoneNumber) {
        return api.login(phoneNumber);
    }


    public Observable<MapirForgotEntity> forgotPassword(String mobileNumber) {
        return api.forgotPassword(mobileNumber);
    }

    public Observable<MapirAuthenticateResponse> authenticate(String s) {
        return api.authenticate(s);
    }

    /**
     * Delegates to api.logout with the token.
     */
    public Observable<MapirSimpleNetworkEntity> sendVerificationCode(String token) {
        return api.logout(token);
    }

    public Observable<MapirLoginResponse> loginWithCode(String s) {
        return api.loginWithCode(s);
    }

    public Observable<MapirAuthenticateResponse> authenticateWithCode(String s) {
        return api.authenticateWithCode(s);
    }

    /**
     * Delegates to api.resendVerification.
     */
    public Observable<MapirResendVerification> resendVerification(String giveScoreRequest) {
        return api.resendVerification(giveScoreRequest);
    }

    public Observable<List<MapirTag>> getUserTags(String accessToken, String query) {
        return api.getTagsFor(accessToken, query);
    }


    /**
     * Both strings are passed to api.getProfile in the same order.
     */
    public Observable<MapirProfileResponse> getProfile(String changeProfileRequest, String test) {
        return api.getProfile(changeProfileRequest, test);
    }

    /**
     * All three strings reach api.updateProfile in the order given.
     */
    public Observable<MapirProfileResponse> updateProfile(String s, String deleteScoreRequest, String s2) {
        return api.updateProfile(s, deleteScoreRequest, s2);
    }

    /**
     * time is a boxed Double and is forwarded as given, null included.
     */
    public Observable<MapirPublicTransportResponse> getPublicTransportRoute(MapirLatLng origin, MapirLatLng destination , Double time , PublicTransportMode mode) {
        return api.getPublicTransport(origin, destination, time , mode);
    }


    /**
     * Arguments reach getAloparkParking in the same order: fromDate, toDate, max, then min.
     */
    public Observable<AloparkResponse> getParkingInfo(long fromDate, long toDate, MapirLatLng max , MapirLatLng min) {
        return api.getAloparkParking(fromDate , toDate , max , min);
    }
}
