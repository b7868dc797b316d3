package ir.zallenex.sdk_services;

/**
 * Each mode gives the mode part of the trip-plan query; walking joins every mode.
 */
public enum PublicTransportMode {
    BUS("mode=BUS,WALK"),
    SUBWAY("mode=SUBWAY,WALK"),
    BUS_SUBWAY("mode=BUS,SUBWAY,WALK");

    private final String params;

    PublicTransportMode(String params) {
        this.params = params;
    }

    public String params() {
        return params;
    }
}
