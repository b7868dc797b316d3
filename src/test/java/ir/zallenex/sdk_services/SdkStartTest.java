package ir.zallenex.sdk_services;

import static org.junit.Assert.assertEquals;

import ir.zallenex.sdk_services.models.MapirWeatherItem;

import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;

public class SdkStartTest extends ServiceTestBase {

    @Test
    public void everyRequestCarriesTheKeyAndTheAppPackage() throws Exception {
        reply("[]");
        Result<List<MapirWeatherItem>> result = new Result<>();
        helper.getAllWeatherInfo(result);
        result.await();
        RecordedRequest request = sent("GET", "/weather", null);
        assertEquals("ir.zallenex.sdk_services", request.getHeader("package_info"));
    }
}
