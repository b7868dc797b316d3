package ir.zallenex.sdk_services.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The trip plan of a public transport reply: its two ends and the route options between them.
 */
public class Plan {

    @SerializedName("from")
    @Expose
    public From from;
    @SerializedName("to")
    @Expose
    public To to;
    @SerializedName("itineraries")
    @Expose
    public List<Itinerary> itineraries = null;

}
