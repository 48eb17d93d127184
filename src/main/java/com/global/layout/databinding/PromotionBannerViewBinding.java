package com.global.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.layout.R;

/**
 * A view binding class for the layout file {@code promotion_banner_view.xml}.
 * <p>
 * This class simplifies the interaction with the views defined in the
 * {@code promotion_banner_view.xml} layout.
 * It eliminates the need for manual view lookup, such as
 * {@link android.view.View#findViewById(int)},
 * by automatically establishing references to all views with IDs in the layout
 * at compile time.
 */
public final class PromotionBannerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView promotionBannerCard;

  @NonNull
  public final ImageView promotionBannerImage;

  private PromotionBannerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView promotionBannerCard, @NonNull ImageView promotionBannerImage) {
    this.rootView = rootView;
    this.promotionBannerCard = promotionBannerCard;
    this.promotionBannerImage = promotionBannerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so parent only supplies layout params, then adds the root
   * by hand when asked. A null parent with attachToParent true throws at addView.
   */
  @NonNull
  public static PromotionBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.promotion_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout holding both views below it. A root of another type
   * throws ClassCastException at the cast.
   */
  @NonNull
  public static PromotionBannerViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the lookup in progress, so breaking out leaves it naming the first
    // missing view. Later views are not checked.
    missingId: {
      id = R.id.promotion_banner_card;
      CardView promotionBannerCard = ViewBindings.findChildViewById(rootView, id);
      if (promotionBannerCard == null) {
        break missingId;
      }

      id = R.id.promotion_banner_image;
      ImageView promotionBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (promotionBannerImage == null) {
        break missingId;
      }

      return new PromotionBannerViewBinding((ConstraintLayout) rootView, promotionBannerCard,
          promotionBannerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
