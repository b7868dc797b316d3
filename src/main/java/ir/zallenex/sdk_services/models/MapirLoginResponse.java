/*
 * Login reply read by Gson; the token comes from the JSON key "tokenId" even though the field is
 * named token.
 */
package ir.zallenex.sdk_services.models;

import com.google.gson.annotations.SerializedName;

import ir.zallenex.sdk_services.models.base.MapirEntity;

public class MapirLoginResponse extends MapirEntity {

    @SerializedName("tokenId")
    public String token;
    @SerializedName("successUrl")
    public String successUrl;
    @SerializedName("group")
    public String group;
    @SerializedName("realm")
    public String realm;




}
