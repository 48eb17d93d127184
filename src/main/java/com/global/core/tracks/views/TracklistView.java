/*
 * Hosts a RecyclerView inflated from its binding and passes the current and upcoming tracks to the
 * TracklistAdapter set on it. setAdapter changes the adapter field and the RecyclerView's adapter
 * together, and every track call goes through that field. Tracks therefore reach the list only
 * once an adapter is set, and the view keeps no tracks of its own to hand to a later adapter.
 */
package com.global.core.tracks.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.global.core.databinding.TracklistViewBinding;
import com.global.core.tracks.adapters.TracklistAdapter;
import com.global.guacamole.playback.tracks.data.ITrackInfo;

import java.util.Collections;
import java.util.List;

/**
 * A vertical track list: the current track on top, the upcoming ones below. The tracks go to the
 * adapter; with no adapter set they are dropped.
 */
public class TracklistView extends FrameLayout {

    private final TracklistViewBinding binding;

    @Nullable
    private TracklistAdapter adapter;

    public TracklistView(Context context) {
        this(context, null);
    }

    public TracklistView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TracklistView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
        binding = TracklistViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.trackListView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Nullable
    public TracklistAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(@Nullable TracklistAdapter adapter) {
        this.adapter = adapter;
        binding.trackListView.setAdapter(adapter);
    }

    public void setCurrentTrack(@Nullable ITrackInfo track) {
        if (adapter != null) {
            adapter.setCurrentTrack(track);
        }
    }

    public void setUpcomingTracks(List<? extends ITrackInfo> tracks) {
        if (adapter != null) {
            // Wrapped as unmodifiable so that the list cannot be changed through the adapter.
            adapter.setUpcomingTracks(Collections.unmodifiableList(tracks));
        }
    }

    public List<ITrackInfo> getUpcomingTracks() {
        // With no adapter this returns an empty list, never null.
        return adapter != null ? adapter.getUpcomingTracks() : Collections.emptyList();
    }
}
