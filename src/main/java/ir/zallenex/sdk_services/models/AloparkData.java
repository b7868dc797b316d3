/*
 * Holds one parking entry that Gson fills from the JSON keys named in each @SerializedName, with a
 * getter and setter pair for every field. Every field is a String, including coordinates, counts,
 * prices, discounts and flags, so callers must parse numbers and booleans themselves and handle
 * null when a key is absent. The accessors read and write only their own field, with no conversion
 * or validation. toString prints all twenty-five values under their JSON key names.
 */
package ir.zallenex.sdk_services.models;

import com.google.gson.annotations.SerializedName;

public class AloparkData {
    /**
     * Gson matches these keys exactly, including case, so a key spelled differently in the payload
     * leaves its field null.
     */
    @SerializedName("PRK_ImageName")
    private String prkImageName;
    /**
     * The count is held as text, so parse it before comparing: as strings, "10" sorts before "9".
     */
    @SerializedName("PRK_EmptyCount")
    private String prkEmptyCount;
    @SerializedName("StatusCode")
    private String statusCode;
    @SerializedName("PRK_Brief")
    private String prkBrief;
    /**
     * Price, discount amount, discount percent and total all arrive as separate Strings, and no
     * relation between them, such as total equals price minus discount, is computed or checked
     * here.
     */
    @SerializedName("PRFR_Price")
    private String prfrPrice;
    /**
     * A flag kept as raw text, so the caller decides which string values mean full.
     */
    @SerializedName("PRK_Full")
    private String prkFull;
    @SerializedName("PRK_AppReserveText")
    private String prkAppReserveText;
    @SerializedName("PRK_InAloPark")
    private String prkInAloPark;
    @SerializedName("ShortStatus")
    private String shortStatus;
    @SerializedName("OutofRangeMsg")
    private String outofRangeMsg;
    @SerializedName("LongStatus")
    private String longStatus;
    @SerializedName("PRFR_DiscountAmount")
    private String prfrDiscountAmount;
    /**
     * Longitude and latitude are Strings, so building a numeric position needs Double.parseDouble,
     * which throws NumberFormatException on non-numeric text and NullPointerException on null.
     */
    @SerializedName("PRK_Longitude")
    private String prkLongitude;
    @SerializedName("PRK_District")
    private String prkDistrict;
    @SerializedName("PRK_ImageUrl")
    private String prkImageUrl;
    @SerializedName("PRK_PageUrl")
    private String prkPageUrl;
    @SerializedName("PRK_Code")
    private String prkCode;
    @SerializedName("PRK_Address")
    private String prkAddress;
    /**
     * The parameter of setReservable has the same name as this field, which is why the setter
     * assigns through this.Reservable.
     */
    @SerializedName("Reservable")
    private String Reservable;
    @SerializedName("PRFR_TotalAmount")
    private String prfrTotalAmount;
    @SerializedName("PRK_Latitude")
    private String prkLatitude;
    @SerializedName("PRK_NameFA")
    private String prkNameFA;
    @SerializedName("PRK_OrderAccept")
    private String prkOrderAccept;
    @SerializedName("PRK_ID")
    private String prkID;
    @SerializedName("PRFR_DiscountPercent")
    private String prfrDiscountPercent;

    /**
     * Accessor spellings vary by field, for example getPRK_ImageName and getprkNameFA next to
     * getPrkEmptyCount, so callers must use each name exactly as written, and renaming one breaks
     * them.
     */
    public String getPRK_ImageName ()
    {
        return prkImageName;
    }

    /**
     * Setters only assign. Gson writes the fields directly by reflection while parsing and does
     * not call them.
     */
    public void setPRK_ImageName (String PRK_ImageName)
    {
        this.prkImageName = PRK_ImageName;
    }

    public String getPrkEmptyCount ()
    {
        return prkEmptyCount;
    }

    public void setPrkEmptyCount (String PRK_EmptyCount)
    {
        this.prkEmptyCount = PRK_EmptyCount;
    }

    public String getStatusCode ()
    {
        return statusCode;
    }

    public void setStatusCode (String StatusCode)
    {
        this.statusCode = StatusCode;
    }

    public String getPrkBrief ()
    {
        return prkBrief;
    }

    public void setPrkBrief (String PRK_Brief)
    {
        this.prkBrief = PRK_Brief;
    }

    public String getPrfrPrice ()
    {
        return prfrPrice;
    }

    public void setPrfrPrice (String PRFR_Price)
    {
        this.prfrPrice = PRFR_Price;
    }

    public String getPrkFull ()
    {
        return prkFull;
    }

    public void setPrkFull (String PRK_Full)
    {
        this.prkFull = PRK_Full;
    }

    public String getPrkAppReserveText ()
    {
        return prkAppReserveText;
    }

    public void setPrkAppReserveText (String PRK_AppReserveText)
    {
        this.prkAppReserveText = PRK_AppReserveText;
    }

    public String getPrkInAloPark ()
    {
        return prkInAloPark;
    }

    public void setPrkInAloPark (String PRK_InAloPark)
    {
        this.prkInAloPark = PRK_InAloPark;
    }

