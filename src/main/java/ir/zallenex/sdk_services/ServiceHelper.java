/*
 * Wraps each remote call of a ServiceClient in an asynchronous request and hands the outcome to a
 * listener supplied by the caller. Each public method first builds its request input: a query
 * string, a path, or a model object serialized to JSON with Gson. It passes that input to one
 * repository method, subscribes on the io scheduler and observes on the Android main thread. Every
 * emitted item goes to listener.onSuccess, and any failure becomes a MapirError built from the
 * throwable's message; completion is ignored everywhere. The only state shared between calls is
 * the single repository, and search additionally reads the context held by ServiceSDK.
 */
package ir.zallenex.sdk_services;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.gson.Gson;

import ir.zallenex.sdk_common.MapirLatLng;
import ir.zallenex.sdk_services.facade.ServiceClient;
import ir.zallenex.sdk_services.models.AloparkResponse;
import ir.zallenex.sdk_services.models.MapirAuthenticate;
import ir.zallenex.sdk_services.models.MapirAuthenticateResponse;
import ir.zallenex.sdk_services.models.MapirBookmark;
import ir.zallenex.sdk_services.models.MapirError;
import ir.zallenex.sdk_services.models.MapirForgotEntity;
import ir.zallenex.sdk_services.models.MapirGeometry;
import ir.zallenex.sdk_services.models.MapirLogin;
import ir.zallenex.sdk_services.models.MapirLoginResponse;
import ir.zallenex.sdk_services.models.MapirMedia;
import ir.zallenex.sdk_services.models.MapirNetworkEntity;
import ir.zallenex.sdk_services.models.MapirProfile;
import ir.zallenex.sdk_services.models.MapirProfileResponse;
import ir.zallenex.sdk_services.models.MapirPublicTransportResponse;
import ir.zallenex.sdk_services.models.MapirReportTicket;
import ir.zallenex.sdk_services.models.MapirResendVerification;
import ir.zallenex.sdk_services.models.MapirReverse;
import ir.zallenex.sdk_services.models.MapirRouteResponse;
import ir.zallenex.sdk_services.models.MapirSearch;
import ir.zallenex.sdk_services.models.MapirSearchFeedback;
import ir.zallenex.sdk_services.models.MapirSearchPostCode;
import ir.zallenex.sdk_services.models.MapirSearchResponse;
import ir.zallenex.sdk_services.models.MapirSimpleNetworkEntity;
import ir.zallenex.sdk_services.models.MapirTag;
import ir.zallenex.sdk_services.models.MapirTicket;
import ir.zallenex.sdk_services.models.MapirWeatherItem;
import ir.zallenex.sdk_services.models.base.ResponseListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds no state besides the repository, so one instance can start any number of requests at once.
 * Each call subscribes once and keeps no Subscription, so a request already issued cannot be
 * cancelled through this class, and its listener is held until the request ends.
 */
public class ServiceHelper {
    /**
     * Created with the helper and reused by every method; all network work in this class goes
     * through it.
     */
    private ServiceClient repository = new ServiceClient();

