package com.lordavio.sdk.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;

import com.startapp.android.publish.nativead.NativeAdDetails;
import com.startapp.android.publish.nativead.StartAppNativeAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    /** The location service of an app that has not been granted the location permission. */
    @Implements(LocationManager.class)
    public static class LocationNotGranted extends ShadowLocationManager {
        @Implementation
        @Override
        protected Location getLastKnownLocation(String provider) {
            // The platform throws SecurityException here when the permission is missing. Ad
            // loading must not let it escape.
            throw new SecurityException("ACCESS_COARSE_LOCATION not granted");
        }
    }

    /**
     * Holds each ad's package name in order, or "failed". One list shows both what the callback
     * answered and how often.
     */
    private final List<String> answers = new ArrayList<>();

    private final OnAdsLoaded callback = new OnAdsLoaded() {
        @Override
        public void onSuccess(List<NativeAdDetails> adDetails) {
            for (NativeAdDetails ad : adDetails) {
                answers.add(ad.getPackacgeName());
            }
        }

        @Override
        public void onFailed() {
            answers.add("failed");
        }
    };

    @After
    public void emptyInventory() {
        // The inventory is static and shared by all tests, so each test leaves it empty.
        StartAppNativeAd.setInventory(Collections.<NativeAdDetails>emptyList());
    }

    @Test
    public void nativeAdsLeaveOutInstalledApps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdsManager.init(activity, "developer-id", "application-id");
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        // Installed after init, so the filter cannot rely on a list of apps taken at init.
        shadowOf(activity.getPackageManager()).installPackage(installed);
        StartAppNativeAd.setInventory(Arrays.asList(
                new NativeAdDetails("Installed", "", "", "com.example.installed"),
                new NativeAdDetails("Game", "", "", "com.example.game")));

        // 5 exceeds the two ads offered, so a single result shows the filter at work, not the
        // count limit.
        AdsManager.getInstance().getNativeAds(activity, 5, callback);
        assertEquals(Collections.singletonList("com.example.game"), answers);
    }

    @Test
    public void noAdAnswersFailed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Relies on an empty inventory; onFailed must be called exactly once.
        AdsManager.getInstance().getNativeAds(activity, 5, callback);
        assertEquals(Collections.singletonList("failed"), answers);
    }

    @Test
    @Config(shadows = LocationNotGranted.class)
    public void nativeAdsLoadWithoutTheLocationPermission() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StartAppNativeAd.setInventory(Collections.singletonList(new NativeAdDetails("Game", "", "", "com.example.game")));

        AdsManager.getInstance().getNativeAds(activity, 5, callback);
        assertEquals(Collections.singletonList("com.example.game"), answers);
    }
}
