/*
 * Binds the pinned_row layout, a LinearLayout root with an ImageView and a TextView. inflate
 * builds the root, adds it to the parent only when asked, and calls bind. bind finds
 * icon_pinned_row and then pin_name, and constructs the object only if both exist.
 */
package com.nortaro.gpsemulator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortaro.gpsemulator.R;

public final class PinnedRowBinding implements ViewBinding {
  /**
   * Private, but it is returned by getRoot, which narrows the return type from View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconPinnedRow;

  @NonNull
  public final TextView pinName;

  private PinnedRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconPinnedRow,
      @NonNull TextView pinName) {
    this.rootView = rootView;
    this.iconPinnedRow = iconPinnedRow;
    this.pinName = pinName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinnedRowBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it stays detached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinnedRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. attachToRoot stays false so inflate returns the root
    // for bind, and attaching is left to addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pinned_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinnedRowBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Example: if icon_pinned_row is missing, pin_name is not searched and the exception names
      // icon_pinned_row.
      id = R.id.icon_pinned_row;
      ImageView iconPinnedRow = ViewBindings.findChildViewById(rootView, id);
      if (iconPinnedRow == null) {
        break missingId;
      }

      id = R.id.pin_name;
      TextView pinName = ViewBindings.findChildViewById(rootView, id);
      if (pinName == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, or the cast throws ClassCastException.
      return new PinnedRowBinding((LinearLayout) rootView, iconPinnedRow, pinName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
