/*
 * Binds a list of CategoryItem objects to RecyclerView rows that show each category's name.
 * Tapping a row calls MainActivity.showContactAd first and then starts MovieListActivity with the
 * category's id and name as extras. The list given to the constructor is kept by reference, so
 * counts and binds always read whatever that list holds at the time.
 */
package com.services.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrerix.movieflex.MainActivity;
import com.dalrerix.movieflex.MovieListActivity;
import com.dalrerix.movieflex.R;
import com.services.model.CategoryItem;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    private ArrayList<CategoryItem> items;
    private Context context;

    public CategoryAdapter(Context context,ArrayList<CategoryItem> items){
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing, so the adapter can be attached before
        // any data exists.
        return items != null ? items.size() : 0;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lajlsajs, parent, false);
        return new CategoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, int position) {
        final CategoryItem item = items.get(position);

        holder.categoryText.setText(item.getName());

        // The listener is set again on every bind because holders are recycled. The captured final
        // item makes each click act on the item currently bound to that row, not on an earlier
        // one.
        holder.rootLayout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MainActivity.showContactAd();

                Intent intent = new Intent(context,  MovieListActivity.class);
                // The id goes through String.valueOf, so the receiver must read "Id" as a String
                // extra. The name is passed as it is and may be null.
                intent.putExtra("Id",String.valueOf(item.getId()));
                intent.putExtra("name",item.getName());
                context.startActivity(intent);
            }
        });

    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView categoryText;
        private LinearLayout rootLayout;

        private CategoryViewHolder(View itemView) {
            super(itemView);

            categoryText = itemView.findViewById(R.id.cat_text);
            rootLayout=itemView.findViewById(R.id.rootLayout);
        }
    }
}
