/*
 * Holds typed references to the views of the popup_window layout. The static inflate overloads
 * build the view tree and pass its root to bind. bind looks up one ImageView and two Buttons by
 * ID, then either wraps them with the root in an instance whose fields are final, or throws.
 * Callers use getRoot to place the tree and the public fields to reach its children.
 */
package com.nortaro.gpsemulator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortaro.gpsemulator.R;

public final class PopupWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView botoncitosJoy;

  @NonNull
  public final Button myHandle;

  @NonNull
  public final Button windowClose;

  private PopupWindowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView botoncitosJoy,
      @NonNull Button myHandle, @NonNull Button windowClose) {
    this.rootView = rootView;
    this.botoncitosJoy = botoncitosJoy;
    this.myHandle = myHandle;
    this.windowClose = windowClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is created without layout params from any container, so
    // layout_* attributes on the layout's root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is set before each lookup, so after a break it still holds the ID of the
    // first view not found, and the later lookups are skipped.
    missingId: {
      id = R.id.botoncitosJoy;
      ImageView botoncitosJoy = ViewBindings.findChildViewById(rootView, id);
      if (botoncitosJoy == null) {
        break missingId;
      }

      id = R.id.myHandle;
      Button myHandle = ViewBindings.findChildViewById(rootView, id);
      if (myHandle == null) {
        break missingId;
      }

      id = R.id.window_close;
      Button windowClose = ViewBindings.findChildViewById(rootView, id);
      if (windowClose == null) {
        break missingId;
      }

      return new PopupWindowBinding((RelativeLayout) rootView, botoncitosJoy, myHandle,
          windowClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
