package ir.zallenex.sdk_services.models;

import com.google.gson.annotations.SerializedName;

/**
 * The status of a parking reply, as strings.
 */
public class AloparkResult {
    @SerializedName("Code")
    private String code;
    @SerializedName("Message")
    private String message;

    public String getCode ()
    {
        return code;
    }

    public String getMessage ()
    {
        return message;
    }
}
