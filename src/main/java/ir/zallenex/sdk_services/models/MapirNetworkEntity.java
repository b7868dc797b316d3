package ir.zallenex.sdk_services.models;

import ir.zallenex.sdk_services.models.base.MapirEntity;

/**
 * A reply; dispMessage is a message to show, set where a reply carries no body of its own.
 */
public class MapirNetworkEntity extends MapirEntity {
    public String dispMessage;
}
