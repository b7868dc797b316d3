package ir.zallenex.sdk_services.models;

/**
 * What a listener gets when a call fails: the failure's message, which may be null.
 */
public class MapirError {
    public String message;

    public MapirError(String message) {
        this.message = message;
    }
}
