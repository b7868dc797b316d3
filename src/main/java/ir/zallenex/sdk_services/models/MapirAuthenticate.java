/*
 * Gson writes user, pass and email under the same key names; the sign-up test expects exactly
 * these three keys.
 */
package ir.zallenex.sdk_services.models;

import com.google.gson.annotations.SerializedName;

import ir.zallenex.sdk_services.models.base.MapirEntity;

/**
 * The sign-up body.
 */
public class MapirAuthenticate extends MapirEntity {
    @SerializedName("user")
    public String user;

    @SerializedName("pass")
    public String pass;

    @SerializedName("email")
    public String email;
}
