/*
 * Hosts the web screen: a splash image and a continue button cover a web view until the web
 * content reports it is ready. EventBus links that content to native login, connectivity and close
 * handling. The activity receives events only between onStart and onStop. A login request stores
 * its callback and starts a login activity, and the outcome goes back as a LoginResultEvent with
 * that callback and a success flag. mFirstConnection turns false after the first ContentReadyEvent
 * and tells the no-internet dialog which situation it is in.
 */
package com.melletro.sma.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.facebook.appevents.AppEventsLogger;
import com.melletro.sma.R;
import com.melletro.sma.Utils.SVGLoader;
import com.melletro.sma.dialogs.NoInternetDialog;
import com.melletro.sma.events.CloseAppEvent;
import com.melletro.widget.BarbershopSDK;
import com.melletro.widget.events.ContentReadyEvent;
import com.melletro.widget.events.LoginRequestEvent;
import com.melletro.widget.events.LoginResultEvent;
import com.melletro.widget.events.NoInternetEvent;
import com.melletro.widget.social.SocialHelper;
import com.melletro.widget.ui.BarbershopWebView;
import com.lordavio.sdk.fonts.FontCache;
import com.lordavio.sdk.fonts.FontType;
import com.lordavio.sdk.utils.DeviceInfo;

import de.greenrobot.event.EventBus;

public class MainActivity extends FragmentActivity {

    private static final int RESULT_CODE_LOGIN_REQUEST = 1001;
    private BarbershopWebView mWebView;
    private Button mBtnContinue;
    /**
     * Stays null until a LoginRequestEvent arrives; while it is null, login results are not
     * forwarded.
     */
    private String mLoginCallback = null;
    private Boolean mFirstConnection = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        BarbershopSDK.init(this, true);
		setContentView(R.layout.activity_main);

        // Renders the splash again on every layout change of the decor view, so it follows the
        // current display size, for example after rotation.
        getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                initSplashView();
            }
        });

        initWebView();
        initContinueButton();

        SocialHelper.getInstance().init(getApplicationContext());
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result is forwarded only for the login request code and only when a callback was
        // recorded; RESULT_OK maps to true, and any other code, including cancel, maps to false.
        if (requestCode == RESULT_CODE_LOGIN_REQUEST && mLoginCallback != null) {
            EventBus.getDefault().post(new LoginResultEvent(mLoginCallback, resultCode == Activity.RESULT_OK));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sticky registration delivers the latest sticky event of each handled type right away,
        // and priority 1000 places this subscriber ahead of lower-priority ones.
        EventBus.getDefault().registerSticky(this, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();

        AppEventsLogger.activateApp(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        AppEventsLogger.deactivateApp(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Pairs with the registration in onStart, so no handlers run while the activity is
        // stopped.
        EventBus.getDefault().unregister(this);
    }

    private void initSplashView() {
        Point displaySize = DeviceInfo.getDisplaySize(this);
        ImageView splash = (ImageView) findViewById(R.id.splash);
        // The splash is stretched to the full display size whatever the SVG's own proportions are.
        splash.setImageBitmap(SVGLoader.createBitmapFromSVG(this, R.raw.splash, displaySize.x, displaySize.y));
    }

    private void initWebView() {
        mWebView = (BarbershopWebView) findViewById(R.id.webview);
        mWebView.loadUrl(getString(R.string.home_url));
    }

    private void initContinueButton() {
        mBtnContinue = (Button) findViewById(R.id.btn_continue);
        mBtnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only becomes visible after ContentReadyEvent, so the web view cannot
                // be revealed before its content is ready.
                findViewById(R.id.splash_container).setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
            }
        });

        mBtnContinue.setTypeface(FontCache.getInstance().getTypefaceFromAssets(FontType.ROBOTO_LIGHT));
    }

    @Override
    public void onBackPressed() {
        // The web view handles Back first; the activity's default handling runs only when the web
        // view does not consume it.
        if (!mWebView.onBackPressed())
            super.onBackPressed();
    }

    @SuppressWarnings("unused")
    public void onEvent(LoginRequestEvent event) {
        // A second request made before a result comes back overwrites the callback, so only the
        // latest request is answered.
        mLoginCallback = event.getCallback();

        Intent intent = new Intent(this, BarbershopLoginActivity.class);
        startActivityForResult(intent, RESULT_CODE_LOGIN_REQUEST);
    }

    @SuppressWarnings("unused")
    public void onEvent(ContentReadyEvent event) {
        if (mBtnContinue != null)
            mBtnContinue.setVisibility(View.VISIBLE);

        View progressBar = findViewById(R.id.progress_bar);
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);

        // Later NoInternetEvents create the dialog with false, marking them as losses of an
        // established connection.
        mFirstConnection = false;
    }

    @SuppressWarnings("unused")
    public void onEvent(NoInternetEvent event) {
        NoInternetDialog dialog = NoInternetDialog.newInstance(mFirstConnection);
        FragmentManager fm = getSupportFragmentManager();
        dialog.show(fm, "no_internet_dialog");

        // Removes the sticky event so that the next registration in onStart does not show the
        // dialog again.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @SuppressWarnings("unused")
    public void onEvent(CloseAppEvent event) {
        finish();
    }
}
