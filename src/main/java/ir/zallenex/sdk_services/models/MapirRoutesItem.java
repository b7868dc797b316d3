/*
 * One route option of a route reply: its legs plus total distance and duration as doubles.
 */
package ir.zallenex.sdk_services.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MapirRoutesItem {
    @SerializedName("legs")
    public List<MapirLegsItem> legs;

    @SerializedName("distance")
    public double distance;

    @SerializedName("duration")
    public double duration;
}
