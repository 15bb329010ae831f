/*
 * Shows a grid of channels fetched over the network, following the same flow as the category grid.
 * onCreateView sets up the views and the grid and, only when a connection is available, starts
 * ChannelLoadTask. That task fetches on a background thread and parses each JSON entry into a
 * ChannelItem on the main thread. It then calls populateChannels, which attaches a new adapter and
 * shows the not-found view when nothing was parsed. Pressing back replaces the container with
 * HomeFragment.
 */
package com.services.fragments;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dalrerix.movieflex.R;
import com.dalrerix.movieflex.TextCipher;
import com.services.adapters.ChannelAdapter;
import com.services.model.ChannelItem;
import com.services.util.GridSpacingDecoration;
import com.services.util.NetworkUtil;

public class ChannelListFragment extends Fragment {
TextCipher stringDecoder = new TextCipher();
    ArrayList<ChannelItem> channels;
    ChannelAdapter adapter;

    /**
     * Static and shared by all instances. It is reset in every onCreateView and appended to the
     * request string.
     */
    public static String packageName;
    private ProgressBar progressBar;
    private LinearLayout notFoundLayout;

    public RecyclerView recyclerView;

    public ChannelListFragment() {
    }

    /**
     * Passing false does not touch notFoundLayout. That is left to populateChannels, or to the
     * empty-response branch of onPostExecute.
     */
    private void showLoading(boolean state) {
        if (state) {
            progressBar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            notFoundLayout.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Always replaces the adapter, so it must run after parsing has finished adding to channels.
     */
    private void populateChannels() {
        adapter = new ChannelAdapter(getActivity(), channels);
        recyclerView.setAdapter(adapter);
        if (adapter.getItemCount() == 0) {
            notFoundLayout.setVisibility(View.VISIBLE);
        } else {
            notFoundLayout.setVisibility(View.GONE);
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class ChannelLoadTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            // Only strings[0] is used. The result may be null or empty, and onPostExecute checks
            // for both.
            return NetworkUtil.fetchData(strings[0]);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading(true);
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            showLoading(false);
            // A null or empty response goes straight to the not-found message without parsing or
            // building an adapter.
            if (response != null && response.length() != 0) {
                // One bad entry ends parsing for the rest. Items already added are kept and shown,
                // because populateChannels runs after the try block either way.
                try {
                    JSONObject mainObject = new JSONObject(response);
                    JSONArray channelArray = mainObject.getJSONArray("GOLDMOV");
                    for (int i = 0; i < channelArray.length(); i++) {
                        JSONObject object = channelArray.getJSONObject(i);
                        ChannelItem item = new ChannelItem();
                        item.setId(object.getInt("id"));
                        item.setTitle(object.getString("channel_title"));
                        // Rating and view count are read with getString, which also turns a JSON
                        // number into its text, for example 42 into "42".
                        item.setRating(object.getString("channel_rating"));
                        // The view count is read from the key "Counter", which is capitalised.
                        item.setViewCount(object.getString("Counter"));
                        item.setImage(object.getString("channel_thumbnail"));
                        channels.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                populateChannels();
            } else {
                notFoundLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    // Creates the fragment's view
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.roworwrec, container, false);
        packageName = getContext().getPackageName();
        channels = new ArrayList<>();
        notFoundLayout = rootView.findViewById(R.id.lyt_not_found);
        progressBar = rootView.findViewById(R.id.progressBar);
        recyclerView = rootView.findViewById(R.id.vertical_courses_list);
        int gridColumnCount = getResources().getInteger(R.integer.number_of_column);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), gridColumnCount));
        GridSpacingDecoration itemDecoration = new GridSpacingDecoration(getActivity(), R.dimen.item_offset);
        recyclerView.addItemDecoration(itemDecoration);
        // Without a connection nothing is fetched or shown, and the views stay as the layout
        // defines them.
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            // The request string is decodeText's result for this literal and key, followed by the
            // package name.
            new ChannelLoadTask().execute(stringDecoder.decodeText("\u01ee\u024e\u01aa\u020e\u0192\u01ce\u01be\u0252\u024e\u01be\u01b6\u0254\u028a\u0160\u01c6\u0256\u0232\u0232\u0250\u01da\u022e\u023a\u0246\u01f8\u01d0\u0170\u0218\u02ae\u01fa\u01fe\u0232\u023e\u01a0\u01fc\u01e0\u024e\u0120\u0212\u0242\u0238\u01f8\u0254\u0200\u0270\u0208\u024a\u01a2\u0238\u019c\u01bc\u0242\u023e\u025e\u01fa\u01cc\u00e2\u0182\u0206\u0286\u017a\u01f6\u024a\u0222\u025e\u0200\u01dc",
                    "No Jokowi For President")+packageName);
        }
        // Focus is needed for key events to reach the listener set just below.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the down event of a back press reaches this branch. It replaces the
                // container with a new HomeFragment and consumes the event.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // handle back button
                    HomeFragment fragment = new HomeFragment();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.Container, fragment);
                    transaction.commit();
                    // Consumes the down event of back, so the activity does not also handle that
                    // press.
                    return true;
                }
                return false;
            }
        });

        return rootView;
    }
}
