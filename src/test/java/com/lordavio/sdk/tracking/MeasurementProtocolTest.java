/*
 * Checks that MeasurementProtocol.trackEvent sends one collect request. Its query must hold
 * protocol version 1, the tracking id, the client id, hit type event, and the event's category,
 * action and label. The static block installs the recording handler once for the whole JVM. The
 * test then waits on the queue, because the request may be sent from another thread.
 */
package com.lordavio.sdk.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The hit is caught inside the JVM: every https request here is answered by a connection that
 * records its URL, so nothing reaches the network.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasurementProtocolTest {
    /**
     * Holds at most 10 URLs; an add to a full queue throws IllegalStateException inside
     * openConnection.
     */
    private static final BlockingQueue<URL> requests = new ArrayBlockingQueue<>(10);

    static {
        // The factory can be set only once per JVM, and a second call throws an Error. Returning
        // null for other protocols keeps their default handlers.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) {
                requests.add(url);
                // The overridden methods answer without a socket: connect does nothing, and the
                // response is a 200 with an empty plain-text body and no headers.
                return new HttpURLConnection(url) {
                    @Override
                    public void connect() {
                    }

                    @Override
                    public void disconnect() {
                    }

                    @Override
                    public boolean usingProxy() {
                        return false;
                    }

                    @Override
                    public int getResponseCode() {
                        return 200;
                    }

                    @Override
                    public String getResponseMessage() {
                        return "OK";
                    }

                    @Override
                    public String getContentType() {
                        return "text/plain; charset=UTF-8";
                    }

                    @Override
                    public Map<String, List<String>> getHeaderFields() {
                        return Collections.emptyMap();
                    }

                    @Override
                    public InputStream getInputStream() {
                        return new ByteArrayInputStream(new byte[0]);
                    }
                };
            }
        });
    }

    @Test
    public void trackEventGetsCollectWithTheEventFields() throws Exception {
        MeasurementProtocol.getInstance().trackEvent("client-1", "ui", "open", "home");

        // Waits up to 10 seconds for the hit; a timeout gives null and fails the next assertion.
        URL url = requests.poll(10, TimeUnit.SECONDS);
        assertNotNull(url);
        Uri hit = Uri.parse(url.toString());
        assertEquals("/collect", hit.getPath());
        assertEquals("1", hit.getQueryParameter("v"));
        assertEquals("UA-XXXXXXXX-X", hit.getQueryParameter("tid"));
        assertEquals("client-1", hit.getQueryParameter("cid"));
        assertEquals("event", hit.getQueryParameter("t"));
        assertEquals("ui", hit.getQueryParameter("ec"));
        assertEquals("open", hit.getQueryParameter("ea"));
        assertEquals("home", hit.getQueryParameter("el"));
        // Only the shape of z is checked, an integer that may be negative, since its value is not
        // fixed.
        assertTrue(hit.getQueryParameter("z").matches("-?\\d+"));
    }
}
