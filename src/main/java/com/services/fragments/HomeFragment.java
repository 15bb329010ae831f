/*
 * Builds a home screen by fetching one JSON answer in the background once the view exists and a
 * network is present. From that answer it fills a category strip, a slider, eight section titles
 * and eight horizontal channel rows, then shows a notice dialog. The fetch address is decoded at
 * run time with TextCipher, and the app's package name is appended to it. Parsing runs in
 * onPostExecute on the UI thread, in five try blocks that each parse the response again, so a bad
 * key in one block leaves the other blocks' rows intact. Separately, onViewCreated starts three
 * native ads that share one placement id read from the config database in onCreateView, and
 * onDestroyView cancels the fetch.
 */
package com.services.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dalrerix.movieflex.MainActivity;
import com.dalrerix.movieflex.MovieListActivity2;
import com.dalrerix.movieflex.R;
import com.dalrerix.movieflex.TextCipher;
import com.sdsmdg.tastytoast.TastyToast;
import com.services.adapters.CategoryAdapter;
import com.services.adapters.ChannelAdapter;
import com.services.database.ConfigDbHelper;
import com.services.model.CategoryItem;
import com.services.model.ChannelItem;
import com.services.model.SliderItem;
import com.services.util.GridSpacingDecoration;
import com.services.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {
    /**
     * contentScroll and progressBar are toggled as a pair by the fetch: the bar shows while
     * loading, and the scroll content shows once an answer, or null, has come back.
     */
    ScrollView contentScroll;
    LinearLayout rootLayout;
    ProgressBar progressBar;
    /**
     * textOne to textEight take the eight section titles from the TXTUP array, in index order;
     * noticeText is pointed at the text view of each new notice dialog.
     */
    TextView textOne, textTwo, textThree, textFour, textFive,
            textSix, textSeven, textEight, noticeText;
    Button firstButton, secondButton;
    /**
     * rvOne to rvEight each show one channel list, homeListOne to homeListEight in matching order;
     * categoryRecycler shows categoryItems.
     */
    RecyclerView rvOne, rvTwo, rvThree, rvFour, rvFive, rvSix, rvSeven, rvEight, categoryRecycler;
    ArrayList<CategoryItem> categoryItems;
    ArrayList<SliderItem> sliderItems;
    CategoryAdapter categoryAdapter;
    ArrayList<ChannelItem> homeListOne, homeListTwo, homeListThree, homeListFour,
            homeListFive, homeListSix, homeListSeven, homeListEight;
    ChannelAdapter adapterOne, adapterTwo, adapterThree, adapterFour,
            adapterFive, adapterSix, adapterSeven, adapterEight;
    /**
     * appHelper is used only to decode the fetch address in onCreateView.
     */
    TextCipher appHelper = new TextCipher();
    private NativeAd firstAdManager;
    /**
     * packageName is static and is set again on each onCreateView from the hosting activity; it
     * forms the last part of the fetch address.
     */
    public static String packageName;
    private LinearLayout adContainerOne;
    private LinearLayout firstAdView;
    /**
     * Read from the config store under the NATIVEFB type and shared by all three NativeAd objects,
     * so it must be set in onCreateView before onViewCreated starts the ads.
     */
    String nativeAdPlacementId;
    // Config db
    ConfigDbHelper configStore;
    /**
     * homeLayout is hidden only in the offline branch; nothing in this fragment shows it again.
     */
    RelativeLayout homeLayout;
    // Second Ad
    private NativeAd secondAdManager;
    private LinearLayout adContainerTwo;
    private LinearLayout secondAdView;
    // Third Ad
    private NativeAd thirdAdManager;
    private LinearLayout adContainerThree;
    private LinearLayout thirdAdView;
    // Msg
    String bannerUrl, noticeMessage;
    /**
     * The activity's support manager, not the fragment's child manager, is the one used to place
     * the slider fragment into ContainerSlider.
     */
    private FragmentManager fragmentManager;
    // The running fetch, cancelled when the view goes so that its answer is dropped.
    private HomeDataTask homeDataTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.sickhomesa, container, false);
        if (getActivity() != null) {
            fragmentManager = getActivity().getSupportFragmentManager();
        }
        packageName = getActivity().getPackageName();
        configStore = new ConfigDbHelper(getContext().getApplicationContext());
        nativeAdPlacementId = configStore.findIdByType("NATIVEFB");
        // Find view by id
        homeLayout = view.findViewById(R.id.layhome);
        contentScroll = view.findViewById(R.id.scrollView);
        progressBar = view.findViewById(R.id.progressBar);
        rootLayout = view.findViewById(R.id.root_layout);
        textOne = view.findViewById(R.id.txt_one);
        textTwo = view.findViewById(R.id.txt_two);
        textThree = view.findViewById(R.id.txt_three);
        textFour = view.findViewById(R.id.txt_four);
        textFive = view.findViewById(R.id.txt_five);
        textSix = view.findViewById(R.id.txt_six);
        textSeven = view.findViewById(R.id.txt_seven);
        textEight = view.findViewById(R.id.txt_eight);
        firstButton = view.findViewById(R.id.btn_one);
        secondButton = view.findViewById(R.id.btn_two);
        rvOne = view.findViewById(R.id.rv_one);
        rvTwo = view.findViewById(R.id.rv_two);
        rvThree = view.findViewById(R.id.rv_three);
        rvFour = view.findViewById(R.id.rv_four);
        rvFive = view.findViewById(R.id.rv_five);
        rvSix = view.findViewById(R.id.rv_six);
        rvSeven = view.findViewById(R.id.rv_seven);
        rvEight = view.findViewById(R.id.rv_eight);
        // init
        categoryItems = new ArrayList<>();
        sliderItems = new ArrayList<>();
        homeListOne = new ArrayList<>();
        homeListTwo = new ArrayList<>();
        homeListThree = new ArrayList<>();
        homeListFour = new ArrayList<>();
        homeListFive = new ArrayList<>();
        homeListSix = new ArrayList<>();
        homeListSeven = new ArrayList<>();
        homeListEight = new ArrayList<>();
        // rv init
        rvOne.setHasFixedSize(false);
        rvOne.setNestedScrollingEnabled(false);
        rvOne.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // One decoration instance, spaced by R.dimen.item_offset, is added to all eight channel
        // rows; the category row below gets none.
        GridSpacingDecoration itemDecoration = new GridSpacingDecoration(getActivity(), R.dimen.item_offset);
        rvOne.addItemDecoration(itemDecoration);

        rvTwo.setHasFixedSize(false);
        rvTwo.setNestedScrollingEnabled(false);
        rvTwo.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvTwo.addItemDecoration(itemDecoration);

        rvThree.setHasFixedSize(false);
        rvThree.setNestedScrollingEnabled(false);
        rvThree.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvThree.addItemDecoration(itemDecoration);

        rvFour.setHasFixedSize(false);
        rvFour.setNestedScrollingEnabled(false);
        rvFour.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvFour.addItemDecoration(itemDecoration);

        rvFive.setHasFixedSize(false);
        rvFive.setNestedScrollingEnabled(false);
        rvFive.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvFive.addItemDecoration(itemDecoration);

        rvSix.setHasFixedSize(false);
        rvSix.setNestedScrollingEnabled(false);
        rvSix.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvSix.addItemDecoration(itemDecoration);

        rvSeven.setHasFixedSize(false);
        rvSeven.setNestedScrollingEnabled(false);
        rvSeven.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvSeven.addItemDecoration(itemDecoration);

        rvEight.setHasFixedSize(false);
        rvEight.setNestedScrollingEnabled(false);
        rvEight.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvEight.addItemDecoration(itemDecoration);

        categoryRecycler = view.findViewById(R.id.cat_home);
        categoryRecycler.setHasFixedSize(false);
        categoryRecycler.setNestedScrollingEnabled(false);
        categoryRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        // The fetch starts only with a network; otherwise homeDataTask stays null, and after the
        // hidden layout and the toast no row or title is filled.
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            homeDataTask = new HomeDataTask();
            // The coded string is decoded with the key passed beside it, and packageName is
            // appended after the decoded text to form the full address handed to doInBackground.
            homeDataTask.execute(appHelper.decodeText("\u0216\u0232\u024e\u0258\u018a\u01ba\u01b0\u0228\u023e\u0262\u0208\u024c\u0268" +
                    "\u01f0\u01ea\u0234\u024c\u022a\u0254\u01d4\u0234\u0222\u0220\u0240\u01d0\u0206\u0246\u02a0\u01e8\u01e2\u0228\u024a" +
                    "\u0236\u0232\u01d2\u022e\u01a2\u0256\u023c\u0244\u01d4\u0252\u01fc\u0268\u0210\u0240\u01dc\u0214\u0248\u01de\u0226" +
                    "\u01e0\u01d6\u01b4\u0234\u01ee\u022a\u027c\u0280\u0218\u0246\u01c4", "barokah") + packageName);
        } else {
            homeLayout.setVisibility(View.GONE);
            TastyToast.makeText(getActivity(), getString(R.string.conne_msg1), TastyToast.LENGTH_LONG, TastyToast.ERROR);
        }
        // Both buttons open MovieListActivity2 with the extra "which" as a string, "0" for the
        // first button and "1" for the second, after calling MainActivity.showCategoryAd.
        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.showCategoryAd();
                Intent intent = new Intent(getActivity(), MovieListActivity2.class);
                intent.putExtra("which", "0");
                startActivity(intent);
            }
        });
        secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.showCategoryAd();
                Intent intent = new Intent(getActivity(), MovieListActivity2.class);
                intent.putExtra("which", "1");
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Runs one fetch: onPreExecute swaps the content for the progress bar, doInBackground
     * downloads the text off the UI thread, and onPostExecute parses it and fills the views back
     * on the UI thread. As an inner class it reaches the fragment's fields and views directly,
     * which is why onDestroyView cancels it.
     */
    @SuppressLint("StaticFieldLeak")
    private class HomeDataTask extends AsyncTask<String, String, String> {

        @Override
        @SuppressLint("SetTextI18n")
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            contentScroll.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... strings) {
            // fetchData's result goes straight to onPostExecute, which treats null and empty the
            // same way.
            return NetworkUtil.fetchData(strings[0]);
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // The bar and content are swapped back before the response is checked, so an empty
            // answer still reveals the unfilled content area along with the toast.
            progressBar.setVisibility(View.GONE);
            contentScroll.setVisibility(View.VISIBLE);
            // Null and empty both go to the nodata toast in the else branch, and then no view is
            // filled and no notice dialog appears.
            if (response != null && response.length() != 0) {
                try {
                    // Retrieve category name and id
                    JSONObject catObj = new JSONObject(response).getJSONObject("GOLDMOV");
                    JSONArray catArray = catObj.getJSONArray("cate");
                    for (int i = 0; i < catArray.length(); i++) {
                        JSONObject object = catArray.getJSONObject(i);
                        CategoryItem item = new CategoryItem();
                        // Each category needs an int cid and a category_name; the adapter gets
                        // them in server order.
                        item.setId(object.getInt("cid"));
                        item.setName(object.getString("category_name"));
                        categoryItems.add(item);
                    }
                    // Section titles
                    JSONArray tArray = catObj.getJSONArray("TXTUP");
                    // Titles are read by fixed index 0 to 7, and a missing index throws. For
                    // example, a TXTUP of five entries sets textOne to textFive, then
                    // getJSONObject(5) throws, the slider loop is skipped and sliderItems stays
                    // empty.
                    JSONObject tObj1 = tArray.getJSONObject(0);
                    textOne.setText(tObj1.getString("nama_text"));
                    JSONObject tObj2 = tArray.getJSONObject(1);
                    textTwo.setText(tObj2.getString("nama_text"));
                    JSONObject tObj3 = tArray.getJSONObject(2);
                    textThree.setText(tObj3.getString("nama_text"));
                    JSONObject tObj4 = tArray.getJSONObject(3);
                    textFour.setText(tObj4.getString("nama_text"));
                    JSONObject tObj5 = tArray.getJSONObject(4);
                    textFive.setText(tObj5.getString("nama_text"));
                    JSONObject tObj6 = tArray.getJSONObject(5);
                    textSix.setText(tObj6.getString("nama_text"));
                    JSONObject tObj7 = tArray.getJSONObject(6);
                    textSeven.setText(tObj7.getString("nama_text"));
                    JSONObject tObj8 = tArray.getJSONObject(7);
                    textEight.setText(tObj8.getString("nama_text"));
                    // Slider array
                    JSONArray slideArray = catObj.getJSONArray("SLIDEME");
                    for (int i = 0; i < slideArray.length(); i++) {
                        JSONObject object = slideArray.getJSONObject(i);
                        SliderItem item = new SliderItem();
                        // All three slide fields are required; a slide missing one throws and ends
                        // the loop, keeping the slides added before it.
                        item.setTitle(object.getString("home_title"));
                        item.setImageUrl(object.getString("home_banner"));
                        item.setLink(object.getString("home_url"));
                        sliderItems.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                categoryAdapter = new CategoryAdapter(getActivity(), categoryItems);
                categoryRecycler.setAdapter(categoryAdapter);
                // Slider fragment
                if (!sliderItems.isEmpty()) {
                    SliderFragment fragment = SliderFragment.newInstance(sliderItems);
                    // commitAllowingStateLoss lets the replace go through even if the activity
                    // state was already saved when the answer arrived; such a commit can be lost
                    // on restore instead of throwing.
                    fragmentManager.beginTransaction().replace(R.id.ContainerSlider, fragment).commitAllowingStateLoss();
                }
                /*
                 * First Row
                 */
                try {
                    JSONObject mainObj = new JSONObject(response).getJSONObject("GOLDMOV");
                    JSONArray HomeOneArray = mainObj.getJSONArray("HOMEE");
                    for (int i = 0; i < HomeOneArray.length(); i++) {
                        JSONObject object = HomeOneArray.getJSONObject(i);
                        ChannelItem item = new ChannelItem();
                        // id must be an int or numeric string or getInt throws; the other fields
                        // are read as strings, so a numeric rating or Counter is turned into text.
                        item.setId(object.getInt("id"));
                        item.setTitle(object.getString("channel_title"));
                        item.setRating(object.getString("channel_rating"));
                        item.setViewCount(object.getString("Counter"));
                        item.setImage(object.getString("channel_thumbnail"));
                        homeListOne.add(item);
                    }
                    // The row keys differ only in the count of E letters: HOMEE feeds list one and
                    // each extra E feeds the next list, up to HOMEEEEEEEEE with nine for list
                    // eight.
                    JSONArray HomeTwoArray = mainObj.getJSONArray("HOMEEE");
                    for (int i = 0; i < HomeTwoArray.length(); i++) {
                        JSONObject object = HomeTwoArray.getJSONObject(i);
                        ChannelItem item = new ChannelItem();
                        item.setId(object.getInt("id"));
                        item.setTitle(object.getString("channel_title"));
                        item.setRating(object.getString("channel_rating"));
                        item.setViewCount(object.getString("Counter"));
                        item.setImage(object.getString("channel_thumbnail"));
                        homeListTwo.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Adapters are set even when the block above failed, so a row may show an empty or
                // partial list.
                adapterOne = new ChannelAdapter(getActivity(), homeListOne);
                rvOne.setAdapter(adapterOne);
                adapterTwo = new ChannelAdapter(getActivity(), homeListTwo);
                rvTwo.setAdapter(adapterTwo);
                /*
                 * Second Row
                 */
                try {
                    JSONObject mainObj = new JSONObject(response).getJSONObject("GOLDMOV");
                    JSONArray HomeThreeArray = mainObj.getJSONArray("HOMEEEE");
                    for (int i = 0; i < HomeThreeArray.length(); i++) {
                        JSONObject object = HomeThreeArray.getJSONObject(i);
                        ChannelItem item = new ChannelItem();
                        item.setId(object.getInt("id"));
                        item.setTitle(object.getString("channel_title"));
                        item.setRating(object.getString("channel_rating"));
                        item.setViewCount(object.getString("Counter"));
                        item.setImage(object.getString("channel_thumbnail"));
                        homeListThree.add(item);
                    }
                    JSONArray HomeFourArray = mainObj.getJSONArray("HOMEEEEE");
                    for (int i = 0; i < HomeFourArray.length(); i++) {
                        JSONObject object = HomeFourArray.getJSONObject(i);
                        ChannelItem item = new ChannelItem();
                        item.setId(object.getInt("id"));
                        item.setTitle(object.getString("channel_title"));
                        item.setRating(object.getString("channel_rating"));
                        item.setViewCount(object.getString("Counter"));
                        item.setImage(object.getString("channel_thumbnail"));
                        homeListFour.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adapterThree = new ChannelAdapter(getActivity(), homeListThree);
                rvThree.setAdapter(adapterThree);
                adapterFour = new ChannelAdapter(getActivity(), homeListFour);
                rvFour.setAdapter(adapterFour);
                /*
                 * Third Row
                 */
                try {
                    JSONObject mainObj = new JSONObject(response).getJSONObject("GOLDMOV");
                    // Notice message and its link
                    JSONObject hoOneA = mainObj.getJSONArray("msgs_home").getJSONObject(0);
                    noticeMessage = hoOneA.getString("msg");
                    bannerUrl = hoOneA.getString("url");

                    JSONArray HomeFiveArray = mainObj.getJSONArray("HOMEEEEEE");
                    for (int i = 0; i < HomeFiveArray.length(); i++) {
                        JSONObject object = HomeFiveArray.getJSONObject(i);
                        ChannelItem item = new ChannelItem();
                        item.setId(object.getInt("id"));
                        item.setTitle(object.getString("channel_title"));
                        item.setRating(object.getString("channel_rating"));
                        item.setViewCount(object.getString("Counter"));
                        item.setImage(object.getString("channel_thumbnail"));
                        homeListFive.add(item);
                    }
                    JSONArray HomeSixArray = mainObj.getJSONArray("HOMEEEEEEE");
                    for (int i = 0; i < HomeSixArray.length(); i++) {
                        JSONObject object = HomeSixArray.getJSONObject(i);
                        ChannelItem item = new ChannelItem();
                        item.setId(object.getInt("id"));
                        item.setTitle(object.getString("channel_title"));
                        item.setRating(object.getString("channel_rating"));
                        item.setViewCount(object.getString("Counter"));
                        item.setImage(object.getString("channel_thumbnail"));
                        homeListSix.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adapterFive = new ChannelAdapter(getActivity(), homeListFive);
                rvFive.setAdapter(adapterFive);
                adapterSix = new ChannelAdapter(getActivity(), homeListSix);
                rvSix.setAdapter(adapterSix);
                /*
                 * Fourth Row
                 */
                try {
                    JSONObject mainObj = new JSONObject(response).getJSONObject("GOLDMOV");
                    JSONArray HomeSevenArray = mainObj.getJSONArray("HOMEEEEEEEE");
                    for (int i = 0; i < HomeSevenArray.length(); i++) {
                        JSONObject object = HomeSevenArray.getJSONObject(i);
                        ChannelItem item = new ChannelItem();
                        item.setId(object.getInt("id"));
                        item.setTitle(object.getString("channel_title"));
                        item.setRating(object.getString("channel_rating"));
                        item.setViewCount(object.getString("Counter"));
                        item.setImage(object.getString("channel_thumbnail"));
                        homeListSeven.add(item);
                    }
                    JSONArray HomeEightArray = mainObj.getJSONArray("HOMEEEEEEEEE");
                    for (int i = 0; i < HomeEightArray.length(); i++) {
                        JSONObject object = HomeEightArray.getJSONObject(i);
                        ChannelItem item = new ChannelItem();
                        item.setId(object.getInt("id"));
                        item.setTitle(object.getString("channel_title"));
                        item.setRating(object.getString("channel_rating"));
                        item.setViewCount(object.getString("Counter"));
                        item.setImage(object.getString("channel_thumbnail"));
                        homeListEight.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adapterSeven = new ChannelAdapter(getActivity(), homeListSeven);
                rvSeven.setAdapter(adapterSeven);
                adapterEight = new ChannelAdapter(getActivity(), homeListEight);
                rvEight.setAdapter(adapterEight);
                // Notice dialog
                if (getActivity() != null) {
                    new NoticeDialog().showNoticeDialog(getContext());
                }
            } else {
                TastyToast.makeText(getActivity(), getString(R.string.nodata), TastyToast.LENGTH_LONG, TastyToast.ERROR);
            }
        }
    }
    /**
     * Builds and shows the notice dialog from the fragment's noticeMessage and bannerUrl; it keeps
     * no state of its own and a new one is made for each show.
     */
    private class NoticeDialog {
        private void showNoticeDialog(Context context) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated with a null parent because the dialog builder, not a view group, takes the
            // view.
            @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.amazeezmaw, null);
            // noticeText is a fragment field, so it is repointed to the text view of the newest
            // dialog each time.
            noticeText = view.findViewById(R.id.text_msg);
            noticeText.setText(noticeMessage);
            Button ok = view.findViewById(R.id.ok);
            // "*" means the notice has no link, and so does an answer without the notice entry
            if (bannerUrl == null || bannerUrl.equals("*")) {
                ok.setVisibility(View.GONE);
            } else {
                ok.setVisibility(View.VISIBLE);
            }
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button opens bannerUrl with ACTION_VIEW. The button is hidden when the
                    // link is "*" or missing, so a tap only happens for other values.
                    Uri uri = Uri.parse(bannerUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
            // The notice view goes into the builder, and the dialog it shows gets a transparent
            // window background.
            builder.setView(view);
            Dialog mDialog = builder.show();
            // builder.show() both creates and shows the dialog, so the transparent background is
            // applied to a window that is already on screen.
            mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadFirstNativeAd();
        loadSecondNativeAd();
        loadThirdNativeAd();
    }

    @Override
    public void onDestroyView() {
        if (homeDataTask != null) {
            homeDataTask.cancel(true);
        }
        super.onDestroyView();
    }

    /**
     * Creates a new NativeAd for the shared placement id, attaches a listener, then starts the
     * load; all work on the result happens in onAdLoaded, while errors, clicks and impressions are
     * ignored.
     */
    public void loadFirstNativeAd() {
        firstAdManager = new NativeAd(getContext(), nativeAdPlacementId);
        firstAdManager.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // An ad that loads after the view is gone has nowhere to show.
                if (getView() == null) {
                    return;
                }
                // The ad layout is inflated against the container for its layout params but
                // attached by addView, so each load adds one more child rather than replacing an
                // earlier ad.
                adContainerOne = getView().findViewById(R.id.native_ad_container);
                LayoutInflater inflater = LayoutInflater.from(getContext());
                firstAdView = (LinearLayout) inflater.inflate(R.layout.ad_nat_layout, adContainerOne, false);
                adContainerOne.addView(firstAdView);
                ImageView nativeAdIcon = firstAdView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = firstAdView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = firstAdView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = firstAdView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = firstAdView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = firstAdView.findViewById(R.id.native_ad_call_to_action);
                nativeAdTitle.setText(firstAdManager.getAdTitle());
                nativeAdSocialContext.setText(firstAdManager.getAdSocialContext());
                nativeAdBody.setText(firstAdManager.getAdBody());
                nativeAdCallToAction.setText(firstAdManager.getAdCallToAction());
                // The icon is fetched through the SDK's static helper, while the media view takes
                // the whole NativeAd to render its main media.
                NativeAd.downloadAndDisplayImage(firstAdManager.getAdIcon(), nativeAdIcon);
                nativeAdMedia.setNativeAd(firstAdManager);
                // The AdChoices slot is looked up in the fragment's view, not in the inflated ad
                // layout; each ad has its own slot id.
                LinearLayout adChoicesContainer = getView().findViewById(R.id.ad_choices_container);
                adChoicesContainer.addView(new AdChoicesView(getContext(), firstAdManager, true));
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // The whole container is registered as the ad's view, but only the title and
                // call-to-action are passed as the clickable views.
                firstAdManager.registerViewForInteraction(adContainerOne, clickableViews);
            }
            // A failed load adds nothing, leaving the container as the layout defines it.
            @Override
            public void onError(Ad ad, AdError error) {
            }
            @Override
            public void onAdClicked(Ad ad) {
            }
            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        firstAdManager.loadAd();
    }
    /**
     * Same flow as the first ad, but into native_ad_container2 with layout ad_nat_layoutb and the
     * ad_choices_containerb slot.
     */
    public void loadSecondNativeAd() {
        secondAdManager = new NativeAd(getContext(), nativeAdPlacementId);
        secondAdManager.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // An ad that loads after the view is gone has nowhere to show.
                if (getView() == null) {
                    return;
                }
                adContainerTwo = getView().findViewById(R.id.native_ad_container2);
                LayoutInflater inflater = LayoutInflater.from(getContext());
                secondAdView = (LinearLayout) inflater.inflate(R.layout.ad_nat_layoutb, adContainerTwo, false);
                adContainerTwo.addView(secondAdView);
                ImageView nativeAdIcon = secondAdView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = secondAdView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = secondAdView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = secondAdView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = secondAdView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = secondAdView.findViewById(R.id.native_ad_call_to_action);
                nativeAdTitle.setText(secondAdManager.getAdTitle());
                nativeAdSocialContext.setText(secondAdManager.getAdSocialContext());
                nativeAdBody.setText(secondAdManager.getAdBody());
                nativeAdCallToAction.setText(secondAdManager.getAdCallToAction());
                NativeAd.downloadAndDisplayImage(secondAdManager.getAdIcon(), nativeAdIcon);
                nativeAdMedia.setNativeAd(secondAdManager);
                LinearLayout adChoicesContainer = getView().findViewById(R.id.ad_choices_containerb);
                adChoicesContainer.addView(new AdChoicesView(getContext(), secondAdManager, true));
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                secondAdManager.registerViewForInteraction(adContainerTwo, clickableViews);
            }
            @Override
            public void onError(Ad ad, AdError error) {
            }
            @Override
            public void onAdClicked(Ad ad) {
            }
            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        secondAdManager.loadAd();
    }
    /**
     * Same flow again for native_ad_container3, ad_nat_layoutc and ad_choices_containerc; the
     * three ads share the placement id, but each NativeAd loads its own ad.
     */
    public void loadThirdNativeAd() {
        thirdAdManager = new NativeAd(getContext(), nativeAdPlacementId);
        thirdAdManager.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // An ad that loads after the view is gone has nowhere to show.
                if (getView() == null) {
                    return;
                }
                adContainerThree = getView().findViewById(R.id.native_ad_container3);
                LayoutInflater inflater = LayoutInflater.from(getContext());
                thirdAdView = (LinearLayout) inflater.inflate(R.layout.ad_nat_layoutc, adContainerThree, false);
                adContainerThree.addView(thirdAdView);
                ImageView nativeAdIcon = thirdAdView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = thirdAdView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = thirdAdView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = thirdAdView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = thirdAdView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = thirdAdView.findViewById(R.id.native_ad_call_to_action);
                nativeAdTitle.setText(thirdAdManager.getAdTitle());
                nativeAdSocialContext.setText(thirdAdManager.getAdSocialContext());
                nativeAdBody.setText(thirdAdManager.getAdBody());
                nativeAdCallToAction.setText(thirdAdManager.getAdCallToAction());
                NativeAd.downloadAndDisplayImage(thirdAdManager.getAdIcon(), nativeAdIcon);
                nativeAdMedia.setNativeAd(thirdAdManager);
                LinearLayout adChoicesContainer = getView().findViewById(R.id.ad_choices_containerc);
                adChoicesContainer.addView(new AdChoicesView(getContext(), thirdAdManager, true));
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                thirdAdManager.registerViewForInteraction(adContainerThree, clickableViews);
            }
            @Override
            public void onError(Ad ad, AdError error) {
            }
            @Override
            public void onAdClicked(Ad ad) {
            }
            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        thirdAdManager.loadAd();
    }
}
