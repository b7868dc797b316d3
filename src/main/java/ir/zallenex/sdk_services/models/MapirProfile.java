/*
 * User profile reply whose "data" object holds attributes that each come as a string array.
 */
package ir.zallenex.sdk_services.models;

import com.google.gson.annotations.SerializedName;

import ir.zallenex.sdk_services.models.base.MapirEntity;

public class MapirProfile extends MapirEntity {
    public ProfileData data;
    public String message;

    public static class ProfileData {
        @SerializedName("cn")
        public String nickname[];
        @SerializedName("mail")
        public String email[];
        @SerializedName("telephoneNumber")
        public String phone[];
        @SerializedName("postalAddress")
        public String address[];

    }
}
