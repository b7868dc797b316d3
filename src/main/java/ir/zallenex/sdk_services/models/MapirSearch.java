/*
 * Search request body sent as JSON, with the query text, a "$top" value, a point location and a
 * "geom" shape.
 */
package ir.zallenex.sdk_services.models;

import com.google.gson.annotations.SerializedName;

import ir.zallenex.sdk_services.models.base.MapirEntity;

import java.util.List;

public class MapirSearch extends MapirEntity {

    @SerializedName("text")
    public String text;

    /**
     * Stored as a string, so Gson writes it as JSON text, not a number.
     */
    @SerializedName("$top")
    public String top;

    @SerializedName("location")
    public MapirGeometry location;

    @SerializedName("geom")
    public MaptexPosition geom;
    @SerializedName("returnid")
    public Boolean returnID;


    public static class MaptexPosition {
        @SerializedName("type")
        public String type;
        @SerializedName("coordinates")
        public List<List<Double>> coordinates;

    }
}
