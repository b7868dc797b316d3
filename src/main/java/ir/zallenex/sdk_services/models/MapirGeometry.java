/*
 * Typed geometry that Gson reads or writes as a "type" string plus a flat list of numbers under
 * "coordinates".
 */
package ir.zallenex.sdk_services.models;

import com.google.gson.annotations.SerializedName;

import ir.zallenex.sdk_services.models.base.MapirEntity;

import java.util.ArrayList;

public class MapirGeometry extends MapirEntity {

    @SerializedName("type")
    public String type;
    @SerializedName("coordinates")
    public ArrayList<Double> coordinates;
}
