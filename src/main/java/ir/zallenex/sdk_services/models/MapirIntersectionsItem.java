/*
 * Gson model for one item of a step's "intersections" list.
 */
package ir.zallenex.sdk_services.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MapirIntersectionsItem {
    @SerializedName("entry")
    public List<Boolean> entry;

    @SerializedName("bearings")
    public List<Integer> bearings;

    @SerializedName("location")
    public List<Double> location;

    /**
     * This is a primitive, so an absent "out" key reads as 0.
     */
    @SerializedName("out")
    public int out;
}
