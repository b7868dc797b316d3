package ir.zallenex.sdk_services.models.base;

/**
 * The base of the models that requests send and replies carry.
 */
public class MapirEntity {
}
