/*
 * Shows a grid of channels stored in the local database that FavouriteDbHelper opens. onCreateView
 * sets up the grid, creates the helper and installs a back-key handler, but loads no data.
 * onResume reads every channel and rebuilds the adapter, so each return to the fragment shows the
 * rows currently stored.
 */
package com.services.fragments;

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

import com.dalrerix.movieflex.R;
import com.services.adapters.ChannelAdapter;
import com.services.database.FavouriteDbHelper;
import com.services.model.ChannelItem;
import com.services.util.GridSpacingDecoration;

/**
 * Grid of channels read from the local database. It is loaded in onResume(), not when the view
 * is built.
 */
public class GridListFragment extends Fragment {
    ArrayList<ChannelItem> items;
    ChannelAdapter adapter;
    private ProgressBar progressBar;
    private LinearLayout notFoundLayout;
    FavouriteDbHelper dataSource;

    public RecyclerView recyclerView;

    public GridListFragment() {
    }

    /**
     * Replaces the adapter rather than updating it, so items must already hold the new list. An
     * empty result shows notFoundLayout, and any rows hide it.
     */
    private void populateList() {
        adapter = new ChannelAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);
        if (adapter.getItemCount() == 0) {
            notFoundLayout.setVisibility(View.VISIBLE);
        } else {
            notFoundLayout.setVisibility(View.GONE);
        }
    }

    // Creates the fragment's view
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.roworwrec, container, false);

        // Starts empty. onResume() later replaces it with the rows from the database.
        items = new ArrayList<>();
        // Kept in a field because onResume, which runs after onCreateView, reads from it every
        // time the fragment resumes.
        dataSource = new FavouriteDbHelper(getActivity());
        notFoundLayout = rootView.findViewById(R.id.lyt_not_found);
        progressBar = rootView.findViewById(R.id.progressBar);
        recyclerView = rootView.findViewById(R.id.vertical_courses_list);
        int gridColumnCount = getResources().getInteger(R.integer.number_of_column);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), gridColumnCount));
        GridSpacingDecoration itemDecoration = new GridSpacingDecoration(getActivity(), R.dimen.item_offset);
        recyclerView.addItemDecoration(itemDecoration);
        // The root takes focus so that the key listener receives the back key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the down event of a back press replaces the container with a new
                // HomeFragment.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // handle back button
                    HomeFragment fragment = new HomeFragment();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.Container, fragment);
                    transaction.commit();
                    // The press is consumed here, so the default back behaviour is skipped.
                    return true;
                }
                return false;
            }
        });
        return rootView;
    }

    // Reloads the channels from the database and shows them
    @Override
    public void onResume() {
        super.onResume();
        // The database list replaces items outright. Nothing from the previous list is carried
        // over before the adapter is rebuilt.
        items = dataSource.getAllChannels();
        populateList();
    }

    }
