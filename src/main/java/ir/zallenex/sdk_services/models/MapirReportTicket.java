/*
 * A report body with one description, sent under the JSON key 'description'.
 */
package ir.zallenex.sdk_services.models;

import com.google.gson.annotations.SerializedName;

import ir.zallenex.sdk_services.models.base.MapirEntity;

public class MapirReportTicket extends MapirEntity {
    @SerializedName("description")
    public String description;
}
