/*
 * Gives typed access to the search_layout views under a LinearLayout root: a TextInputEditText, a
 * TextInputLayout and a ProgressBar. The view tree is either produced by inflate or supplied by
 * the caller to bind. Both paths end in bind's all-or-nothing lookup, so a returned instance has
 * every field set.
 */
package com.nortaro.gpsemulator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nortaro.gpsemulator.R;

public final class SearchLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText editName;

  @NonNull
  public final TextInputLayout searchInputLayout;

  @NonNull
  public final ProgressBar searchProgress;

  private SearchLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText editName, @NonNull TextInputLayout searchInputLayout,
      @NonNull ProgressBar searchProgress) {
    this.rootView = rootView;
    this.editName = editName;
    this.searchInputLayout = searchInputLayout;
    this.searchProgress = searchProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attachment, so the caller
    // must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order only decides which ID the exception names when more than one view is
    // missing; it does not decide whether binding fails.
    missingId: {
      id = R.id.edit_name;
      TextInputEditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.search_input_layout;
      TextInputLayout searchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchInputLayout == null) {
        break missingId;
      }

      id = R.id.search_progress;
      ProgressBar searchProgress = ViewBindings.findChildViewById(rootView, id);
      if (searchProgress == null) {
        break missingId;
      }

      return new SearchLayoutBinding((LinearLayout) rootView, editName, searchInputLayout,
          searchProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException, so callers get no compile-time
    // prompt to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
