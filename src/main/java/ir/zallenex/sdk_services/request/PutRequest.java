package ir.zallenex.sdk_services.request;

import okhttp3.RequestBody;

/**
 * A PUT of JSON text, with the token in a "token" header.
 */
public class PutRequest extends BaseRequest {

    //===========================================================================================
    //================================== Constructor ============================================
    //===========================================================================================
    public PutRequest(String url, String value, String token) {
        super(url);
        requestBuilder.put(RequestBody.create(jsonMediaType, value));
        requestBuilder.addHeader("token", token);
    }

}
