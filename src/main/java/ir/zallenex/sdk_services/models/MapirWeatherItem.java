package ir.zallenex.sdk_services.models;

import com.google.gson.annotations.SerializedName;

import ir.zallenex.sdk_services.models.base.MapirEntity;

/**
 * One city's weather. code is the condition code that WeatherHelper gives a title to.
 */
public class MapirWeatherItem extends MapirEntity {
    @SerializedName("city")
    public String city;
    @SerializedName("code")
    public int code;
    @SerializedName("temp")
    public double temp;
}
