/*
 * Drives the list screens under Robolectric. Each test queues a JSON answer and opens a screen,
 * either through the main menu or by building the activity from an intent. It then lets the main
 * looper settle and checks the rows, the empty view, the request address and the intent a tap
 * starts. Answers are queued before the screen that reads them opens. A test calls requested() to
 * take off earlier requests before it checks a later request's address. Intents caught from one
 * screen build the next, chaining home, lists, search and results.
 */
package com.dalrerix.movieflex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.SearchView;
import android.view.KeyEvent;
import android.view.View;

import com.services.fragments.CategoryListFragment;
import com.services.fragments.ChannelListFragment;
import com.services.fragments.HomeFragment;

import java.util.Arrays;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ListScreensTest extends AppTest {

    /**
     * Two categories under the GOLDMOV key. The first, cid 1 named "Action", is what a tap on the
     * first row must pass on.
     */
    private static final String CATEGORIES = "{\"GOLDMOV\":[{\"cid\":1,\"category_name\":\"Action\",\"category_image\":\"a.jpg\"},"
            + "{\"cid\":2,\"category_name\":\"Comedy\",\"category_image\":\"c.jpg\"}]}";
    /**
     * Two channel items whose rating and Counter fields feed the rating and view counter texts.
     * The first, id 5 with thumbnail n.jpg, supplies the first row's intent extras.
     */
    private static final String MOVIES = "{\"GOLDMOV\":[{\"id\":5,\"channel_title\":\"Night Train\",\"channel_rating\":\"7.1\","
            + "\"Counter\":\"120\",\"channel_thumbnail\":\"n.jpg\"},{\"id\":6,\"channel_title\":\"Paper Moon\","
            + "\"channel_rating\":\"6.4\",\"Counter\":\"80\",\"channel_thumbnail\":\"p.jpg\"}]}";

    // Opens the main screen on an empty home, then the list behind this menu item with its answer.
    private MainActivity openList(int menuItem, String answer) throws InterruptedException {
        // The home screen is opened with an empty answer before the list's answer is queued, so
        // the answers line up with the two requests in order.
        MainActivity main = openMain("");
        answer(answer);
        shadowOf(main).clickMenuItem(menuItem);
        settle();
        // Takes off the home screen's request, so a caller's next requested() call sees the list's
        // own request.
        requested();
        return main;
    }

    private static Fragment shown(MainActivity main) {
        // The fragment the activity now holds in R.id.Container, where the menu items swap between
        // home and the lists.
        return main.getSupportFragmentManager().findFragmentById(R.id.Container);
    }

    @Test
    public void categoryGridShowsItsAnswerAndOpensACategory() throws Exception {
        MainActivity main = openList(R.id.menu_category, CATEGORIES);
        View grid = main.findViewById(R.id.vertical_courses_list);

        assertTrue(shown(main) instanceof CategoryListFragment);
        assertTrue(requested().endsWith("com.dalrerix.movieflex"));
        assertEquals(Arrays.asList("Action", "Comedy"), texts(grid, R.id.text));
        assertEquals(View.GONE, main.findViewById(R.id.lyt_not_found).getVisibility());

        // A click on the first row passes its cid as the string "1" and its name as extras to
        // MovieListActivity.
        row(grid).performClick();
        Intent intent = nextStarted(main);
        assertEquals(MovieListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("Id"));
        assertEquals("Action", intent.getStringExtra("name"));
    }

    @Test
    public void channelGridShowsItsAnswerAndOpensAChannel() throws Exception {
        MainActivity main = openList(R.id.menu_channel, MOVIES);
        View grid = main.findViewById(R.id.vertical_courses_list);

        assertTrue(shown(main) instanceof ChannelListFragment);
        assertEquals(Arrays.asList("Night Train", "Paper Moon"), texts(grid, R.id.text));
        // Each rating is shown with a star in front, so "7.1" becomes "★7.1", while the Counter
        // value is shown unchanged.
        assertEquals(Arrays.asList("★7.1", "★6.4"), texts(grid, R.id.rating));
        assertEquals(Arrays.asList("120", "80"), texts(grid, R.id.view_counter));

        row(grid).performClick();
        Intent intent = nextStarted(main);
        assertEquals(MovieDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("5", intent.getStringExtra("Id"));
        assertEquals("Night Train", intent.getStringExtra("ChannelName"));
        assertEquals("n.jpg", intent.getStringExtra("Image"));
    }

    @Test
    public void emptyOrFailedAnswersShowTheEmptyView() throws Exception {
        // An empty body for categories and an empty GOLDMOV array for channels both leave the
        // not-found layout visible.
        assertEquals(View.VISIBLE, openList(R.id.menu_category, "").findViewById(R.id.lyt_not_found).getVisibility());
        assertEquals(View.VISIBLE, openList(R.id.menu_channel, "{\"GOLDMOV\":[]}").findViewById(R.id.lyt_not_found).getVisibility());

        // A 500 status counts as a failure even with a full body: the list shows its empty view
        // instead of the two items.
        server.enqueue(new MockResponse().setResponseCode(500).setBody(MOVIES));
        MovieListActivity2 list = Robolectric.buildActivity(MovieListActivity2.class,
                new Intent().putExtra("which", "1")).setup().get();
        settle();
        assertEquals(View.VISIBLE, list.findViewById(R.id.lyt_not_found).getVisibility());
    }

    @Test
    public void backInAListBringsHomeBack() throws Exception {
        MainActivity main = openList(R.id.menu_category, CATEGORIES);
        // Queued for the home screen that back brings up again, so its load has an answer to take.
        answer("");

        // The back key is sent to the list fragment's own view, not to the activity.
        shown(main).getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle();

        assertTrue(shown(main) instanceof HomeFragment);
    }

    @Test
    public void theMenuOpensFavouritesAndThePrivacyPolicy() throws Exception {
        MainActivity main = openMain("");

        shadowOf(main).clickMenuItem(R.id.menu_favourite);
        settle();
        assertEquals("com.services.fragments.GridListFragment", shown(main).getClass().getName());

        shadowOf(main).clickMenuItem(R.id.menu_privacy);
        // Unlike favourites, which replace the fragment in the same container, the privacy item
        // starts a separate activity.
        assertEquals(PrivacyPolicyActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void movieListShowsItsAnswer() throws Exception {
        answer(MOVIES);
        // With "which" set to "0", the list shows the MOVIES answer and asks at an address ending
        // in the package name.
        MovieListActivity2 list = Robolectric.buildActivity(MovieListActivity2.class,
                new Intent().putExtra("which", "0")).setup().get();
        settle();

        assertTrue(requested().endsWith("com.dalrerix.movieflex"));
        assertEquals(Arrays.asList("Night Train", "Paper Moon"), texts(list.findViewById(R.id.vertical_courses_list), R.id.text));
        assertEquals(View.GONE, list.findViewById(R.id.lyt_not_found).getVisibility());
    }

    @Test
    public void aCategoryOnTheHomeScreenOpensItsMovies() throws Exception {
        MainActivity main = openMain(sample("home.json"));
        // The first category row of the sample home answer starts MovieListActivity, which is then
        // built from the caught intent.
        row(main.findViewById(R.id.cat_home)).performClick();
        Intent intent = nextStarted(main);
        // Takes off the home request, so the next check sees the category list's request.
        requested();

        answer(MOVIES);
        MovieListActivity category = Robolectric.buildActivity(MovieListActivity.class, intent).setup().get();
        settle();

        // The category name from the intent becomes the title, and its cid travels as cat_id=1.
        assertEquals("Action", category.getSupportActionBar().getTitle().toString());
        assertTrue(requested().endsWith("com.dalrerix.movieflex&cat_id=1"));
        assertEquals(Arrays.asList("Night Train", "Paper Moon"), texts(category.findViewById(R.id.vertical_courses_list), R.id.text));
    }

    @Test
    public void aSubmittedQueryOpensItsResults() throws Exception {
        answer(MOVIES);
        MovieListActivity2 list = Robolectric.buildActivity(MovieListActivity2.class,
                new Intent().putExtra("which", "1")).setup().get();
        settle();
        // A fresh MenuBuilder is filled by the activity itself, which gives the test access to its
        // SearchView.
        MenuBuilder menu = new MenuBuilder(list);
        list.onCreateOptionsMenu(menu);

        ((SearchView) menu.findItem(R.id.search).getActionView()).setQuery("paper moon", true);
        // Submitting the query (second argument true) starts SearchActivity carrying the typed
        // text.
        Intent intent = nextStarted(list);
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        // Takes off the list's own request before the search request is checked.
        requested();

        answer("{\"GOLDMOV\":[{\"id\":6,\"channel_title\":\"Paper Moon\",\"channel_rating\":\"6.4\",\"Counter\":\"80\",\"channel_thumbnail\":\"p.jpg\"}]}");
        SearchActivity results = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        settle();

        assertEquals("paper moon", results.getSupportActionBar().getTitle().toString());
        // The title keeps the query as typed, while the request encodes its space as %20.
        assertTrue(requested().endsWith("com.dalrerix.movieflex&search=paper%20moon"));
        assertEquals(Arrays.asList("Paper Moon"), texts(results.findViewById(R.id.vertical_courses_list), R.id.text));
    }
}
