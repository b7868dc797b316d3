package ir.zallenex.sdk_services;

/**
 * EVENODD and TRAFFIC refuse routes with an end inside their zone; BOTH checks the even-odd zone.
 */
public enum RouteMode {
    BASIC, EVENODD, TRAFFIC, BOTH, WALK, BICYCLE
}
