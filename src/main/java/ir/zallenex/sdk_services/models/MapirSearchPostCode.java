/*
 * Post-code lookup reply; the JSON key 'postcode' maps to postCode, and geom holds the place's
 * geometry.
 */
package ir.zallenex.sdk_services.models;

import com.google.gson.annotations.SerializedName;

import ir.zallenex.sdk_services.models.base.MapirEntity;

public class MapirSearchPostCode extends MapirEntity {
    @SerializedName("postcode")
    public String postCode;
    @SerializedName("address")
    public String address;
    @SerializedName("geom")
    public MapirGeometry geom;
}
