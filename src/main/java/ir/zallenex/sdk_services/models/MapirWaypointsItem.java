/*
 * One waypoint of a route reply: a location list, a name and a hint string.
 */
package ir.zallenex.sdk_services.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MapirWaypointsItem {
    @SerializedName("location")
    public List<Double> location;

    @SerializedName("name")
    public String name;
    @SerializedName("hint")
    public String hint;
}
