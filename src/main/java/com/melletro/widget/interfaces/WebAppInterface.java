/*
 * Bridge object whose @JavascriptInterface methods page script in a WebView can call. Synchronous
 * getters return plain values or JSON strings: some are built on the spot (installed apps, login
 * profile) and some are read from helpers (native ads, unique user id). Requests that need further
 * work become events posted to the default EventBus. Each event carries the script's callback
 * names so its receiver can answer later instead of through a return value. The first-time flag is
 * the only mutable state kept here.
 */
package com.melletro.widget.interfaces;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.melletro.widget.ads.NativeAdsManager;
import com.melletro.widget.events.LoginRequestEvent;
import com.melletro.widget.events.LogoutRequestEvent;
import com.melletro.widget.events.RequestLoginInfoEvent;
import com.melletro.widget.events.RequestNativeAdsEvent;
import com.melletro.widget.events.SendNativeAdClickEvent;
import com.melletro.widget.events.SendNativeAdImpressionEvent;
import com.melletro.widget.events.SetActivationCallbackEvent;
import com.melletro.widget.events.SetRefreshCallbackEvent;
import com.melletro.widget.models.AppInfo;
import com.melletro.widget.models.AppInfoRequest;
import com.melletro.widget.social.SocialHelper;
import com.melletro.widget.social.SocialProfile;
import com.melletro.widget.utils.UniqueUserHelper;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WebAppInterface {

    private static final String TAG = WebAppInterface.class.getSimpleName();

    Context mContext;
    boolean mFirstTimeFlag;

    /** Instantiate the interface and set the context */
    public WebAppInterface(Context context) {
        mContext = context;
    }

    /*
     * Интерфейсы, которые вызываются JavaScript-кодом
     * */

    @JavascriptInterface
    public String getUniqueUserId() {
        String uniqueId = UniqueUserHelper.getUniqueUserId(mContext);
        Log.d(TAG, "getUniqueUserId -> " + uniqueId);
        return uniqueId;
    }

    /**
     * Возвращает список установленных на устройстве приложений
     * @param ignoreSystemApps
     * @return
     */
    @JavascriptInterface
    public String getInstalledApps(boolean ignoreSystemApps, String[] blacklistPatterns) {

        // Builds the query: system apps are filtered according to the flag and each pattern is
        // added to the blacklist. A null array means no blacklist.
        AppInfoRequest.Builder builder = new AppInfoRequest.Builder();
        builder.ignoreSystemApps(ignoreSystemApps);
        if (blacklistPatterns != null) {
            for (String pattern : blacklistPatterns)
                builder.addBlacklistPattern(pattern);
        }

        AppInfoRequest appInfoRequest = builder.build();
        // Runs the query synchronously on the thread the WebView uses for JavascriptInterface
        // calls, which is not the UI thread.
        List<AppInfo> installedAppList = appInfoRequest.request(mContext);

        Gson gson = new Gson();
        // Serialised as a JSON array of AppInfo objects; an empty list gives [].
        String installedAppListJson = gson.toJson(installedAppList);
        return installedAppListJson;
    }

    /**
     * Запрос нативной рекламы
     * @param adsCount
     * @param callback
     * @param errorCallback
     */
    @JavascriptInterface
    public void requestNativeAds(int adsCount, String callback, String errorCallback) {
        // Posting returns at once. The callback names travel with the event so its handler can
        // answer asynchronously.
        EventBus.getDefault().post(new RequestNativeAdsEvent(adsCount, callback, errorCallback));
    }

    @JavascriptInterface
    public String getNativeAds() {
        // Returns the ads NativeAdsManager holds at call time, already serialised as JSON.
        return NativeAdsManager.getJsonAds();
    }

    /**
     * Отправляет статистику отображения нативной рекламы
     * @param packageName
     */
    @JavascriptInterface
    public void sendAdImpression(String packageName) {
        EventBus.getDefault().post(new SendNativeAdImpressionEvent(packageName));
    }

    /**
     * Отправляет статистику клика по нативной рекламе
     * @param packageName
     */
    @JavascriptInterface
    public void sendAdClick(String packageName) {
        EventBus.getDefault().post(new SendNativeAdClickEvent(packageName));
    }

    /**
     * This method has no annotation, so script cannot change the flag. Only Java code sets it, and
     * getFirstTimeFlag reads it back.
     */
    public void setFirstTimeFlag(boolean value) {
        mFirstTimeFlag = value;
    }

    @JavascriptInterface
    public boolean getFirstTimeFlag() {
        return mFirstTimeFlag;
    }

    /**
     * Устанавливает обработчик активации виджета
     */
    @JavascriptInterface
    public void setActivationCallback(String callback) {
        // Only hands the name over; storing and calling it is up to the receiver of the event.
        EventBus.getDefault().post(new SetActivationCallbackEvent(callback));
    }

    /**
     * Устанавливает обработчик, который будет вызван для обновления приложения формирующим данные скриптом
     */
    @JavascriptInterface
    public void setRefreshCallback(String callback) {
        EventBus.getDefault().post(new SetRefreshCallbackEvent(callback));
    }

    /**
     * Запрос авторизации
     */
    @JavascriptInterface
    public void requestLogin(String callback) {
        // Same pattern as the other requests: the result goes to the named callback, not to a
        // return value.
        EventBus.getDefault().post(new LoginRequestEvent(callback));
    }

    /**
     * Запрос сброса авторизации
     */
    @JavascriptInterface
    public void requestLogout() {
        EventBus.getDefault().post(new LogoutRequestEvent());
    }

    /**
     * Запрос информации об авторизации
     */
    @JavascriptInterface
    public void requestLoginInfo(String callback) {
        EventBus.getDefault().post(new RequestLoginInfoEvent(callback));
    }

    /**
     * Возвращает текущую информацию об авторизации в формате JSON
     * @return
     */
    @JavascriptInterface
    public String getLoginInfo() {
        // Starts empty, so a missing profile or a JSON error gives an empty string rather than
        // null or partial JSON.
        String loginInfoJson = "";
        SocialProfile socialProfile = SocialHelper.getInstance().getSocialProfile();
        if(socialProfile != null) {
            JSONObject obj = new JSONObject();
            try {
                // type is the enum constant name. A null email, avatar or name leaves that key
                // out, because JSONObject.put removes the mapping for a null value.
                obj.put("type", socialProfile.getType().name());
                obj.put("email", socialProfile.getEmail());
                obj.put("avatar", socialProfile.getImageUrl());
                obj.put("name", socialProfile.getName());
                loginInfoJson = obj.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return loginInfoJson;
    }
}
