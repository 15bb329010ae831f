package com.dalrerix.movieflex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.services.database.ConfigDbHelper;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Runs each test against a MockWebServer that api.server points at. Background tasks run at once,
 * and images are never fetched.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected MockWebServer server;

    @Before
    public void startServer() throws IOException {
        server = new MockWebServer();
        server.start();
        System.setProperty("api.server", server.url("/").toString());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication())
                    .downloader(new Downloader() {
                        @Override
                        public Response load(Uri uri, int networkPolicy) throws IOException {
                            throw new IOException("no images in tests");
                        }

                        @Override
                        public void shutdown() {
                        }
                    }).build());
        } catch (IllegalStateException alreadySet) {
            // Set by an earlier test in this sandbox.
        }
    }

    @After
    public void stopServer() throws IOException {
        System.clearProperty("api.server");
        server.shutdown();
    }

    protected void answer(String body) {
        server.enqueue(new MockResponse().setBody(body));
    }

    // Opens the main screen, its home filled from this answer.
    protected MainActivity openMain(String homeAnswer) {
        answer(homeAnswer);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    // Stores the placement id that the native ads load with.
    protected static void storeNativeAdId() {
        ContentValues values = new ContentValues();
        values.put("Tipe", "NATIVEFB");
        values.put("IDIkeh", "native-placement");
        new ConfigDbHelper(RuntimeEnvironment.getApplication()).insertRow("gigiki", values, null);
    }

    // One of the sample server responses in stubs/server.
    protected static String sample(String name) throws IOException {
        return new String(Files.readAllBytes(Paths.get("stubs/server", name)), StandardCharsets.UTF_8);
    }

    // The address the app asked for, as it stood before api.server took it over.
    protected String requested() throws InterruptedException {
        RecordedRequest request = server.takeRequest();
        return URLDecoder.decode(request.getPath().substring(1), StandardCharsets.UTF_8);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Runs what is due on the main thread, layout included.
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    // The texts of the TextViews with this id under root, in screen order.
    protected static List<String> texts(View root, int id) {
        List<String> found = new ArrayList<>();
        if (root.getId() == id && root instanceof TextView) {
            found.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    // The first row shown in a list.
    protected static View row(View list) {
        return ((ViewGroup) list).getChildAt(0).findViewById(R.id.rootLayout);
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
