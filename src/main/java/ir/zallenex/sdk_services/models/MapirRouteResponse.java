/*
 * Route reply holding a status code string, the list of routes and the list of waypoints, mapped
 * by Gson.
 */
package ir.zallenex.sdk_services.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MapirRouteResponse extends MapirNetworkEntity {
    @SerializedName("code")
    public String code;

    @SerializedName("routes")
    public List<MapirRoutesItem> routes;

    @SerializedName("waypoints")
    public List<MapirWaypointsItem> waypoints;

}
