/*
 * Binds the onboarding_page_3 layout, an OnboardingPageLayout root with a LinearLayout description
 * and three ImageViews, layer1, layer2 and layer3. Inflated and existing views both pass through
 * bind, which checks the four children in a fixed order. The holder is built only after all four
 * are found.
 */
package com.sylerio.guacamole.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylerio.guacamole.R;
import com.sylerio.guacamole.onboarding.views.OnboardingPageLayout;

public final class OnboardingPage3Binding implements ViewBinding {
  @NonNull
  private final OnboardingPageLayout rootView;

  @NonNull
  public final LinearLayout description;

  @NonNull
  public final ImageView layer1;

  @NonNull
  public final ImageView layer2;

  @NonNull
  public final ImageView layer3;

  /**
   * The constructor is private, so bind is the only way to get an instance, and every field is
   * non-null once one exists.
   */
  private OnboardingPage3Binding(@NonNull OnboardingPageLayout rootView,
      @NonNull LinearLayout description, @NonNull ImageView layer1, @NonNull ImageView layer2,
      @NonNull ImageView layer3) {
    this.rootView = rootView;
    this.description = description;
    this.layer1 = layer1;
    this.layer2 = layer2;
    this.layer3 = layer3;
  }

  @NonNull
  @Override
  public OnboardingPageLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingPage3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingPage3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onboarding_page_3, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path. The one-argument inflate passes false and skips it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingPage3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by name.
    int id;
    missingId: {
      id = R.id.description;
      LinearLayout description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // This is reached only after description is found. For example, if layer1 is missing, id
      // holds R.id.layer1 at the break, and layer2 and layer3 are never looked up.
      id = R.id.layer1;
      ImageView layer1 = ViewBindings.findChildViewById(rootView, id);
      if (layer1 == null) {
        break missingId;
      }

      id = R.id.layer2;
      ImageView layer2 = ViewBindings.findChildViewById(rootView, id);
      if (layer2 == null) {
        break missingId;
      }

      id = R.id.layer3;
      ImageView layer3 = ViewBindings.findChildViewById(rootView, id);
      if (layer3 == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not an OnboardingPageLayout throws
      // ClassCastException even when all children are present.
      return new OnboardingPage3Binding((OnboardingPageLayout) rootView, description, layer1,
          layer2, layer3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
