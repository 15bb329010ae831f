/*
 * Shows a grid of categories fetched over the network. onCreateView finds the views, sets a grid
 * whose column count comes from a resource and, only when NetworkUtil reports a connection, starts
 * CategoryLoadTask. The task fetches the response on a background thread. On the main thread it
 * then parses the JSON into the categories list and calls populateCategories, which builds the
 * adapter and decides whether the not-found view shows. A key listener on the root view swaps in
 * HomeFragment when back is pressed.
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
import com.services.adapters.ImageAdapter;
import com.services.model.CategoryItem;
import com.services.util.GridSpacingDecoration;
import com.services.util.NetworkUtil;

public class CategoryListFragment extends Fragment {
TextCipher stringDecoder = new TextCipher();
    ArrayList<CategoryItem> categories;
    ImageAdapter adapter;

    /**
     * Static, so all instances share one value. Each onCreateView overwrites it with the app's
     * package name before the request string is built from it.
     */
    public static String packageName;
    private ProgressBar progressBar;
    private LinearLayout notFoundLayout;

    public RecyclerView recyclerView;

    public CategoryListFragment() {
    }

    /**
     * With true, only the progress bar shows. With false, the bar is hidden and the list is shown,
     * but notFoundLayout is left alone, so the caller decides whether the empty message appears.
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
     * Builds a fresh adapter over whatever categories holds. An empty list, for example when the
     * JSON failed at its first entry, shows notFoundLayout instead.
     */
    private void populateCategories() {
        adapter = new ImageAdapter(getActivity(), categories);
        recyclerView.setAdapter(adapter);
        if (adapter.getItemCount() == 0) {
            notFoundLayout.setVisibility(View.VISIBLE);
        } else {
            notFoundLayout.setVisibility(View.GONE);
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class CategoryLoadTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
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
            // A null or empty body skips parsing entirely. The list is shown without an adapter,
            // and the not-found message is made visible.
            if (response != null && response.length() != 0) {
                // On a JSONException the loop stops, but entries added before the failure remain.
                // If the third entry lacks "cid", the first two are still shown by
                // populateCategories below.
                try {
                    JSONObject mainObject = new JSONObject(response);
                    // If this key is missing, getJSONArray throws before any item is added, and
                    // the list stays empty.
                    JSONArray categoryArray = mainObject.getJSONArray("GOLDMOV");
                    for (int i = 0; i < categoryArray.length(); i++) {
                        JSONObject object = categoryArray.getJSONObject(i);
                        CategoryItem item = new CategoryItem();
                        item.setId(object.getInt("cid"));
                        item.setName(object.getString("category_name"));
                        item.setImage(object.getString("category_image"));
                        categories.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                populateCategories();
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
        categories = new ArrayList<>();
        notFoundLayout = rootView.findViewById(R.id.lyt_not_found);
        progressBar = rootView.findViewById(R.id.progressBar);
        recyclerView = rootView.findViewById(R.id.vertical_courses_list);
        int gridColumnCount = getResources().getInteger(R.integer.number_of_column);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), gridColumnCount));
        GridSpacingDecoration itemDecoration = new GridSpacingDecoration(getActivity(), R.dimen.item_offset);
        recyclerView.addItemDecoration(itemDecoration);
        // Without a connection no task starts, so neither showLoading nor populateCategories runs,
        // and the views keep the state the layout gives them.
        if(NetworkUtil.isNetworkAvailable(getActivity())){
            // The request is the string decodeText returns for this literal and key, with the
            // package name appended.
            new CategoryLoadTask().execute(stringDecoder.decodeText("\u0238\u025a\u0250\u023c\u0184\u0138\u01c0\u0226\u026e\u0240\u01fa\u025c\u0290\u0206\u01e8\u0242\u01a8\u022c\u0240\u0204\u0226\u022e\u0244\u0246\u01d8\u01f2\u0254\u0210\u0204\u01e2\u0236\u022e\u0230\u0256\u01ec\u0250\u01a2\u0242\u019e\u024e\u01d4\u0274\u01fa\u0276\u0212\u024c\u01ec\u0220\u0248\u0154\u0258\u021a\u0268\u0242\u01e0",
                    "susah payah")+packageName);
        }
        // A view only receives key events while it has focus, so the root is made focusable and
        // takes focus; this lets the listener below see the back key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the down event of a back press acts, so one press replaces the list once.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // handle back button
                    HomeFragment fragment = new HomeFragment();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.Container, fragment);
                    transaction.commit();
                    // Returning true consumes the press, so the default back handling does not
                    // also run. Other keys, and the up event, return false and pass on.
                    return true;
                }
                return false;
            }
        });

        return rootView;
    }
}
