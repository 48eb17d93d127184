/*
 * Binds one row of the schedule day list: a ConstraintLayout root with an indicator image, a day
 * name and an ordinal day in a custom text view. inflate builds the row and hands its root to
 * bind. bind finds the three children in order, reuses the root as dayRow, and throws naming the
 * first id it cannot find.
 */
package com.global.catchup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.global.catchup.R;
import com.global.ui_components.textview.SuperscriptedTextView;

public final class RowScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView currentDayIndicator;

  @NonNull
  public final TextView dayName;

  /**
   * Same object as rootView; the row's root layout is exposed under this name.
   */
  @NonNull
  public final ConstraintLayout dayRow;

  /**
   * Uses a custom text view type; the found view is assigned to that type.
   */
  @NonNull
  public final SuperscriptedTextView ordinalDay;

  private RowScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView currentDayIndicator, @NonNull TextView dayName,
      @NonNull ConstraintLayout dayRow, @NonNull SuperscriptedTextView ordinalDay) {
    this.rootView = rootView;
    this.currentDayIndicator = currentDayIndicator;
    this.dayName = dayName;
    this.dayRow = dayRow;
    this.ordinalDay = ordinalDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout parameters before the optional attachment below. With
    // attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.row_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowScheduleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so a break leaves it naming the view that was not found.
      id = R.id.current_day_indicator;
      ImageView currentDayIndicator = ViewBindings.findChildViewById(rootView, id);
      if (currentDayIndicator == null) {
        break missingId;
      }

      id = R.id.day_name;
      TextView dayName = ViewBindings.findChildViewById(rootView, id);
      if (dayName == null) {
        break missingId;
      }

      // The cast sits between lookups. A non-ConstraintLayout root throws ClassCastException after
      // the indicator and day name are found, before ordinal_day is checked.
      ConstraintLayout dayRow = (ConstraintLayout) rootView;

      id = R.id.ordinal_day;
      SuperscriptedTextView ordinalDay = ViewBindings.findChildViewById(rootView, id);
      if (ordinalDay == null) {
        break missingId;
      }

      return new RowScheduleBinding((ConstraintLayout) rootView, currentDayIndicator, dayName,
          dayRow, ordinalDay);
    }
    // Only a break reaches this line. If only ordinal_day were absent, the first two lookups would
    // pass and id would end as R.id.ordinal_day.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
