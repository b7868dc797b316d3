package ir.zallenex.sdk_services.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import ir.zallenex.sdk_common.MapirLatLng;
import ir.zallenex.sdk_services.RouteMode;
import ir.zallenex.sdk_services.ServiceHelper;
import ir.zallenex.sdk_services.ServiceSDK;
import ir.zallenex.sdk_services.models.MapirAuthenticate;
import ir.zallenex.sdk_services.models.MapirAuthenticateResponse;
import ir.zallenex.sdk_services.models.MapirError;
import ir.zallenex.sdk_services.models.MapirLogin;
import ir.zallenex.sdk_services.models.MapirLoginResponse;
import ir.zallenex.sdk_services.models.MapirRouteResponse;
import ir.zallenex.sdk_services.models.MapirSearchItem;
import ir.zallenex.sdk_services.models.MapirSearchResponse;
import ir.zallenex.sdk_services.models.base.ResponseListener;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's part, with Robolectric as the Android host: starts the SDK, then runs a search, a
 * route, a sign-up and a login against the server at the base URL, and prints what each listener
 * got. Run it against the stand-in (see the README); it is not part of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesExample {
    private boolean called;

    @Test
    public void run() throws InterruptedException {
        ServiceSDK.init(RuntimeEnvironment.getApplication(), "example-key");
        ServiceHelper helper = new ServiceHelper();

        helper.search("tower", 35.74, 51.37, null, new Printer<MapirSearchResponse>("search") {
            @Override
            public void onSuccess(MapirSearchResponse response) {
                super.onSuccess(response);
                for (MapirSearchItem item : response.getValues()) {
                    System.out.println("  " + item.title + ", " + item.address);
                }
            }
        });
        waitForListener();

        helper.getRouteInfo(new MapirLatLng(35.7997, 51.3980), new MapirLatLng(35.8040, 51.4340), RouteMode.BASIC,
                new Printer<MapirRouteResponse>("route") {
                    @Override
                    public void onSuccess(MapirRouteResponse response) {
                        super.onSuccess(response);
                        System.out.println("  " + response.routes.get(0).distance + " m, " + response.routes.get(0).duration + " s");
                    }
                });
        waitForListener();

        MapirAuthenticate signUp = new MapirAuthenticate();
        signUp.user = "example" + System.currentTimeMillis();
        signUp.pass = "example-pass";
        signUp.email = signUp.user + "@example.com";
        helper.signupUser(signUp, new Printer<MapirAuthenticateResponse>("sign-up") {
            @Override
            public void onSuccess(MapirAuthenticateResponse response) {
                super.onSuccess(response);
                System.out.println("  user id " + response.userId + ": " + response.message);
            }
        });
        waitForListener();

        MapirLogin login = new MapirLogin();
        login.user = signUp.user;
        login.pass = signUp.pass;
        helper.loginUser(login, new Printer<MapirLoginResponse>("login") {
            @Override
            public void onSuccess(MapirLoginResponse response) {
                super.onSuccess(response);
                System.out.println("  token " + response.token);
            }
        });
        waitForListener();
    }

    private void waitForListener() throws InterruptedException {
        for (int i = 0; i < 1000 && !called; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        called = false;
    }

    private class Printer<T> implements ResponseListener<T> {
        private final String job;

        Printer(String job) {
            this.job = job;
        }

        @Override
        public void onSuccess(T response) {
            called = true;
            System.out.println(job + ":");
        }

        @Override
        public void onError(MapirError error) {
            called = true;
            System.out.println(job + " failed: " + error.message);
        }
    }
}
