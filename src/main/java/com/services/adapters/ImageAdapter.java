/*
 * Shows CategoryItem entries as image tiles. Each bind sets the name and loads a picture with
 * Picasso from a decoded base string plus the item's image path. Tapping a tile does what a
 * category row does: showContactAd runs, then MovieListActivity starts with the id as a string and
 * the name. Unlike the channel adapter, it calls no fit(), so Picasso does not resize the image to
 * the view's measured size.
 */
package com.services.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrerix.movieflex.MainActivity;
import com.dalrerix.movieflex.MovieListActivity;
import com.dalrerix.movieflex.R;
import com.dalrerix.movieflex.TextCipher;
import com.services.model.CategoryItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {

    private ArrayList<CategoryItem> items;
    private Context context;
    /**
     * This TextCipher only decodes the base string that starts every tile image URL.
     */
    private TextCipher stringHelper=new TextCipher();


    public ImageAdapter(Context context, ArrayList<CategoryItem> items){
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero tiles instead of throwing.
        return items != null ? items.size() : 0;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lsajoijwanka, parent, false);
        return new ImageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        final CategoryItem item = items.get(position);

        holder.titleText.setText(item.getName());

        // With no fit(), the image is not resized to the view before display. A null image path is
        // appended as the text "null".
        Picasso.with(context)
                .load(stringHelper.decodeText("\u0238\u0242\u022c\u025a\u0186\u01ba\u01c0\u0236\u0262\u0250\u01ec\u0256\u0278\u01e2\u0206\u0244\u024e\u021e\u0240\u01f2\u0236\u0220\u023e\u022e\u01d8\u0202\u0246\u02b0\u01f6\u01e2\u0224\u023e\u0246\u0242\u01c4\u024a\u01b2\u0240\u0244\u022a\u0200\u0222\u0260\u0286\u0200\u01a0\u0248\u0224\u0260\u0190\u021e\u0234\u024e\u01ce",
                        "siapiapi")+item.getImage())
                .placeholder(R.color.colorPrimary)
                .error(R.color.colorPrimary)
                .into(holder.posterImage);

        // The listener is rebound on each bind so recycled tiles open the item now shown, not the
        // one bound before.
        holder.rootLayout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MainActivity.showContactAd();

                Intent intent = new Intent(context,  MovieListActivity.class);
                // The id is wrapped in String.valueOf, so a null id arrives as "null". The name on
                // the next line goes through unchanged and can be null.
                intent.putExtra("Id",String.valueOf(item.getId()));
                intent.putExtra("name",item.getName());
                context.startActivity(intent);
            }
        });


    }

    /**
     * Caches the image, title and root views found in the inflated tile layout.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView posterImage;
        public TextView titleText;
        public LinearLayout rootLayout;

        public ImageViewHolder(View itemView) {
            super(itemView);

            posterImage = itemView.findViewById(R.id.image);
            titleText = itemView.findViewById(R.id.text);
            rootLayout = itemView.findViewById(R.id.rootLayout);
        }
    }
}
