/*
 * Request that sets no method, so Request.Builder's default GET is used, optionally with a token
 * header, and BaseRequest.execute sends it.
 */
package ir.zallenex.sdk_services.request;

public class TokenRequest extends BaseRequest{

    /**
     * Package-private copy of the URL kept beside the one already set on requestBuilder, so
     * changing it does not change where the request goes.
     */
    String url ;

    //===========================================================================================
    //================================== Constructor ============================================
    //===========================================================================================
    public TokenRequest(String url){
        super(url);
        // The "token" header comes only from setToken.
        this.url = url ;
    }

    public TokenRequest(String url, String token){
        super(url);
        this.url = url ;
        setToken(token);
    }

    //===========================================================================================
    //================================== Methods ================================================
    //===========================================================================================
    public void setToken(String token) {
        // Each call adds a token header rather than replacing one. The one-argument constructor
        // followed by setToken gives the same request as the two-argument constructor.
        requestBuilder.addHeader("token", token);
    }

}
