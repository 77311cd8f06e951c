/*
 * Checks MainActivity's startup screen and how it handles its web view. The tests cover the splash
 * size and progress state at launch, and the Continue button once the page finishes. They also
 * cover the no-connection dialog before and after content, back navigation through web history,
 * and store links that open the store app or fall back to the web store. Conditions such as no
 * active network or registered activities are set through Robolectric shadows, before or after
 * launch as each case needs.
 */
package com.melletro.sma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lordavio.sdk.fonts.FontCache;
import com.lordavio.sdk.fonts.FontType;
import com.melletro.sma.Utils.SVGLoader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTestBase {
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.example.game&referrer=utm_source%3Dwidget";

    private void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what DeviceInfo.isInternetAvailable reads as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    private void finishPage() {
        // Calls the client's onPageFinished directly with the last URL given to loadUrl, as if
        // that page had finished loading.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, lastLoadedUrl());
    }

    @Test
    public void launchShowsTheSplashAndLoadsTheHomePage() {
        launch();

        ImageView splash = (ImageView) activity.findViewById(R.id.splash);
        BitmapDrawable drawable = (BitmapDrawable) splash.getDrawable();
        // Robolectric's default display is 320 by 470 pixels at density 1, so these sizes show the
        // splash was drawn to the display's size.
        assertEquals(320, drawable.getBitmap().getWidth());
        assertEquals(470, drawable.getBitmap().getHeight());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_continue).getVisibility());
        assertEquals(activity.getString(R.string.home_url), lastLoadedUrl());
    }

    @Test
    public void splashScaledByAFactorTakesTheDocumentsOwnSizeOnEveryCall() {
        launch(); // the splash is drawn to the display's size first
        // The expected side is 100 scaled by density and the factor 2, for example 100 × 1.0 × 2 =
        // 200 pixels at density 1; the cast drops any fraction.
        int size = (int) (100 * activity.getResources().getDisplayMetrics().density * 2);
        // A second call must give the same size, so no size from the earlier call may carry over.
        for (int i = 0; i < 2; i++) {
            Bitmap bitmap = SVGLoader.createBitmapFromSVG(activity, R.raw.splash, 2f);
            assertEquals(size, bitmap.getWidth());
            assertEquals(size, bitmap.getHeight());
        }
    }

    @Test
    public void contentReadyShowsContinueWhichShowsTheWebView() {
        launch();
        finishPage();

        Button continueButton = (Button) activity.findViewById(R.id.btn_continue);
        assertEquals(View.VISIBLE, continueButton.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
        // assertSame needs the very typeface object the cache hands out, not just an equal one.
        assertSame(FontCache.getInstance().getTypefaceFromAssets(FontType.ROBOTO_LIGHT), continueButton.getTypeface());

        continueButton.performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.splash_container).getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    private AlertDialog clickNoInternetDialog(String expectedButton) {
        // The dialog is shown from posted work, so the looper runs before the latest dialog is
        // read.
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(expectedButton, button.getText().toString());
        button.performClick();
        idle();
        return dialog;
    }

    @Test
    public void noConnectionBeforeContentCloses() {
        goOffline();
        launch();

        // Before any content has shown, the only choice is Close, which finishes the activity.
        clickNoInternetDialog("Close");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noConnectionAfterContentOffersRetry() {
        launch();
        finishPage();
        goOffline();
        // A new load while offline, after content was shown, brings up the Retry form of the
        // dialog.
        webView.loadUrl("http://localhost:8080/next");

        AlertDialog dialog = clickNoInternetDialog("Retry");
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backGoesBackInTheWebViewThenFinishes() {
        launch();
        shadowOf(webView).pushEntryToHistory("http://localhost:8080/");
        shadowOf(webView).pushEntryToHistory("http://localhost:8080/page");

        // While there is history, back moves the web view one entry back; with none left, back
        // finishes the activity.
        activity.onBackPressed();
        assertEquals("http://localhost:8080/", webView.getUrl());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storeLinkOpensTheStoreApp() {
        launch();

        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, STORE_LINK));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The https store link becomes a market URI that keeps the same details path and query,
        // still encoded.
        assertEquals("market://details?id=com.example.game&referrer=utm_source%3Dwidget", intent.getDataString());
    }

    @Test
    public void storeLinkFallsBackToTheWebStoreWithoutAStoreApp() {
        launch();
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
        // With activity checks on, starting an intent that nothing resolves throws
        // ActivityNotFoundException. The market intent therefore fails, and only the registered
        // browser can take the https link.
        shadowOf(activity.getApplication()).checkActivities(true);

        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, STORE_LINK);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(STORE_LINK, intent.getDataString());
    }
}
