/*
 * Binds the views of the share_stream_dialog layout to typed fields so callers reach them without
 * their own lookups. Both inflate methods build the layout and hand its root to bind. bind
 * resolves each child by id in field order, then either constructs the binding or throws naming
 * the first id it could not find. The root is cast to LinearLayout, so bind only accepts a root of
 * that type. Every field is final and set once by the private constructor.
 */
package com.global.sharecontent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.sharecontent.R;

/**
 * Binding for share_stream_dialog: the artwork, titles, the optional shared time with its switch,
 * and the close and share buttons.
 */
public final class ShareStreamDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final Button buttonShare;

  @NonNull
  public final LinearLayout layoutTimestamp;

  @NonNull
  public final ImageView nowPlayingBackground;

  @NonNull
  public final SwitchCompat switchButton;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTimestamp;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so instances come only from bind, which has already checked that each of the eight
   * children is non-null.
   */
  private ShareStreamDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView buttonClose,
      @NonNull Button buttonShare, @NonNull LinearLayout layoutTimestamp,
      @NonNull ImageView nowPlayingBackground, @NonNull SwitchCompat switchButton,
      @NonNull TextView textSubtitle, @NonNull TextView textTimestamp,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonShare = buttonShare;
    this.layoutTimestamp = layoutTimestamp;
    this.nowPlayingBackground = nowPlayingBackground;
    this.switchButton = switchButton;
    this.textSubtitle = textSubtitle;
    this.textTimestamp = textTimestamp;
    this.textTitle = textTitle;
  }

  /**
   * Returns the LinearLayout that bind received, the top of the inflated tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareStreamDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareStreamDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the parent only supplies layout
    // params; this way the returned root is the layout's own root, not the parent that
    // LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.share_stream_dialog, parent, false);
    // parent is nullable, but attachToParent true with a null parent fails at addView, so a parent
    // is required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareStreamDialogBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which names the view in the error below.
    int id;
    // Lookups run in field order and the first break ends the search, so if both button_close and
    // text_title are absent, only button_close is reported.
    missingId: {
      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_share;
      Button buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.layout_timestamp;
      LinearLayout layoutTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimestamp == null) {
        break missingId;
      }

      id = R.id.now_playing_background;
      ImageView nowPlayingBackground = ViewBindings.findChildViewById(rootView, id);
      if (nowPlayingBackground == null) {
        break missingId;
      }

      id = R.id.switch_button;
      SwitchCompat switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_timestamp;
      TextView textTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (textTimestamp == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // All eight children were found; the cast needs the root of share_stream_dialog to be a
      // LinearLayout and throws ClassCastException for any other root type.
      return new ShareStreamDialogBinding((LinearLayout) rootView, buttonClose, buttonShare,
          layoutTimestamp, nowPlayingBackground, switchButton, textSubtitle, textTimestamp,
          textTitle);
    }
    // getResourceName gives the id in package:type/entry form, so the message names the entry,
    // such as id/switch_button, instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
