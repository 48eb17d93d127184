/*
 * Copies the two views of a localization row into the holder's fields and clears them again; a
 * binding can be unbound once, because a second unbind() finds no target and throws.
 */
package com.sylerio.guacamole.localization.adapters;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylerio.guacamole.R;

/**
 * What ButterKnife.bind(holder, itemView) runs for LocalizationAdapter.ViewHolder: sets its name
 * and state views from the row.
 */
public class LocalizationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LocalizationAdapter.ViewHolder target;

  @UiThread
  public LocalizationAdapter$ViewHolder_ViewBinding(LocalizationAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row layout lacks the id or holds another view type, so
    // the layout must keep name as a TextView and state as a CompoundButton.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state, "field 'stateView'", CompoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalizationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.stateView = null;
  }
}
