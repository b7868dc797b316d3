/*
 * Step record holding distance, directions, street name, coordinates and flags; the boxed types
 * keep an absent key as null.
 */
package ir.zallenex.sdk_services.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Step {

    @SerializedName("distance")
    @Expose
    public Double distance;
    @SerializedName("relativeDirection")
    @Expose
    public String relativeDirection;
    @SerializedName("streetName")
    @Expose
    public String streetName;
    @SerializedName("absoluteDirection")
    @Expose
    public String absoluteDirection;
    @SerializedName("stayOn")
    @Expose
    public Boolean stayOn;
    @SerializedName("area")
    @Expose
    public Boolean area;
    @SerializedName("bogusName")
    @Expose
    public Boolean bogusName;
    /**
     * lon and lat are separate fields here, not a coordinate list.
     */
    @SerializedName("lon")
    @Expose
    public Double lon;
    @SerializedName("lat")
    @Expose
    public Double lat;
    /**
     * The elements are untyped: Gson gives Double for JSON numbers and maps for objects, so
     * callers must cast.
     */
    @SerializedName("elevation")
    @Expose
    public List<Object> elevation = null;
    @SerializedName("exit")
    @Expose
    public Integer exit;

}
