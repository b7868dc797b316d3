/*
 * Wraps each remote map-service call in an RxJava 1 Observable that does nothing until it is
 * subscribed. Every public API method returns Observable.create around a private helper, and that
 * helper builds a request through RequestFactory, with a URL from URLHelper, and returns the
 * response body as a String from execute. Most methods turn a null body into an "Error From
 * Server" error and parse any other body with the shared Gson into the declared model, followed by
 * onCompleted. Exceptions thrown inside call go to onError. The routing methods first test both
 * endpoints against zone polygons from MapUtils and may refuse the route before any request is
 * sent. The static-map method relies on the image loader's callbacks, and the public-transport and
 * parking methods format clock values into their URLs.
 */
package ir.zallenex.sdk_services.api;

import android.graphics.Bitmap;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import ir.zallenex.sdk_common.MapirLatLng;
import ir.zallenex.sdk_services.MapUtils;
import ir.zallenex.sdk_services.PublicTransportMode;
import ir.zallenex.sdk_services.R;
import ir.zallenex.sdk_services.RouteMode;
import ir.zallenex.sdk_services.ServiceSDK;
import ir.zallenex.sdk_services.URLHelper;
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
import rx.Subscriber;

/**
 * Its only state is the Gson parser. Each helper builds a fresh request per subscription, so calls
 * don't share request objects.
 */
public class MapirServiceImpl implements MapirApi {
    /**
     * Built once in the constructor and used by every fromJson call below. No type adapters or
     * naming policy are registered here, so each model is parsed with Gson's default mapping.
     */
    private Gson gson;

    public MapirServiceImpl() {
        this.gson = new Gson();
    }

    @Override
    public Observable<MapirReverse> reverseGeocode(final String mapirPostParams) {
        // Observable.create defers the work: nothing is sent at creation time. Each subscription
        // runs call again and repeats the request on the subscribing thread, unless the caller
        // schedules it elsewhere.
        return Observable.create(new Observable.OnSubscribe<MapirReverse>() {
            @Override
            public void call(Subscriber<? super MapirReverse> subscriber) {
                try {
                    // The body is fetched first. The parameter check below then decides which
                    // event the subscriber actually receives.
                    String result = requestReverseGeocode(mapirPostParams);
                    // Null or empty params end in the "Post Method Need Param" error whatever the
                    // server replied. For example, "" skips both the null-body test and onNext.
                    if (mapirPostParams != null && !"".equals(mapirPostParams)) {
                        if (result == null)
                            subscriber.onError(new Throwable("Error From Server"));
                        else {
                            // The whole body is parsed as one MapirReverse. If the JSON is
                            // malformed, fromJson throws inside the try and the catch below
                            // forwards the exception.
                            subscriber.onNext(gson.fromJson(result, MapirReverse.class));
                            subscriber.onCompleted();
                        }

                    } else {
                        subscriber.onError(new Throwable("Post Method Need Param"));
                    }
                } catch (Exception ex) {
                    // Exceptions from the request and from parsing both end here, so call hands
                    // them to onError instead of letting them escape.
                    subscriber.onError(ex);
                }

            }
        });
    }

    private String requestReverseGeocode(String mapirPostParams) {
        // The argument is concatenated directly onto MAP_REVERSE_GEO_URL, so it has to be the
        // query part already formatted for that URL. The String from execute is what the null test
        // above inspects.
        return RequestFactory.newGetRequest(URLHelper.MAP_REVERSE_GEO_URL + mapirPostParams).execute();

    }

    /**
     * Sends a JSON POST carrying the user token and follows the same empty-params rule as
     * reverseGeocode.
     */
    @Override
    public Observable<MapirSimpleNetworkEntity> createTicket(final String userToken, final String mapirPostParams) {
        return Observable.create(new Observable.OnSubscribe<MapirSimpleNetworkEntity>() {
            @Override
            public void call(Subscriber<? super MapirSimpleNetworkEntity> subscriber) {
                try {
                    // The token is passed apart from the JSON body. createReportTicket, addTag and
                    // addBookmark use the same token-plus-body helper shape.
                    String result = requestCreateTicket(userToken, mapirPostParams);
                    if (mapirPostParams != null && !"".equals(mapirPostParams)) {
                        if (result == null)
                            subscriber.onError(new Throwable("Error From Server"));
                        else {
                            // MapirSimpleNetworkEntity is the model shared by the ticket, tag,
                            // bookmark and logout calls in this class.
                            subscriber.onNext(gson.fromJson(result, MapirSimpleNetworkEntity.class));
                            subscriber.onCompleted();
                        }

                    } else {
                        subscriber.onError(new Throwable("Post Method Need Param"));
                    }
                } catch (Exception ex) {
                    subscriber.onError(ex);
                }

            }
        });
    }

    private String requestCreateTicket(String userToken, String mapirPostParams) {
        // The params are the POST body for MAP_CREATE_TICKET_URL. The token is the third argument,
        // after the body.
        return RequestFactory.newPostRequestWithToken(URLHelper.MAP_CREATE_TICKET_URL, mapirPostParams,userToken).execute();

    }

    /**
     * Has the same shape and empty-params rule as createTicket, posted to a different URL.
     */
    @Override
    public Observable<MapirSimpleNetworkEntity> createReportTicket(final String userToken, final String mapirPostParams) {
        return Observable.create(new Observable.OnSubscribe<MapirSimpleNetworkEntity>() {
            @Override
            public void call(Subscriber<? super MapirSimpleNetworkEntity> subscriber) {
                try {
                    // Same flow as createTicket: the body is fetched, then the params check picks
                    // between the parameter error and the parsed reply.
                    String result = requestCreateReportTicket(userToken, mapirPostParams);
                    if (mapirPostParams != null && !"".equals(mapirPostParams)) {
                        if (result == null)
                            subscriber.onError(new Throwable("Error From Server"));
                        else {
                            subscriber.onNext(gson.fromJson(result, MapirSimpleNetworkEntity.class));
                            subscriber.onCompleted();
                        }

                    } else {
                        subscriber.onError(new Throwable("Post Method Need Param"));
                    }
                } catch (Exception ex) {
                    subscriber.onError(ex);
                }

            }
        });
    }

    private String requestCreateReportTicket(String userToken, String mapirPostParams) {
        // Only the URL differs from requestCreateTicket. The body and the token are passed in the
        // same argument order.
        return RequestFactory.newPostRequestWithToken(URLHelper.MAP_CREATE_REPORT_TICKET_URL, mapirPostParams, userToken).execute();

    }

