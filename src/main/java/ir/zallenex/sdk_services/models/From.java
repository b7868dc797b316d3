/*
 * Gson model for the starting place of a leg, holding a name, a lon and lat position, Long
 * departure and arrival times, and stop fields such as stopId, stopIndex and stopSequence. All
 * fields are public boxed types marked @Expose, so absent keys stay null and a Gson configured to
 * require @Expose still reads them.
 */
package ir.zallenex.sdk_services.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class From {
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("lon")
    @Expose
    public Double lon;
    @SerializedName("lat")
    @Expose
    public Double lat;
    @SerializedName("departure")
    @Expose
    public Long departure;
    @SerializedName("orig")
    @Expose
    public String orig;
    @SerializedName("vertexType")
    @Expose
    public String vertexType;
    @SerializedName("stopId")
    @Expose
    public String stopId;
    @SerializedName("arrival")
    @Expose
    public Long arrival;
    @SerializedName("zoneId")
    @Expose
    public String zoneId;
    @SerializedName("stopIndex")
    @Expose
    public Integer stopIndex;
    @SerializedName("stopSequence")
    @Expose
    public Integer stopSequence;

}
