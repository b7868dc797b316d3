/*
 * Gson model for a support ticket, with subject, contents and sender fields plus department,
 * status, priority, type and user identifiers. Every field is a String.
 */
package ir.zallenex.sdk_services.models;

import com.google.gson.annotations.SerializedName;

import ir.zallenex.sdk_services.models.base.MapirEntity;

public class MapirTicket extends MapirEntity {
    @SerializedName("subject")
    public String subject;

    @SerializedName("fullname")
    public String fullname;

    @SerializedName("email")
    public String email;

    @SerializedName("contents")
    public String contents;

    @SerializedName("departmentid")
    public String departmentId;

    @SerializedName("ticketstatusid")
    public String ticketStatusId;

    @SerializedName("ticketpriorityid")
    public String ticketPriorityId;

    @SerializedName("tickettypeid")
    public String ticketTypeId;

    @SerializedName("autouserid")
    public String autoUserId;

    /**
     * userid, autouserid and staffid are separate keys mapped to separate fields.
     */
    @SerializedName("userid")
    public String userId;

    @SerializedName("staffid")
    public String staffId;

    @SerializedName("salt")
    public String salt;

    @SerializedName("signature")
    public String signature;

    @SerializedName("apikey")
    public String apikey;

}
