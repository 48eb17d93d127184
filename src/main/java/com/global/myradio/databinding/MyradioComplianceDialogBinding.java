/*
 * Holds typed references to the views of a compliance dialog layout rooted in a FrameLayout: a
 * brand name, accept and reject labels, a leaving-live description and an underlined terms view.
 * Callers can inflate through either overload, which both end in bind, or call bind directly on an
 * existing root. bind resolves the five children in a fixed order. It either returns a holder
 * whose fields are all set or throws naming the first child not found.
 */
package com.global.myradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.core.view.UnderlinedTextView;
import com.global.myradio.R;

public final class MyradioComplianceDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final TextView myradioComplianceAccept;

  @NonNull
  public final TextView myradioComplianceLeavingLiveDescription;

  @NonNull
  public final TextView myradioComplianceReject;

  @NonNull
  public final UnderlinedTextView myradioComplianceTerms;

  private MyradioComplianceDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView brandName, @NonNull TextView myradioComplianceAccept,
      @NonNull TextView myradioComplianceLeavingLiveDescription,
      @NonNull TextView myradioComplianceReject,
      @NonNull UnderlinedTextView myradioComplianceTerms) {
    this.rootView = rootView;
    this.brandName = brandName;
    this.myradioComplianceAccept = myradioComplianceAccept;
    this.myradioComplianceLeavingLiveDescription = myradioComplianceLeavingLiveDescription;
    this.myradioComplianceReject = myradioComplianceReject;
    this.myradioComplianceTerms = myradioComplianceTerms;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyradioComplianceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyradioComplianceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the inflater returns the FrameLayout
    // itself rather than the parent, which bind could not use.
    View root = inflater.inflate(R.layout.myradio_compliance_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyradioComplianceDialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Lookup order decides which id is reported. If brand_name and myradio_compliance_terms were
      // both absent, the exception would name brand_name, since the block exits at the first miss.
      id = R.id.brand_name;
      TextView brandName = ViewBindings.findChildViewById(rootView, id);
      if (brandName == null) {
        break missingId;
      }

      id = R.id.myradio_compliance_accept;
      TextView myradioComplianceAccept = ViewBindings.findChildViewById(rootView, id);
      if (myradioComplianceAccept == null) {
        break missingId;
      }

      id = R.id.myradio_compliance_leaving_live_description;
      TextView myradioComplianceLeavingLiveDescription = ViewBindings.findChildViewById(rootView, id);
      if (myradioComplianceLeavingLiveDescription == null) {
        break missingId;
      }

      id = R.id.myradio_compliance_reject;
      TextView myradioComplianceReject = ViewBindings.findChildViewById(rootView, id);
      if (myradioComplianceReject == null) {
        break missingId;
      }

      id = R.id.myradio_compliance_terms;
      // If the view with this id has a different class, the assignment's implicit cast throws
      // ClassCastException rather than reporting the view as missing.
      UnderlinedTextView myradioComplianceTerms = ViewBindings.findChildViewById(rootView, id);
      if (myradioComplianceTerms == null) {
        break missingId;
      }

      return new MyradioComplianceDialogBinding((FrameLayout) rootView, brandName,
          myradioComplianceAccept, myradioComplianceLeavingLiveDescription, myradioComplianceReject,
          myradioComplianceTerms);
    }
    // getResourceName yields the full package:type/entry name, so the message identifies the
    // absent child exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
