package ir.zallenex.sdk_services;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The SDK's start: an app calls init once, before any ServiceHelper call. Every request carries
 * the key as "x-api-key" and the app's package name.
 */
public class ServiceSDK {

    private static Context context;
    private static String xApiKey;

    public static void init(Context context, String xApiKey) {
        ServiceSDK.context = context.getApplicationContext();
        ServiceSDK.xApiKey = xApiKey;
        // The static map is loaded through Universal Image Loader, which throws until it is
        // initialised.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(ServiceSDK.context));
        }
    }

    public static Context getContext() {
        return context;
    }

    public static String getxApiKey() {
        return xApiKey;
    }
}
