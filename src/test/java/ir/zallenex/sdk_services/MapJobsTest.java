/*
 * Runs the helper's map calls against a mock web server: weather for one city and for all, reverse
 * geocoding, search, autocomplete, post-code lookup, search feedback and the static map. Each case
 * queues a reply, calls the helper, waits on a Result, and checks the request path or the JSON
 * body the helper built. The static map case decodes a real PNG through the image loader, both
 * from the helper and from the ServiceClient Observable.
 */
package ir.zallenex.sdk_services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import ir.zallenex.sdk_common.MapirLatLng;
import ir.zallenex.sdk_services.facade.ServiceClient;
import ir.zallenex.sdk_services.models.MapirReverse;
import ir.zallenex.sdk_services.models.MapirSearchPostCode;
import ir.zallenex.sdk_services.models.MapirSearchResponse;
import ir.zallenex.sdk_services.models.MapirWeatherItem;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import org.junit.Test;

import rx.observers.TestSubscriber;
import rx.schedulers.Schedulers;

public class MapJobsTest extends ServiceTestBase {

    @Test
    public void weather() throws Exception {
        reply("{\"city\":\"Tehran\",\"code\":501,\"temp\":12.5}");
        Result<MapirWeatherItem> one = new Result<>();
        helper.getWeatherInfo(35.7, 51.4, one);
        MapirWeatherItem item = one.await();
        // The path for one city's weather puts latitude before longitude.
        sent("GET", "/weather/35.7,51.4", null);
        assertEquals("Tehran", item.city);
        assertEquals(12.5, item.temp, 0);
        // WeatherHelper turns the numeric code into a Persian title; 501 and 205 give different
        // titles.
        assertEquals("بارانی", WeatherHelper.getPersianWeatherTitle(item.code));
        assertEquals("صاف", WeatherHelper.getPersianWeatherTitle(205));

        reply("[{\"city\":\"Tehran\",\"code\":800},{\"city\":\"Tabriz\",\"code\":600}]");
        Result<List<MapirWeatherItem>> all = new Result<>();
        helper.getAllWeatherInfo(all);
        List<MapirWeatherItem> items = all.await();
        // The all-cities call hits the bare /weather path and parses the JSON array into a list in
        // reply order.
        sent("GET", "/weather", null);
        assertEquals("Tabriz", items.get(1).city);
        assertEquals(600, items.get(1).code);
    }

    @Test
    public void reverseGeocoding() throws Exception {
        reply("{\"address\":\"Enghelab Sq\",\"city\":\"Tehran\"}");
        Result<MapirReverse> result = new Result<>();
        helper.getReverseGeoInfo(35.7, 51.4, result);
        MapirReverse reverse = result.await();
        // Reverse geocoding sends the point as query parameters, lat first.
        sent("GET", "/reverse?lat=35.7&lon=51.4", null);
        assertEquals("Enghelab Sq", reverse.address);
    }

    @Test
    public void searchWithAreaClosesTheRingLongitudeFirst() throws Exception {
        reply("{\"request_id\":\"r1\",\"odata.count\":1,\"value\":[{\"id\":\"p1\",\"title\":\"Azadi Tower\"}]}");
        Result<MapirSearchResponse> result = new Result<>();
        List<MapirLatLng> area = Arrays.asList(new MapirLatLng(35.0, 51.0), new MapirLatLng(36.0, 51.0), new MapirLatLng(36.0, 52.0));
        helper.search("azadi", 35.7, 51.4, area, result);
        MapirSearchResponse response = result.await();
        String body = sent("POST", "/search", null).getBody().readUtf8();
        // Every pair is written [longitude, latitude], and the three area corners gain a fourth
        // equal to the first, closing the ring: (35.0, 51.0) appears as [51.0,35.0] at both ends.
        assertEquals("{\"text\":\"azadi\",\"location\":{\"type\":\"Point\",\"coordinates\":[51.4,35.7]},"
                + "\"geom\":{\"type\":\"Polygon\",\"coordinates\":[[51.0,35.0],[51.0,36.0],[52.0,36.0],[51.0,35.0]]},"
                + "\"returnid\":false}", body);
        // The reply keys request_id and odata.count map to requestID and count.
        assertEquals("r1", response.requestID);
        assertEquals("Azadi Tower", response.getValues().get(0).title);
    }

    @Test
    public void autoCompletePostCodeAndSearchFeedback() throws Exception {
        reply("{\"odata.count\":0,\"value\":[]}");
        Result<MapirSearchResponse> auto = new Result<>();
        helper.autoCompleteSearch("aza", null, 51.4, Arrays.asList(new MapirLatLng(1, 2)), auto);
        assertEquals(0, auto.await().count);
        // The null latitude is sent as 0.0, and this body carries no geom for the one-point area.
        assertEquals("{\"text\":\"aza\",\"location\":{\"type\":\"Point\",\"coordinates\":[51.4,0.0]}}",
                sent("POST", "/search/autocomplete", null).getBody().readUtf8());

        reply("{\"postcode\":\"1234567890\",\"address\":\"Vali Asr St\"}");
        Result<MapirSearchPostCode> postCode = new Result<>();
        helper.searchPostCode("1234567890", postCode);
        assertEquals("Vali Asr St", postCode.await().address);
        sent("GET", "/search/postcode/1234567890", null);

        reply("ok");
        // sendFeedbackSearch takes no listener, so only the body is checked: the request id goes
        // out as id and the item id as elastic_id.
        helper.sendFeedbackSearch("r1", "p1");
        assertEquals("{\"id\":\"r1\",\"elastic_id\":\"p1\"}", sent("POST", "/search/feedback", null).getBody().readUtf8());
    }

    @Test
    public void staticMapDeliversTheServersImage() throws Exception {
        // A 30 by 20 PNG, so a width of 30 later shows that the bitmap came from this reply.
        BufferedImage image = new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        // The image loader reads the bounds first, then fetches the image again to decode it,
        // once for the helper and once for the client's Observable below.
        for (int i = 0; i < 4; i++) {
            server.enqueue(new MockResponse().setBody(new Buffer().write(png.toByteArray())));
        }
        Result<Bitmap> result = new Result<>();
        helper.getStaticMap(35.7, 51.4, 12, result);
        Bitmap bitmap = result.await();
        // The size is fixed at 450 by 450, and %f writes 51.4 and 35.7 as 51.400000 and 35.700000,
        // hence the prefix and suffix checks.
        String path = server.takeRequest().getPath();
        assertTrue(path, path.startsWith("/static?width=450&height=450&center=51.4"));
        assertTrue(path, path.endsWith("35.700000&zoom=12"));
        assertEquals(30, bitmap.getWidth());
        // The delivered bitmap is still usable, not recycled.
        assertFalse(bitmap.isRecycled());

        TestSubscriber<Bitmap> loaded = new TestSubscriber<>();
        // The Observable is subscribed on the io scheduler, and the test waits at most five
        // seconds for exactly one bitmap followed by completion.
        new ServiceClient().getStaticMap(35.7, 51.4, 12).subscribeOn(Schedulers.io()).subscribe(loaded);
        loaded.awaitTerminalEvent(5, TimeUnit.SECONDS);
        loaded.assertValueCount(1);
        loaded.assertCompleted();
    }
}
