/*
 * Request parameters nested in a public transport reply, each one kept as a string.
 */
package ir.zallenex.sdk_services.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestParameters {

    /**
     * Gson's string reading also accepts a JSON number or boolean and keeps its text, so numeric
     * or true/false values still load here.
     */
    @SerializedName("maxWalkDistance")
    @Expose
    public String maxWalkDistance;
    @SerializedName("mode")
    @Expose
    public String mode;
    @SerializedName("toPlace")
    @Expose
    public String toPlace;
    @SerializedName("arriveBy")
    @Expose
    public String arriveBy;
    @SerializedName("time")
    @Expose
    public String time;
    @SerializedName("date")
    @Expose
    public String date;
    @SerializedName("locale")
    @Expose
    public String locale;
    @SerializedName("wheelchair")
    @Expose
    public String wheelchair;
    @SerializedName("fromPlace")
    @Expose
    public String fromPlace;

}
