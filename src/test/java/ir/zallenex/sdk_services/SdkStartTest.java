package ir.zallenex.sdk_services;

import static org.junit.Assert.assertEquals;

import ir.zallenex.sdk_services.models.MapirWeatherItem;

import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SdkStartTest extends ServiceTestBase {

    @Test
    public void requestsCarryTheKeyAndPackageOfTheLastStart() throws Exception {
        ServiceSDK.init(RuntimeEnvironment.getApplication(), "other-key");
        reply("[]");
        Result<List<MapirWeatherItem>> result = new Result<>();
        helper.getAllWeatherInfo(result);
        result.await();
        RecordedRequest request = server.takeRequest();
        assertEquals("other-key", request.getHeader("x-api-key"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), request.getHeader("package_info"));
    }
}
