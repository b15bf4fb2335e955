/*
 * Wraps the minotif layout, a RelativeLayout root with two text views and an ImageButton, in typed
 * fields. inflate builds the tree and hands the root to bind. bind resolves the three children by
 * id in order and calls the constructor only when all are present; the first absent id is reported
 * in a NullPointerException by its resource name.
 */
package com.nortaro.gpsemulator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortaro.gpsemulator.R;

public final class MinotifBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentNotif;

  /**
   * An ImageButton, so the view with this id must be that class or a subclass for bind's implicit
   * cast to succeed.
   */
  @NonNull
  public final ImageButton notiStop;

  @NonNull
  public final TextView notiftituloapp;

  /**
   * Only bind reaches this, and only after all three children are non-null.
   */
  private MinotifBinding(@NonNull RelativeLayout rootView, @NonNull TextView contentNotif,
      @NonNull ImageButton notiStop, @NonNull TextView notiftituloapp) {
    this.rootView = rootView;
    this.contentNotif = contentNotif;
    this.notiStop = notiStop;
    this.notiftituloapp = notiftituloapp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinotifBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinotifBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With false, the call returns the notification layout's own root rather than parent, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.minotif, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinotifBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.contentNotif;
      TextView contentNotif = ViewBindings.findChildViewById(rootView, id);
      if (contentNotif == null) {
        break missingId;
      }

      id = R.id.notiStop;
      ImageButton notiStop = ViewBindings.findChildViewById(rootView, id);
      if (notiStop == null) {
        break missingId;
      }

      id = R.id.notiftituloapp;
      TextView notiftituloapp = ViewBindings.findChildViewById(rootView, id);
      if (notiftituloapp == null) {
        break missingId;
      }

      // The layout's root element has to be a RelativeLayout for this cast to succeed.
      return new MinotifBinding((RelativeLayout) rootView, contentNotif, notiStop, notiftituloapp);
    }
    // If notiStop is missing, the message ends in com.nortaro.gpsemulator:id/notiStop, and
    // notiftituloapp is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
