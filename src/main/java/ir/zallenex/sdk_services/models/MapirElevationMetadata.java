/*
 * Gson model for two elevation values, a Double ellipsoid-to-geoid difference and a Boolean
 * geoidElevation flag, each null when absent.
 */
package ir.zallenex.sdk_services.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MapirElevationMetadata {
    @SerializedName("ellipsoidToGeoidDifference")
    @Expose
    public Double ellipsoidToGeoidDifference;
    @SerializedName("geoidElevation")
    @Expose
    public Boolean geoidElevation;

}
