package com.dalrerix.movieflex;

import android.net.Uri;
import android.os.Bundle;

/**
 * Search results: MovieListActivity2's screen, titled with the query in the "search" extra, asking
 * the list address for that query.
 */
public class SearchActivity extends MovieListActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("search"));
    }

    @Override
    protected String requestUrl() {
        return listUrl() + "&search=" + Uri.encode(getIntent().getStringExtra("search"));
    }
}
