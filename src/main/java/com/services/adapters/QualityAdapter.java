/*
 * Lists QualityItem names, each with a radio button, and keeps one selected row index in
 * selectedPosition. A radio click stores the clicking holder's adapter position and redraws every
 * row. Binding checks only the row whose position equals that index, so at most one button ends up
 * checked.
 */
package com.services.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalrerix.movieflex.R;
import com.services.model.QualityItem;

import java.util.List;

public class QualityAdapter extends RecyclerView.Adapter<QualityAdapter.QualityViewHolder> {

    private Context context;
    private List<QualityItem> items;
    /**
     * -1 matches no row position, so every button starts unchecked until the first click.
     */
    private int selectedPosition = -1;

    public QualityAdapter(List<QualityItem> items, Context context){
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The list must not be null here: unlike the other adapters, there is no null check.
        return items.size();
    }

    @Override
    public QualityViewHolder onCreateViewHolder(final ViewGroup parent, int itemType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_quality, parent, false);
        return new QualityViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(QualityViewHolder holder, int position) {

        QualityItem item = items.get(position);
        holder.nameText.setText(item.getName());
        // The checked state is set on every bind, true or false, so a recycled holder never keeps
        // a stale check from its previous row.
        holder.qualityRadio.setChecked(position == selectedPosition);
    }

    public class QualityViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public RadioButton qualityRadio;

        public QualityViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.tvName);
            qualityRadio = itemView.findViewById(R.id.rbQlt);
            qualityRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // store the clicked row as the selection
                    selectedPosition = getAdapterPosition();
                    // A full refresh rebinds every visible row, which unchecks the old selection.
                    // If getAdapterPosition returns RecyclerView.NO_POSITION (-1) during a pending
                    // layout, no row is left checked.
                    QualityAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }
}
