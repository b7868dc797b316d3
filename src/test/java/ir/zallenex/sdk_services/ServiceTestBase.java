package ir.zallenex.sdk_services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import ir.zallenex.sdk_services.models.MapirError;
import ir.zallenex.sdk_services.models.base.ResponseListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the SDK as an app does, against one MockWebServer whose URL is the base URL setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServiceTestBase {
    static final String KEY = "test-key";
    static final MockWebServer server = new MockWebServer();

    static {
        try {
            server.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("sdk_services.base_url", server.url("/").toString());
    }

    final ServiceHelper helper = new ServiceHelper();

    @Before
    public void startSdk() throws InterruptedException {
        server.setDispatcher(new QueueDispatcher());
        while (server.takeRequest(1, TimeUnit.MILLISECONDS) != null) ;
        ServiceSDK.init(RuntimeEnvironment.getApplication(), KEY);
    }

    static void reply(String body) {
        server.enqueue(new MockResponse().setBody(body));
    }

    /** Takes the next request and checks its method, path with query, and headers. */
    static RecordedRequest sent(String method, String path, String token) throws InterruptedException {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull("no request sent", request);
        assertEquals(method, request.getMethod());
        assertEquals(path, request.getPath());
        assertEquals(token, request.getHeader("token"));
        assertEquals(KEY, request.getHeader("x-api-key"));
        assertEquals("ir.zallenex.sdk_services", request.getHeader("package_info"));
        return request;
    }

    /** Records what the listener gets on the main thread. */
    static class Result<T> implements ResponseListener<T> {
        final List<T> values = new ArrayList<>();
        final List<String> errors = new ArrayList<>();

        @Override
        public void onSuccess(T response) {
            values.add(response);
        }

        @Override
        public void onError(MapirError error) {
            errors.add(error.message);
        }

        /** Runs the main looper until the listener was called, then gives its value. */
        T await() throws InterruptedException {
            waitCalled();
            assertEquals("errors: " + errors, 1, values.size());
            return values.get(0);
        }

        String awaitError() throws InterruptedException {
            waitCalled();
            assertEquals(0, values.size());
            return errors.get(0);
        }

        private void waitCalled() throws InterruptedException {
            for (int i = 0; i < 500 && values.isEmpty() && errors.isEmpty(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    static void assertNothingSent() throws InterruptedException {
        assertNull(server.takeRequest(100, TimeUnit.MILLISECONDS));
    }
}
