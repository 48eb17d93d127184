/*
 * Binds the episode screen's views: text for title, station, date, expiry, synopsis and download
 * state, image buttons for playback, download, cancel, delete and retry, a subscribe button, and
 * two included layouts. The root is a SwipeRefreshLayout that also appears as the swipeRefresh
 * field. inflate builds the layout and hands its root to bind. bind resolves each of the nineteen
 * children in order and throws at the first one that is absent, so a caller either gets a binding
 * with every reference set or an exception naming the missing id.
 */
package com.global.catchup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.catchup.R;
import com.global.core.databinding.LineDividerBinding;
import com.global.error.FullscreenErrorView;
import com.global.ui_components.databinding.LoadingViewBinding;
import com.global.ui_components.textview.SuperscriptedTextView;
import com.google.android.material.button.MaterialButton;

public final class FragmentEpisodeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same root object here and in swipeRefresh.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView byStationName;

  @NonNull
  public final ImageView cancelButton;

  /**
   * Unlike the settings screen's field of the same name, this is a ConstraintLayout found by id
   * inside the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout contentCoordinator;

  /**
   * A custom text view type; the lookup returns whatever view has this id and relies on the
   * assignment to give it this type.
   */
  @NonNull
  public final SuperscriptedTextView date;

  @NonNull
  public final ImageView deleteButton;

  /**
   * Binding for an included divider layout, built by LineDividerBinding.bind from the view found
   * under divider_download_row.
   */
  @NonNull
  public final LineDividerBinding dividerDownloadRow;

  @NonNull
  public final ImageView downloadButton;

  @NonNull
  public final TextView downloadDetails;

  @NonNull
  public final TextView downloadProgress;

  @NonNull
  public final FullscreenErrorView errorScreen;

  @NonNull
  public final TextView expiry;

  @NonNull
  public final FrameLayout icon;

  @NonNull
  public final ImageView image;

  /**
   * Binding for an included loading layout, wrapped the same way as the divider.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final ImageView playbackButton;

  @NonNull
  public final ImageView retryButton;

  @NonNull
  public final MaterialButton subscribeButton;

  /**
   * Same object as rootView, cast from the root rather than found by id.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView synopsis;

  @NonNull
  public final TextView title;

  /**
   * The parameter order must match the argument order in bind exactly. Many parameters share a
   * type, such as TextView and ImageView, so a swap would still compile but would wire the wrong
   * views.
   */
  private FragmentEpisodeBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView byStationName, @NonNull ImageView cancelButton,
      @NonNull ConstraintLayout contentCoordinator, @NonNull SuperscriptedTextView date,
      @NonNull ImageView deleteButton, @NonNull LineDividerBinding dividerDownloadRow,
      @NonNull ImageView downloadButton, @NonNull TextView downloadDetails,
      @NonNull TextView downloadProgress, @NonNull FullscreenErrorView errorScreen,
      @NonNull TextView expiry, @NonNull FrameLayout icon, @NonNull ImageView image,
      @NonNull LoadingViewBinding loadingView, @NonNull ImageView playbackButton,
      @NonNull ImageView retryButton, @NonNull MaterialButton subscribeButton,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView synopsis,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.byStationName = byStationName;
    this.cancelButton = cancelButton;
    this.contentCoordinator = contentCoordinator;
    this.date = date;
    this.deleteButton = deleteButton;
    this.dividerDownloadRow = dividerDownloadRow;
    this.downloadButton = downloadButton;
    this.downloadDetails = downloadDetails;
    this.downloadProgress = downloadProgress;
    this.errorScreen = errorScreen;
    this.expiry = expiry;
    this.icon = icon;
    this.image = image;
    this.loadingView = loadingView;
    this.playbackButton = playbackButton;
    this.retryButton = retryButton;
    this.subscribeButton = subscribeButton;
    this.swipeRefresh = swipeRefresh;
    this.synopsis = synopsis;
    this.title = title;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attachment happens below and only when
    // requested, and a null parent with attachToParent true throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpisodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order and each one first sets id. The first null stops the whole
      // bind, so when several views are absent only the earliest in this sequence is reported.
      id = R.id.by_station_name;
      TextView byStationName = ViewBindings.findChildViewById(rootView, id);
      if (byStationName == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.content_coordinator;
      ConstraintLayout contentCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (contentCoordinator == null) {
        break missingId;
      }

      id = R.id.date;
      SuperscriptedTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.delete_button;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.divider_download_row;
      // Looked up as a plain View because it is the root of an included layout; the typed binding
      // is built from it on the next step.
      View dividerDownloadRow = ViewBindings.findChildViewById(rootView, id);
      if (dividerDownloadRow == null) {
        break missingId;
      }
      // Wrapping happens only after the null check above, so LineDividerBinding.bind is never
      // given a null view.
      LineDividerBinding binding_dividerDownloadRow = LineDividerBinding.bind(dividerDownloadRow);

      id = R.id.download_button;
      ImageView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.download_details;
      TextView downloadDetails = ViewBindings.findChildViewById(rootView, id);
      if (downloadDetails == null) {
        break missingId;
      }

      id = R.id.download_progress;
      TextView downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.error_screen;
      FullscreenErrorView errorScreen = ViewBindings.findChildViewById(rootView, id);
      if (errorScreen == null) {
        break missingId;
      }

      id = R.id.expiry;
      TextView expiry = ViewBindings.findChildViewById(rootView, id);
      if (expiry == null) {
        break missingId;
      }

      id = R.id.icon;
      FrameLayout icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Same pattern as the divider: find the include's root by id, check it, then wrap it in its
      // own binding.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.playback_button;
      ImageView playbackButton = ViewBindings.findChildViewById(rootView, id);
      if (playbackButton == null) {
        break missingId;
      }

      id = R.id.retry_button;
      ImageView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.subscribe_button;
      MaterialButton subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      // The root is cast partway through the lookups. A root that is not a SwipeRefreshLayout
      // throws ClassCastException here, after the earlier children have been found but before
      // synopsis and title are checked.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.synopsis;
      TextView synopsis = ViewBindings.findChildViewById(rootView, id);
      if (synopsis == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Both included layouts are passed as their bindings, and the root is passed twice, once as
      // rootView and once as swipeRefresh.
      return new FragmentEpisodeBinding((SwipeRefreshLayout) rootView, byStationName, cancelButton,
          contentCoordinator, date, deleteButton, binding_dividerDownloadRow, downloadButton,
          downloadDetails, downloadProgress, errorScreen, expiry, icon, image, binding_loadingView,
          playbackButton, retryButton, subscribeButton, swipeRefresh, synopsis, title);
    }
    // Only a break reaches this line. id holds the failed lookup, for example
    // R.id.subscribe_button, and getResourceName turns it into the name placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
