package com.melletro.widget.ads;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lordavio.sdk.utils.DeviceInfo;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.nativead.NativeAdDetails;
import com.startapp.android.publish.nativead.NativeAdPreferences;
import com.startapp.android.publish.nativead.StartAppNativeAd;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Обеспечивает управление запросами нативной рекламы
 */
public class NativeAdsManager {

    /**
     * onResult means getJsonAds now holds the new list. onError leaves the earlier JSON in place.
     */
    public interface RequestCallback {
        void onResult();
        void onError();
    }

    /**
     * Shared by all callers and keyed by package name, so a later ad with the same package
     * replaces the earlier one, and every new request discards the ads used for impression and
     * click reports.
     */
    private static final HashMap<String, NativeAdDetails> mRequestedAds = new HashMap<>();
    /**
     * Stays null until the first successful load.
     */
    private static String mJsonAds;

    public static void requestAds(final Context context, final int adsCount, final RequestCallback callback) {

        // The cache is cleared before loading, so impressions and clicks sent while a request is
        // pending find no ad.
        final StartAppNativeAd startAppNativeAd = new StartAppNativeAd(context);

        // очищаем кеш запрошенных ранее рекламных блоков
        mRequestedAds.clear();

        // запрашиваем
        startAppNativeAd.loadAd(getNativeAdPreferences(context, adsCount), new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                // запрашиваем массив объектов рекламных данных
                ArrayList<NativeAdDetails> startappAdsTemp = startAppNativeAd.getNativeAds("barbershop_api");

                // отфильтровываем уже имеющиеся приложения и лимитируем до необходимого количества
                ArrayList<NativeAdDetails> startappAds = new ArrayList<>();
                // The cache keeps every ad whose app is not installed, including ads trimmed from
                // the list below. Filtering comes first, so fewer than adsCount may remain.
                for (NativeAdDetails adDetails : startappAdsTemp) {
                    if (!DeviceInfo.isInstalled(context, adDetails.getPackacgeName())) {
                        startappAds.add(adDetails);
                        mRequestedAds.put(adDetails.getPackacgeName(), adDetails);
                    }
                }

                // Trims from the end. With 7 filtered ads and adsCount 5, index 5 is removed twice
                // and the first 5 are kept.
                while (startappAds.size() > adsCount) {
                    startappAds.remove(adsCount);
                }

                // сериализуем в JSON и кэшируем
                mJsonAds = toJson(startappAds);

                // вызываем обратный вызов
                if(callback != null) {
                    callback.onResult();
                }
            }

            // mRequestedAds is already empty here, but mJsonAds still holds the previous result.
            @Override
            public void onFailedToReceiveAd(Ad ad) {
                // вызываем обратный вызов
                if(callback != null) {
                    callback.onError();
                }
            }
        });

    }

    /**
     * Возвращает запрошенные рекламные данные в виде строки JSON
     * @return
     */
    public static String getJsonAds() {
        return mJsonAds;
    }

    /**
     * Package names not in the last request are ignored without error.
     */
    public static void sendAdImpression(Context context, String packageName) {
        NativeAdDetails adDetails = mRequestedAds.get(packageName);
        if(adDetails != null) {
            adDetails.sendImpression(context);
        }
    }

    public static void sendAdClick(Context context, String packageName) {
        NativeAdDetails adDetails = mRequestedAds.get(packageName);
        if(adDetails != null) {
            adDetails.sendClick(context);
        }
    }

    /**
     * Возвращает настройки запроса нативной рекламы
     * @param context
     * @return
     */
    static NativeAdPreferences getNativeAdPreferences(Context context, int adsCount) {
        // The location is optional. Without it the ads are requested without coordinates.
        Location location = getLastKnownLocation(context);
        NativeAdPreferences adPreferences = new NativeAdPreferences()
                .setAdsNumber(adsCount)
                .setImageSize(NativeAdPreferences.NativeAdBitmapSize.SIZE150X150);

        if (location != null) {
            adPreferences.setLatitude(location.getLatitude());
            adPreferences.setLongitude(location.getLongitude());
        }

        return adPreferences;
    }

    /**
     * Возвращает последнее доступное местоположение устройства
      * @param context
     * @return
     */
    static Location getLastKnownLocation(Context context) {
        // Only the network provider is queried. A null context or no known fix gives null.
        LocationManager locationManager = (context != null) ? (LocationManager)context.getSystemService(Context.LOCATION_SERVICE) : null;
        try {
            return (locationManager != null) ? locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) : null;
        } catch (SecurityException e) {
            // без разрешения на местоположение запрашиваем рекламу без координат
            return null;
        }
    }

    /**
     * Возвращает объекты нативной рекламы в виде строки JSON
     * @param ads
     * @return
     */
    static String toJson(ArrayList<NativeAdDetails> ads) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(NativeAdDetails.class, new NativeAdDetailsAdapter());
        Gson gson = gsonBuilder.create();
        return gson.toJson(ads);
    }
}
