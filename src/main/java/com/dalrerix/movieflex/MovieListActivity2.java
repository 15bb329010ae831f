/*
 * Shows a grid of items fetched from a remote JSON feed, with a search box that passes queries on
 * to SearchActivity. onCreate sets up the grid and starts MovieListTask with the address from
 * requestUrl, but only when the network is available. The task shows the progress bar and
 * downloads the text off the main thread. It then parses the "GOLDMOV" array into ChannelItem
 * objects, appends them to movies and calls showMovies, which builds a new adapter and toggles the
 * empty view. Back and the toolbar home button both return to MainActivity with the task cleared
 * above it.
 */
package com.dalrerix.movieflex;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.facebook.ads.AdView;
import com.services.adapters.ChannelAdapter;
import com.services.model.ChannelItem;
import com.services.util.GridSpacingDecoration;
import com.services.util.NetworkUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MovieListActivity2 extends AppCompatActivity {
    /**
     * Static and overwritten by every onCreate here; both request addresses append it, so it must
     * be set before requestUrl runs.
     */
    public static String packageName;
    /**
     * Static and never assigned in this class, so onDestroy destroys it only if something else has
     * set it.
     */
    public static AdView adView;
    // fb ads
    public RecyclerView movieList;
    /**
     * Created empty in onCreate; the parse step only appends to it, so items are never replaced or
     * removed.
     */
    ArrayList<ChannelItem> movies;
    ChannelAdapter adapter;
    private ProgressBar progressBar;
    /**
     * Taken from the "which" intent extra: "0" selects listUrl, and any other value selects the
     * second encoded address.
     */
    String filter;
    private LinearLayout emptyView;
    TextCipher decoder = new TextCipher();

    /**
     * Loading hides both the grid and the empty view. Finishing shows the grid but leaves the
     * empty view untouched, so showMovies or the task's else branch decides it afterwards.
     */
    private void setLoading(boolean isLoading) {
        if (isLoading) {
            this.progressBar.setVisibility(View.VISIBLE);
            this.movieList.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.GONE);
            return;
        }
        this.progressBar.setVisibility(View.GONE);
        this.movieList.setVisibility(View.VISIBLE);
    }

    /**
     * Each call wraps the shared movies list in a fresh adapter. The empty view appears only when
     * that list has zero items, for example after a parse that added nothing.
     */
    private void showMovies() {
        this.adapter = new ChannelAdapter(this, this.movies);
        this.movieList.setAdapter(this.adapter);
        if (this.adapter.getItemCount() == 0) {
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.emptyView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onBackPressed() {

        // CLEAR_TOP finishes every activity above an existing MainActivity in the task, this one
        // included, instead of stacking a new copy; super.onBackPressed is not called.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.powuaalks);
        packageName = getApplicationContext().getPackageName();
        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        this.filter = getIntent().getStringExtra("which");
        this.movies = new ArrayList<>();
        this.emptyView = findViewById(R.id.lyt_not_found);
        this.progressBar = findViewById(R.id.progressBar);
        this.movieList = findViewById(R.id.vertical_courses_list);
        // The column count comes from resources, so it can differ by device configuration.
        int number_of_columns = getResources().getInteger(R.integer.number_of_column);
        this.movieList.setHasFixedSize(true);
        this.movieList.setLayoutManager(new GridLayoutManager(this, number_of_columns));
        this.movieList.addItemDecoration(new GridSpacingDecoration(this, R.dimen.item_offset));

        // With no network no task starts, so nothing is loaded and no message is shown here.
        if (NetworkUtil.isNetworkAvailable(this)) {
            new MovieListTask().execute(new String[]{requestUrl()});
        }
    }

    /**
     * The address is decoded by TextCipher with its key, and packageName is appended to it.
     */
    protected String requestUrl() {
        return filter.equals("0") ? listUrl() : decoder.decodeText("\u0238\u0232\u0256\u023c\u0182\u01c2\u0120\u023e\u023e\u024c\u01f4\u025c\u0268\u020c\u01e8\u0240\u0232\u018c\u0258\u01d4\u0232\u0228\u0244\u021e\u01de\u01f2\u0252\u029a\u0164\u01fa\u0206\u023a\u022a\u0256\u01c4\u0256\u01a2\u0240\u0228\u01ae\u01ec\u0244\u0206\u0270\u0212\u0224\u01f2\u0210\u0232\u01cc\u01c2\u0246\u023e\u022a\u0228\u01a0\u01b8\u022a\u01ec\u0176\u0228\u01a6\u0230\u023a\u01e4\u0242\u0256\u01d4",
                    "savage mage")
                    + packageName;
    }

    // The first list's address, which MovieListActivity and SearchActivity extend.
    protected String listUrl() {
        return decoder.decodeText("\u0238\u0232\u0256\u023c\u0182\u01c2\u0120\u023e\u023e\u024c\u01f4\u025c\u0268\u020c\u01e8\u0240\u0232\u018c\u0258\u01d4\u0232\u0228\u0244\u021e\u01de\u01f2\u0252\u029a\u0164\u01fa\u0206\u023a\u022a\u0256\u01c4\u0256\u01a2\u0240\u0228\u01ae\u01ec\u0244\u0206\u0270\u0212\u0224\u01f2\u021c\u022a\u01f2\u01a4\u0242\u0242\u01da\u01c4\u0188\u01b8\u0214\u0264\u0208\u0220\u01a6\u0232\u023a\u01fc\u01de",
                    "savage mage") + packageName;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // The search item's action view is a SearchView. Losing focus collapses the item and
        // clears the query without submitting it.
        final MenuItem myActionMenuItem = menu.findItem(R.id.search);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(myActionMenuItem);
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    MenuItemCompat.collapseActionView(myActionMenuItem);
                    searchView.setQuery("", false);
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Each submit opens SearchActivity with the query under "search". clearFocus then
                // fires the focus listener above, which collapses the item. Returning false leaves
                // the SearchView's default handling in place.
                Intent intent = new Intent(MovieListActivity2.this, SearchActivity.class);
                intent.putExtra("search", query);
                startActivity(intent);
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
      

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow behaves exactly like the back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * An untyped AsyncTask: params arrive as Object[], and the cast to String[] holds because
     * execute is passed a String[]. As an inner class it keeps a reference to the activity.
     */
    @SuppressLint("StaticFieldLeak")
    private class MovieListTask extends AsyncTask {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            setLoading(true);
        }

        protected Object doInBackground(Object[] params) {
            return fetchMovies((String[]) params);
        }

        protected String fetchMovies(String... args) {
            return NetworkUtil.fetchData(args[0]);
        }

        /**
         * Runs on the main thread with the fetched string, or null when fetchData returned null.
         */
        protected void onPostExecute(Object result) {
            parseMovies((String) result);
        }

        protected void parseMovies(String json) {
            super.onPostExecute(json);
            setLoading(false);
            // A null or empty response shows the empty view directly, without creating an adapter.
            if (json != null && json.length() != 0) {
                try {

                    // Expects
                    // {"GOLDMOV":[{"id","channel_title","channel_rating","Counter","channel_thumbnail"},
                    // ...]}. A missing key in any element throws and ends the loop, and elements
                    // added before it stay in movies.
                    JSONArray dataArray = new JSONObject(json).getJSONArray("GOLDMOV");
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject dataobj = dataArray.getJSONObject(i);
                        ChannelItem channel = new ChannelItem();
                        channel.setId(dataobj.getInt("id"));
                        channel.setTitle(dataobj.getString("channel_title"));
                        channel.setRating(dataobj.getString("channel_rating"));
                        channel.setViewCount(dataobj.getString("Counter"));
                        channel.setImage(dataobj.getString("channel_thumbnail"));
                        MovieListActivity2.this.movies.add(channel);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after both success and a JSONException, so a partial list is still shown.
                MovieListActivity2.this.showMovies();
            } else {
                MovieListActivity2.this.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }
}
