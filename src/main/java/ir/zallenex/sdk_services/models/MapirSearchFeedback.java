/*
 * Feedback payload that sends a request id under "id" and an item id under "elastic_id".
 */
package ir.zallenex.sdk_services.models;

import com.google.gson.annotations.SerializedName;

import ir.zallenex.sdk_services.models.base.MapirEntity;

public class MapirSearchFeedback extends MapirEntity {
    @SerializedName("id")
    public String requestId;
    @SerializedName("elastic_id")
    public String item_id;
}
