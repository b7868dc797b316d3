/*
 * Base for the blocking HTTP request classes: it binds a URL to an OkHttp Request.Builder, adds
 * the SDK's default headers, and runs the call in execute. Subclasses set the method, body and
 * token header on the shared protected requestBuilder in their constructors, so the request is
 * complete before a caller invokes execute. Each instance creates its own OkHttpClient.
 */
package ir.zallenex.sdk_services.request;

import ir.zallenex.sdk_services.ServiceSDK;

import lombok.SneakyThrows;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BaseRequest {


    protected static final MediaType textMediaType = MediaType.parse("application/text; charset=utf-8");
    protected static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");
    /**
     * PostRequest labels every multipart upload with this type, whatever the file actually holds.
     */
    protected static final MediaType imageMediaType = MediaType.parse("image/jpeg");

    protected OkHttpClient client;
    /**
     * Created per instance and changed by subclass constructors. build is called only in execute,
     * so headers added after construction still apply.
     */
    protected Request.Builder requestBuilder = new Request.Builder();

    //===========================================================================================
    //================================== Constructor ============================================
    //===========================================================================================
    protected BaseRequest(String url) {
        // The URL is set first, and OkHttp's Request.Builder.url throws IllegalArgumentException
        // for a malformed or non-HTTP URL, so a bad URL fails at construction.
        requestBuilder.url(url);
        client = new OkHttpClient();
        // ServiceSDK must already hold a context and an API key at this point. addDefaultHeaders
        // dereferences the context, and OkHttp's addHeader rejects a null value with
        // NullPointerException.
        addDefaultHeaders();
    }
    //===========================================================================================
    //================================== Methods ================================================
    //===========================================================================================
    protected void addDefaultHeaders()
    {
        requestBuilder.addHeader("Content-Type", "application/json");
        requestBuilder.addHeader("charset", "UTF-8");
        requestBuilder.addHeader("x-api-key", ServiceSDK.getxApiKey());
        // package_info carries the application's package name taken from the application context.
        requestBuilder.addHeader("package_info",ServiceSDK.getContext().getApplicationContext().getPackageName());

    }

    @SneakyThrows
    public String execute() {
        // Blocks the calling thread until the response arrives, so on Android this must not run on
        // the main thread. response.body().string() reads the body fully and closes it.
        Response response = client.newCall(requestBuilder.build()).execute();
        // A 2xx status from the network response returns the body as a string. Any other status
        // closes the response and throws with the status message.
        if (response.networkResponse().code() >= 200 && response.networkResponse().code() < 300) {
            return response.body().string();
        } else {
            response.close();
            throw new Exception(response.message());
        }
    }
}
