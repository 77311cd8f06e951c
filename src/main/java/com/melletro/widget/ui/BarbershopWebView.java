/*
 * Hosts a web page that talks to the app through a JavaScript bridge object named "Barbershop" and
 * through EventBus events, which this view receives on the main thread while attached to a window.
 * Each event handler does native work such as requesting ads or checking login, then answers the
 * page by loading a "javascript:" URL that calls a function name the page supplied. When no
 * connection is available, network loads are dropped and a sticky NoInternetEvent is posted
 * instead. The activation and refresh function names are kept until the host calls onActivate or
 * onRefresh.
 */
package com.melletro.widget.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melletro.widget.R;
import com.melletro.widget.ads.NativeAdsManager;
import com.melletro.widget.events.ContentReadyEvent;
import com.melletro.widget.events.LoginResultEvent;
import com.melletro.widget.events.LogoutRequestEvent;
import com.melletro.widget.events.NoInternetEvent;
import com.melletro.widget.events.RequestLoginInfoEvent;
import com.melletro.widget.events.RequestNativeAdsEvent;
import com.melletro.widget.events.SendNativeAdClickEvent;
import com.melletro.widget.events.SendNativeAdImpressionEvent;
import com.melletro.widget.events.SetActivationCallbackEvent;
import com.melletro.widget.events.SetRefreshCallbackEvent;
import com.melletro.widget.interfaces.WebAppInterface;
import com.melletro.widget.social.SocialHelper;
import com.melletro.widget.social.SocialProfile;
import com.lordavio.sdk.utils.DeviceInfo;
import com.lordavio.sdk.utils.GooglePlayUtils;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class BarbershopWebView extends WebView {

    /**
     * Function names the page registered; they stay null until the matching event arrives, and
     * invokeCallback ignores null.
     */
    private String mActivationCallback;
    private String mRefreshCallback;

    /**
     * Returning true stops the WebView from loading the URL itself: offline every navigation is
     * blocked, and Play Store links are opened through GooglePlayUtils; any other URL returns
     * false and loads normally.
     */
    private WebViewClient mClient = new WebViewClient(){
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean result = false;

            if (!DeviceInfo.isInternetAvailable(getContext())) {
                EventBus.getDefault().postSticky(new NoInternetEvent());
                result = true;
            } else {
                // Play Store links are handed off to the store app
                if (url.startsWith(GooglePlayUtils.GOOGLE_PLAY_BASE_URL)) {
                    GooglePlayUtils.openUrl(getContext(), url);
                    result = true;
                }
            }

            return result;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Posted as a normal event, not a sticky one, after each finished page, so only
            // subscribers registered at that moment receive it.
            EventBus.getDefault().post(new ContentReadyEvent());
        }
    };

    private WebAppInterface mInterface;

    public BarbershopWebView(Context context) {
        super(context);
        init(null, 0);
    }

    public BarbershopWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public BarbershopWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * Does nothing while mInterface is null.
     */
    public void setFirstTimeFlag(boolean flag) {
        if (mInterface != null) {
            mInterface.setFirstTimeFlag(flag);
        }
    }

    @Override
    public void loadUrl(String url) {
        // A page callback ("javascript:") runs in the loaded page and needs no connection.
        if (!url.startsWith("javascript:") && !DeviceInfo.isInternetAvailable(getContext())) {
            // Sticky, so a subscriber that registers later still receives the offline notice.
            EventBus.getDefault().postSticky(new NoInternetEvent());
        } else {
            super.loadUrl(url);
        }
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        // Unlike the one-argument overload, this checks connectivity for every URL, "javascript:"
        // ones included.
        if (!DeviceInfo.isInternetAvailable(getContext())) {
            EventBus.getDefault().postSticky(new NoInternetEvent());
        } else {
            super.loadUrl(url, additionalHttpHeaders);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    void init(AttributeSet attrs, int defStyle) {
        // JavaScript must be on both for the page to reach the "Barbershop" bridge and for
        // invokeCallback's "javascript:" URLs to run.
        getSettings().setJavaScriptEnabled(true);

        mInterface = new WebAppInterface(getContext());
        addJavascriptInterface(mInterface, "Barbershop");

        setWebViewClient(mClient);

        // The TypedArray is recycled right after the url attribute is read; a missing or empty url
        // leaves the view without a page.
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.BarbershopWebView, defStyle, 0
        );

        String baseUrl = a.getString(R.styleable.BarbershopWebView_url);

        a.recycle();

        if (baseUrl != null && !baseUrl.equals("")) {
            loadUrl(baseUrl);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // registerSticky also delivers the latest sticky events, such as a pending
        // NoInternetEvent, at once; unregistering on detach stops delivery to a view that is no
        // longer shown.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns true when it used the back press to go back in page history, and false so the host
     * can handle it.
     */
    public boolean onBackPressed() {
        boolean result = false;

        if (this.canGoBack()) {
            goBack();
            result = true;
        }

        return result;
    }

    /**
     * event is final because the anonymous callback reads its success and error function names
     * later, when the ad request completes.
     */
    public void onEventMainThread(final RequestNativeAdsEvent event) {
        NativeAdsManager.requestAds(
                getContext(),
                event.getAdsCount(),
                new NativeAdsManager.RequestCallback() {
                    @Override
                    public void onResult() {
                        BarbershopWebView.this.invokeCallback(event.getCallback());
                    }

                    @Override
                    public void onError() {
                        BarbershopWebView.this.invokeCallback(event.getErrorCallback());
                    }
                }
        );
    }

    public void onEventMainThread(SendNativeAdImpressionEvent event) {
        NativeAdsManager.sendAdImpression(getContext(), event.getPackageName());
    }

    public void onEventMainThread(SendNativeAdClickEvent event) {
        NativeAdsManager.sendAdClick(getContext(), event.getPackageName());
    }

    /**
     * Passes the login result straight back to the page's named function.
     */
    public void onEventMainThread(LoginResultEvent event) {
        invokeCallback(event.getCallback(), event.getResult());
    }

    public void onEventMainThread(SetActivationCallbackEvent event) {
        mActivationCallback = event.getCallback();
    }

    public void onEventMainThread(SetRefreshCallbackEvent event) {
        mRefreshCallback = event.getCallback();
    }

    public void onEventMainThread(RequestLoginInfoEvent event) {
        SocialHelper helper = SocialHelper.getInstance();
        SocialProfile profile = helper.getSocialProfile();

        // Reports true to the page when SocialHelper holds a profile, and false otherwise.
        invokeCallback(event.getCallback(), profile != null);
    }

    public void onEventMainThread (LogoutRequestEvent event) {
        SocialHelper helper = SocialHelper.getInstance();
        SocialProfile profile = helper.getSocialProfile();

        // With no profile there is nothing to log out, so the request is ignored.
        if (profile != null) {
            helper.logout(profile.getType());
        }
    }

    /**
     * Calls the stored activation function with the flag, and does nothing if the page never set
     * one.
     */
    public void onActivate(boolean activate) {
        invokeCallback(mActivationCallback, activate);
    }

    public void onRefresh() {
        invokeCallback(mRefreshCallback);
    }

    void invokeCallback(String callback) {
        // Skips null, empty, and the literal "undefined", which is what an unset JavaScript value
        // becomes when turned into a string. Example: "onAds" gives "javascript:onAds()".
        if (callback != null && !callback.isEmpty() && !callback.equalsIgnoreCase("undefined")) {
            String js = "javascript:" + callback + "()";
            loadUrl(js);
        }
    }

    void invokeCallback(String callback, boolean param) {
        if (callback != null && !callback.isEmpty() && !callback.equalsIgnoreCase("undefined")) {
            // Example: "onLogin" with true gives "javascript:onLogin(true )"; because it goes
            // through the one-argument loadUrl, it runs even offline.
            String js = "javascript:" + callback + "("+Boolean.toString(param)+" )";
            loadUrl(js);
        }
    }
}
