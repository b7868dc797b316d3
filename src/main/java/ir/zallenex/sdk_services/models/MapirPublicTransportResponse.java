/*
 * Public transport reply that Gson splits into request parameters, a plan, debug output and
 * elevation metadata.
 */
package ir.zallenex.sdk_services.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.zallenex.sdk_services.models.base.MapirEntity;

public class MapirPublicTransportResponse extends MapirEntity {

        @SerializedName("requestParameters")
        @Expose
        public RequestParameters requestParameters;
        @SerializedName("plan")
        @Expose
        public Plan plan;
        @SerializedName("debugOutput")
        @Expose
        public MapirDebugOutput mapirDebugOutput;
        @SerializedName("elevationMetadata")
        @Expose
        public MapirElevationMetadata mapirElevationMetadata;


}
