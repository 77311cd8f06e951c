package com.melletro.sma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import com.lordavio.sdk.ads.AdsManagerTest;
import com.startapp.android.publish.nativead.NativeAdDetails;
import com.startapp.android.publish.nativead.StartAppNativeAd;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The "Barbershop" JavaScript bridge, called as the page calls it.
 */
public class BridgeTest extends AppTestBase {

    private void install(String packageName, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // FLAG_SYSTEM makes the app a system app, which getInstalledApps(true, ...) leaves out.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    /**
     * Sorted, so the check does not depend on the order the bridge lists apps in.
     */
    private static String packageNames(String json) throws Exception {
        JSONArray array = new JSONArray(json);
        String[] names = new String[array.length()];
        for (int i = 0; i < array.length(); i++) {
            names[i] = array.getJSONObject(i).getString("packageName");
        }
        Arrays.sort(names);
        return String.join(",", names);
    }

    @After
    public void emptyInventory() {
        // The ad inventory is static; emptying it keeps one test's ads out of the next.
        StartAppNativeAd.setInventory(Collections.<NativeAdDetails>emptyList());
    }

    @Test
    public void uniqueUserIdIsAHashKeptAcrossCalls() {
        launch();
        String id = barbershop.getUniqueUserId();
        // 32 bytes make 11 groups of 3 with padding, at 4 characters each: 44.
        assertEquals(44, id.length()); // Base64 of a SHA-256 digest

        // Changing ANDROID_ID after the first call must not change the id, so it is kept, not
        // recomputed.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "another-device");
        assertEquals(id, barbershop.getUniqueUserId());
    }

    @Test
    public void installedAppsLeaveOutTheAppItselfSystemAppsAndTheBlacklist() throws Exception {
        launch();
        install("com.example.game", false);
        install("com.example.blocked", false);
        install("com.vendor.system", true);

        // Without the filter flag every installed app is listed, including the system one.
        assertEquals("com.example.blocked,com.example.game,com.vendor.system",
                packageNames(barbershop.getInstalledApps(false, null)));
        // The pattern removes com.example.blocked and the flag removes the system app.
        assertEquals("com.example.game",
                packageNames(barbershop.getInstalledApps(true, new String[]{"com\\.example\\.b.*"})));
        // a pattern must match the whole package name
        assertEquals("com.example.blocked,com.example.game",
                packageNames(barbershop.getInstalledApps(true, new String[]{"blocked"})));
    }

    @Test
    public void nativeAdsLeaveOutInstalledAppsAtMostCountAndCountImpressionsAndClicks() throws Exception {
        launch();
        install("com.example.installed", false);
        // Kept in a variable so its impression and click counts can be read at the end.
        NativeAdDetails offered = new NativeAdDetails("Game", "A game", "http://localhost/game.png", "com.example.game");
        StartAppNativeAd.setInventory(Arrays.asList(
                new NativeAdDetails("Installed", "Already there", "http://localhost/i.png", "com.example.installed"),
                offered,
                new NativeAdDetails("Third", "Within the count", "http://localhost/t.png", "com.example.third"),
                new NativeAdDetails("Fourth", "Past the count", "http://localhost/f.png", "com.example.fourth")));

        // Count 2 over four ads: the installed one is skipped, then the first two of the rest are
        // kept.
        barbershop.requestNativeAds(2, "onAds", "onAdsError");
        // Success calls onAds with no argument; the page then fetches the ads through
        // getNativeAds.
        assertEquals("javascript:onAds()", lastLoadedUrl());
        JSONArray ads = new JSONArray(barbershop.getNativeAds());
        assertEquals(2, ads.length());
        // Inventory order is kept: game first, third second; fourth is past the count.
        assertEquals("com.example.third", ads.getJSONObject(1).getString("packageName"));
        JSONObject ad = ads.getJSONObject(0);
        assertEquals("Game", ad.getString("title"));
        assertEquals("A game", ad.getString("description"));
        assertEquals("http://localhost/game.png", ad.getString("imageUrl"));
        assertEquals("com.example.game", ad.getString("packageName"));

        barbershop.sendAdImpression("com.example.game");
        barbershop.sendAdClick("com.example.game");
        // A click for an unknown package is ignored without an exception.
        barbershop.sendAdClick("com.example.unknown");
        // Each count rose by exactly one, so the unknown click did not reach this ad.
        assertEquals(1, offered.getImpressions());
        assertEquals(1, offered.getClicks());
    }

    @Test
    public void nativeAdsWithoutAnAdCallTheErrorCallback() {
        launch();
        barbershop.requestNativeAds(2, "onAds", "onAdsError");
        // An empty inventory calls the error callback, also with no argument.
        assertEquals("javascript:onAdsError()", lastLoadedUrl());
    }

    @Test
    @Config(shadows = AdsManagerTest.LocationNotGranted.class)
    public void nativeAdsLoadWithoutTheLocationPermission() {
        launch();
        StartAppNativeAd.setInventory(Collections.singletonList(new NativeAdDetails("Game", "", "", "com.example.game")));
        barbershop.requestNativeAds(2, "onAds", "onAdsError");
        assertEquals("javascript:onAds()", lastLoadedUrl());
    }

    @Test
    public void widgetCallbacksAndFirstTimeFlag() {
        launch();
        barbershop.setActivationCallback("onActivate");
        webView.onActivate(true);
        // The flag is followed by a space before the closing parenthesis: "onActivate(true )".
        assertEquals("javascript:onActivate(true )", lastLoadedUrl());

        barbershop.setRefreshCallback("onRefresh");
        webView.onRefresh();
        assertEquals("javascript:onRefresh()", lastLoadedUrl());

        webView.setFirstTimeFlag(true);
        // The page reads back the flag set on the view.
        assertTrue(barbershop.getFirstTimeFlag());
    }

    @Test
    public void callbacksThatThePageLeftUnsetAreNotCalled() {
        launch();
        String before = lastLoadedUrl();
        // Null, empty and the string "undefined" all count as an unset callback.
        for (String callback : new String[]{null, "", "undefined"}) {
            barbershop.setActivationCallback(callback);
            webView.onActivate(true);
            barbershop.setRefreshCallback(callback);
            webView.onRefresh();
        }
        // None of them may load a URL.
        assertEquals(before, lastLoadedUrl());
    }
}
