/*
 * Wraps the favs_edit layout, a LinearLayout root holding a single required DragListView, in one
 * typed field. inflate builds the tree and passes it to bind, which resolves the list by id and
 * builds the object, or throws a NullPointerException naming the id when the list is absent.
 */
package com.nortaro.gpsemulator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortaro.gpsemulator.R;
import com.woxthebox.draglistview.DragListView;

public final class FavsEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the library's DragListView, so the view with this id must be that class for bind's
   * implicit cast to succeed.
   */
  @NonNull
  public final DragListView dragListView;

  private FavsEditBinding(@NonNull LinearLayout rootView, @NonNull DragListView dragListView) {
    this.rootView = rootView;
    this.dragListView = dragListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavsEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavsEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With false here, inflate returns the new root itself, and parent still shapes its layout
    // params.
    View root = inflater.inflate(R.layout.favs_edit, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavsEditBinding bind(@NonNull View rootView) {
    // The required child is looked up; if missing, it is reported by name.
    int id;
    missingId: {
      id = R.id.drag_list_view;
      DragListView dragListView = ViewBindings.findChildViewById(rootView, id);
      if (dragListView == null) {
        break missingId;
      }

      // Succeeds only when the layout's root element is a LinearLayout.
      return new FavsEditBinding((LinearLayout) rootView, dragListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