    /**
     * Sends the point as one "lat,lng" string built by concatenation. For example, lat 35.7 and
     * lng 51.4 become "35.7,51.4". Because the values are boxed, a null coordinate appears as the
     * text "null" rather than failing here.
     */
    public void getWeatherInfo(Double lat, Double lng, final ResponseListener<MapirWeatherItem> listener) {
        repository.getWeatherItem(lat + "," + lng)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MapirWeatherItem>() {
                    // Completion carries no data, so the listener hears only from onNext or
                    // onError. A stream that completes without emitting leaves the listener
                    // uncalled.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // MapirError receives only the throwable's message, which can be null for
                        // exceptions created without one. The exception type and stack trace are
                        // not passed on.
                        listener.onError(new MapirError(e.getMessage()));
                    }

                    @Override
                    public void onNext(MapirWeatherItem mapirWeatherItem) {
                        // Runs on the main thread because of observeOn, so listener code may
                        // update views directly. It is called once for each item the Observable
                        // emits.
                        listener.onSuccess(mapirWeatherItem);
                    }
                });
    }

    /**
     * Requests every weather item with no parameters and forwards the list unchanged, with no
     * filtering or sorting here.
     */
    public void getAllWeatherInfo(final ResponseListener<List<MapirWeatherItem>> listener) {
        repository.getWeatherItems()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<MapirWeatherItem>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(new MapirError(e.getMessage()));
                    }

                    @Override
                    public void onNext(List<MapirWeatherItem> mapirWeatherItems) {
                        listener.onSuccess(mapirWeatherItems);
                    }
                });
    }

    /**
     * The ticket is serialized to a JSON string here, so the repository receives text rather than
     * the model object. reportType is passed alongside it as is.
     */
    public void sendTicket(String reportType, MapirTicket ticket, final ResponseListener<MapirSimpleNetworkEntity> listener) {
        Gson gson = new Gson();
        String ticketJson = gson.toJson(ticket);
        repository.createTicket(reportType, ticketJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MapirSimpleNetworkEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(new MapirError(e.getMessage()));
                    }

                    @Override
                    public void onNext(MapirSimpleNetworkEntity mapirSimpleNetworkEntity) {
                        listener.onSuccess(mapirSimpleNetworkEntity);
                    }
                });
    }

    /**
     * Sends msg prefixed with "tag:" as the description. For example, msg "x" is sent as "tag:x".
     * The request goes through repository.createReportTicket with ticketId as the key.
     */
    public void sendReportTicket(String ticketId, String msg, final ResponseListener<MapirSimpleNetworkEntity> listener) {
        MapirReportTicket reportTicket = new MapirReportTicket();
        // The prefix is always added by string concatenation, so a null msg is sent as "tag:null".
        reportTicket.description = "tag:" + msg;
        Gson gson = new Gson();
        String jsonPart = gson.toJson(reportTicket);
        // ticketId travels separately from the JSON body; the body holds only the prefixed
        // description set above.
        repository.createReportTicket(ticketId, jsonPart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MapirSimpleNetworkEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(new MapirError(e.getMessage()));
                    }

                    @Override
                    public void onNext(MapirSimpleNetworkEntity mapirSimpleNetworkEntity) {
                        listener.onSuccess(mapirSimpleNetworkEntity);
                    }
                });
    }

    /**
     * Formats with %s, so each value keeps its Double.toString form. For example, 35.7 and 51.4
     * give "lat=35.7&lon=51.4", and the whole string goes to reverseGeocode as one query.
     */
    public void getReverseGeoInfo(Double lat, Double lng, final ResponseListener<MapirReverse> listener) {
        String query = String.format("lat=%s&lon=%s", lat, lng);
        repository.reverseGeocode(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MapirReverse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(new MapirError(e.getMessage()));
                    }

                    @Override
                    public void onNext(MapirReverse mapirReverse) {
                        listener.onSuccess(mapirReverse);
                    }
                });
    }

    /**
     * reportType goes to getTickets unchanged, and the returned list reaches the listener as
     * delivered.
     */
    public void getTicketList(String reportType, final ResponseListener<List<MapirTicket>> listener) {
        repository.getTickets(reportType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<MapirTicket>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(new MapirError(e.getMessage()));
                    }

                    @Override
                    public void onNext(List<MapirTicket> mapirTicketList) {
                        listener.onSuccess(mapirTicketList);
                    }
                });
    }

    /**
     * Starts one upload per path right away, without waiting for earlier ones, and gathers the
     * results into one shared list. Success is reported once, when the number of gathered results
     * equals the number of paths.
     */
    public void uploadMediasByPath(String type, final List<String> paths, final ResponseListener<List<MapirMedia>> listener) {
        // Shared by all the per-path subscribers. It is only written in onNext, which runs on the
        // main thread, so two adds never run at the same time.
        final ArrayList<MapirMedia> mapirMediaArrayList = new ArrayList<>();
        // With an empty paths list, no upload starts and the listener is never called.
        for (String path : paths) {

            repository.uploadMedia(type, path)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<MapirMedia>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Each failed upload reports separately, so the listener can get
                            // several onError calls. After any failure the list can no longer
                            // reach paths.size(), so onSuccess is never called for this batch.
                            listener.onError(new MapirError(e.getMessage()));
                        }

                        @Override
                        public void onNext(MapirMedia mapirMedia) {
                            // Results are stored in arrival order, which need not match the order
                            // of paths.
                            mapirMediaArrayList.add(mapirMedia);
                            // For example, with three paths the third MapirMedia to arrive makes
                            // the size 3 and triggers onSuccess with all three. The first two
                            // arrivals only add to the list.
                            if (mapirMediaArrayList.size() == paths.size()) {
                                listener.onSuccess(mapirMediaArrayList);
                            }
                        }
                    });
        }
    }

    /**
     * Uses the same gathering scheme as uploadMediasByPath, but each upload is given a File
     * instead of a path string. The same rules apply: success fires once all results are in, and
     * each failure is reported on its own.
     */
    public void uploadMediasByFile(String type, final List<File> files, final ResponseListener<List<MapirMedia>> listener) {
        final ArrayList<MapirMedia> mapirMediaArrayList = new ArrayList<>();
        for (File file : files) {

            repository.uploadMediaFile(type, file)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<MapirMedia>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            listener.onError(new MapirError(e.getMessage()));
                        }

                        @Override
                        public void onNext(MapirMedia mapirMedia) {
                            mapirMediaArrayList.add(mapirMedia);
                            // The count is compared with files.size(), read at the time each
                            // result arrives, so the caller should not change the list while
                            // uploads are running.
                            if (mapirMediaArrayList.size() == files.size()) {
                                listener.onSuccess(mapirMediaArrayList);
                            }
                        }
                    });
        }
    }

    /**
     * The tag is serialized with a default Gson and sent through addTag under key. Null
     * fields of the tag are left out of the JSON.
     */
    public void createOrModifyTag(String key, MapirTag tag, final ResponseListener<MapirSimpleNetworkEntity> listener) {
        Gson gson = new Gson();
        String jsonPart = gson.toJson(tag);
        // key is passed separately from the tag JSON, and the same call serves both creating and
        // changing a tag.
        repository.addTag(key, jsonPart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MapirSimpleNetworkEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(new MapirError(e.getMessage()));
                    }

                    @Override
                    public void onNext(MapirSimpleNetworkEntity mapirSimpleNetworkEntity) {
                        listener.onSuccess(mapirSimpleNetworkEntity);
                    }
                });
    }

    /**
     * pageNumber, tagType and count go to getTags unchanged. No paging state is kept here, so the
     * caller tracks which page comes next.
     */
    public void getTagList(int pageNumber, String tagType, int count, final ResponseListener<ArrayList<MapirTag>> listener) {
        repository.getTags(pageNumber, tagType, count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArrayList<MapirTag>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(new MapirError(e.getMessage()));
                    }

                    @Override
                    public void onNext(ArrayList<MapirTag> tags) {
                        listener.onSuccess(tags);
                    }
                });
    }

    /**
     * Both key and tagID are passed through as given; the listener receives the repository's
     * simple entity as the delete result.
     */
    public void deleteTag(String key, String tagID, final ResponseListener<MapirSimpleNetworkEntity> listener) {
        repository.deleteTag(key, tagID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MapirSimpleNetworkEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(new MapirError(e.getMessage()));
                    }

                    @Override
                    public void onNext(MapirSimpleNetworkEntity mapirSimpleNetworkEntity) {
                        listener.onSuccess(mapirSimpleNetworkEntity);
                    }
                });
    }

    /**
     * Builds a MapirSearch from the text, an origin point and an optional polygon, serializes it
     * with Gson and posts it through searchAddress.
     */
    public void search(String text, Double originLat, Double originLng, List<MapirLatLng> points, final ResponseListener<MapirSearchResponse> listener) {
        MapirSearch search = new MapirSearch();
        search.text = text;
        // Requires ServiceSDK to already hold a context. returnID is true only when the running
        // app's package name matches one of the two listed names, ignoring case; any other app
        // sends false.
        if (ServiceSDK.getContext().getPackageName().equalsIgnoreCase("ir.shiveh.map") || ServiceSDK.getContext().getPackageName().equalsIgnoreCase("ir.zallenex.sdkserviceapp"))
            search.returnID = true;
        else
            search.returnID = false;

        // The origin is a Point with longitude first, then latitude. A null coordinate is sent as
        // 0.0, so leaving out both values centres the search on 0,0.
        search.location = new MapirGeometry();
        search.location.coordinates = new ArrayList<>();
        search.location.coordinates.add(originLng == null ? 0 : originLng);
        search.location.coordinates.add(originLat == null ? 0 : originLat);
        search.location.type = "Point";

        // The area filter is added only for a non-null, non-empty points list; otherwise geom
        // stays unset and Gson leaves it out of the body.
        if (points != null && !points.isEmpty()) {
            search.geom = new MapirSearch.MaptexPosition();
            search.geom.coordinates = new ArrayList<>();
            for (int i = 0; i < points.size(); i++) {
                List<Double> latLng = new ArrayList<>();
                // Each vertex is stored as [longitude, latitude], the same order used for the
                // origin.
                latLng.add(points.get(i).longitude);
                latLng.add(points.get(i).latitude);
                search.geom.coordinates.add(latLng);
                // After the last vertex, the first one is appended again to close the ring. For
                // points A, B and C the coordinates become A, B, C, A, and a single point gives A,
                // A.
                if (i == (points.size() - 1)) {
                    List<Double> firstLatLng = new ArrayList<>();
                    firstLatLng.add(points.get(0).longitude);
                    firstLatLng.add(points.get(0).latitude);
                    search.geom.coordinates.add(firstLatLng);
                }
            }
            // The polygon type is set only once the ring is complete, so an unset geom never
            // carries a type.
            search.geom.type = "Polygon";
        }

        Gson gson = new Gson();
        // The whole search, including returnID and any polygon, becomes one JSON string for
        // searchAddress.
        String json = gson.toJson(search);
        repository.searchAddress(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MapirSearchResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(new MapirError(e.getMessage()));
                    }

                    @Override
                    public void onNext(MapirSearchResponse searchResponse) {
                        listener.onSuccess(searchResponse);
                    }
                });
    }

    /**
     * Sends feedback without a listener: the response string is ignored and errors only go to the
     * debug log. The caller gets no sign of success or failure.
     */
    public void sendFeedbackSearch(String reqId, String item_id) {
        MapirSearchFeedback mapirSearchFeedback = new MapirSearchFeedback();
        mapirSearchFeedback.requestId = reqId;
        mapirSearchFeedback.item_id = item_id;

        Gson gson = new Gson();
        String json = gson.toJson(mapirSearchFeedback);

        repository.sendSearchFeedback(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // This is the only error path in the class that does not build a
                        // MapirError; the message is written under the tag shown.
                        Log.d("SearchFeedbackError", e.getMessage());
                    }

                    @Override
                    public void onNext(String s) {

                    }
                });
    }

    /**
     * The times and both points are handed to getParkingInfo without any conversion, so their
     * units are whatever that method expects.
     */
    public void getAloparks(long startTime, long endTime, MapirLatLng source, MapirLatLng destination, final ResponseListener<AloparkResponse> listener) {

        repository.getParkingInfo(startTime, endTime, source, destination)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AloparkResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(new MapirError(e.getMessage()));
                    }

                    @Override
                    public void onNext(AloparkResponse aloparkResponse) {
                        listener.onSuccess(aloparkResponse);
                    }
                });
    }

    /**
     * text is sent as given, with no trimming or JSON wrapping, and the single result is
     * forwarded.
     */
    public void searchPostCode(String text, final ResponseListener<MapirSearchPostCode> listener) {
        repository.searchPostCode(text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MapirSearchPostCode>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(new MapirError(e.getMessage()));
                    }

                    @Override
                    public void onNext(MapirSearchPostCode mapirSearchPostCode) {
                        listener.onSuccess(mapirSearchPostCode);
                    }
                });
    }

    /**
     * Like search, but posts to autoCompleteSearch, and returnID and geom are never set. Only the text
     * and the origin point are sent.
     */
    public void autoCompleteSearch(String text, Double originLat, Double originLng, List<MapirLatLng> points, final ResponseListener<MapirSearchResponse> listener) {

        MapirSearch search = new MapirSearch();
        search.text = text;
        search.location = new MapirGeometry();
        search.location.coordinates = new ArrayList<>();
        // Follows the same rule as search: longitude comes first and a null coordinate becomes
        // 0.0.
        search.location.coordinates.add(originLng == null ? 0 : originLng);
        search.location.coordinates.add(originLat == null ? 0 : originLat);
        search.location.type = "Point";

        Gson gson = new Gson();
        String json = gson.toJson(search);
        // The serialized search goes to a separate repository method from search, so the two can
        // target different endpoints.
        repository.autoCompleteSearch(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MapirSearchResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(new MapirError(e.getMessage()));
                    }

                    @Override
                    public void onNext(MapirSearchResponse searchResponse) {
                        listener.onSuccess(searchResponse);
                    }
                });
    }

    /**
     * bookmarkType is sent next to the JSON of the bookmark, in the same way sendTicket pairs a
     * type with a ticket.
     */
    public void createBookmark(String bookmarkType, MapirBookmark bookmark, final ResponseListener<MapirSimpleNetworkEntity> listener) {
        Gson gson = new Gson();
        String jsonPart = gson.toJson(bookmark);
        repository.addBookmark(bookmarkType, jsonPart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MapirSimpleNetworkEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(new MapirError(e.getMessage()));
                    }

                    @Override
                    public void onNext(MapirSimpleNetworkEntity mapirSimpleNetworkEntity) {
                        listener.onSuccess(mapirSimpleNetworkEntity);
                    }
                });
    }

    /**
     * bookmarkType and pageNumber go to getBookmarks unchanged, and the caller keeps track of the
     * page.
     */
    public void getBookmarkList(String bookmarkType, int pageNumber, final ResponseListener<List<MapirBookmark>> listener) {
        repository.getBookmarks(bookmarkType, pageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<MapirBookmark>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(new MapirError(e.getMessage()));
                    }

                    @Override
                    public void onNext(List<MapirBookmark> bookmarks) {
                        listener.onSuccess(bookmarks);
                    }
                });
    }

    /**
     * Goes through repository.deleteBookmark with the bookmark type and id.
     */
    public void deleteBookmark(String bookmarkType, String bookmarkId, final ResponseListener<MapirSimpleNetworkEntity> listener) {
        repository.deleteBookmark(bookmarkType, bookmarkId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MapirSimpleNetworkEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(new MapirError(e.getMessage()));
                    }

                    @Override
                    public void onNext(MapirSimpleNetworkEntity mapirSimpleNetworkEntity) {
                        listener.onSuccess(mapirSimpleNetworkEntity);
                    }
                });
    }

    /**
     * origin, destination and mode go to getRoute unchanged. getGlobalRouteInfo takes the same
     * inputs but calls getAlternativeRoute.
     */
    public void getRouteInfo(MapirLatLng origin, MapirLatLng destination, RouteMode mode, final ResponseListener<MapirRouteResponse> listener) {
        repository.getRoute(origin, destination, mode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MapirRouteResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(new MapirError(e.getMessage()));
                    }

                    @Override
                    public void onNext(MapirRouteResponse routeResponse) {
                        listener.onSuccess(routeResponse);
                    }
                });
    }

    public void getPublicTrnasportRoute(MapirLatLng origin, MapirLatLng destination, PublicTransportMode mode, Double distance, final ResponseListener<MapirPublicTransportResponse> listener) {
        // The repository takes distance before mode, the reverse of this method's parameter order,
        // so keep this order in mind when changing either signature.
        repository.getPublicTransportRoute(origin, destination, distance, mode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MapirPublicTransportResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(new MapirError(e.getMessage()));
                    }

                    @Override
                    public void onNext(MapirPublicTransportResponse routeResponse) {
                        listener.onSuccess(routeResponse);
                    }
                });
    }

    public void getGlobalRouteInfo(MapirLatLng origin, MapirLatLng destination, RouteMode mode, final ResponseListener<MapirRouteResponse> listener) {
        // The response type is the same as getRouteInfo, so one listener type can handle both
        // route calls.
        repository.getAlternativeRoute(origin, destination, mode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MapirRouteResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(new MapirError(e.getMessage()));
                    }

                    @Override
                    public void onNext(MapirRouteResponse routeResponse) {
                        listener.onSuccess(routeResponse);
                    }
                });
    }

    /**
     * lat, lng and zoom are primitives, so none can be null. The Bitmap produced by the repository
     * arrives on the main thread and goes straight to the listener.
     */
    public void getStaticMap(double lat, double lng, int zoom, final ResponseListener<Bitmap> listener) {
        repository.getStaticMap(lat, lng, zoom)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Bitmap>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(new MapirError(e.getMessage()));
                    }

                    @Override
                    public void onNext(Bitmap map) {
                        listener.onSuccess(map);
                    }
                });
    }

    /**
     * body is an OkHttp RequestBody built by the caller and passed through untouched; no Gson step
     * happens here.
     */
    public void sendFeedback(RequestBody body, final ResponseListener<MapirNetworkEntity> listener) {
        repository.sendFeedback(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MapirNetworkEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message is read before the stack trace is printed. The trace goes to
                        // standard error, and the listener still receives only the message.
                        String message = e.getMessage();
                        e.printStackTrace();
                        listener.onError(new MapirError(message));
                    }

                    @Override
                    public void onNext(MapirNetworkEntity networkEntity) {
                        listener.onSuccess(networkEntity);
                    }
                });
    }

    //Login
    public void signupUser(final MapirAuthenticate authenticate, final ResponseListener<MapirAuthenticateResponse> listener) {
        // Serializes the whole MapirAuthenticate object as the request body, then forwards the
        // response to the listener.
        Gson gson = new Gson();
        String body = gson.toJson(authenticate);
        repository.authenticate(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MapirAuthenticateResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        String message = e.getMessage();
                        e.printStackTrace();
                        listener.onError(new MapirError(message));
                    }

                    @Override
                    public void onNext(MapirAuthenticateResponse signupResponse) {
                        listener.onSuccess(signupResponse);
                    }
                });
    }

    public void verifyUser(String code, String userId, final ResponseListener<MapirAuthenticateResponse> listener) {
        // The path segments are in userId, code order, the reverse of the parameter order. For
        // example, code "1234" with userId "u1" gives "/u1/1234".
        String query = "/" + userId + "/" + code;
        repository.authenticateWithCode(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MapirAuthenticateResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        String message = e.getMessage();
                        e.printStackTrace();
                        listener.onError(new MapirError(message));
                    }

                    @Override
                    public void onNext(MapirAuthenticateResponse signupResponse) {
                        listener.onSuccess(signupResponse);
                    }
                });
    }

    public void resendVerificationCode(String userId, final ResponseListener<MapirResendVerification> listener) {
        // Builds a path of a slash followed by the id. For example, "u1" gives "/u1".
        String query = "/" + userId;
        repository.resendVerification(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MapirResendVerification>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        String message = e.getMessage();
                        e.printStackTrace();
                        listener.onError(new MapirError(message));
                    }

                    @Override
                    public void onNext(MapirResendVerification resendVerification) {
                        listener.onSuccess(resendVerification);
                    }
                });
    }

    /**
     * Logs in with the credentials set below and reports through LoginCallback. The callback
     * receives no response data, only success or an error message.
     */
    private void loginUser(final LoginCallback callback) {
        MapirLogin loginUser = new MapirLogin();
        loginUser.user = "demo_user";
        loginUser.pass = "PASSWORD_PLACEHOLDER";
        Gson gson = new Gson();
        String body = gson.toJson(loginUser);
        repository.login(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MapirLoginResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        String message = e.getMessage();
                        e.printStackTrace();
                        callback.onError(message);
                    }

                    @Override
                    public void onNext(MapirLoginResponse loginResponse) {
                        // The login response is discarded; only the fact that an item arrived
                        // reaches the callback.
                        callback.onSuccess();
                    }
                });
    }

    /**
     * Same request as the private overload, but with credentials from the caller; the full
     * MapirLoginResponse reaches the listener.
     */
    public void loginUser(final MapirLogin loginUser, final ResponseListener<MapirLoginResponse> listener) {
        Gson gson = new Gson();
        String body = gson.toJson(loginUser);
        repository.login(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MapirLoginResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        String message = e.getMessage();
                        e.printStackTrace();
                        listener.onError(new MapirError(message));
                    }

                    @Override
                    public void onNext(MapirLoginResponse loginResponse) {
                        listener.onSuccess(loginResponse);
                    }
                });
    }

    /**
     * email is handed to forgotPassword directly, without any JSON wrapping.
     */
    public void forgetPassword(String email, final ResponseListener<MapirForgotEntity> listener) {
        repository.forgotPassword(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MapirForgotEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        String message = e.getMessage();
                        e.printStackTrace();
                        listener.onError(new MapirError(message));
                    }

                    @Override
                    public void onNext(MapirForgotEntity entity) {
                        listener.onSuccess(entity);
                    }
                });
    }

    /**
     * The code goes straight to loginWithCode, and the result has the same type as a password
     * login, so the two can share handling code.
     */
    public void loginUserByGmail(String gmailCode, final ResponseListener<MapirLoginResponse> listener) {
        repository.loginWithCode(gmailCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MapirLoginResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        String message = e.getMessage();
                        e.printStackTrace();
                        listener.onError(new MapirError(message));
                    }

                    @Override
                    public void onNext(MapirLoginResponse loginResponse) {
                        listener.onSuccess(loginResponse);
                    }
                });
    }

    /**
     * Passes userId through repository.logout and forwards its result as is.
     */
    public void signoutUser(String userId, final ResponseListener<MapirSimpleNetworkEntity> listener) {
        repository.logout(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MapirSimpleNetworkEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        String message = e.getMessage();
                        e.printStackTrace();
                        listener.onError(new MapirError(message));
                    }

                    @Override
                    public void onNext(MapirSimpleNetworkEntity signOutResponse) {
                        listener.onSuccess(signOutResponse);
                    }
                });
    }

    /**
     * The repository yields a list, and only its first element reaches the listener; any further
     * tags are not passed on.
     */
    public void getTag(String key, String tagKey, final ResponseListener<MapirTag> listener) {
        repository.getUserTags(key, tagKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<MapirTag>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        String message = e.getMessage();
                        e.printStackTrace();
                        listener.onError(new MapirError(message));
                    }

                    @Override
                    public void onNext(List<MapirTag> tags) {
                        listener.onSuccess(tags.get(0));
                    }
                });
    }

    /**
     * key and userId are forwarded unchanged, and the profile response goes to the listener as is.
     */
    public void getProfile(String key, String userId, final ResponseListener<MapirProfileResponse> listener) {
        repository.getProfile(key, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MapirProfileResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        String message = e.getMessage();
                        e.printStackTrace();
                        listener.onError(new MapirError(message));
                    }

                    @Override
                    public void onNext(MapirProfileResponse profileResponse) {
                        listener.onSuccess(profileResponse);
                    }
                });
    }

    /**
     * Each field is wrapped in a one-element array inside ProfileData, so the JSON holds lists.
     * For example, name "x" is sent as a nickname list with the single entry "x".
     */
    public void updateProfile(String key, String id, String name, String phone, String mail, String address, final ResponseListener<MapirProfileResponse> listener) {
        MapirProfile profile = new MapirProfile();
        MapirProfile.ProfileData profileData = new MapirProfile.ProfileData();
        profileData.nickname = new String[]{name};
        profileData.phone = new String[]{phone};
        profileData.email = new String[]{mail};
        profileData.address = new String[]{address};
        profile.data = profileData;
        Gson gson = new Gson();
        String body = gson.toJson(profile);
        // key and id are passed beside the JSON body, and the updated profile response comes back
        // through the listener.
        repository.updateProfile(key, id, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MapirProfileResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        String message = e.getMessage();
                        e.printStackTrace();
                        listener.onError(new MapirError(message));
                    }

                    @Override
                    public void onNext(MapirProfileResponse profileResponse) {
                        listener.onSuccess(profileResponse);
                    }
                });
    }

    /**
     * Used by the private loginUser. Unlike ResponseListener, it carries no result on success and
     * passes errors as a plain string.
     */
    public interface LoginCallback {
        void onSuccess();

        void onError(String message);
    }
}