    public String getShortStatus ()
    {
        return shortStatus;
    }

    public void setShortStatus (String ShortStatus)
    {
        this.shortStatus = ShortStatus;
    }

    public String getOutofRangeMsg ()
    {
        return outofRangeMsg;
    }

    public void setOutofRangeMsg (String OutofRangeMsg)
    {
        this.outofRangeMsg = OutofRangeMsg;
    }

    public String getLongStatus ()
    {
        return longStatus;
    }

    public void setLongStatus (String LongStatus)
    {
        this.longStatus = LongStatus;
    }

    public String getPrfrDiscountAmount ()
    {
        return prfrDiscountAmount;
    }

    public void setPrfrDiscountAmount (String PRFR_DiscountAmount)
    {
        this.prfrDiscountAmount = PRFR_DiscountAmount;
    }

    public String getPrkLongitude ()
    {
        return prkLongitude;
    }

    public void setPrkLongitude (String PRK_Longitude)
    {
        this.prkLongitude = PRK_Longitude;
    }

    public String getPrkDistrict ()
    {
        return prkDistrict;
    }

    public void setPrkDistrict (String PRK_District)
    {
        this.prkDistrict = PRK_District;
    }

    public String getPrkImageUrl ()
    {
        return prkImageUrl;
    }

    public void setPrkImageUrl (String PRK_ImageUrl)
    {
        this.prkImageUrl = PRK_ImageUrl;
    }

    public String getPrkPageUrl ()
    {
        return prkPageUrl;
    }

    public void setPrkPageUrl (String PRK_PageUrl)
    {
        this.prkPageUrl = PRK_PageUrl;
    }

    public String getPrkCode ()
    {
        return prkCode;
    }

    public void setPrkCode (String PRK_Code)
    {
        this.prkCode = PRK_Code;
    }

    public String getPrkAddress ()
    {
        return prkAddress;
    }

    public void setPrkAddress (String PRK_Address)
    {
        this.prkAddress = PRK_Address;
    }

    public String getReservable ()
    {
        return Reservable;
    }

    public void setReservable (String Reservable)
    {
        this.Reservable = Reservable;
    }

    public String getPrfrTotalAmount ()
    {
        return prfrTotalAmount;
    }

    public void setPrfrTotalAmount (String PRFR_TotalAmount)
    {
        this.prfrTotalAmount = PRFR_TotalAmount;
    }

    public String getPrkLatitude ()
    {
        return prkLatitude;
    }

    public void setPrkLatitude (String PRK_Latitude)
    {
        this.prkLatitude = PRK_Latitude;
    }

    /**
     * Lowercase getprkNameFA is the getter for PRK_NameFA, and its setter is setPrkNameFA.
     */
    public String getprkNameFA ()
    {
        return prkNameFA;
    }

    public void setPrkNameFA (String PRK_NameFA)
    {
        this.prkNameFA = PRK_NameFA;
    }

    public String getPrkOrderAccept ()
    {
        return prkOrderAccept;
    }

    public void setPrkOrderAccept (String PRK_OrderAccept)
    {
        this.prkOrderAccept = PRK_OrderAccept;
    }

    public String getPrkID ()
    {
        return prkID;
    }

    public void setPrkID (String PRK_ID)
    {
        this.prkID = PRK_ID;
    }

    public String getPrfrDiscountPercent ()
    {
        return prfrDiscountPercent;
    }

    /**
     * The setter is spelled setPRFR_DiscountPercent, while its getter is getPrfrDiscountPercent.
     */
    public void setPRFR_DiscountPercent (String prfrDiscountPercent)
    {
        this.prfrDiscountPercent = prfrDiscountPercent;
    }

    @Override
    public String toString()
    {
        // Labels use the JSON key names rather than the field names, null fields print as the text
        // null, and the ClassPojo prefix is fixed text.
        return "ClassPojo [PRK_ImageName = "+prkImageName+", PRK_EmptyCount = "+prkEmptyCount+", StatusCode = "+statusCode+", PRK_Brief = "+prkBrief+", PRFR_Price = "+prfrPrice+", PRK_Full = "+prkFull+", PRK_AppReserveText = "+prkAppReserveText+", PRK_InAloPark = "+prkInAloPark+", ShortStatus = "+shortStatus+", OutofRangeMsg = "+outofRangeMsg+", LongStatus = "+longStatus+", PRFR_DiscountAmount = "+prfrDiscountAmount+", PRK_Longitude = "+prkLongitude+", PRK_District = "+prkDistrict+", PRK_ImageUrl = "+prkImageUrl+", PRK_PageUrl = "+prkPageUrl+", PRK_Code = "+prkCode+", PRK_Address = "+prkAddress+", Reservable = "+Reservable+", PRFR_TotalAmount = "+prfrTotalAmount+", PRK_Latitude = "+prkLatitude+", PRK_NameFA = "+prkNameFA+", PRK_OrderAccept = "+prkOrderAccept+", PRK_ID = "+prkID+", PRFR_DiscountPercent = "+prfrDiscountPercent+"]";
    }
}
