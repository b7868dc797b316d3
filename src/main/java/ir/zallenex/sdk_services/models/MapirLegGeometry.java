/*
 * Gson model that pairs an integer "length" with a "points" string; both are marked for inclusion
 * when Gson honours @Expose.
 */
package ir.zallenex.sdk_services.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MapirLegGeometry {

    @SerializedName("length")
    @Expose
    public Integer length;
    @SerializedName("points")
    @Expose
    public String points;

}
