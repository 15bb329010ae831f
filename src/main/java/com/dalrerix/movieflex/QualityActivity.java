/*
 * Shows a fixed vertical list of three quality choices, 360, 720 and 1080, each paired with the
 * same "link" value, through QualityAdapter.
 */
package com.dalrerix.movieflex;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.services.adapters.QualityAdapter;
import com.services.model.QualityItem;

import java.util.ArrayList;
import java.util.List;

public class QualityActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.playsett);
        RecyclerView recyclerView = findViewById(R.id.rv2);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new QualityAdapter(createQualities(), this));
    }

    /**
     * Built fresh on every onCreate, and the insertion order here is the display order.
     */
    private List<QualityItem> createQualities() {
        List<QualityItem> arrayList = new ArrayList<>();
        arrayList.add(new QualityItem("360", "link"));
        arrayList.add(new QualityItem("720", "link"));
        arrayList.add(new QualityItem("1080", "link"));
        return arrayList;
    }
}
