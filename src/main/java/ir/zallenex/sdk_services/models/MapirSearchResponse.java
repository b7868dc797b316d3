/*
 * Search reply carrying its request id, a result count from "odata.count" and the result items
 * under "value".
 */
package ir.zallenex.sdk_services.models;

import com.google.gson.annotations.SerializedName;

import ir.zallenex.sdk_services.models.base.MapirEntity;

import java.util.ArrayList;

public class MapirSearchResponse extends MapirEntity {
    @SerializedName("request_id")
    public String requestID;
    @SerializedName("odata.count")
    public int count;
    @SerializedName("value")
    public ArrayList<MapirSearchItem> values;

    /**
     * Returns the stored list itself, so a caller's edits change this response.
     */
    public ArrayList<MapirSearchItem> getValues() {
        return values;
    }

    public void setValues(ArrayList<MapirSearchItem> values) {
        this.values = values;
    }
}
