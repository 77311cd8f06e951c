/*
 * Shows one button per social provider, and each button starts that provider's login. After every
 * click and every returned activity result, the screen asks the shared SocialHelper which
 * providers now have a profile. An empty answer leaves the screen open, so the user can try again
 * or pick another provider.
 */
package com.melletro.sma.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.melletro.sma.R;
import com.melletro.widget.social.SocialHelper;
import com.melletro.widget.social.SocialProviderType;
import com.melletro.widget.social.interfaces.OnSocialProfilesLoaded;
import com.melletro.widget.social.providers.SocialProvider;

import java.util.List;

/**
 * Login screen: a button per social provider. It closes with RESULT_OK once a profile is
 * available; leaving it with back gives RESULT_CANCELED.
 */
public class BarbershopLoginActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // The shared helper is given this activity before any button can start a provider login.
        SocialHelper.getInstance().onCreateActivity(this);

        initLoginButton(R.id.btn_login_google_plus, SocialProviderType.GOOGLE_PLUS);
        initLoginButton(R.id.btn_login_facebook, SocialProviderType.FACEBOOK);
    }

    private void initLoginButton(int id, final SocialProviderType type) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SocialHelper.getInstance().getSocialProvider(type).login(BarbershopLoginActivity.this);
                // The check also runs right after the login call, so a provider that already has a
                // profile closes the screen at once.
                finishWhenProfileLoaded();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result goes to every provider, because the request code is not matched here to the
        // provider that started it; a type with no provider gives null and is skipped.
        for (SocialProviderType type : SocialProviderType.values()) {
            SocialProvider provider = SocialHelper.getInstance().getSocialProvider(type);
            if (provider != null) {
                provider.onActivityResult(requestCode, resultCode, data);
            }
        }
        finishWhenProfileLoaded();
    }

    private void finishWhenProfileLoaded() {
        SocialHelper.getInstance().getAvailableSocialProfilesAsync(new OnSocialProfilesLoaded() {
            @Override
            public void onSocialProfilesLoaded(final List<SocialProviderType> providerTypes) {
                // The profile callback may arrive off the main thread, so setting the result and
                // finishing are moved to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!providerTypes.isEmpty()) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
            }
        });
    }
}
