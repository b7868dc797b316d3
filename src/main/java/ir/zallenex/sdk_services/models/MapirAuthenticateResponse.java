package ir.zallenex.sdk_services.models;

import com.google.gson.annotations.SerializedName;

import ir.zallenex.sdk_services.models.base.MapirEntity;

/**
 * The sign-up and verification reply. userId is what verifyUser and resendVerificationCode take.
 */
public class MapirAuthenticateResponse extends MapirEntity {
    @SerializedName("id")
    public String userId;
    @SerializedName("message")
    public String message;
}
