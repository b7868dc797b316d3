/*
 * Gson model for a saved bookmark, pairing id, title and owner with a MapirGeometry location and
 * created and updated timestamps kept as Strings.
 */
package ir.zallenex.sdk_services.models;

import com.google.gson.annotations.SerializedName;

import ir.zallenex.sdk_services.models.base.MapirEntity;

public class MapirBookmark extends MapirEntity {

    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;

    @SerializedName("geom")
    public MapirGeometry geom;

    @SerializedName("created_at")
    public String createdAt;

    @SerializedName("updated_at")
    public String updatedAt;

    @SerializedName("owner")
    public String owner;
}
