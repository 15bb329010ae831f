/*
 * Tests the screens that show content: the video player reached from a live detail item, the
 * quality list, the privacy policy page and the web page screen. The player test chains detail,
 * play and player. It then drives the player's options menu through a MenuBuilder it fills itself,
 * checking the video path and the subtitle request after each choice.
 */
package com.dalrerix.movieflex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.RecyclerView;
import android.view.SubMenu;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PlayerScreensTest extends AppTest {

    /**
     * Collects a submenu's item titles in menu order, for comparison with the expected label
     * lists.
     */
    private static List<String> titles(SubMenu menu) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            titles.add(menu.getItem(i).getTitle().toString());
        }
        return titles;
    }

    @Test
    public void playerPlaysTheLiveItemAndSwitchesQualitySubtitlesAndSettings() throws Exception {
        answer(MovieDetailActivityTest.detail("https://example.org/v/a37", "live_url", ""));
        MovieDetailActivity detail = MovieDetailActivityTest.open();
        detail.findViewById(R.id.img_play).performClick();
        // Takes off the detail screen's request, so the later requested() call returns the
        // subtitle fetch.
        requested();
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, nextStarted(detail)).setup().get();
        VideoView video = player.findViewById(R.id.videoView);
        assertEquals("https://example.org/v/a37", shadowOf(video).getVideoPath());
        MenuBuilder menu = new MenuBuilder(player);
        player.onCreateOptionsMenu(menu);
        // Menu item 0 holds the quality submenu and item 1 the subtitles. Item 2 opens the quality
        // settings.
        SubMenu quality = menu.getItem(0).getSubMenu();
        SubMenu subtitles = menu.getItem(1).getSubMenu();

        assertEquals(Arrays.asList("1080", "720", "360"), titles(quality));
        // Choosing 360, at index 2, swaps the a37 ending for a18, the last address in the quality
        // list.
        player.onOptionsItemSelected(quality.getItem(2));
        assertEquals("https://example.org/v/a18", shadowOf(video).getVideoPath());

        assertEquals(Arrays.asList("Off", "English"), titles(subtitles));
        player.onOptionsItemSelected(subtitles.getItem(0));
        // Choosing Off fetches nothing, so the detail request is still the only one the server has
        // received.
        assertEquals(1, server.getRequestCount());
        // A minimal WEBVTT body with one two-second cue answers the English subtitle fetch.
        answer("WEBVTT\n\n00:00.000 --> 00:02.000\nHello\n");
        player.onOptionsItemSelected(subtitles.getItem(1));
        settle();
        assertEquals("https://example.org/en.vtt", requested());

        player.onOptionsItemSelected(menu.getItem(2));
        assertEquals(QualityActivity.class.getName(), nextStarted(player).getComponent().getClassName());
    }

    @Test
    public void qualityListShowsItsNamesAndChecksTheRowTapped() {
        QualityActivity activity = Robolectric.buildActivity(QualityActivity.class).setup().get();
        settle();
        RecyclerView list = activity.findViewById(R.id.rv2);
        // QualityActivity lists the names from lowest to highest, the reverse of the player's
        // menu.
        assertEquals(Arrays.asList("360", "720", "1080"), texts(list, R.id.tvName));

        // Tapping row 2 and then row 0 shows that each tap leaves only the tapped radio button
        // checked.
        for (int tapped : new int[]{2, 0}) {
            list.getChildAt(tapped).findViewById(R.id.rbQlt).performClick();
            settle();
            for (int i = 0; i < 3; i++) {
                assertEquals(i == tapped, ((RadioButton) list.getChildAt(i).findViewById(R.id.rbQlt)).isChecked());
            }
        }
    }

    @Test
    public void privacyPolicyLoadsThePolicyOfTheAnswer() throws Exception {
        answer("{\"GOLDMOV\":[{\"app_privacy_policy\":\"<p>We keep nothing.</p>\"}]}");
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        settle();
        WebView web = activity.findViewById(R.id.webView);

        assertTrue(requested().endsWith("com.dalrerix.movieflex"));
        assertEquals(View.VISIBLE, web.getVisibility());
        // The policy HTML is wrapped in a body element before loading, and the progress bar is
        // hidden afterwards.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<body><p>We keep nothing.</p></body>"));
        assertFalse(activity.findViewById(R.id.progressBar).isShown());
    }

    @Test
    public void webViewLoadsTheAddressItIsGiven() {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", "https://example.org/movie.mp4")).setup().get();

        assertEquals("https://example.org/movie.mp4", shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
