/*
 * Reply that adds a token and a message string to its base entity.
 */
package ir.zallenex.sdk_services.models;

import com.google.gson.annotations.SerializedName;

public class MapirSimpleNetworkEntity extends MapirNetworkEntity{
    @SerializedName("token")
    public String token;
    @SerializedName("message")
    public String message;
}
