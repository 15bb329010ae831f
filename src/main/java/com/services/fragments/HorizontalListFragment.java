/*
 * Shows a caller-supplied list of channels as one horizontally scrolling row. newInstance stores
 * the list in the fragment's arguments, and onCreateView reads it back and hands it to a
 * ChannelAdapter; there is no loading or empty state.
 */
package com.services.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import com.dalrerix.movieflex.R;
import com.services.adapters.ChannelAdapter;
import com.services.model.ChannelItem;
import com.services.util.GridSpacingDecoration;

public class HorizontalListFragment extends Fragment {
    /**
     * Read from the arguments that newInstance sets, so each instance keeps its own list, also
     * when the system recreates it.
     */
    ArrayList<ChannelItem> channels;
    ChannelAdapter adapter;

    public RecyclerView recyclerView;

    public HorizontalListFragment() {
    }

    /**
     * Instances must be created here, because onCreateView takes its list only from the arguments
     * under "channels".
     */
    public static HorizontalListFragment newInstance(ArrayList<ChannelItem> items) {
        HorizontalListFragment fragment = new HorizontalListFragment();
        Bundle args = new Bundle();
        args.putSerializable("channels", items);
        fragment.setArguments(args);
        return fragment;
    }

    // Creates the fragment's view
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.wawawoure, container, false);
        // The key must match the one newInstance writes. The cast to the list type is unchecked.
        channels = (ArrayList<ChannelItem>) getArguments().getSerializable("channels");
        recyclerView = rootView.findViewById(R.id.recycleView);
        recyclerView.setHasFixedSize(false);
        // With nested scrolling off, this row does not pass nested scroll events to a scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        // Horizontal orientation, not reversed, so the first channel is at the start of the row.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        GridSpacingDecoration itemDecoration = new GridSpacingDecoration(getActivity(), R.dimen.item_offset);
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new ChannelAdapter(getActivity(), channels);
        recyclerView.setAdapter(adapter);
        return rootView;
    }
}
