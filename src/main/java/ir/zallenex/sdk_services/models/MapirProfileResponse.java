/*
 * Profile reply whose JSON keys are the field names themselves; every attribute except message,
 * username and realm is a string array.
 */
package ir.zallenex.sdk_services.models;

import ir.zallenex.sdk_services.models.base.MapirEntity;

public class MapirProfileResponse extends MapirEntity {
    public String message;
    public String username;
    public String realm;
    public String[] telephoneNumber;
    public String[] mail;
    public String[] inetUserStatus;
    public String[] postalAddress;
    public String[] cn;
}
