/*
 * Static factory that picks the concrete request class for each HTTP shape: a token-aware GET,
 * several POST variants, PUT and a token DELETE. Every method returns the object typed as
 * BaseRequest, so callers only see the base type.
 */
package ir.zallenex.sdk_services.api;

import ir.zallenex.sdk_services.request.BaseRequest;
import ir.zallenex.sdk_services.request.PostRequest;
import ir.zallenex.sdk_services.request.PutRequest;
import ir.zallenex.sdk_services.request.TokenDeleteRequest;
import ir.zallenex.sdk_services.request.TokenRequest;

import java.io.File;

import okhttp3.RequestBody;

public class RequestFactory {

    /**
     * Plain GETs also go through TokenRequest, using its URL-only constructor, so one class serves
     * GET calls both with and without a token.
     */
    public static BaseRequest newGetRequest(String url) {
        return new TokenRequest(url);
    }


    public static BaseRequest newGetRequestWithToken(String url, String token) {
        return new TokenRequest(url, token);
    }

    /**
     * Every POST variant builds a PostRequest. Which constructor runs depends on whether a JSON
     * string, a RequestBody, nothing, a JSON string with a token, or a File with a token is
     * supplied.
     */
    public static BaseRequest newPostRequest(String url, String json) {
        return new PostRequest(url, json);
    }

    public static BaseRequest newPostRequestBody(String url, RequestBody requestBody) {
        return new PostRequest(url, requestBody);
    }

    public static BaseRequest newPostEmptyRequest(String url) {
        return new PostRequest(url);
    }

    public static BaseRequest newPostRequestWithToken(String url, String json, String token) {
        return new PostRequest(url, json, token);
    }

    /**
     * DELETE here always takes a token; no factory method builds a delete without one.
     */
    public static BaseRequest newDeleteRequest(String url, String token) {
        return new TokenDeleteRequest(url, token);
    }

    public static BaseRequest newPostFileRequest(String url, File file, String token) {
        return new PostRequest(url, file, token);
    }

    // PutRequest takes the value before the token
    public static BaseRequest newPutRequest(String url, String token, String value) {
        return new PutRequest(url, value, token);
    }

}
