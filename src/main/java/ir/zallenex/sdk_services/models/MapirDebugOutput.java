/*
 * Gson model for timing figures reported with a routing result: precalculation, path calculation,
 * per-path, rendering and total times as Integers, plus a timedOut flag.
 */
package ir.zallenex.sdk_services.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MapirDebugOutput {

    @SerializedName("precalculationTime")
    @Expose
    public Integer precalculationTime;
    @SerializedName("pathCalculationTime")
    @Expose
    public Integer pathCalculationTime;
    /**
     * Holds one Integer per calculated path, and is null rather than empty when the key is absent.
     */
    @SerializedName("pathTimes")
    @Expose
    public List<Integer> pathTimes = null;
    @SerializedName("renderingTime")
    @Expose
    public Integer renderingTime;
    @SerializedName("totalTime")
    @Expose
    public Integer totalTime;
    @SerializedName("timedOut")
    @Expose
    public Boolean timedOut;

}
