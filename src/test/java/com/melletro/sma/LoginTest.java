/*
 * Drives social login from end to end. The page's requestLogin makes MainActivity start
 * BarbershopLoginActivity for a result. Before the click, an account is set on the provider class.
 * Each test calls requestLogin first, then a button click or back, then returnLoginResult.
 * MainActivity answers the page's callback with true or false through a javascript URL. signOut
 * clears the accounts and the Facebook session after each test.
 */
package com.melletro.sma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.GraphRequest;
import com.google.android.gms.plus.Plus;
import com.melletro.sma.activities.BarbershopLoginActivity;
import com.melletro.widget.social.SocialHelper;
import com.melletro.widget.social.SocialProviderType;
import com.melletro.widget.social.interfaces.OnSocialProfilesLoaded;
import com.melletro.widget.social.providers.FacebookProvider;
import com.melletro.widget.social.providers.SocialProvider;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Social login through the bridge: requestLogin opens the login screen, whose result answers the
 * page's callback.
 */
public class LoginTest extends AppTestBase {
    private ActivityController<BarbershopLoginActivity> loginController;
    private Intent loginIntent;

    /** The page asks for a login; the login screen starts as MainActivity asks for it. */
    private BarbershopLoginActivity requestLogin() {
        launch();
        barbershop.requestLogin("cb");
        // The intent MainActivity started is kept, so the same one builds the login screen and
        // later carries its result back.
        loginIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        loginController = Robolectric.buildActivity(BarbershopLoginActivity.class, loginIntent).setup();
        return loginController.get();
    }

    /** Hands the login screen's result back to MainActivity, as Android does when it closes. */
    private void returnLoginResult(final BarbershopLoginActivity login) throws Exception {
        // The login screen finishes only after its profile lookup answers on the UI thread, so the
        // main looper runs until it is finishing.
        idleUntil(() -> login.isFinishing());
        // No result data is passed; only the result code recorded by the login screen goes back.
        shadowOf(activity).receiveResult(loginIntent, shadowOf(login).getResultCode(), null);
    }

    private void signInWith(int button, String type, String email, String avatar, String name) throws Exception {
        BarbershopLoginActivity login = requestLogin();
        login.findViewById(button).performClick();
        returnLoginResult(login);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The callback has a space before the closing parenthesis, and the assertion matches it
        // exactly.
        assertEquals("javascript:cb(true )", lastLoadedUrl());

        JSONObject info = new JSONObject(barbershop.getLoginInfo());
        assertEquals(type, info.getString("type"));
        assertEquals(email, info.getString("email"));
        assertEquals(avatar, info.getString("avatar"));
        assertEquals(name, info.getString("name"));
    }

    @After
    public void signOut() {
        // These resets run even when a test failed midway, so no account is carried into the next
        // test.
        GraphRequest.setAccount(null, null, null, null);
        Plus.setAccount(null, null, null);
        SocialHelper.getInstance().logout(SocialProviderType.FACEBOOK);
        if (loginController != null) {
            loginController.pause().stop().destroy();
        }
    }

    @Test
    public void facebookSignInAnswersTrueAndLogoutForgetsIt() throws Exception {
        GraphRequest.setAccount("10", "Ann Lee", "ann@example.com", "http://localhost/ann.png");
        signInWith(R.id.btn_login_facebook, "FACEBOOK", "ann@example.com", "http://localhost/ann.png", "Ann Lee");

        // the providers are asked together, and answered once both have answered
        final List<List<SocialProviderType>> answers = new ArrayList<>();
        SocialHelper.getInstance().getAvailableSocialProfilesAsync(new OnSocialProfilesLoaded() {
            @Override
            public void onSocialProfilesLoaded(List<SocialProviderType> providerTypes) {
                answers.add(providerTypes);
            }
        });
        idleUntil(() -> !answers.isEmpty());
        // The extra wait and idle give a second callback time to arrive, so the count check below
        // would catch it.
        Thread.sleep(300);
        idle();
        assertEquals(1, answers.size());
        assertEquals(2, answers.get(0).size());

        barbershop.requestLoginInfo("cb");
        assertEquals("javascript:cb(true )", lastLoadedUrl());
        barbershop.requestLogout();
        barbershop.requestLoginInfo("cb");
        // After logout the login info is an empty string rather than JSON.
        assertEquals("javascript:cb(false )", lastLoadedUrl());
        assertEquals("", barbershop.getLoginInfo());
    }

    @Test
    public void googlePlusSignInAnswersTrueAndLogoutForgetsIt() throws Exception {
        Plus.setAccount("Bob Ray", "bob@example.com", "http://localhost/bob.png");
        signInWith(R.id.btn_login_google_plus, "GOOGLE_PLUS", "bob@example.com", "http://localhost/bob.png", "Bob Ray");

        barbershop.requestLogout();
        barbershop.requestLoginInfo("cb");
        assertEquals("javascript:cb(false )", lastLoadedUrl());
    }

    @Test
    public void googlePlusSignInWithoutAnAccountEndsDisconnected() throws Exception {
        BarbershopLoginActivity login = requestLogin();
        login.findViewById(R.id.btn_login_google_plus).performClick();
        // Without an account the provider ends disconnected, and no non-empty profile answer
        // closes the screen.
        idle();
        assertEquals(SocialProvider.STATE_DISCONNECTED,
                SocialHelper.getInstance().getSocialProvider(SocialProviderType.GOOGLE_PLUS).getState());
        assertFalse(login.isFinishing());
    }

    @Test
    public void leavingTheLoginScreenWithBackAnswersFalse() throws Exception {
        BarbershopLoginActivity login = requestLogin();
        // Back finishes without setting a result, so RESULT_CANCELED goes back and the page gets
        // false.
        login.onBackPressed();
        returnLoginResult(login);
        assertEquals("javascript:cb(false )", lastLoadedUrl());
    }

    @Test
    public void facebookPatternMatchesOneSegmentUnderASubdomain() {
        // An accepted URL needs a subdomain before facebook.com and exactly one path segment; a
        // bare domain, two segments or another host are refused.
        assertTrue(FacebookProvider.matchPattern("https://m.facebook.com/barbershop"));
        assertTrue(FacebookProvider.matchPattern("https://www.facebook.com/somepage"));
        assertFalse(FacebookProvider.matchPattern("https://facebook.com/somepage"));
        assertFalse(FacebookProvider.matchPattern("https://m.facebook.com/a/b"));
        assertFalse(FacebookProvider.matchPattern("http://localhost:8080/barbershop"));
    }
}
