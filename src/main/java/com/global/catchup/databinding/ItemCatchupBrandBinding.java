/*
 * Binds a single brand item: a CardView root holding one image. bind looks up the image, treats
 * the root card as itemRoot, and throws a NullPointerException naming item_image if the image is
 * absent.
 */
package com.global.catchup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.catchup.R;

public final class ItemCatchupBrandBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView itemImage;

  /**
   * Same object as rootView, cast from the root.
   */
  @NonNull
  public final CardView itemRoot;

  private ItemCatchupBrandBinding(@NonNull CardView rootView, @NonNull ImageView itemImage,
      @NonNull CardView itemRoot) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemRoot = itemRoot;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatchupBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatchupBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment to the parent happens only on request; a true flag with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_catchup_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatchupBrandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      // The root is cast after the image lookup. A non-CardView root throws ClassCastException
      // only once item_image has been found.
      CardView itemRoot = (CardView) rootView;

      return new ItemCatchupBrandBinding((CardView) rootView, itemImage, itemRoot);
    }
    // Only a failed image lookup reaches this line, so id is always R.id.item_image here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
