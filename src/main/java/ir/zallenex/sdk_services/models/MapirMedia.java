/*
 * Media record parsed by Gson, keeping identifiers, names, links and timestamps as plain strings
 * and file details in a nested object.
 */
package ir.zallenex.sdk_services.models;

import com.google.gson.annotations.SerializedName;

public class MapirMedia extends MapirNetworkEntity {

    @SerializedName("id")
    public String id;
    @SerializedName("base_path")
    public String basePath;
    @SerializedName("name")
    public String name;
    /**
     * The JSON key "type" lands in mimeType.
     */
    @SerializedName("type")
    public String mimeType;
    @SerializedName("detail")
    public MaptexMediaDetails details;
    @SerializedName("created_at")
    public String createAtt;
    @SerializedName("updated_at")
    public String updatedat;
    @SerializedName("thumbnail_name")
    public  String thumbnailName;
    @SerializedName("link")
    public String link;
    @SerializedName("thumbnail")
    public String thumbnailLink;



    /**
     * Filled from the "detail" object; size is kept as a string, not a number.
     */
    public class MaptexMediaDetails {

        @SerializedName("size")
        public String size;
        @SerializedName("extension")
        public String extension;


    }

}
