/*
 * Feeds ChannelItem rows into a RecyclerView. Each bind sets the title and loads a poster with
 * Picasso from a decoded base string joined to the item's image path. It also puts a star in front
 * of the rating and shows the view count. A click runs MainActivity.showContactAd and then opens
 * the detail screen with the id, title and image as string extras. The constructor's list
 * reference is read on every count and bind.
 */
package com.services.adapters;

import android.annotation.SuppressLint;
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
import com.dalrerix.movieflex.MovieDetailActivity;
import com.dalrerix.movieflex.R;
import com.dalrerix.movieflex.TextCipher;
import com.services.model.ChannelItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Shows channels with poster, title, rating and view count; tapping one opens MovieDetailActivity.
 */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder> {

    private ArrayList<ChannelItem> items;
    private Context context;
    /**
     * This TextCipher is only used to decode the base string that starts every poster URL during
     * binding.
     */
    private TextCipher stringHelper=new TextCipher();


    public ChannelAdapter(Context context, ArrayList<ChannelItem> items){
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than a NullPointerException.
        return items != null ? items.size() : 0;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowrwoit, parent, false);
        return new ChannelViewHolder(itemView);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        final ChannelItem item = items.get(position);

        holder.titleText.setText(item.getTitle());

        // The decoded text is concatenated with item.getImage(), and a null image path becomes the
        // text "null" rather than an exception. Placeholder and error both show the primary
        // colour, so a slow or failed load leaves a coloured block. fit() scales to the
        // ImageView's measured size, which delays the load until the view has been laid out.
        Picasso.with(context)
                .load(stringHelper.decodeText("\u0238\u0242\u022c\u025a\u0186\u01ba\u01c0\u0236\u0262\u0250\u01ec\u0256\u0278\u01e2\u0206\u0244\u024e\u021e\u0240\u01f2\u0236\u0220\u023e\u022e\u01d8\u0202\u0246\u02b0\u01f6\u01e2\u0224\u023e\u0246\u0242\u01c4\u024a\u01b2\u0240\u0244\u022a\u0200\u0222\u0260\u0286\u0200\u01a0\u0248\u0224\u0260\u0190\u021e\u0234\u024e\u01ce",
                        "siapiapi")+item.getImage())
                .placeholder(R.color.colorPrimary)
                .fit()
                .error(R.color.colorPrimary)
                .into(holder.posterImage);

        // The star character is prefixed, so a rating of "7.5" shows as "★7.5" and a null rating
        // shows as "★null".
        holder.ratingText.setText("\u2605"+item.getRating());

        holder.viewCountText.setText(item.getViewCount());

        holder.rootLayout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The ad hook runs on every row tap, before the Intent is built and the next
                // activity starts.
                MainActivity.showContactAd();

                Intent intent = new Intent(context, MovieDetailActivity.class);
                // String.valueOf turns null fields into the text "null" rather than a null extra,
                // so MovieDetailActivity always gets a non-null String for these keys.
                intent.putExtra("Id",String.valueOf(item.getId()));
                intent.putExtra("ChannelName",String.valueOf(item.getTitle()));
                intent.putExtra("Image",String.valueOf(item.getImage()));
                context.startActivity(intent);
            }
        });


    }

    /**
     * Looks up the row's views once per inflated layout, so each later bind reuses the cached
     * references instead of calling findViewById again.
     */
    public class ChannelViewHolder extends RecyclerView.ViewHolder {

        public ImageView posterImage;
        public TextView titleText, ratingText, viewCountText;
        public LinearLayout rootLayout;

        public ChannelViewHolder(View itemView) {
            super(itemView);

            posterImage = itemView.findViewById(R.id.image);
            titleText = itemView.findViewById(R.id.text);
            ratingText = itemView.findViewById(R.id.rating);
            viewCountText = itemView.findViewById(R.id.view_counter);
            rootLayout = itemView.findViewById(R.id.rootLayout);
        }
    }
}
