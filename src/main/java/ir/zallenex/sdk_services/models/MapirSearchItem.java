package ir.zallenex.sdk_services.models;

import com.google.gson.annotations.SerializedName;

import ir.zallenex.sdk_services.models.base.MapirEntity;

/**
 * One place found by a search. id is the item id that sendFeedbackSearch takes.
 */
public class MapirSearchItem extends MapirEntity {
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("address")
    public String address;
    @SerializedName("geom")
    public MapirGeometry geom;
}
