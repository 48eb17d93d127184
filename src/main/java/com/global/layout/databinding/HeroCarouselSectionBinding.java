/*
 * Binds hero_carousel_section: a ConstraintLayout containing a header row (title and "see all"
 * text) and a StatefulRecyclerView for hero items. It mirrors CarouselViewBinding field for field,
 * using hero-prefixed IDs. inflate handles inflation and optional attachment, and bind alone
 * decides whether the layout is complete. A binding is returned only when all four children are
 * found; otherwise a NullPointerException names the first one missing.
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

public final class HeroCarouselSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StatefulRecyclerView heroRecycler;

  @NonNull
  public final LinearLayout heroSectionHeader;

  @NonNull
  public final TextView heroSectionTitle;

  @NonNull
  public final TextView heroSeeAll;

  private HeroCarouselSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull StatefulRecyclerView heroRecycler, @NonNull LinearLayout heroSectionHeader,
      @NonNull TextView heroSectionTitle, @NonNull TextView heroSeeAll) {
    this.rootView = rootView;
    this.heroRecycler = heroRecycler;
    this.heroSectionHeader = heroSectionHeader;
    this.heroSectionTitle = heroSectionTitle;
    this.heroSeeAll = heroSeeAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeroCarouselSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeroCarouselSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent affects only layout parameters. The explicit addView attaches
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.hero_carousel_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeroCarouselSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run hero_recycler, hero_section_header, hero_section_title, hero_see_all. For
    // example, a layout missing only hero_see_all passes the first three and breaks with id set to
    // hero_see_all.
    missingId: {
      id = R.id.hero_recycler;
      StatefulRecyclerView heroRecycler = ViewBindings.findChildViewById(rootView, id);
      if (heroRecycler == null) {
        break missingId;
      }

      id = R.id.hero_section_header;
      LinearLayout heroSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (heroSectionHeader == null) {
        break missingId;
      }

      id = R.id.hero_section_title;
      TextView heroSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (heroSectionTitle == null) {
        break missingId;
      }

      id = R.id.hero_see_all;
      TextView heroSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (heroSeeAll == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the section's root is not a ConstraintLayout.
      return new HeroCarouselSectionBinding((ConstraintLayout) rootView, heroRecycler,
          heroSectionHeader, heroSectionTitle, heroSeeAll);
    }
    // Reached only after a failed lookup; id names that view in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
