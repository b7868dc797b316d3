/*
 * Gson model for one public transport itinerary, holding its totals and the ordered list of Leg
 * objects that make up the trip.
 */
package ir.zallenex.sdk_services.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Itinerary {

    /**
     * duration is an Integer while the time fields below are Long. Units are whatever the payload
     * uses and are not converted here.
     */
    @SerializedName("duration")
    @Expose
    public Integer duration;
    @SerializedName("startTime")
    @Expose
    public Long startTime;
    @SerializedName("endTime")
    @Expose
    public Long endTime;
    @SerializedName("walkTime")
    @Expose
    public Long walkTime;
    @SerializedName("transitTime")
    @Expose
    public Long transitTime;
    @SerializedName("waitingTime")
    @Expose
    public Long waitingTime;
    @SerializedName("walkDistance")
    @Expose
    public Double walkDistance;
    /**
     * Boxed Booleans stay null when the key is missing, so unboxing them directly into a boolean
     * throws NullPointerException.
     */
    @SerializedName("walkLimitExceeded")
    @Expose
    public Boolean walkLimitExceeded;
    @SerializedName("elevationLost")
    @Expose
    public Integer elevationLost;
    @SerializedName("elevationGained")
    @Expose
    public Integer elevationGained;
    @SerializedName("transfers")
    @Expose
    public Integer transfers;
    /**
     * Initialized to null, not an empty list, so an itinerary without a legs key yields null and
     * iteration must be guarded.
     */
    @SerializedName("legs")
    @Expose
    public List<Leg> legs = null;
    @SerializedName("tooSloped")
    @Expose
    public Boolean tooSloped;

}
