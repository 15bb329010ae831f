/*
 * Checks the home screen that is built from a single server answer: its lists, section titles,
 * slider and notice dialog, and the taps that open links and lists. Each test queues its answers
 * on the mock server through AppTest, and settle runs the main thread so that views are laid out
 * before they are read. Some tests edit the sample answer by string replacement to reach a branch,
 * or hold back background tasks to change the order in which work finishes.
 */
package com.dalrerix.movieflex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.services.fragments.HomeFragment;
import com.services.fragments.SliderFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class HomeScreenTest extends AppTest {

    @Test
    public void homeShowsCategoriesSectionsRowsSliderAndNoticeFromOneAnswer() throws Exception {
        MainActivity main = openMain(sample("home.json"));

        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.Container) instanceof HomeFragment);
        // The home request ends with the package name; requested gives the address as it was
        // before api.server rewrote it.
        assertTrue(requested().endsWith("com.dalrerix.movieflex"));
        assertEquals(Arrays.asList("Action", "Comedy", "Drama"), texts(main.findViewById(R.id.cat_home), R.id.cat_text));
        // Eight section title views, paired by index with the expected titles below.
        int[] titles = {R.id.txt_one, R.id.txt_two, R.id.txt_three, R.id.txt_four, R.id.txt_five, R.id.txt_six, R.id.txt_seven, R.id.txt_eight};
        String[] expected = {"Latest movies", "Popular movies", "Top rated", "Action picks", "Comedy picks", "Drama picks", "Family time", "Live channels"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(expected[i], ((TextView) main.findViewById(titles[i])).getText().toString());
        }
        assertEquals(Arrays.asList("Night Train", "Harbour Lights"), texts(main.findViewById(R.id.rv_one), R.id.text));
        assertEquals(Arrays.asList("Silent River", "Red Canyon"), texts(main.findViewById(R.id.rv_four), R.id.text));
        assertEquals(Arrays.asList("City News 24", "Sport Live"), texts(main.findViewById(R.id.rv_eight), R.id.text));
        // A rating row shows the star sign in front of the value.
        assertEquals(Arrays.asList("★8.1", "★6.0"), texts(main.findViewById(R.id.rv_eight), R.id.rating));

        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.ContainerSlider) instanceof SliderFragment);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("Welcome! New movies every week.", ((TextView) notice.findViewById(R.id.text_msg)).getText().toString());
        // In the sample the notice's url is "*", and the OK button stays hidden.
        assertEquals(View.GONE, notice.findViewById(R.id.ok).getVisibility());
    }

    @Test
    public void aSlideTapOpensItsLink() throws Exception {
        MainActivity main = openMain(sample("home.json"));
        tapSlide(main, "Paper Moon");

        Intent intent = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/paper-moon", intent.getDataString());
    }

    @Test
    public void aNoticeWithALinkOffersToOpenIt() throws Exception {
        // Replaces the sample's "*" url with a real address so that the notice offers a link.
        MainActivity main = openMain(sample("home.json").replace("\"url\": \"*\"", "\"url\": \"https://example.org/news\""));
        View ok = ShadowDialog.getLatestDialog().findViewById(R.id.ok);
        assertEquals(View.VISIBLE, ok.getVisibility());

        ok.performClick();

        assertEquals("https://example.org/news", nextStarted(main).getDataString());
    }

    @Test
    public void aNoticeWithoutItsEntryOffersNoLink() throws Exception {
        // Renaming msgs_home takes the notice's entry out of the answer; a dialog still appears,
        // but with no link.
        openMain(sample("home.json").replace("msgs_home", "no_msgs"));

        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.ok).getVisibility());
    }

    @Test
    public void aHomeAnswerArrivingAfterHomeWasLeftIsDropped() throws Exception {
        List<Runnable> pending = new ArrayList<>();
        // Background tasks are queued instead of run, so the home answer can arrive after the menu
        // has already left home.
        ShadowPausedAsyncTask.overrideExecutor(pending::add);
        MainActivity main = openMain(sample("home.json"));
        shadowOf(main).clickMenuItem(R.id.menu_favourite);
        settle();

        // Delivers the held home answer only now, and the slider container must stay empty.
        pending.forEach(Runnable::run);
        settle();

        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.ContainerSlider));
    }

    @Test
    public void aRecreatedHomeKeepsItsOwnSlides() throws Exception {
        // The first screen loads the sample, and a second one then loads a variant with a changed
        // slide link, which would show up here if both screens shared their slides.
        answer(sample("home.json"));
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        openMain(sample("home.json").replace("night-train", "elsewhere"));

        // The recreated screen gets an empty answer, so its slides can only be the ones the first
        // instance kept.
        answer("");
        first.recreate();
        settle();
        tapSlide(first.get(), "Night Train");

        assertEquals("https://example.org/night-train", nextStarted(first.get()).getDataString());
    }

    @Test
    public void theTwoButtonsOpenTheTwoLists() throws Exception {
        MainActivity main = openMain(sample("home.json"));

        main.findViewById(R.id.btn_one).performClick();
        Intent first = nextStarted(main);
        main.findViewById(R.id.btn_two).performClick();
        Intent second = nextStarted(main);

        assertEquals(MovieListActivity2.class.getName(), first.getComponent().getClassName());
        // The extra is a string index: "0" for the first button and "1" for the second.
        assertEquals("0", first.getStringExtra("which"));
        assertEquals("1", second.getStringExtra("which"));
    }

    @Test
    public void nativeAdsFillTheirContainersOnlyWithAStoredId() throws Exception {
        // With no stored NATIVEFB id the container stays empty; an empty answer is enough because
        // only the ad containers are checked.
        MainActivity without = openMain("");
        assertEquals(0, ((ViewGroup) without.findViewById(R.id.native_ad_container)).getChildCount());

        // Writes the placement id to ConfigDbHelper's table, which the next main screen reads when
        // it opens.
        storeNativeAdId();
        MainActivity with = openMain("");

        assertEquals(1, ((ViewGroup) with.findViewById(R.id.native_ad_container)).getChildCount());
        assertEquals(1, ((ViewGroup) with.findViewById(R.id.native_ad_container2)).getChildCount());
        assertEquals(1, ((ViewGroup) with.findViewById(R.id.native_ad_container3)).getChildCount());
    }

    // Taps the slider's page whose caption ends with the title.
    private static void tapSlide(Activity activity, String title) {
        ViewGroup pager = activity.findViewById(R.id.daimajia_slider_viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View slide = pager.getChildAt(i);
            // Matches by suffix, because the caption can hold text before the title.
            if (((TextView) slide.findViewById(R.id.description)).getText().toString().endsWith(title)) {
                slide.performClick();
                return;
            }
        }
        // Failing here keeps a missing slide from passing as a tap that did nothing.
        throw new AssertionError("No slide shows " + title);
    }
}
