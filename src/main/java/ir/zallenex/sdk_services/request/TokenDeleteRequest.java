/*
 * Builds a DELETE request to the given URL that carries a token header on top of BaseRequest's
 * default headers.
 */
package ir.zallenex.sdk_services.request;

public class TokenDeleteRequest extends BaseRequest {

    private String  token = null;

    //===========================================================================================
    //================================== Constructor ============================================
    //===========================================================================================
    public TokenDeleteRequest(String url , String token){
        super(url);
        setToken(token);
        // The DELETE method is fixed here, so execute sends a DELETE with no further setup.
        sendDelete();
    }

    //===========================================================================================
    //================================== Methods ================================================
    //===========================================================================================

    public void sendDelete() {
        // Passing null gives a DELETE with no request body.
        requestBuilder.delete(null);
    }

    public void setToken(String token) {
        // Appends another token header if called again after construction, rather than replacing
        // the first.
        requestBuilder.addHeader("token", token);
    }


}
