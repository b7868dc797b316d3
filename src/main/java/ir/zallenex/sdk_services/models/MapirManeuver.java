/*
 * Maneuver attached to a route step, read by Gson.
 */
package ir.zallenex.sdk_services.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MapirManeuver {
    /**
     * Both bearings are primitive ints, so a missing key reads as 0.
     */
    @SerializedName("bearing_after")
    public int bearingAfter;

    @SerializedName("location")
    public List<Double> location;

    @SerializedName("bearing_before")
    public int bearingBefore;

    @SerializedName("type")
    public String type;
}
