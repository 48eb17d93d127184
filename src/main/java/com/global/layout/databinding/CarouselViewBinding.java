/*
 * Binds carousel_view, a titled horizontal section: a header LinearLayout holding the title and a
 * "see all" text, plus the StatefulRecyclerView showing the items. The structure matches
 * HeroCarouselSectionBinding with different IDs. inflate only inflates and optionally attaches,
 * then defers to bind for every lookup and check. All four children are required, and bind stops
 * at the first one missing.
 */
package com.global.layout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.layout.R;
import com.global.layout.views.custom.StatefulRecyclerView;

public final class CarouselViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout carouselHeader;

  @NonNull
  public final StatefulRecyclerView carouselRecycler;

  @NonNull
  public final TextView carouselTitle;

  @NonNull
  public final TextView seeAll;

  private CarouselViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout carouselHeader, @NonNull StatefulRecyclerView carouselRecycler,
      @NonNull TextView carouselTitle, @NonNull TextView seeAll) {
    this.rootView = rootView;
    this.carouselHeader = carouselHeader;
    this.carouselRecycler = carouselRecycler;
    this.carouselTitle = carouselTitle;
    this.seeAll = seeAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag defers attaching to the addView call below, which runs only when asked and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.carousel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order of checks: carousel_header, carousel_recycler, carousel_title, see_all. id keeps the
    // ID of whichever lookup failed first, and the code after this block uses it for the error
    // text.
    missingId: {
      id = R.id.carousel_header;
      LinearLayout carouselHeader = ViewBindings.findChildViewById(rootView, id);
      if (carouselHeader == null) {
        break missingId;
      }

      id = R.id.carousel_recycler;
      StatefulRecyclerView carouselRecycler = ViewBindings.findChildViewById(rootView, id);
      if (carouselRecycler == null) {
        break missingId;
      }

      id = R.id.carousel_title;
      TextView carouselTitle = ViewBindings.findChildViewById(rootView, id);
      if (carouselTitle == null) {
        break missingId;
      }

      id = R.id.see_all;
      TextView seeAll = ViewBindings.findChildViewById(rootView, id);
      if (seeAll == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new CarouselViewBinding((ConstraintLayout) rootView, carouselHeader, carouselRecycler,
          carouselTitle, seeAll);
    }
    // Only a break above leads here. The successful path returns from inside the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
