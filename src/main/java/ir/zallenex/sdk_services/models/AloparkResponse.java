/*
 * Top-level parking response that Gson fills from the Data, Count and Result keys, on top of
 * whatever MapirEntity provides. Data becomes an array of AloparkData, Count stays a String, and
 * Result maps to an AloparkResult.
 */
package ir.zallenex.sdk_services.models;

import com.google.gson.annotations.SerializedName;

import ir.zallenex.sdk_services.models.base.MapirEntity;

public class AloparkResponse extends MapirEntity {
    /**
     * This array is null when the Data key is absent, so check it before iterating.
     */
    @SerializedName("Data")
    private AloparkData[] aloparkData;
    @SerializedName("Count")
    private String count;
    @SerializedName("Result")
    private AloparkResult aloparkResult;

    public AloparkData[] getAloparkData ()
    {
        return aloparkData;
    }

    public void setAloparkData (AloparkData[] aloparkData)
    {
        this.aloparkData = aloparkData;
    }

    public String getCount ()
    {
        return count;
    }

    public void setCount (String count)
    {
        this.count = count;
    }

    public AloparkResult getAloparkResult ()
    {
        return aloparkResult;
    }

    public void setAloparkResult (AloparkResult AloparkResult)
    {
        this.aloparkResult = AloparkResult;
    }

    @Override
    public String toString()
    {
        // aloparkData is an array, so string concatenation prints its type and identity hash
        // rather than the entries; Arrays.toString would list them.
        return "ClassPojo [aloparkData = "+aloparkData+", Count = "+count+", AloparkResult = "+aloparkResult+"]";
    }
}
