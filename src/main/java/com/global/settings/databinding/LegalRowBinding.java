/*
 * Holds the name TextView of one legal_row; inflate builds that layout unattached and then calls
 * bind, which looks up the single required view.
 */
package com.global.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.global.settings.R;

/**
 * Binding for legal_row, in the form ViewBinding generates: one legal page's name.
 */
public final class LegalRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  private LegalRowBinding(@NonNull LinearLayout rootView, @NonNull TextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegalRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.legal_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegalRowBinding bind(@NonNull View rootView) {
    // With only one required view, a plain if takes the place of a labeled block.
    int id = R.id.name;
    TextView name = ViewBindings.findChildViewById(rootView, id);
    if (name != null) {
      // The cast requires legal_row's root to be a LinearLayout.
      return new LegalRowBinding((LinearLayout) rootView, name);
    }
    // A missing name ends here, with R.id.name turned into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
