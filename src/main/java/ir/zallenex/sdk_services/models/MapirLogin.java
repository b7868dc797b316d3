/*
 * Request body carrying "user" and "pass" strings; Gson leaves out either field when it is null,
 * unless nulls are serialized.
 */
package ir.zallenex.sdk_services.models;

import com.google.gson.annotations.SerializedName;

import ir.zallenex.sdk_services.models.base.MapirEntity;

public class MapirLogin extends MapirEntity{
    @SerializedName("user")
    public String user;

    @SerializedName("pass")
    public String pass;

}
