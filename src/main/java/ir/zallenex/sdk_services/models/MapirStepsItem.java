/*
 * One step of a route leg, read by Gson.
 */
package ir.zallenex.sdk_services.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MapirStepsItem {
    @SerializedName("intersections")
    public List<MapirIntersectionsItem> intersections;

    @SerializedName("name")
    public String name;

    @SerializedName("mode")
    public String mode;

    /**
     * These are primitive doubles, so missing keys read as 0 rather than null.
     */
    @SerializedName("duration")
    public double duration;

    @SerializedName("distance")
    public double distance;

    @SerializedName("weight")
    public double weight;

    @SerializedName("maneuver")
    public MapirManeuver maneuver;

    /**
     * The geometry is kept as a raw string; nothing here decodes it.
     */
    @SerializedName("geometry")
    public String geometry;

}
