/*
 * Place record with a name, stop and zone ids, coordinates, arrival and departure values, stop
 * index and sequence, and a vertex type, all boxed so absent keys stay null.
 */
package ir.zallenex.sdk_services.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class To {

    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("stopId")
    @Expose
    public String stopId;
    @SerializedName("lon")
    @Expose
    public Double lon;
    @SerializedName("lat")
    @Expose
    public Double lat;
    /**
     * Long rather than Integer, so values past the int range still fit.
     */
    @SerializedName("arrival")
    @Expose
    public Long arrival;
    @SerializedName("departure")
    @Expose
    public Long departure;
    @SerializedName("zoneId")
    @Expose
    public String zoneId;
    @SerializedName("stopIndex")
    @Expose
    public Integer stopIndex;
    @SerializedName("stopSequence")
    @Expose
    public Integer stopSequence;
    @SerializedName("vertexType")
    @Expose
    public String vertexType;

}
