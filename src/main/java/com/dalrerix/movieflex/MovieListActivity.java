package com.dalrerix.movieflex;

import android.os.Bundle;

/**
 * A category's movies: MovieListActivity2's screen, titled with the "name" extra, asking the list
 * address for the category in the "Id" extra.
 */
public class MovieListActivity extends MovieListActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("name"));
    }

    @Override
    protected String requestUrl() {
        return listUrl() + "&cat_id=" + getIntent().getStringExtra("Id");
    }
}
