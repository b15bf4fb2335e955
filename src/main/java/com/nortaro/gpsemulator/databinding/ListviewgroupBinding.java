/*
 * Binds the listviewgroup layout, a LinearLayout root holding an ImageView and a CheckedTextView,
 * to typed fields. inflate builds the tree and passes it to bind, which looks up both children and
 * builds the object only when both are found; otherwise it throws a NullPointerException naming
 * the missing id.
 */
package com.nortaro.gpsemulator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortaro.gpsemulator.R;

public final class ListviewgroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView editfavs3;

  /**
   * Typed as CheckedTextView, so a plain TextView under textView1 would fail bind's cast.
   */
  @NonNull
  public final CheckedTextView textView1;

  /**
   * Reached only from bind, after both children have been found.
   */
  private ListviewgroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView editfavs3,
      @NonNull CheckedTextView textView1) {
    this.rootView = rootView;
    this.editfavs3 = editfavs3;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewgroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewgroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag returns the new root itself; parent, if given, only shapes its layout params.
    View root = inflater.inflate(R.layout.listviewgroup, parent, false);
    // Attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewgroupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.editfavs3;
      ImageView editfavs3 = ViewBindings.findChildViewById(rootView, id);
      if (editfavs3 == null) {
        break missingId;
      }

      id = R.id.textView1;
      CheckedTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // Requires the layout's root element to be a LinearLayout.
      return new ListviewgroupBinding((LinearLayout) rootView, editfavs3, textView1);
    }
    // If editfavs3 is missing, textView1 is never looked up, and the message names editfavs3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
