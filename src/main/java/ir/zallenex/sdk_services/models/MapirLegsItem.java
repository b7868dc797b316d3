/*
 * One route leg, holding its steps plus numeric totals that Gson fills in.
 */
package ir.zallenex.sdk_services.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MapirLegsItem {
    @SerializedName("steps")
    public List<MapirStepsItem> steps;

    /**
     * Boxed, so a missing "distance" stays null, while duration and weight below are primitives
     * that fall back to 0.
     */
    @SerializedName("distance")
    public Double distance;

    @SerializedName("summary")
    public String summary;

    @SerializedName("duration")
    public double duration;

    @SerializedName("weight")
    public double weight;
}
