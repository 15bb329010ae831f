/*
 * Tests SplashActivity. Online, it requests the config, stores each ad id from the answer through
 * ConfigDbHelper, and after a delay starts MainActivity and finishes. Offline, it shows a toast
 * and makes no request.
 */
package com.dalrerix.movieflex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.services.database.ConfigDbHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SplashActivityTest extends AppTest {

    @Test
    public void storesTheAdIdsAndHandsOverToMainActivity() throws Exception {
        // The ad ids sit in the ikeh array under GOLDMOV, with one field per ad type.
        answer("{\"GOLDMOV\":{\"ikeh\":[{\"BANNERFB\":\"b1\",\"NATIVEFB\":\"n1\",\"INTERSTITIALFB\":\"i1\"}]}}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();

        ConfigDbHelper db = new ConfigDbHelper(RuntimeEnvironment.getApplication());
        assertEquals("b1", db.findIdByType("BANNERFB"));
        assertEquals("n1", db.findIdByType("NATIVEFB"));
        assertEquals("i1", db.findIdByType("INTERSTITIALFB"));
        assertEquals(true, requested().endsWith("com.dalrerix.movieflex"));

        // Running the main looper three seconds ahead lets the splash delay pass before the
        // hand-over is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertEquals(true, splash.isFinishing());
    }

    @Test
    public void offlineShowsTheConnectionMessageAndStoresNothing() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the splash treat the device as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle();

        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        // Nothing was stored, so the lookup comes back empty, and the server received no request
        // at all.
        assertEquals("", new ConfigDbHelper(RuntimeEnvironment.getApplication()).findIdByType("NATIVEFB"));
        assertEquals(0, server.getRequestCount());
    }
}
