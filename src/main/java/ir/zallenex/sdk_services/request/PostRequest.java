/*
 * POST variant of BaseRequest whose constructors choose the body: a JSON string, a prebuilt
 * RequestBody, an empty JSON body, JSON with a token header, or a multipart file upload with a
 * token header. Each constructor sets the body through requestBuilder.post. Calling postJson or
 * uploadFile again later replaces it, since the builder keeps only the last body.
 */
package ir.zallenex.sdk_services.request;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest {

    //===========================================================================================
    //================================== Constructor ============================================
    //===========================================================================================
    public PostRequest(String url, String json) {
        super(url);
        postJson(json);
    }

    public PostRequest(String url, RequestBody body) {
        super(url);
        postBody(body);
    }

    public PostRequest(String url) {
        super(url);
        // The empty string still gives a POST with a zero-length JSON body, which matters because
        // OkHttp requires a body for POST.
        postJson("");
    }

    public PostRequest(String url, String data, String token) {
        super(url);
        postJson(data);
        setToken(token);
    }


    public PostRequest(String url, File file, String token) {
        super(url);
        // The token is added before the body here and after it in the data constructor. Header and
        // body are independent in the builder, so the order has no effect.
        setToken(token);
        uploadFile(file);
    }
    //===========================================================================================
    //================================== Methods ================================================
    //===========================================================================================
    public void uploadFile(File file) {
        // Builds a form with one part named file, carrying the file's own name and the image/jpeg
        // type. RequestBody.create on a File reads the file only when the request is written, so a
        // missing file fails in execute, not here.
        MultipartBody multipart = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(imageMediaType, file))
                .build();
        requestBuilder.post(multipart);
    }

    public void postJson(String json) {
        // json must not be null. RequestBody.create throws NullPointerException on null.
        requestBuilder.post(RequestBody.create(jsonMediaType, json));
    }

    private void postBody(RequestBody body) {
        requestBuilder.post(body);
    }

    public void setToken(String token) {
        // addHeader appends, so calling setToken twice sends two token headers.
        requestBuilder.addHeader("token", token);
    }

}