    @Override
    public Observable<List<MapirTicket>> getTickets(String mapirPostParams) {
        // Unlike the ticket creators, this method has no emptiness check. Only a null body
        // produces the server error.
        return Observable.create(new Observable.OnSubscribe<List<MapirTicket>>() {
            @Override
            public void call(Subscriber<? super List<MapirTicket>> subscriber) {
                try {
                    // The argument ends up in the token slot of a GET, and MAP_TICKET_URL is used
                    // unchanged.
                    String result = requestTickets(mapirPostParams);
                    if (result == null)
                        subscriber.onError(new Throwable("Error From Server"));
                    else {
                        // The anonymous TypeToken subclass keeps the generic List<MapirTicket>
                        // type at runtime. Gson needs that type to build MapirTicket elements
                        // rather than generic maps.
                        subscriber.onNext(gson.fromJson(result, new TypeToken<List<MapirTicket>>() {
                        }.getType()));
                        subscriber.onCompleted();
                    }

                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }
        });

    }

    private String requestTickets(String mapirPostParams) {
        // mapirPostParams is passed in the token position of newGetRequestWithToken, not appended
        // to the URL.
        return RequestFactory.newGetRequestWithToken(URLHelper.MAP_TICKET_URL, mapirPostParams).execute();

    }

    @Override
    public Observable<MapirMedia> uploadMedia(final String userToken, final String mediaPath) {
        // Takes a path string. uploadMediaFile takes a File instead, and both post to
        // UPLOAD_MEDIA_URL and parse a MapirMedia.
        return Observable.create(new Observable.OnSubscribe<MapirMedia>() {
            @Override
            public void call(Subscriber<? super MapirMedia> subscriber) {
                try {
                    // The path is turned into a File inside the helper, so an empty or wrong path
                    // only shows up when the request is built or executed.
                    String result = requestUploadMediaPath(userToken, mediaPath);
                    if (result == null)
                        subscriber.onError(new Throwable("Error From Server"));
                    else {
                        subscriber.onNext(gson.fromJson(result, MapirMedia.class));
                        subscriber.onCompleted();
                    }

                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }
        });
    }

    private String requestUploadMediaPath(String userToken, String mediaPath) {
        // The File constructor only wraps the path. Reading it happens inside the request, and
        // anything thrown there reaches onError through the catch.
        return RequestFactory.newPostFileRequest(URLHelper.UPLOAD_MEDIA_URL, new File(mediaPath), userToken).execute();

    }

    @Override
    public Observable<MapirWeatherItem> getWeather(final String param) {
        // Fetches a single weather item for param. getWeatherItems below fetches a list from a
        // separate URL.
        return Observable.create(new Observable.OnSubscribe<MapirWeatherItem>() {
            @Override
            public void call(Subscriber<? super MapirWeatherItem> subscriber) {
                try {
                    // param is appended to WEATHER_URL by requestWeather, so it has to be the URL
                    // suffix that endpoint expects.
                    String result = requestWeather(param);
                    if (result == null)
                        subscriber.onError(new Throwable("Error From Server"));
                    else {
                        subscriber.onNext(gson.fromJson(result, MapirWeatherItem.class));
                        subscriber.onCompleted();
                    }

                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }
        });
    }

    @Override
    public Observable<List<MapirWeatherItem>> getWeatherItems() {
        // Takes no input. The whole list comes from WEATHER_ALL_URL in one GET.
        return Observable.create(new Observable.OnSubscribe<List<MapirWeatherItem>>() {
            @Override
            public void call(Subscriber<? super List<MapirWeatherItem>> subscriber) {
                try {
                    String result = requestWeatherAll();
                    if (result == null)
                        subscriber.onError(new Throwable("Error From Server"));
                    else {
                        // A TypeToken is needed for the generic list type. A JSON body that is not
                        // an array makes fromJson throw, and the catch forwards it.
                        subscriber.onNext(gson.fromJson(result,
                                new TypeToken<List<MapirWeatherItem>>() {
                                }.getType()));
                        subscriber.onCompleted();
                    }

                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }
        });
    }

    private String requestWeather(String param) {
        // Plain concatenation: a null param adds the text "null" to the URL, as Java string
        // concatenation does.
        return RequestFactory.newGetRequest(URLHelper.WEATHER_URL + param).execute();

    }

    private String requestWeatherAll() {
        // The URL is used as is, with no parameters added.
        return RequestFactory.newGetRequest(URLHelper.WEATHER_ALL_URL).execute();

    }

    @Override
    public Observable<MapirMedia> uploadMediaFile(final String userToken, final File mediaFile) {
        // Same as uploadMedia, except the caller supplies the File object directly.
        return Observable.create(new Observable.OnSubscribe<MapirMedia>() {
            @Override
            public void call(Subscriber<? super MapirMedia> subscriber) {
                try {
                    String result = requestUploadMedia(userToken, mediaFile);
                    if (result == null)
                        subscriber.onError(new Throwable("Error From Server"));
                    else {
                        subscriber.onNext(gson.fromJson(result, MapirMedia.class));
                        subscriber.onCompleted();
                    }

                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }
        });
    }

    private String requestUploadMedia(String userToken, File mediaFile) {
        // Posts the file to the same URL as requestUploadMediaPath, with the user token.
        return RequestFactory.newPostFileRequest(URLHelper.UPLOAD_MEDIA_URL, mediaFile, userToken).execute();

    }

    @Override
    public Observable<MapirSimpleNetworkEntity> addTag(final String userToken, final String param) {
        // Posts a tag description and parses the generic simple entity returned by the server.
        return Observable.create(new Observable.OnSubscribe<MapirSimpleNetworkEntity>() {
            @Override
            public void call(Subscriber<? super MapirSimpleNetworkEntity> subscriber) {
                try {
                    String result = requestAddTag(userToken, param);
                    if (result == null)
                        subscriber.onError(new Throwable("Error From Server"));
                    else {
                        subscriber.onNext(gson.fromJson(result, MapirSimpleNetworkEntity.class));
                        subscriber.onCompleted();
                    }

                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }
        });
    }

    private String requestAddTag(String userToken,
                                 String param) {
        // param is the POST body for TAG_BASE_URL, and userToken goes in the token slot.
        return RequestFactory.newPostRequestWithToken(URLHelper.TAG_BASE_URL, param, userToken).execute();

    }

    /**
     * page and size are built into the URL, and groupId is passed as the request's token.
     */
    @Override
    public Observable<ArrayList<MapirTag>> getTags(final int page, final String groupId, final int size) {
        return Observable.create(new Observable.OnSubscribe<ArrayList<MapirTag>>() {
            @Override
            public void call(Subscriber<? super ArrayList<MapirTag>> subscriber) {
                try {
                    // page and size go straight to URLHelper.getLoadMoreTag. No range check
                    // happens here, so zero or negative values reach the URL builder unchanged.
                    String result = requestLoadMoreTags(page, groupId, size);
                    if (result == null)
                        subscriber.onError(new Throwable("Error From Server"));
                    else {
                        // The token targets ArrayList rather than List, matching the declared
                        // return type so no copy is needed.
                        subscriber.onNext(gson.fromJson(result,
                                new TypeToken<ArrayList<MapirTag>>() {
                                }.getType()));
                        subscriber.onCompleted();
                    }

                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }
        });
    }

    private String requestLoadMoreTags(int page, String groupId, int size) {
        // The paged URL comes from getLoadMoreTag, and groupId fills the token position of the
        // GET.
        return RequestFactory.newGetRequestWithToken(URLHelper.getLoadMoreTag(page, size), groupId).execute();

    }

    /**
     * The URL is built from param, and the token goes as the second argument of a delete request.
     */
    @Override
    public Observable<MapirSimpleNetworkEntity> deleteTag(final String userToken, final String param) {
        return Observable.create(new Observable.OnSubscribe<MapirSimpleNetworkEntity>() {
            @Override
            public void call(Subscriber<? super MapirSimpleNetworkEntity> subscriber) {
                try {
                    // The tag to remove is identified through param, which deleteTagURL turns into
                    // the request URL.
                    String result = requestDeleteTag(userToken, param);
                    if (result == null)
                        subscriber.onError(new Throwable("Error From Server"));
                    else {
                        subscriber.onNext(gson.fromJson(result, MapirSimpleNetworkEntity.class));
                        subscriber.onCompleted();
                    }

                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }
        });
    }

    private String requestDeleteTag(String userToken, String param) {
        // A DELETE request. The URL holds the tag identifier, and the token is the second
        // argument.
        return RequestFactory.newDeleteRequest(URLHelper.deleteTagURL(param), userToken).execute();

    }

    @Override
    public Observable<MapirSearchResponse> searchAddress(final String param) {
        // Posts the search payload and parses a MapirSearchResponse. autoCompleteSearch has the
        // same shape but a different URL.
        return Observable.create(new Observable.OnSubscribe<MapirSearchResponse>() {
            @Override
            public void call(Subscriber<? super MapirSearchResponse> subscriber) {
                try {
                    // param is the POST body, not a query string. See requestSearchAddress.
                    String result = requestSearchAddress(param);
                    if (result == null)
                        subscriber.onError(new Throwable("Error From Server"));
                    else {
                        subscriber.onNext(gson.fromJson(result, MapirSearchResponse.class));
                        subscriber.onCompleted();
                    }

                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }
        });
    }

    @Override
    public Observable<String> sendSearchFeedback(final String rawBody) {
        // Emits the raw body without parsing it. An empty body is still emitted, because only null
        // counts as failure.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    String result = requestSearchFeedback(rawBody);
                    if (result == null)
                        subscriber.onError(new Throwable("Error From Server"));
                    else {
                        // The String is handed over exactly as execute returned it.
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }

                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }
        });
    }

    private String requestSearchFeedback(String rawBody) {
        // rawBody is posted unchanged to FEEDBACK_SEARCH_API.
        return RequestFactory.newPostRequest(URLHelper.FEEDBACK_SEARCH_API, rawBody).execute();
    }

    private String requestSearchAddress(String param) {
        // Posts param as the body to SEARCH_ADDRESS_API.
        return RequestFactory.newPostRequest(URLHelper.SEARCH_ADDRESS_API, param).execute();

    }

    @Override
    public Observable<MapirSearchResponse> autoCompleteSearch(final String param) {
        // Same request and parse flow as searchAddress, pointed at the auto-complete endpoint.
        return Observable.create(new Observable.OnSubscribe<MapirSearchResponse>() {
            @Override
            public void call(Subscriber<? super MapirSearchResponse> subscriber) {
                try {
                    String result = requestAutoComplete(param);
                    if (result == null)
                        subscriber.onError(new Throwable("Error From Server"));
                    else {
                        subscriber.onNext(gson.fromJson(result, MapirSearchResponse.class));
                        subscriber.onCompleted();
                    }

                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }
        });
    }

    private String requestAutoComplete(String param) {
        // Posts param as the body to SEARCH_AUTO_COMPLETE_API.
        return RequestFactory.newPostRequest(URLHelper.SEARCH_AUTO_COMPLETE_API, param).execute();

    }

    @Override
    public Observable<MapirSearchPostCode> searchPostCode(final String param) {
        // Uses a GET with the argument in the URL, unlike the two POST-based searches above.
        return Observable.create(new Observable.OnSubscribe<MapirSearchPostCode>() {
            @Override
            public void call(Subscriber<? super MapirSearchPostCode> subscriber) {
                try {
                    String result = requestSearchPostCode(param);
                    if (result == null)
                        subscriber.onError(new Throwable("Error From Server"));
                    else {
                        subscriber.onNext(gson.fromJson(result, MapirSearchPostCode.class));
                        subscriber.onCompleted();
                    }

                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }
        });
    }

    private String requestSearchPostCode(String param) {
        // param is appended to SEARCH_POST_CODE_API, so it has to be that URL's expected suffix.
        return RequestFactory.newGetRequest(URLHelper.SEARCH_POST_CODE_API + param).execute();

    }

    @Override
    public Observable<MapirSimpleNetworkEntity> addBookmark(final String userToken, final String param) {
        // Posts a bookmark payload with the user's token and parses the simple entity reply.
        return Observable.create(new Observable.OnSubscribe<MapirSimpleNetworkEntity>() {
            @Override
            public void call(Subscriber<? super MapirSimpleNetworkEntity> subscriber) {
                try {
                    String result = requestAddBookmark(userToken, param);
                    if (result == null)
                        subscriber.onError(new Throwable("Error From Server"));
                    else {
                        subscriber.onNext(gson.fromJson(result, MapirSimpleNetworkEntity.class));
                        subscriber.onCompleted();
                    }

                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }
        });
    }

    private String requestAddBookmark(String userToken, String param) {
        // Same helper shape as requestAddTag, pointed at MAP_BOOKMARK_URL.
        return RequestFactory.newPostRequestWithToken(URLHelper.MAP_BOOKMARK_URL, param, userToken).execute();

    }

    /**
     * page is built into the URL, and the user token goes as the request's token.
     */
    @Override
    public Observable<List<MapirBookmark>> getBookmarks(final String userToken, final int page) {
        return Observable.create(new Observable.OnSubscribe<List<MapirBookmark>>() {
            @Override
            public void call(Subscriber<? super List<MapirBookmark>> subscriber) {
                try {
                    String result = requestBookmarks(userToken, page);
                    if (result == null)
                        subscriber.onError(new Throwable("Error From Server"));
                    else {
                        // The list type token lets Gson build MapirBookmark elements from a JSON
                        // array body.
                        subscriber.onNext(gson.fromJson(result, new TypeToken<List<MapirBookmark>>() {
                        }.getType()));
                        subscriber.onCompleted();
                    }
                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }
        });

    }

    private String requestBookmarks(String userToken, int page) {
        // getBookmarkListURL builds the paged URL from page, and the token is sent with the GET.
        return RequestFactory.newGetRequestWithToken(URLHelper.getBookmarkListURL(page), userToken).execute();

    }

    /**
     * The URL is built from param, and the token goes as the second argument, the same pattern as
     * deleteTag.
     */
    @Override
    public Observable<MapirSimpleNetworkEntity> deleteBookmark(final String userToken, final String param) {
        return Observable.create(new Observable.OnSubscribe<MapirSimpleNetworkEntity>() {
            @Override
            public void call(Subscriber<? super MapirSimpleNetworkEntity> subscriber) {
                try {
                    // param identifies the bookmark. requestDeleteBookmark receives it under the
                    // name mapirPostParams.
                    String result = requestDeleteBookmark(userToken, param);
                    if (result == null)
                        subscriber.onError(new Throwable("Error From Server"));
                    else {
                        subscriber.onNext(gson.fromJson(result, MapirSimpleNetworkEntity.class));
                        subscriber.onCompleted();
                    }

                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }
        });
    }

    private String requestDeleteBookmark(String userToken, String mapirPostParams) {
        // A DELETE request whose URL is built from the bookmark identifier, with the token as the
        // second argument.
        return RequestFactory.newDeleteRequest(URLHelper.deleteBookmarkURL(mapirPostParams), userToken).execute();

    }

    @Override
    public Observable<MapirRouteResponse> getRoute(final MapirLatLng source, final MapirLatLng destination, final RouteMode routeMode) {
        // Route requests follow this order: load the zone polygons, mark which endpoints fall
        // inside them, then either refuse the route by mode or build params and send the request.
        return Observable.create(new Observable.OnSubscribe<MapirRouteResponse>() {
            @Override
            public void call(Subscriber<? super MapirRouteResponse> subscriber) {
                try {
                    // result and params start as null. params is only assigned by the switch
                    // branches that allow the route.
                    String result = null;
                    String params = null;
                    boolean destinationEvenOddInPoses = false;
                    boolean sourceEvenOddInPoses = false;
                    boolean destinationTrafficInPoses = false;
                    boolean sourceTrafficInPoses = false;
                    // Both polygon lists are loaded on every subscription, before the mode is
                    // examined. WALK, BICYCLE and BASIC, which ignore the flags, load them too.
                    List<MapirLatLng> evenOddMapirLatLngs = loadEvenOddPoses();
                    List<MapirLatLng> trafficMapirLatLngs = loadTrafficPoses();

                    // Four independent containsLocation tests, each with true as the third
                    // argument, set the flags. Every flag starts false and can only be set to
                    // true.
                    if (MapUtils.containsLocation(source, evenOddMapirLatLngs, true)) {
                        sourceEvenOddInPoses = true;
                    }
                    if (MapUtils.containsLocation(source, trafficMapirLatLngs, true)) {
                        sourceTrafficInPoses = true;
                    }
                    if (MapUtils.containsLocation(destination, evenOddMapirLatLngs, true)) {
                        destinationEvenOddInPoses = true;
                    }
                    if (MapUtils.containsLocation(destination, trafficMapirLatLngs, true)) {
                        destinationTrafficInPoses = true;
                    }

                    // restricted modes refuse routes whose ends lie inside the restricted zone
                    switch (routeMode) {
                        // Coordinates are written longitude then latitude, source first, separated
                        // by a semicolon. For example, source lat 35.7, lon 51.4 and destination
                        // lat 35.8, lon 51.5 give "51.4,35.7;51.5,35.8" followed by the fixed
                        // query suffix used by every mode.
                        case BASIC:
                            params = source.longitude + "," + source.latitude + ";" +
                                    destination.longitude + "," + destination.latitude +
                                    "?alternatives=true" +
                                    "&steps=true" +
                                    "&overview=false" +
                                    "&hints=%3B";
                            break;
                        case EVENODD:
                            // The whole test is true only when neither endpoint is inside the
                            // even-odd zone, because its left part adds nothing. Trace: source
                            // inside, destination outside fails it, fails the both-inside test,
                            // and reaches the one-inside error.
                            if ((!sourceEvenOddInPoses || !destinationEvenOddInPoses) && !destinationEvenOddInPoses && !sourceEvenOddInPoses) {
                                params = source.longitude + "," + source.latitude + ";" +
                                        destination.longitude + "," + destination.latitude +
                                        "?alternatives=true" +
                                        "&steps=true" +
                                        "&overview=false" +
                                        "&hints=%3B";
                            } else if (sourceEvenOddInPoses && destinationEvenOddInPoses) {
                                // The message text comes from the SDK's string resources through
                                // ServiceSDK.getContext(), so refusing a route needs that context
                                // to be available.
                                subscriber.onError(new Throwable(ServiceSDK.getContext().getResources().getString(R.string.route_evenodd_both_poses_inside)));
                                // Returning here ends call without a request or onCompleted. The
                                // error is the only event the subscriber sees.
                                return;
                            } else if (destinationEvenOddInPoses || sourceEvenOddInPoses) {
                                subscriber.onError(new Throwable(ServiceSDK.getContext().getResources().getString(R.string.route_evenodd_one_pos_inside)));
                                return;
                            }
                            break;
                        case TRAFFIC:
                            // Same three-way split as EVENODD, using the traffic flags: both
                            // outside builds params, both inside gives the both-inside error, and
                            // exactly one inside gives the one-inside error.
                            if ((!sourceTrafficInPoses || !destinationTrafficInPoses) && !sourceTrafficInPoses && !destinationTrafficInPoses) {
                                params = source.longitude + "," + source.latitude + ";" +
                                        destination.longitude + "," + destination.latitude +
                                        "?alternatives=true" +
                                        "&steps=true" +
                                        "&overview=false" +
                                        "&hints=%3B";
                            } else if (sourceTrafficInPoses && destinationTrafficInPoses) {
                                // Uses the traffic message. The even-odd branches use their own
                                // pair of strings.
                                subscriber.onError(new Throwable(ServiceSDK.getContext().getResources().getString(R.string.route_traffic_both_poses_inside)));
                                return;
                            } else if (sourceTrafficInPoses || destinationTrafficInPoses) {
                                subscriber.onError(new Throwable(ServiceSDK.getContext().getResources().getString(R.string.route_traffic_one_pos_inside)));
                                return;
                            }
                            break;
                        case BOTH:
                            // BOTH checks only the even-odd zone, and the traffic flags computed
                            // above play no part. The request then goes to the even-odd endpoint
                            // in requestRoute.
                            if ((!sourceEvenOddInPoses || !destinationEvenOddInPoses) && !destinationEvenOddInPoses && !sourceEvenOddInPoses) {
                                params = source.longitude + "," + source.latitude + ";" +
                                        destination.longitude + "," + destination.latitude +
                                        "?alternatives=true" +
                                        "&steps=true" +
                                        "&overview=false" +
                                        "&hints=%3B";
                            } else if (sourceEvenOddInPoses && destinationEvenOddInPoses) {
                                subscriber.onError(new Throwable(ServiceSDK.getContext().getResources().getString(R.string.route_evenodd_both_poses_inside)));
                                return;
                            } else if (destinationEvenOddInPoses || sourceEvenOddInPoses) {
                                subscriber.onError(new Throwable(ServiceSDK.getContext().getResources().getString(R.string.route_evenodd_one_pos_inside)));
                                return;
                            }
                            break;
                        // WALK ignores every zone flag and always builds params. BICYCLE below
                        // does the same.
                        case WALK:
                            params = source.longitude + "," + source.latitude + ";" +
                                    destination.longitude + "," + destination.latitude +
                                    "?alternatives=true" +
                                    "&steps=true" +
                                    "&overview=false" +
                                    "&hints=%3B";
                            break;
                        case BICYCLE:
                            params = source.longitude + "," + source.latitude + ";" +
                                    destination.longitude + "," + destination.latitude +
                                    "?alternatives=true" +
                                    "&steps=true" +
                                    "&overview=false" +
                                    "&hints=%3B";
                            break;
                    }
                    // Every path that did not return above reaches here with params set.
                    // requestRoute both picks the endpoint and sends the GET, so result holds the
                    // response body.
                    result = requestRoute(routeMode, params);
                    // At this point the zone checks have passed or do not apply. Only the server
                    // reply decides the outcome.
                    if (result == null)
                        subscriber.onError(new Throwable("Error From Server"));
                    else {
                        // The body is parsed as a MapirRouteResponse. A parse failure falls to the
                        // catch like any other exception.
                        subscriber.onNext(gson.fromJson(result, MapirRouteResponse.class));
                        subscriber.onCompleted();
                    }

                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }
        });
    }

    /**
     * Picks the endpoint for the mode and appends the prebuilt params. BOTH shares the even-odd
     * URL with EVENODD.
     */
    private String requestRoute(RouteMode mode, String params) {
        String url = "";
        switch (mode) {
            case BASIC:
                url = URLHelper.DEFAULT_ROUTE_DRIVING_URL + params;
                break;
            case EVENODD:
                url = URLHelper.EVENODD_ROUTE_DRIVING_URL + params;
                break;
            case TRAFFIC:
                url = URLHelper.TRAFFIC_ROUTE_DRIVING_URL + params;
                break;
            case BOTH:
                url = URLHelper.EVENODD_ROUTE_DRIVING_URL + params;
                break;
            case WALK:
                url = URLHelper.WALK_ROUTE_DRIVING_URL + params;
                break;
            case BICYCLE:
                url = URLHelper.BICYCLE_ROUTE_DRIVING_URL + params;
                break;
        }
        // A single GET to the chosen URL. Its body is what getRoute tests for null.
        return RequestFactory.newGetRequest(url).execute();

    }

    /**
     * Creates a new MapUtils each time and takes its even-odd polygon list. containsLocation
     * itself is called statically.
     */
    private List<MapirLatLng> loadEvenOddPoses() {
        return new MapUtils().getEvenOddPoses();
    }

    /**
     * Same as loadEvenOddPoses, but for the traffic polygon list.
     */
    private List<MapirLatLng> loadTrafficPoses() {
        return new MapUtils().getTrafficPoses();

    }

    /**
     * Applies the same zone rules and the same params as getRoute. Only the endpoints differ, and
     * they are chosen in requestGlobalRoute.
     */
    @Override
    public Observable<MapirRouteResponse> getAlternativeRoute(final MapirLatLng source, final MapirLatLng destination, final RouteMode routeMode) {
        return Observable.create(new Observable.OnSubscribe<MapirRouteResponse>() {
            @Override
            public void call(Subscriber<? super MapirRouteResponse> subscriber) {
                try {
                    String result = null;
                    String params = null;
                    boolean destinationEvenOddInPoses = false;
                    boolean sourceEvenOddInPoses = false;
                    boolean destinationTrafficInPoses = false;
                    boolean sourceTrafficInPoses = false;
                    List<MapirLatLng> evenOddMapirLatLngs = loadEvenOddPoses();
                    List<MapirLatLng> trafficMapirLatLngs = loadTrafficPoses();
                    // Same four zone tests as getRoute, repeated here because the two methods
                    // share no helper.
                    if (MapUtils.containsLocation(source, evenOddMapirLatLngs, true)) {
                        sourceEvenOddInPoses = true;
                    }
                    if (MapUtils.containsLocation(source, trafficMapirLatLngs, true)) {
                        sourceTrafficInPoses = true;
                    }
                    if (MapUtils.containsLocation(destination, evenOddMapirLatLngs, true)) {
                        destinationEvenOddInPoses = true;
                    }
                    if (MapUtils.containsLocation(destination, trafficMapirLatLngs, true)) {
                        destinationTrafficInPoses = true;
                    }

                    // Same case logic as getRoute. For example, TRAFFIC with both ends inside the
                    // traffic zone emits route_traffic_both_poses_inside and returns without a
                    // request.
                    switch (routeMode) {
                        case BASIC:
                            params = source.longitude + "," + source.latitude + ";" +
                                    destination.longitude + "," + destination.latitude +
                                    "?alternatives=true" +
                                    "&steps=true" +
                                    "&overview=false" +
                                    "&hints=%3B";
                            break;
                        case EVENODD:
                            if ((!sourceEvenOddInPoses || !destinationEvenOddInPoses) && !destinationEvenOddInPoses && !sourceEvenOddInPoses) {
                                params = source.longitude + "," + source.latitude + ";" +
                                        destination.longitude + "," + destination.latitude +
                                        "?alternatives=true" +
                                        "&steps=true" +
                                        "&overview=false" +
                                        "&hints=%3B";
                            } else if (sourceEvenOddInPoses && destinationEvenOddInPoses) {
                                subscriber.onError(new Throwable(ServiceSDK.getContext().getResources().getString(R.string.route_evenodd_both_poses_inside)));
                                return;
                            } else if (destinationEvenOddInPoses || sourceEvenOddInPoses) {
                                subscriber.onError(new Throwable(ServiceSDK.getContext().getResources().getString(R.string.route_evenodd_one_pos_inside)));
                                return;
                            }
                            break;
                        case TRAFFIC:
                            if ((!sourceTrafficInPoses || !destinationTrafficInPoses) && !sourceTrafficInPoses && !destinationTrafficInPoses) {
                                params = source.longitude + "," + source.latitude + ";" +
                                        destination.longitude + "," + destination.latitude +
                                        "?alternatives=true" +
                                        "&steps=true" +
                                        "&overview=false" +
                                        "&hints=%3B";
                            } else if (sourceTrafficInPoses && destinationTrafficInPoses) {
                                subscriber.onError(new Throwable(ServiceSDK.getContext().getResources().getString(R.string.route_traffic_both_poses_inside)));
                                return;
                            } else if (sourceTrafficInPoses || destinationTrafficInPoses) {
                                subscriber.onError(new Throwable(ServiceSDK.getContext().getResources().getString(R.string.route_traffic_one_pos_inside)));
                                return;
                            }
                            break;
                        case BOTH:
                            // As in getRoute, BOTH consults only the even-odd flags. The traffic
                            // flags are computed but not read here.
                            if ((!sourceEvenOddInPoses || !destinationEvenOddInPoses) && !destinationEvenOddInPoses && !sourceEvenOddInPoses) {
                                params = source.longitude + "," + source.latitude + ";" +
                                        destination.longitude + "," + destination.latitude +
                                        "?alternatives=true" +
                                        "&steps=true" +
                                        "&overview=false" +
                                        "&hints=%3B";
                            } else if (sourceEvenOddInPoses && destinationEvenOddInPoses) {
                                subscriber.onError(new Throwable(ServiceSDK.getContext().getResources().getString(R.string.route_evenodd_both_poses_inside)));
                                return;
                            } else if (destinationEvenOddInPoses || sourceEvenOddInPoses) {
                                subscriber.onError(new Throwable(ServiceSDK.getContext().getResources().getString(R.string.route_evenodd_one_pos_inside)));
                                return;
                            }
                            break;
                        // WALK and BICYCLE build the same params string as BASIC and never check a
                        // zone.
                        case WALK:
                            params = source.longitude + "," + source.latitude + ";" +
                                    destination.longitude + "," + destination.latitude +
                                    "?alternatives=true" +
                                    "&steps=true" +
                                    "&overview=false" +
                                    "&hints=%3B";
                            break;
                        case BICYCLE:
                            params = source.longitude + "," + source.latitude + ";" +
                                    destination.longitude + "," + destination.latitude +
                                    "?alternatives=true" +
                                    "&steps=true" +
                                    "&overview=false" +
                                    "&hints=%3B";
                            break;
                    }

                    // As in getRoute, this call sends the request and returns the body.
                    result = requestGlobalRoute(routeMode, params);
                    if (result == null)
                        subscriber.onError(new Throwable("Error From Server"));
                    else {
                        // Parsed into the same MapirRouteResponse model as the regular route.
                        subscriber.onNext(gson.fromJson(result, MapirRouteResponse.class));
                        subscriber.onCompleted();
                    }

                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }
        });
    }

    /**
     * Maps modes the same way as requestRoute, but to the global endpoints. BOTH again uses the
     * even-odd one.
     */
    private String requestGlobalRoute(RouteMode mode, String params) {
        // url starts empty and each listed mode overwrites it with a global base URL plus the
        // params.
        String url = "";
        switch (mode) {
            case BASIC:
                url = URLHelper.DEFAULT_GLOBAL_ROUTE_DRIVING_URL + params;
                break;
            case EVENODD:
                url = URLHelper.EVENODD_GLOBAL_ROUTE_DRIVING_URL + params;
                break;
            case TRAFFIC:
                url = URLHelper.TRAFFIC_GLOBAL_ROUTE_DRIVING_URL + params;
                break;
            case BOTH:
                url = URLHelper.EVENODD_GLOBAL_ROUTE_DRIVING_URL + params;
                break;
            case WALK:
                url = URLHelper.WALK_GLOBAL_ROUTE_DRIVING_URL + params;
                break;
            case BICYCLE:
                url = URLHelper.BICYCLE_GLOBAL_ROUTE_DRIVING_URL + params;
                break;
        }
        // Sends the GET and returns the body to getAlternativeRoute.
        return RequestFactory.newGetRequest(url).execute();

    }
    /**
     * Its Bitmap items are delivered from the image loader's callbacks.
     */
    @Override
    public Observable<Bitmap> getStaticMap(final double latitude, final double longitude, final int zoom) {
        return Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(final Subscriber<? super Bitmap> subscriber) {
                try {
                    // image size is fixed
                    int width = 450;
                    int height = 450;
                    // STATIC_MAP is filled with width, height, longitude, latitude and zoom in
                    // that order. Its placeholders must therefore accept two ints, two doubles and
                    // an int, in that sequence.
                    String url = String.format(URLHelper.STATIC_MAP, width, height, longitude, latitude, zoom);

                    // loadImage returns at once and reports later through the listener, so call
                    // can finish before any Bitmap arrives. The surrounding catch only sees
                    // exceptions thrown synchronously, such as from String.format.
                    ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            // The failure's cause, taken from FailReason, is forwarded as the
                            // error.
                            subscriber.onError(failReason.getCause());
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // The loaded Bitmap is emitted once, then the stream completes.
                            subscriber.onNext(loadedImage);
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                            // Cancellation is reported as an error, so subscribers don't wait
                            // forever for a Bitmap or completion.
                            subscriber.onError(new Throwable("Loading Image Cancelled"));
                        }
                    });
                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }
        });
    }


    @Override
    public Observable<MapirNetworkEntity> sendFeedback(final RequestBody rawBody) {
        return Observable.create(new Observable.OnSubscribe<MapirNetworkEntity>() {
            @Override
            public void call(Subscriber<? super MapirNetworkEntity> subscriber) {
                try {
                    // rawBody is already a RequestBody, so it is posted without conversion to
                    // SUPPORT_MAP_URL.
                    String result = requestSupport(rawBody);
                    if (result == null)
                        subscriber.onError(new Throwable("Error From Server"));
                    else {
                        // The reply's content is ignored. Any non-null body yields a new
                        // MapirNetworkEntity whose dispMessage is "success".
                        MapirNetworkEntity networkEntity = new MapirNetworkEntity();
                        networkEntity.dispMessage = "success";
                        subscriber.onNext(networkEntity);
                        subscriber.onCompleted();
                    }

                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }
        });
    }

    private String requestSupport(RequestBody rawBody) {
        // Posts the prepared body unchanged.
        return RequestFactory.newPostRequestBody(URLHelper.SUPPORT_MAP_URL, rawBody).execute();

    }

    @Override
    public Observable<MapirLoginResponse> login(final String mapirPostParams) {
        // Posts credentials and parses a MapirLoginResponse. logout later sends a DELETE to the
        // same URL.
        return Observable.create(new Observable.OnSubscribe<MapirLoginResponse>() {
            @Override
            public void call(Subscriber<? super MapirLoginResponse> subscriber) {
                try {
                    String result = requestSignIn(mapirPostParams);
                    if (result == null)
                        subscriber.onError(new Throwable("Error From Server"));
                    else {
                        subscriber.onNext(gson.fromJson(result, MapirLoginResponse.class));
                        subscriber.onCompleted();
                    }

                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }
        });
    }

    private String requestSignIn(String mapirPostParams) {
        // mapirPostParams is the POST body for SIGN_IN_OUT_URL.
        return RequestFactory.newPostRequest(URLHelper.SIGN_IN_OUT_URL, mapirPostParams).execute();

    }

    @Override
    public Observable<MapirForgotEntity> forgotPassword(final String mapirPostParams) {
        // The argument is placed in a query string, not a body. See requestForgotPassword.
        return Observable.create(new Observable.OnSubscribe<MapirForgotEntity>() {
            @Override
            public void call(Subscriber<? super MapirForgotEntity> subscriber) {
                try {
                    String result = requestForgotPassword(mapirPostParams);
                    if (result == null)
                        subscriber.onError(new Throwable("Error From Server"));
                    else {
                        subscriber.onNext(gson.fromJson(result, MapirForgotEntity.class));
                        subscriber.onCompleted();
                    }

                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }
        });
    }

    private String requestForgotPassword(String mapirPostParams) {
        // Appends "user=" and then the argument. For example, "abc" gives FORGOT_PASSWORD_URL
        // followed by "user=abc", so the base URL must end where a query parameter can start.
        return RequestFactory.newGetRequest(URLHelper.FORGOT_PASSWORD_URL + "user=" + mapirPostParams).execute();

    }

    @Override
    public Observable<MapirAuthenticateResponse> authenticate(final String mapirPostParams) {
        // Posts sign-up data and parses a MapirAuthenticateResponse.
        return Observable.create(new Observable.OnSubscribe<MapirAuthenticateResponse>() {
            @Override
            public void call(Subscriber<? super MapirAuthenticateResponse> subscriber) {
                try {
                    String result = requestSignUp(mapirPostParams);
                    if (result == null)
                        subscriber.onError(new Throwable("Error From Server"));
                    else {
                        subscriber.onNext(gson.fromJson(result, MapirAuthenticateResponse.class));
                        subscriber.onCompleted();
                    }

                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }
        });
    }

    private String requestSignUp(String mapirPostParams) {
        // mapirPostParams is the POST body for SIGN_UP_URL.
        return RequestFactory.newPostRequest(URLHelper.SIGN_UP_URL, mapirPostParams).execute();

    }

    /**
     * The argument is sent as the user token of a delete request to the same URL that login posts
     * to.
     */
    @Override
    public Observable<MapirSimpleNetworkEntity> logout(final String mapirPostParams) {
        return Observable.create(new Observable.OnSubscribe<MapirSimpleNetworkEntity>() {
            @Override
            public void call(Subscriber<? super MapirSimpleNetworkEntity> subscriber) {
                try {
                    // The argument is treated as the token of the session being ended.
                    String result = requestSignOut(mapirPostParams);
                    if (result == null)
                        subscriber.onError(new Throwable("Error From Server"));
                    else {
                        subscriber.onNext(gson.fromJson(result, MapirSimpleNetworkEntity.class));
                        subscriber.onCompleted();
                    }

                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }
        });
    }

    private String requestSignOut(String userToken) {
        // Shares SIGN_IN_OUT_URL with requestSignIn. Only the method differs: DELETE here, POST
        // there.
        return RequestFactory.newDeleteRequest(URLHelper.SIGN_IN_OUT_URL, userToken).execute();

    }

    @Override
    public Observable<MapirLoginResponse> loginWithCode(final String mapirPostParams) {
        // Unlike login, this is a GET with the argument in the URL, parsed into the same
        // MapirLoginResponse model.
        return Observable.create(new Observable.OnSubscribe<MapirLoginResponse>() {
            @Override
            public void call(Subscriber<? super MapirLoginResponse> subscriber) {
                try {
                    String result = requestGmailLogin(mapirPostParams);
                    if (result == null)
                        subscriber.onError(new Throwable("Error From Server"));
                    else {
                        subscriber.onNext(gson.fromJson(result, MapirLoginResponse.class));
                        subscriber.onCompleted();
                    }

                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }
        });
    }

    private String requestGmailLogin(String mapirPostParams) {
        // The argument is appended to LOCAL_URL_GMAIL_LOGIN, so it has to be that URL's expected
        // suffix.
        return RequestFactory.newGetRequest(URLHelper.LOCAL_URL_GMAIL_LOGIN + mapirPostParams).execute();

    }

    @Override
    public Observable<MapirAuthenticateResponse> authenticateWithCode(final String mapirPostParams) {
        // Submits a code through an empty POST and parses a MapirAuthenticateResponse.
        return Observable.create(new Observable.OnSubscribe<MapirAuthenticateResponse>() {
            @Override
            public void call(Subscriber<? super MapirAuthenticateResponse> subscriber) {
                try {
                    String result = requestVerifyCode(mapirPostParams);
                    if (result == null)
                        subscriber.onError(new Throwable("Error From Server"));
                    else {
                        subscriber.onNext(gson.fromJson(result, MapirAuthenticateResponse.class));
                        subscriber.onCompleted();
                    }

                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }
        });
    }

    private String requestVerifyCode(String mapirPostParams) {
        // The POST has no body. All input travels in the URL suffix appended to
        // VERIFICATION_CODE_URL.
        return RequestFactory.newPostEmptyRequest(URLHelper.VERIFICATION_CODE_URL + mapirPostParams).execute();

    }

    @Override
    public Observable<MapirResendVerification> resendVerification(final String mapirPostParams) {
        // Sends the same request as authenticateWithCode. Only the model used to parse the reply
        // differs.
        return Observable.create(new Observable.OnSubscribe<MapirResendVerification>() {
            @Override
            public void call(Subscriber<? super MapirResendVerification> subscriber) {
                try {
                    String result = requestResendVerification(mapirPostParams);
                    if (result == null)
                        subscriber.onError(new Throwable("Error From Server"));
                    else {
                        subscriber.onNext(gson.fromJson(result, MapirResendVerification.class));
                        subscriber.onCompleted();
                    }

                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }
        });
    }

    private String requestResendVerification(String mapirPostParams) {
        // Identical to requestVerifyCode: an empty POST to VERIFICATION_CODE_URL plus the
        // argument.
        return RequestFactory.newPostEmptyRequest(URLHelper.VERIFICATION_CODE_URL + mapirPostParams).execute();

    }

    @Override
    public Observable<List<MapirTag>> getTagsFor(final String userToken, final String mapirPostParams) {
        // Fetches tags for an identifier carried in mapirPostParams, sent with the user's token.
        return Observable.create(new Observable.OnSubscribe<List<MapirTag>>() {
            @Override
            public void call(Subscriber<? super List<MapirTag>> subscriber) {
                try {
                    String result = requestTags(userToken, mapirPostParams);
                    if (result == null)
                        subscriber.onError(new Throwable("Error From Server"));
                    else {
                        // Parsed as a List through a TypeToken, unlike getTags, which targets
                        // ArrayList.
                        subscriber.onNext(gson.fromJson(result,
                                new TypeToken<List<MapirTag>>() {
                                }.getType()));
                        subscriber.onCompleted();
                    }

                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }
        });

    }

    private String requestTags(String userToken, String mapirPostParams) {

        // getTagURL builds the URL from mapirPostParams, and userToken fills the token slot.
        return RequestFactory.newGetRequestWithToken(URLHelper.getTagURL(mapirPostParams), userToken).execute();

    }

    @Override
    public Observable<MapirProfileResponse> getProfile(final String key, final String token) {
        return Observable.create(new Observable.OnSubscribe<MapirProfileResponse>() {
            @Override
            public void call(Subscriber<? super MapirProfileResponse> subscriber) {
                try {
                    // Both key and token reach the request. See requestProfile for where each
                    // goes.
                    String result = requestProfile(key, token);
                    if (result == null)
                        subscriber.onError(new Throwable("Error From Server"));
                    else {
                        subscriber.onNext(gson.fromJson(result, MapirProfileResponse.class));
                        subscriber.onCompleted();
                    }

                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }
        });
    }

    /**
     * The key becomes part of the URL itself, and the token goes as the second argument.
     */
    private String requestProfile(String key, String token) {

        return RequestFactory.newGetRequestWithToken(URLHelper.GET_PROFILE + key, token).execute();

    }

    @Override
    public Observable<MapirProfileResponse> updateProfile(final String key, final String token, final String body) {
        return Observable.create(new Observable.OnSubscribe<MapirProfileResponse>() {
            @Override
            public void call(Subscriber<? super MapirProfileResponse> subscriber) {
                try {
                    // Sends the new profile body and parses the reply as the same model that
                    // getProfile returns.
                    String result = requestUpdateProfile(key, token, body);
                    if (result == null)
                        subscriber.onError(new Throwable("Error From Server"));
                    else {
                        subscriber.onNext(gson.fromJson(result, MapirProfileResponse.class));
                        subscriber.onCompleted();
                    }

                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }
        });
    }

    /**
     * The key is appended to the URL. The PUT carries the body, with the token in its header.
     */
    private String requestUpdateProfile(String key, String token, String body) {
        return RequestFactory.newPutRequest(URLHelper.UPDATE_PROFILE + key, token, body).execute();

    }

    @Override
    public Observable<MapirPublicTransportResponse> getPublicTransport(final MapirLatLng source,
                                                                       final MapirLatLng destination,
                                                                       final Double distance,
                                                                       final PublicTransportMode publicTransportMode) {
        return Observable.create(new Observable.OnSubscribe<MapirPublicTransportResponse>() {
            @Override
            public void call(Subscriber<? super MapirPublicTransportResponse> subscriber) {
                try {

                    // Time and date are read inside call, so they reflect the moment of
                    // subscription. Resubscribing later sends a later time.
                    String time = currentTime();
                    String date = currentDate();
                    // publicTransportMode.params() supplies that mode's URL part. A null mode
                    // throws a NullPointerException here, which the catch turns into onError.
                    String result = requestPublicTransport(source, destination, time, date, distance, publicTransportMode.params());
                    if (result == null)
                        subscriber.onError(new Throwable("Error From Server"));
                    else {
                        subscriber.onNext(gson.fromJson(result, MapirPublicTransportResponse.class));
                        subscriber.onCompleted();
                    }
                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }
        });
    }

    private String requestPublicTransport(MapirLatLng source, MapirLatLng destination, String time,
                                          String date, Double distance,
                                          String params) {
        // getPublicTransportURL combines endpoints, time, date, distance and mode params into a
        // single GET URL.
        return RequestFactory.newGetRequest(URLHelper.getPublicTransportURL(source, destination, time, date, distance, params)).execute();
    }

    @Override
    public Observable<AloparkResponse> getAloparkParking(final long startTime, final long endTime,
                                                         final MapirLatLng source,
                                                         final MapirLatLng destination) {
        return Observable.create(new Observable.OnSubscribe<AloparkResponse>() {
            @Override
            public void call(Subscriber<? super AloparkResponse> subscriber) {
                try {

                    // Each instant is split into a year-first date and an HH:mm time. For example,
                    // a start instant at local 7:05 gives the time "07:05".
                    String startDate = formatDate(startTime);
                    String startTimeTemp = formatTime(startTime);
                    String endDate = formatDate(endTime);
                    String endTimeTemp = formatTime(endTime);

                    // The four formatted strings and both endpoints go to the URL builder. No
                    // check here that endTime follows startTime.
                    String result = requestAloparkParking(startDate, startTimeTemp, endDate, endTimeTemp, source, destination);
                    if (result == null)
                        subscriber.onError(new Throwable("Error From Server"));
                    else {
                        subscriber.onNext(gson.fromJson(result, AloparkResponse.class));
                        subscriber.onCompleted();
                    }
                } catch (Exception ex) {
                    subscriber.onError(ex);
                }
            }
        });
    }

    private String requestAloparkParking(String startDate, String startTime, String endDate, String endTime,
                                         MapirLatLng source,
                                         MapirLatLng destination) {
        // getAlopeykUrl builds the URL from the formatted values and the two points.
        return RequestFactory.newGetRequest(URLHelper.getAlopeykUrl(startDate, startTime, endDate, endTime, source, destination)).execute();
    }

    private String formatTime(long millis) {
        // Calendar.getInstance uses the device's default time zone, so the same millis can produce
        // different strings on devices set to different zones.
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.setTimeInMillis(millis);
        String time = null;
        // Hours use the 24-hour clock and minutes count from 0; both are zero-padded to two
        // digits, so 7:05 becomes 07:05 and 14:59 stays 14:59.
        if (cal.get(java.util.Calendar.HOUR_OF_DAY) > 9) {
            time = String.valueOf(cal.get(java.util.Calendar.HOUR_OF_DAY));
        } else {
            time = "0" + String.valueOf(cal.get(java.util.Calendar.HOUR_OF_DAY));
        }
        time += ":";
        if (cal.get(java.util.Calendar.MINUTE) > 9) {
            time += String.valueOf(cal.get(java.util.Calendar.MINUTE));
        } else {
            time += "0" + String.valueOf(cal.get(java.util.Calendar.MINUTE));
        }

        // The result always has the form HH:mm: both parts are padded to two digits.
        return time;
    }

    private String formatDate(long time) {
        // Converts epoch millis with the default time zone, as formatTime does.
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.setTimeInMillis(time);
        String date = "";
        // The year is written as is, with no padding, followed by a dash.
        date += String.valueOf(cal.get(java.util.Calendar.YEAR)) + "-";

        // Calendar.MONTH counts from 0, hence the +1. For example, MONTH 2 gives "03" and MONTH 11
        // gives "12".
        date += (cal.get(java.util.Calendar.MONTH) + 1) > 9 ?
                String.valueOf(cal.get(java.util.Calendar.MONTH) + 1) :
                "0" + String.valueOf(cal.get(java.util.Calendar.MONTH) + 1);

        date += "-";

        // The day of the month is padded the same way, so 7 becomes "07" and 23 stays "23".
        date += cal.get(java.util.Calendar.DAY_OF_MONTH) > 9 ?
                String.valueOf(cal.get(java.util.Calendar.DAY_OF_MONTH)) :
                "0" + String.valueOf(cal.get(java.util.Calendar.DAY_OF_MONTH));

        // The result has the form year-MM-dd, for example "-03-07" after the year.
        return date;

    }

    private String currentDate() {
        // Builds a month-first date, a different order from formatDate's year-first form.
        String date = "";
        java.util.Calendar cal = java.util.Calendar.getInstance();
        // The zero-based month is shifted and padded. For example, MONTH 2 gives "03".
        date += (cal.get(java.util.Calendar.MONTH) + 1) > 9 ?
                String.valueOf(cal.get(java.util.Calendar.MONTH) + 1) :
                "0" + String.valueOf(cal.get(java.util.Calendar.MONTH) + 1);

        date += "-";

        // The day is padded to two digits, so 7 becomes "07".
        date += cal.get(java.util.Calendar.DAY_OF_MONTH) > 9 ?
                String.valueOf(cal.get(java.util.Calendar.DAY_OF_MONTH)) :
                "0" + cal.get(java.util.Calendar.DAY_OF_MONTH);
        // The year comes last. For example, month index 2 and day 7 give "03-07-" followed by the
        // year.
        date += "-" + cal.get(java.util.Calendar.YEAR);
        return date;
    }

    private String currentTime() {
        // Builds the current time as hour, colon, minute and an a/p marker, with no zero padding.
        String time = "";
        java.util.Calendar cal = java.util.Calendar.getInstance();
        // The hour stays on the 24-hour clock. 14 is written as "14", not "2".
        time += cal.get(java.util.Calendar.HOUR_OF_DAY) + ":";
        // The minute is not padded. For example, 9:40 gives "9:40" before the marker.
        time += cal.get(java.util.Calendar.MINUTE);
        // Hours 12 to 23 get "p" and 0 to 11 get "a". For example, 14:35 becomes "14:35p".
        time += cal.get(java.util.Calendar.HOUR_OF_DAY) > 11 ? "p" : "a";
        return time;
    }


}
