/*
 * Wraps the pref_activity layout, whose root must be a LinearLayout, and exposes its FrameLayout
 * container and Toolbar as fields. inflate creates the views and hands them to bind, which
 * resolves both children before the constructor stores them.
 */
package com.nortaro.gpsemulator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortaro.gpsemulator.R;

public final class PrefActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout prefContainer;

  @NonNull
  public final Toolbar toolbarsettings;

  private PrefActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout prefContainer,
      @NonNull Toolbar toolbarsettings) {
    this.rootView = rootView;
    this.prefContainer = prefContainer;
    this.toolbarsettings = toolbarsettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrefActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrefActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly: parent only supplies layout params here. Attachment
    // happens through addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pref_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrefActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pref_container;
      FrameLayout prefContainer = ViewBindings.findChildViewById(rootView, id);
      if (prefContainer == null) {
        break missingId;
      }

      id = R.id.toolbarsettings;
      Toolbar toolbarsettings = ViewBindings.findChildViewById(rootView, id);
      if (toolbarsettings == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a LinearLayout or
      // a subclass of it.
      return new PrefActivityBinding((LinearLayout) rootView, prefContainer, toolbarsettings);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so a
    // pref_container miss is reported by that resource name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
