/*
 * Sends event hits to the Google Analytics Measurement Protocol collect endpoint over HTTPS
 * through a Retrofit service. A lazily created singleton builds the RestAdapter once with a string
 * converter. trackEvent then fires an asynchronous GET carrying version, tracking ID, client ID,
 * hit type, the event fields and a random value, and the response is ignored.
 */
package com.lordavio.sdk.tracking;

import com.lordavio.sdk.net.converter.StringConverter;

import java.util.Random;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Measurement Protocol client
 */
public class MeasurementProtocol {

    /**
     * These three constants are joined to form the Retrofit endpoint, and PATH is the route of the
     * GET declared below.
     */
    private static final String PROTOCOL = "https://";
    private static final String AUTHORITY = "ssl.google-analytics.com";
    private static final String PATH = "/collect";

    /**
     * Query parameter names: protocol version, tracking ID, client ID, cache-busting random value,
     * hit type, and event category, action and label.
     */
    private static final String VERSION_PARAM = "v";
    private static final String TRACK_ID_PARAM = "tid";
    private static final String CLIENT_ID_PARAM = "cid";
    private static final String RANDOM_PARAM = "z";
    private static final String TYPE_PARAM = "t";
    private static final String EVENT_CATEGORY_PARAM = "ec";
    private static final String EVENT_ACTION_PARAM = "ea";
    private static final String EVENT_LABEL_PARAM = "el";

    private static final String VERSION_VALUE = "1";
    private static final String TRACK_ID_VALUE = "UA-XXXXXXXX-X";
    /**
     * Hit type sent in the t parameter. This class sends no other hit type.
     */
    private static final String EVENT_HIT = "event";

    /**
     * Retrofit maps the call to GET /collect with each annotated argument as a query parameter.
     * The trailing Callback makes the call asynchronous, so it returns at once.
     */
    private interface MeasurementProtocolService {
        @GET(PATH)
        void getMeasurementProtocolAsync(
                @Query(VERSION_PARAM) String version,
                @Query(TRACK_ID_PARAM) String trackId,
                @Query(CLIENT_ID_PARAM) String clientId,
                @Query(TYPE_PARAM) String type,
                @Query(EVENT_CATEGORY_PARAM) String eventCategory,
                @Query(EVENT_ACTION_PARAM) String eventAction,
                @Query(EVENT_LABEL_PARAM) String eventLabel,
                @Query(RANDOM_PARAM) long random,
                Callback<String> callback
        );
    }

    private MeasurementProtocolService mMeasurementService = null;
    private static MeasurementProtocol mInstance = null;
    private final Random mRandom;

    private MeasurementProtocol() {
        //Set the URL
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(PROTOCOL + AUTHORITY)
                .setConverter(new StringConverter())
                .build();
        mMeasurementService = restAdapter.create(MeasurementProtocolService.class);
        // Seeded from the clock. Each hit takes a fresh long for the z parameter, so otherwise
        // identical requests still differ.
        mRandom = new Random(System.currentTimeMillis());
    }

    /**
     * Synchronized so that concurrent first calls create only one instance and one RestAdapter.
     */
    public synchronized static MeasurementProtocol getInstance() {
        if (mInstance == null) {
            mInstance = new MeasurementProtocol();
        }
        return mInstance;
    }

    /**
     * Wrapper to make it easier to send event tracking hits via Measurement Protocol.
     */
    public void trackEvent(String clientId, String category, String action, String label) {
        if(mMeasurementService!=null) {
            // Every hit carries fixed version, tracking ID and hit type values, and only the
            // client ID and the event fields come from the caller.
            mMeasurementService.getMeasurementProtocolAsync(
                    VERSION_VALUE,
                    TRACK_ID_VALUE,
                    clientId,
                    EVENT_HIT,
                    category,
                    action,
                    label,
                    mRandom.nextLong(),
                    new Callback<String>() {
                        // A successful response body is discarded.
                        @Override
                        public void success(String s, Response response) {
                        }

                        // Errors are swallowed, so a failed hit is neither retried nor reported to
                        // the caller.
                        @Override
                        public void failure(RetrofitError error) {
                        }
                    }
            );
        }
    }
}
