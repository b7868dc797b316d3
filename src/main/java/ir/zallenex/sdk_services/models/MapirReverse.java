/*
 * Reverse-geocoding reply; Gson fills address, city and province from same-named keys and leaves
 * absent ones null.
 */
package ir.zallenex.sdk_services.models;

import com.google.gson.annotations.SerializedName;

import ir.zallenex.sdk_services.models.base.MapirEntity;

public class MapirReverse extends MapirEntity {
    @SerializedName("address")
    public String address;
    @SerializedName("city")
    public String city;
    @SerializedName("province")
    public String province;
}
