/*
 * Holds typed references to the views of the myrow layout, an ImageView and a TextView under a
 * LinearLayout root. Both inflate methods end in bind, and callers with an already inflated view
 * can call bind directly. bind finds both children before it calls the constructor, so a returned
 * instance never has a null field.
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

public final class MyrowBinding implements ViewBinding {
  /**
   * Private, but getRoot returns it; its return type is narrowed from the View declared by
   * ViewBinding to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deleteRow;

  @NonNull
  public final TextView firstline;

  private MyrowBinding(@NonNull LinearLayout rootView, @NonNull ImageView deleteRow,
      @NonNull TextView firstline) {
    this.rootView = rootView;
    this.deleteRow = deleteRow;
    this.firstline = firstline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyrowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyrowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the root rather than the parent, which is
    // what bind must receive. The parent only supplies layout params here. With attachToParent
    // true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.myrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyrowBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.deleteRow;
      ImageView deleteRow = ViewBindings.findChildViewById(rootView, id);
      if (deleteRow == null) {
        break missingId;
      }

      id = R.id.firstline;
      TextView firstline = ViewBindings.findChildViewById(rootView, id);
      if (firstline == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new MyrowBinding((LinearLayout) rootView, deleteRow, firstline);
    }
    // Example: if deleteRow is found and firstline is not, id still holds R.id.firstline, so the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
