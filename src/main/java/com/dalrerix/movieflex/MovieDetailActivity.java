/*
 * Shows the details of one item whose id, name and image arrive as intent extras. onCreate binds
 * the views and reads ad placement ids from the config store. It starts a native ad load, wires
 * the buttons and, when a network is available, starts a ChannelLoader on a URL built from a
 * decoded prefix, the id and the package name. The loader's parseResult fills channels, the
 * subtitle and quality lists and relatedChannels, sets currentChannel from the first item and
 * shows the related list. The play, favourite and trailer handlers read that shared state later,
 * so what they do depends on whether the load has finished.
 */
package com.dalrerix.movieflex;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.sdsmdg.tastytoast.TastyToast;
import com.services.database.ConfigDbHelper;
import com.services.database.FavouriteDbHelper;
import com.services.fragments.HorizontalListFragment;
import com.services.model.ChannelItem;
import com.services.util.NetworkUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MovieDetailActivity extends AppCompatActivity {

    /**
     * Static and so shared by every instance of this screen; onDestroy destroys each of these ad
     * objects when it is set.
     */
    public static InterstitialAd interstitialAd;
    public static AdView adView;
    /**
     * Set in onCreate from the application context and appended to the detail request as the
     * nojokow query value.
     */
    public static String packageName;
    public RelativeLayout topLayout;
    /**
     * Parallel lists filled in parseResult: the label at index n names the stream at index n of
     * qualityUrls, and both lists go to VideoPlayerActivity for live items.
     */
    public ArrayList<String> qualityLabels = new ArrayList();
    public ArrayList<String> qualityUrls = new ArrayList();
    ProgressBar progressBar;
    ScrollView scrollView;
    LinearLayout mayYouLayout;
    TextView channelNameView;
    TextView detailsView;
    ImageView channelImage;
    ImageView playButton;
    ImageView shareButton;
    ImageView favouriteButton;
    ImageView trailerButton;
    String channelName;
    String imageUrl;
    String channelId;
    ChannelItem currentChannel;
    ArrayList<ChannelItem> channels;
    ArrayList<ChannelItem> pendingChannels;
    ArrayList<ChannelItem> relatedChannels;
    FavouriteDbHelper favouriteDb;
    ConfigDbHelper configStore;
    /**
     * Decodes the two encoded literals into the prefixes that the channel id and the image path
     * are appended to.
     */
    TextCipher decryptor = new TextCipher();
    /**
     * Parallel lists: each parsed item adds an "Off" entry with a fixed URL first, then one label
     * and URL pair per subtitle object.
     */
    ArrayList<String> subtitleLabels = new ArrayList();
    ArrayList<String> subtitleUrls = new ArrayList();
    LinearLayout nativeAdContainer;
    /**
     * Placement ids looked up by type in onCreate; nativeFbId feeds loadNativeAd.
     */
    String interstitialFbId;
    String nativeFbId;
    String bannerFbId;
    private FragmentManager fragmentManager;
    private NativeAd nativeAd;
    private LinearLayout nativeAdView;

    /**
     * Called at the end of parseResult. With related items it places a HorizontalListFragment in
     * R.id.Container, using commitAllowingStateLoss so the commit still goes through if the
     * activity state was saved while the request ran. With none, the whole "may you" section is
     * hidden.
     */
    private void showRelated() {

        if (!relatedChannels.isEmpty()) {

            HorizontalListFragment fragment = HorizontalListFragment.newInstance(relatedChannels);
            fragmentManager.beginTransaction().replace(R.id.Container, fragment).commitAllowingStateLoss();

        } else {

            mayYouLayout.setVisibility(View.GONE);

        }

    }

    /**
     * Shares plain text made of the share_msg string followed directly by the package name, with
     * no separator added here.
     */
    private void shareMovie() {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_msg) + getPackageName());
        intent.setType("text/plain");
        startActivity(intent);

    }

    /**
     * Matches the icon to whether a favourites row exists for channelId; called once at the end of
     * onCreate, while the click handler sets the icon itself after each change.
     */
    private void updateFavouriteIcon() {
        if (favouriteDb.exists(channelId)) {
            favouriteButton.setImageResource(R.drawable.btn_favourite_hover);
        } else {
            favouriteButton.setImageResource(R.drawable.btn_favourite);
        }
    }

    /**
     * Creates the native ad for nativeFbId and starts loading it. Views are only touched in
     * onAdLoaded. Errors, clicks and impressions are ignored, so a failed load leaves the
     * container empty.
     */
    public void loadNativeAd() {
        nativeAd = new NativeAd(getBaseContext(), nativeFbId);

        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                nativeAdContainer = findViewById(R.id.native_ad_container);

                // Inflate the Ad view.
                LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                // attachToRoot is false so the view takes the container's layout params but is
                // added explicitly on the next line.
                nativeAdView = (LinearLayout) inflater.inflate(R.layout.ad_nat_layout, nativeAdContainer, false);
                nativeAdContainer.addView(nativeAdView);

                ImageView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                // Downloading and setting the ad icon.
                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);

                // Download and setting the cover image.

                nativeAdMedia.setNativeAd(nativeAd);

                // Add the AdChoices icon
                LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Only the title and the call-to-action button are registered as clickable, so
                // other parts of the container do not open the ad.
                nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

        });

        nativeAd.loadAd();

    }

    /**
     * Instead of finishing, brings MainActivity forward. CLEAR_TOP finishes the activities above
     * an existing MainActivity, and SINGLE_TOP reuses it rather than creating another. super is
     * not called. If no MainActivity is in the task, a new one starts on top and this screen stays
     * below it.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.moviawplayaw);

        fragmentManager = getSupportFragmentManager();

        topLayout = findViewById(R.id.atas);

        scrollView = findViewById(R.id.scrollView);

        progressBar = findViewById(R.id.progressBar1);

        mayYouLayout = findViewById(R.id.lyt_may_you);

        channelImage = findViewById(R.id.img_channel);

        channelNameView = findViewById(R.id.txt_channelname);

        detailsView = findViewById(R.id.txt_details);

        playButton = findViewById(R.id.img_play);

        shareButton = findViewById(R.id.image_share);

        favouriteButton = findViewById(R.id.image_favourite);

        trailerButton = findViewById(R.id.image_downl2);

        channels = new ArrayList();

        pendingChannels = new ArrayList();

        relatedChannels = new ArrayList();

        Intent intent = getIntent();

        // channelId keys both the request and the favourites row; a missing extra is null and
        // becomes the text "null" when joined into the request URL.
        channelId = intent.getStringExtra("Id");

        channelName = intent.getStringExtra("ChannelName");

        imageUrl = intent.getStringExtra("Image");

        // Kept in the static field so the request URL below can append it.
        packageName = getApplicationContext().getPackageName();

        favouriteDb = new FavouriteDbHelper(getApplicationContext());

        configStore = new ConfigDbHelper(getApplicationContext());

        bannerFbId = configStore.findIdByType("BANNERFB");

        // Must be read before loadNativeAd is called, since that method builds the ad from this
        // id.
        nativeFbId = configStore.findIdByType("NATIVEFB");

        interstitialFbId = configStore.findIdByType("INTERSTITIALFB");

        // Native Ad
        loadNativeAd();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Shows the up arrow, which onOptionsItemSelected sends to onBackPressed; the title is
        // hidden because the name is shown in the body.
        if (getSupportActionBar() != null) {

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            getSupportActionBar().setHomeButtonEnabled(true);

            getSupportActionBar().setDisplayShowTitleEnabled(false);

        }


        // currentChannel is set only after the detail response parses; until then a tap does
        // nothing. Live items open VideoPlayerActivity with the quality and subtitle lists; all
        // others open WebViewActivity with the single URL and subtitle.
        playButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (currentChannel == null) {
                    return;
                }

                if (currentChannel.isLive()) {

                    Intent intent = new Intent(MovieDetailActivity.this, VideoPlayerActivity.class);
                    intent.putExtra("title", channelName );
                    intent.putExtra("subs", subtitleLabels);
                    intent.putExtra("subs_url", subtitleUrls);
                    intent.putExtra("film", qualityLabels);
                    intent.putExtra("film_url", qualityUrls);
                    startActivity(intent);

                } else {

                    Intent intent = new Intent(MovieDetailActivity.this, WebViewActivity.class);
                    intent.putExtra("url", currentChannel.getUrl());
                    intent.putExtra("subtitle", currentChannel.getSubtitle());
                    startActivity(intent);

                }

            }

        });

        // Without a network no request is made and the top section is hidden. currentChannel then
        // stays null, so play and trailer taps do nothing.
        if (NetworkUtil.isNetworkAvailable(this)) {

            // The URL is the decoded prefix, then the raw channelId, then the package name as the
            // nojokow value; for example, id 42 gives prefix + "42&nojokow=" + package name.
            new ChannelLoader().execute(new String[]{this.decryptor.decodeText("\u0214\u0236\u0230\u0244\u019a\u01de\u01b2\u0240\u024a\u0240\u01f0\u023c\u0270\u0206\u020c\u0244\u0244\u021a\u0240\u01d8\u022a\u0228\u0244\u0242\u01c4\u020c\u0252\u0292\u01ea\u01e6\u020e\u0252\u0246\u0242\u01de\u0238\u01a2\u0238\u0224\u0238\u01f8\u0268\u020a\u0282\u01fa\u0224\u01cc\u020e\u0234\u01e8\u025c\u0230\u023e\u0238\u0216\u01d8\u0220\u0220", "accessing") + this.channelId + "&nojokow=" + packageName});

        } else {

            this.topLayout.setVisibility(View.GONE);

            TastyToast.makeText(this, getString(R.string.conne_msg1), TastyToast.LENGTH_LONG, TastyToast.ERROR);

        }

        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                shareMovie();

            }

        });

        // Toggles the favourite row keyed by channelId. The stored rating already carries the star
        // prefix added in parseResult. An item can be stored only once its details have loaded.
        favouriteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ContentValues values = new ContentValues();
                // The row is checked at tap time, so an existing favourite can be removed even
                // before the details have loaded.
                if (favouriteDb.exists(channelId)) {
                    favouriteDb.deleteById(channelId);
                    favouriteButton.setImageResource(R.drawable.btn_favourite);
                    TastyToast.makeText(MovieDetailActivity.this, getString(R.string.favourite_remove), TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
                } else if (currentChannel != null) {
                    values.put("id", channelId);
                    values.put("title", channelName);
                    values.put("rating", currentChannel.getRating());
                    values.put("liat", currentChannel.getViewCount());
                    values.put("image", imageUrl);
                    // Written to the table named baseline; the liat column receives the view
                    // count.
                    favouriteDb.insertRow("baseline", values, null);
                    favouriteButton.setImageResource(R.drawable.btn_favourite_hover);
                    TastyToast.makeText(MovieDetailActivity.this, getString(R.string.favourite_add), TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
                }
            }

        });

        // Shows the home ad, then opens the trailer URL with a plain VIEW intent. Before the
        // details have loaded there is no trailer, and a tap does nothing.
        trailerButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (currentChannel == null) {
                    return;
                }

                // Static call on MainActivity, made before the trailer opens.
                MainActivity.showHomeAd();

                // Uri.parse does not validate the trailer text; if no app handles the resulting
                // URI, startActivity throws ActivityNotFoundException.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(currentChannel.getTrailer())));

            }

        });

        updateFavouriteIcon();

    }

    /**
     * Inflates the main menu and makes its search item a launcher for SearchActivity.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();

        inflater.inflate(R.menu.menu_main, menu);

        final MenuItem searchItem = menu.findItem(R.id.search);

        final SearchView searchView = (SearchView) searchItem.getActionView();

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {

            public void onFocusChange(View v, boolean hasFocus) {

                // When the field loses focus, the action view collapses and its text is cleared,
                // so the next open starts empty.
                if (!hasFocus) {

                    MenuItemCompat.collapseActionView(searchItem);

                    searchView.setQuery("", false);

                }

            }

        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {

                // Each submit starts SearchActivity with the query under "search". Clearing focus
                // afterwards fires the focus listener above, which collapses the field.
                Intent intent = new Intent(MovieDetailActivity.this, SearchActivity.class);

                intent.putExtra("search", query);

                startActivity(intent);

                searchView.clearFocus();

                // Returning false lets SearchView also run its own default submit handling.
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

        if (interstitialAd != null)
            interstitialAd.destroy();
        if (adView != null) {

            adView.destroy();

        }

        super.onDestroy();

    }

    /**
     * The toolbar up arrow arrives as android.R.id.home and takes the same path as the back key;
     * other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result = true;

        switch (item.getItemId()) {

            case android.R.id.home:

                MovieDetailActivity.this.onBackPressed();

                return true;

            default:

                result = super.onOptionsItemSelected(item);

        }

        return result;

    }

    /**
     * Fetches the details off the main thread with NetworkUtil.fetchData, using only the first
     * parameter, then parses them on the main thread. As an inner class it references the
     * activity; the annotation silences the lint warning about that.
     */
    @SuppressLint("StaticFieldLeak")
    public class ChannelLoader extends AsyncTask<String, Object, String> {

        protected String fetchData(String... params) {

            return NetworkUtil.fetchData(params[0]);

        }

        @Override
        protected String doInBackground(String... params) {

            return fetchData(params);

        }

        protected void onPostExecute(String result) {

            parseResult(result);

        }

        /**
         * Runs on the main thread before the fetch, showing the spinner and filling the header
         * from the intent extras so the screen is not blank while waiting.
         */
        protected void onPreExecute() {

            super.onPreExecute();

            progressBar.setVisibility(View.VISIBLE);

            channelNameView.setText(channelName);

            detailsView.setText("");

            // fit() waits until the image view has been measured; the primary colour shows while
            // loading and on failure.
            Picasso.with(MovieDetailActivity.this).load(imageUrl).fit().placeholder(R.color.colorPrimary).error(R.color.colorPrimary).into(channelImage);

        }

        /**
         * The report toast is shown on every result, before the empty check. A null or empty
         * result, or one that gives no item, returns early, leaving currentChannel unset.
         */
        protected void parseResult(String result) {

            // Calls AsyncTask's default onPostExecute, which has no effect; this method is itself
            // reached from the override above.
            super.onPostExecute(result);

            progressBar.setVisibility(View.GONE);

            TastyToast.makeText(MovieDetailActivity.this, getString(R.string.report_channel), TastyToast.LENGTH_SHORT, TastyToast.INFO);

            if ((result == null) || (result.length() == 0)) {

                TastyToast.makeText(MovieDetailActivity.this,
                        getString(R.string.nodata),
                        TastyToast.LENGTH_LONG,
                        TastyToast.ERROR);

                return;

            }

            try {

                JSONObject jsonObject = new JSONObject(result);

                // The root must hold an array under GOLDMOV. A missing key or wrong type throws to
                // the catch and skips the rest of the loop, while items added before the error are
                // kept.
                JSONArray jsonArray = jsonObject.getJSONArray("GOLDMOV");

                int i;

                for (i = 0; i < jsonArray.length(); i++) {

                    JSONObject c = jsonArray.getJSONObject(i);

                    ChannelItem channelItem = new ChannelItem();
                    channelItem.setId(c.getInt("id"));
                    channelItem.setUrl(c.getString("channel_url"));
                    channelItem.setDescription(c.getString("channel_desc"));
                    channelItem.setSubtitle(c.getString("channel_subtitle"));
                    // Main items get the star prefix here; related items below store their rating
                    // exactly as sent.
                    channelItem.setRating("\u2605 " + c.getString("channel_rating"));
                    channelItem.setTrailer(c.getString("channel_trailer"));
                    channelItem.setViewCount(c.getString("Counter"));
                    // Only the exact type "live_url" marks an item live, which routes play to
                    // VideoPlayerActivity.
                    channelItem.setLive(c.getString("channel_type").equals("live_url"));

                    // The item is added before its subtitles are read, so an item whose subtitles
                    // key is missing is still kept.
                    channels.add(channelItem);

                    JSONArray subs = c.getJSONArray("subtitles");

                    // Initialize subtitles
                    subtitleLabels.add("Off");
                    subtitleUrls.add("https://pastebin.com/raw/");

                    int j;

                    for (j = 0; j < subs.length(); j++) {

                        JSONObject sub = subs.getJSONObject(j);

                        subtitleLabels.add(sub.getString("sub_cc"));
                        subtitleUrls.add(sub.getString("sub_url"));

                    }

                }

            } catch (JSONException e) {

                e.printStackTrace();

            }

            // An answer that gave no item shows the same message as an empty one.
            if (channels.isEmpty()) {

                TastyToast.makeText(MovieDetailActivity.this, getString(R.string.nodata), TastyToast.LENGTH_LONG, TastyToast.ERROR);

                return;

            }

            // Only the first item drives the display and the play, trailer and favourite actions.
            currentChannel = channels.get(0);

            channelNameView.setText(channelName);

            // Html.fromHtml renders any HTML tags in the description as styled text.
            detailsView.setText(Html.fromHtml(currentChannel.getDescription()));

            // Reloads the image from the decoded prefix joined with imageUrl, replacing the direct
            // imageUrl load made in onPreExecute.
            Picasso.with(MovieDetailActivity.this)
                    .load(decryptor.decodeText("\u0238\u0242\u022c\u025a\u0186\u01ba\u01c0\u0236\u0262\u0250\u01ec\u0256\u0278\u01e2\u0206\u0244\u024e\u021e\u0240\u01f2\u0236\u0220\u023e\u022e\u01d8\u0202\u0246\u02b0\u01f6\u01e2\u0224\u023e\u0246\u0242\u01c4\u024a\u01b2\u0240\u0244\u022a\u0200\u0222\u0260\u0286\u0200\u01a0\u0248\u0224\u0260\u0190\u021e\u0234\u024e\u01ce", "siapiapi") + imageUrl)
                    .fit()
                    .placeholder(R.color.colorPrimary)
                    .error(R.color.colorPrimary)
                    .into(channelImage);

            // The last two characters of the URL select the quality; lower qualities are offered as well.
            final String expectedPattern = "37";

            String s = currentChannel.getUrl();

            char[] array = s.toCharArray();

            // Assumes the URL has at least two characters; a URL ending "…=22" gives the pattern
            // "22".
            String pattern = "" + array[array.length - 2] + array[array.length - 1];

            StringBuilder sb = null;

            // Example: a URL ending in 22 gives labels 720 and 360, with URLs sharing the same
            // prefix and ending 22 and 18. Any other ending gives a single HD entry with the URL
            // unchanged.
            switch (pattern) {

                // Allowed as a case label because expectedPattern is a final local set from a
                // literal, which makes it a compile-time constant.
                case expectedPattern:

                    qualityLabels.add("1080");

                    qualityLabels.add("720");

                    qualityLabels.add("360");

                    sb = new StringBuilder();

                    // Copies all but the last two characters; each branch rebuilds this prefix
                    // before appending its two-digit code.
                    for (int i1 = 0; i1 < array.length - 2; i1++) {

                        sb.append(array[i1]);

                    }

                    sb.append("37");

                    qualityUrls.add(sb.toString());

                    sb = new StringBuilder();

                    for (int i1 = 0; i1 < array.length - 2; i1++) {

                        sb.append(array[i1]);

                    }

                    sb.append("22");

                    qualityUrls.add(sb.toString());

                    sb = new StringBuilder();

                    for (int i2 = 0; i2 < array.length - 2; i2++) {

                        sb.append(array[i2]);

                    }

                    sb.append("18");

                    qualityUrls.add(sb.toString());

                    break;

                case "22":

                    qualityLabels.add("720");

                    qualityLabels.add("360");

                    sb = new StringBuilder();

                    for (int i2 = 0; i2 < array.length - 2; i2++) {

                        sb.append(array[i2]);

                    }

                    sb.append("22");

                    qualityUrls.add(sb.toString());

                    sb = new StringBuilder();

                    for (int i2 = 0; i2 < array.length - 2; i2++) {

                        sb.append(array[i2]);

                    }

                    sb.append("18");

                    qualityUrls.add(sb.toString());

                    break;

                case "18":

                    qualityLabels.add("360");

                    sb = new StringBuilder();

                    for (int i3 = 0; i3 < array.length - 2; i3++) {

                        sb.append(array[i3]);

                    }

                    sb.append("18");

                    qualityUrls.add(sb.toString());

                    break;

                default:

                    qualityLabels.add("HD");

                    qualityUrls.add(s);

            }

            // Parses the response a second time for related items. A failure here only drops the
            // remaining related entries, after the main details are already on screen.
            try {

                JSONObject jsonObject = new JSONObject(result);

                JSONArray jsonArray = jsonObject.getJSONArray("GOLDMOV");

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject c = jsonArray.getJSONObject(i);

                    // getJSONArray throws when an item has no related key, which ends this loop
                    // early through the catch.
                    JSONArray relatedArray = c.getJSONArray("related");

                    if (relatedArray.length() != 0) {

                        for (int j = 0; j < relatedArray.length(); j++) {

                            JSONObject related = relatedArray.getJSONObject(j);

                            ChannelItem channelItem = new ChannelItem();
                            channelItem.setId(related.getInt("rel_id"));
                            channelItem.setTitle(related.getString("rel_channel_title"));
                            channelItem.setRating(related.getString("rel_channel_rating"));
                            channelItem.setViewCount(related.getString("rel_Counter"));
                            channelItem.setImage(related.getString("rel_channel_thumbnail"));

                            relatedChannels.add(channelItem);

                        }

                    }

                }

            } catch (JSONException e) {

                e.printStackTrace();

            }

            // Runs even when the related parse failed; an empty list then hides the section.
            showRelated();

        }

    }

}
