/*
 * Tag record with text, geometry, hashtags, flags and attached media, mapped to JSON by Gson.
 */
package ir.zallenex.sdk_services.models;

import com.google.gson.annotations.SerializedName;

import ir.zallenex.sdk_services.models.base.MapirEntity;

import java.util.List;

public class MapirTag extends MapirEntity {

    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("geom")
    public MapirGeometry geometry;
    @SerializedName("description")
    public String description;
    /**
     * Private with no accessor here, but Gson still reads and writes it by reflection.
     */
    @SerializedName("hashtag")
    private String hashTag[];
    /**
     * The primitive booleans here default to false when their key is absent.
     */
    @SerializedName("is_public")
    public boolean isPublic;
    /**
     * Ids only; the full media records sit in medias.
     */
    @SerializedName("media_id")
    public List<String> mediaIDs;
    @SerializedName("must_publish")
    public boolean mustPublished;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("updated_at")
    public String updatedAt;
    @SerializedName("owner")
    public String owner;
    @SerializedName("medias")
    public List<MapirMedia> medias;
    @SerializedName("ownership")
    public boolean ownership;


}
