/*
 * The reply to resending a verification code; message is its only field.
 */
package ir.zallenex.sdk_services.models;

import com.google.gson.annotations.SerializedName;

import ir.zallenex.sdk_services.models.base.MapirEntity;

public class MapirResendVerification extends MapirEntity {
    @SerializedName("message")
    public String message;
}
