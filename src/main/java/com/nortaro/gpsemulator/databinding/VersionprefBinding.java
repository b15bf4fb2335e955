/*
 * Binds the versionpref layout, a LinearLayout root holding one TextView, and exposes that
 * TextView through the version field.
 */
package com.nortaro.gpsemulator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortaro.gpsemulator.R;

public final class VersionprefBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView version;

  /**
   * Private, so instances come only from bind, which has already checked both arguments.
   */
  private VersionprefBinding(@NonNull LinearLayout rootView, @NonNull TextView version) {
    this.rootView = rootView;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VersionprefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VersionprefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the returned binding's root has no parent, and attaching it later
    // is the caller's job.
    View root = inflater.inflate(R.layout.versionpref, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VersionprefBinding bind(@NonNull View rootView) {
    int id;
    // With a single required view the block has one exit. Either version is found and the binding
    // is returned, or id still equals R.id.version for the error message.
    missingId: {
      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      return new VersionprefBinding((LinearLayout) rootView, version);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
