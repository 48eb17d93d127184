/*
 * Holds typed references to the settings screen's views so callers avoid repeated id lookups. An
 * instance comes from inflate, which builds the layout and hands its root to bind, or from bind on
 * a tree that is already inflated. bind resolves each required child and throws at the first one
 * that is absent, so every returned binding has all its fields set.
 */
package com.global.catchup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.catchup.R;

public final class ActivityCatchupSettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself instead of searching for a child, so the
   * top-level CoordinatorLayout doubles as the content coordinator.
   */
  @NonNull
  public final CoordinatorLayout contentCoordinator;

  @NonNull
  public final RecyclerView settingsRecycler;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCatchupSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout contentCoordinator, @NonNull RecyclerView settingsRecycler,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentCoordinator = contentCoordinator;
    this.settingsRecycler = settingsRecycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCatchupSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCatchupSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater take layout parameters from it without
    // attaching the view. When attachToParent is true the parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_catchup_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCatchupSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a CoordinatorLayout fails with
      // ClassCastException instead of the missing-view error.
      CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;

      id = R.id.settings_recycler;
      RecyclerView settingsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (settingsRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityCatchupSettingsBinding((CoordinatorLayout) rootView, contentCoordinator,
          settingsRecycler, toolbar);
    }
    // Reached only by break. id still holds the lookup that failed, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
