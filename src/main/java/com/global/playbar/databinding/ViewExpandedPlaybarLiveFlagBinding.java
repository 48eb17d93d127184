/*
 * Binds the live flag strip of the expanded playbar: a LinearLayout root holding a CardView
 * background and a status TextView. ActivityExpandedPlaybarBinding passes it the included view
 * found under playbar_live_flag. bind here checks both children and throws a NullPointerException
 * naming the first absent one.
 */
package com.global.playbar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.playbar.R;

public final class ViewExpandedPlaybarLiveFlagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView playbarFlagBackground;

  @NonNull
  public final TextView playbarFlagStatus;

  /**
   * Private, so only bind creates instances, after both children are found.
   */
  private ViewExpandedPlaybarLiveFlagBinding(@NonNull LinearLayout rootView,
      @NonNull CardView playbarFlagBackground, @NonNull TextView playbarFlagStatus) {
    this.rootView = rootView;
    this.playbarFlagBackground = playbarFlagBackground;
    this.playbarFlagStatus = playbarFlagStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExpandedPlaybarLiveFlagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExpandedPlaybarLiveFlagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the root is added below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_expanded_playbar_live_flag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExpandedPlaybarLiveFlagBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which names the view in the error below.
    int id;
    missingId: {
      // With both children absent, only playbar_flag_background is reported, since it is checked
      // first.
      id = R.id.playbar_flag_background;
      CardView playbarFlagBackground = ViewBindings.findChildViewById(rootView, id);
      if (playbarFlagBackground == null) {
        break missingId;
      }

      id = R.id.playbar_flag_status;
      TextView playbarFlagStatus = ViewBindings.findChildViewById(rootView, id);
      if (playbarFlagStatus == null) {
        break missingId;
      }

      // Unlike the other bindings here, the root is cast to LinearLayout, so the flag layout's top
      // element must be one.
      return new ViewExpandedPlaybarLiveFlagBinding((LinearLayout) rootView,
          playbarFlagBackground, playbarFlagStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
