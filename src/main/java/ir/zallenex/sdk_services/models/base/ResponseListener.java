/*
 * Callback interface that delivers either a typed result or a MapirError.
 */
package ir.zallenex.sdk_services.models.base;

import ir.zallenex.sdk_services.models.MapirError;

public interface ResponseListener<T> {
    void onSuccess(T response);

    void onError(MapirError error);
}
