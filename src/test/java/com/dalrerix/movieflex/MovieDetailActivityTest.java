/*
 * Tests the movie detail screen. detail() builds a GOLDMOV answer for item 42 from a chosen
 * address, type and related list. open() starts MovieDetailActivity with the id, name and image a
 * channel row passes, then settles. Each test queues the answer before open(), because the screen
 * loads it right away. The tests then check texts, the quality lists derived from the address, the
 * intents from play, share and trailer, and the favourite toggle stored through FavouriteDbHelper.
 */
package com.dalrerix.movieflex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.services.database.FavouriteDbHelper;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MovieDetailActivityTest extends AppTest {

    /**
     * url and type are inserted as given, and related is spliced in raw, so an empty string gives
     * an empty related array.
     */
    static String detail(String url, String type, String related) {
        return "{\"GOLDMOV\":[{\"id\":42,\"channel_url\":\"" + url + "\",\"channel_desc\":\"<b>A</b> long night\","
                + "\"channel_subtitle\":\"sub.vtt\",\"channel_rating\":\"7.5\",\"channel_trailer\":\"https://example.org/trailer\","
                + "\"Counter\":\"900\",\"channel_type\":\"" + type + "\","
                + "\"subtitles\":[{\"sub_cc\":\"English\",\"sub_url\":\"https://example.org/en.vtt\"}],"
                + "\"related\":[" + related + "]}]}";
    }

    /**
     * One related item, "Paper Moon", written with the rel_ field names that related entries use.
     */
    static final String RELATED = "{\"rel_id\":43,\"rel_channel_title\":\"Paper Moon\",\"rel_channel_rating\":\"6.4\","
            + "\"rel_Counter\":\"80\",\"rel_channel_thumbnail\":\"p.jpg\"}";

    static MovieDetailActivity open() {
        Intent intent = new Intent().putExtra("Id", "42").putExtra("ChannelName", "Night Train").putExtra("Image", "n.jpg");
        // setup() runs the lifecycle through resume, and settle() lets the detail request finish
        // before the caller checks anything.
        MovieDetailActivity activity = Robolectric.buildActivity(MovieDetailActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    @Test
    public void detailShowsItsAnswerAndRelatedItems() throws Exception {
        answer(detail("https://example.org/v/a37", "live_url", RELATED));
        MovieDetailActivity activity = open();

        // The detail request ends with the id followed by the nojokow parameter, which holds the
        // package name.
        assertTrue(requested().endsWith("42&nojokow=com.dalrerix.movieflex"));
        assertEquals("Night Train", ((TextView) activity.findViewById(R.id.txt_channelname)).getText().toString());
        // The description's HTML is rendered to plain text, so "<b>A</b> long night" reads "A long
        // night".
        assertEquals("A long night", ((TextView) activity.findViewById(R.id.txt_details)).getText().toString());
        assertEquals(Arrays.asList("Paper Moon"), texts(activity.findViewById(R.id.lyt_may_you), R.id.text));

        answer(detail("https://example.org/v/a37", "live_url", ""));
        assertEquals(View.GONE, open().findViewById(R.id.lyt_may_you).getVisibility());
    }

    @Test
    public void theAddressEndingSetsTheQualities() {
        // Each case gives an address ending, the expected quality labels, and the addresses in the
        // same order. An ending of 37 yields three qualities that add the lower endings 22 and 18.
        // An ending of 22 yields two, and 18 yields one. An ending of 99 yields a single "HD"
        // entry at the address as given.
        String[][] cases = {
                {"v37", "1080,720,360", "v37,v22,v18"},
                {"v22", "720,360", "v22,v18"},
                {"v18", "360", "v18"},
                {"v99", "HD", "v99"},
        };
        for (String[] c : cases) {
            answer(detail(c[0], "live_url", ""));
            MovieDetailActivity activity = open();
            assertEquals(Arrays.asList(c[1].split(",")), activity.qualityLabels);
            assertEquals(Arrays.asList(c[2].split(",")), activity.qualityUrls);
        }
    }

    @Test
    public void playOpensThePlayerForALiveItemAndTheWebPageForAnother() {
        answer(detail("https://example.org/v/a37", "live_url", ""));
        MovieDetailActivity live = open();
        live.findViewById(R.id.img_play).performClick();
        Intent player = nextStarted(live);
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("Night Train", player.getStringExtra("title"));
        assertEquals(Arrays.asList("1080", "720", "360"), player.getStringArrayListExtra("film"));
        // "Off" is placed ahead of the subtitle names, so English's address sits at index 1 of
        // subs_url.
        assertEquals(Arrays.asList("Off", "English"), player.getStringArrayListExtra("subs"));
        assertEquals("https://example.org/en.vtt", player.getStringArrayListExtra("subs_url").get(1));

        // A movie_url item skips the player: its channel_url opens in WebViewActivity.
        answer(detail("https://example.org/movie.mp4", "movie_url", ""));
        MovieDetailActivity movie = open();
        movie.findViewById(R.id.img_play).performClick();
        Intent page = nextStarted(movie);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.org/movie.mp4", page.getStringExtra("url"));
    }

    @Test
    public void shareSendsTheMessageWithThePackageAndTrailerOpensTheTrailer() {
        answer(detail("v37", "live_url", ""));
        MovieDetailActivity activity = open();

        activity.findViewById(R.id.image_share).performClick();
        Intent share = nextStarted(activity);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text is the share_msg string with the package name appended.
        assertEquals(activity.getString(R.string.share_msg) + "com.dalrerix.movieflex", share.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.image_downl2).performClick();
        Intent trailer = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, trailer.getAction());
        assertEquals("https://example.org/trailer", trailer.getDataString());
    }

    @Test
    public void favouriteButtonStoresTheItemForTheFavouritesListAndASecondTapRemovesIt() throws Exception {
        answer(detail("v37", "live_url", ""));
        MovieDetailActivity activity = open();
        ImageView favourite = activity.findViewById(R.id.image_favourite);
        // getCreatedFromResId shows which drawable the button holds: btn_favourite when the item
        // is not stored, btn_favourite_hover once it is.
        assertEquals(R.drawable.btn_favourite, shadowOf(favourite.getDrawable()).getCreatedFromResId());

        favourite.performClick();
        assertEquals(R.drawable.btn_favourite_hover, shadowOf(favourite.getDrawable()).getCreatedFromResId());
        // A new main screen's favourites grid shows the stored item with the name from the intent
        // and the rating as "★★ 7.5", not the single star of the channel grid.
        MainActivity main = openMain("");
        shadowOf(main).clickMenuItem(R.id.menu_favourite);
        settle();
        View grid = main.findViewById(R.id.vertical_courses_list);
        assertEquals(Arrays.asList("Night Train"), texts(grid, R.id.text));
        assertEquals(Arrays.asList("★★ 7.5"), texts(grid, R.id.rating));
        assertEquals(Arrays.asList("900"), texts(grid, R.id.view_counter));

        favourite.performClick();
        // The second tap deletes what is stored under id "42" and restores the plain drawable.
        assertFalse(new FavouriteDbHelper(RuntimeEnvironment.getApplication()).exists("42"));
        assertEquals(R.drawable.btn_favourite, shadowOf(favourite.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void anEmptyAnswerShowsNoDataAndLeavesPlayFavouriteAndTrailerIdle() {
        answer("{\"GOLDMOV\":[]}");
        MovieDetailActivity activity = open();
        assertEquals(activity.getString(R.string.nodata), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.img_play).performClick();
        activity.findViewById(R.id.image_downl2).performClick();
        activity.findViewById(R.id.image_favourite).performClick();

        // Without loaded data, play, trailer and favourite do nothing: no intent starts and
        // nothing is stored.
        assertNull(nextStarted(activity));
        assertFalse(new FavouriteDbHelper(RuntimeEnvironment.getApplication()).exists("42"));
    }

    @Test
    public void aRecreatedDetailKeepsItsOwnRelatedItems() {
        answer(detail("v37", "live_url", RELATED));
        // This first screen is built with only the id, and its related answer lists "Paper Moon".
        ActivityController<MovieDetailActivity> first = Robolectric.buildActivity(MovieDetailActivity.class,
                new Intent().putExtra("Id", "42")).setup();
        settle();
        // A second detail screen opened afterwards gets a related list renamed to "Iron Coast".
        answer(detail("v37", "live_url", RELATED.replace("Paper Moon", "Iron Coast")));
        open();

        answer("");
        first.recreate();
        settle();

        // After recreation, the first screen still lists its own related item and not the later
        // screen's.
        assertEquals(Arrays.asList("Paper Moon"), texts(first.get().findViewById(R.id.lyt_may_you), R.id.text));
    }

    @Test
    public void nativeAdFillsItsContainerWithAStoredId() {
        // With an ad id stored, NativeAd calls onAdLoaded right away for a non-empty placement id,
        // so the container gets exactly one child.
        storeNativeAdId();
        answer(detail("v37", "live_url", ""));

        assertEquals(1, ((ViewGroup) open().findViewById(R.id.native_ad_container)).getChildCount());
    }
}
