/*
 * Holds the message, numeric code and reason that Gson reads from a JSON reply, using the key
 * named on each field.
 */
package ir.zallenex.sdk_services.models;

import com.google.gson.annotations.SerializedName;

import ir.zallenex.sdk_services.models.base.MapirEntity;

public class MapirForgotEntity extends MapirEntity {
    @SerializedName("message")
    public String message;
    @SerializedName("code")
    public Integer code;
    @SerializedName("reason")
    public String reason;
}
