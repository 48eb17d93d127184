/*
 * Feeds a RecyclerView list of localized stations topped by a header row. set inserts a null
 * placeholder at position 0, and onCreateViewHolder gives that position the header layout, whose
 * holder's bind does nothing; every other position gets a station row. The id field holds the
 * universal id of the chosen station. setCurrentLocalization swaps it and redraws the old and new
 * rows, and onBindViewHolder checks the row whose id matches. Clicking a station row passes that
 * station to the listener given to the constructor.
 */
package com.sylerio.guacamole.localization.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.global.guacamole.data.services.LocalizedStation;
import com.global.layout.views.RecyclerListAdapter;
import com.sylerio.guacamole.R;
import com.sylerio.guacamole.types.OnItemClickListener;

import java.util.List;

public class LocalizationAdapter extends RecyclerListAdapter<LocalizationAdapter.DummyViewHolder, LocalizedStation> {
    /**
     * Universal id of the selected station, compared against each row's getUniversalId during
     * binding.
     */
    private String id = "";
    private final OnItemClickListener<LocalizedStation> mOnItemClickListener;

    public LocalizationAdapter(OnItemClickListener<LocalizedStation> itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public DummyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new DummyViewHolder(
                    getView(parent, R.layout.localization_row_first)
            );
        } else {
            return new ViewHolder(
                    getView(parent, R.layout.localization_row)
            );
        }
    }

    @Override
    public void onBindViewHolder(@NonNull DummyViewHolder holder, int position) {
        LocalizedStation item = get(position);
        // The position test comes first, so the null header item at 0 is never dereferenced.
        boolean selected = position > 0 && item.getUniversalId().equals(id);
        holder.bind(item, mOnItemClickListener, selected);
    }

    // Position 0 is a header row with no station behind it.
    @Override
    public void set(List<? extends LocalizedStation> items) {
        // Changes the caller's list in place and shifts each station down one place: a list of
        // three stations becomes four items, with station n at position n+1.
        items.add(0, null);
        super.set(items);
    }

    public void setCurrentLocalization(String id) {
        String oldId = this.id;
        this.id = id;
        // Both rows are refreshed, so switching from station A to B redraws A unchecked and B
        // checked.
        notifyItemWithIdChanged(oldId);
        notifyItemWithIdChanged(id);
    }

    private void notifyItemWithIdChanged(String id) {
        // Starts at 1 to skip the null header, and notifies every row carrying the id, not just
        // the first.
        for (int index = 1; index < getItemCount(); index++) {
            if (get(index).getUniversalId().equals(id)) {
                notifyItemChanged(index);
            }
        }
    }

    private View getView(ViewGroup parent, int viewId) {
        return LayoutInflater.from(parent.getContext()).inflate(viewId, parent, false);
    }

    // The position doubles as the view type; only type 0 is the header.
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    static class DummyViewHolder extends RecyclerView.ViewHolder {
        DummyViewHolder(View itemView) {
            super(itemView);
        }

        void bind(LocalizedStation item, OnItemClickListener<LocalizedStation> mOnItemClickListener,
                  boolean used) { }
    }

    static class ViewHolder extends DummyViewHolder {
        @BindView(R.id.name)
        TextView nameView;
        @BindView(R.id.state)
        CompoundButton stateView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        void bind(LocalizedStation item, OnItemClickListener<LocalizedStation> listener, boolean selected) {
            itemView.setOnClickListener(view -> listener.onItemClick(item));
            nameView.setText(item.getName());
            stateView.setChecked(selected);
        }
    }
}
