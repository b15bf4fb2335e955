/*
 * Holds typed references to the root CoordinatorLayout of the content_main layout and to its
 * twelve required child views, so callers reach them through fields instead of repeated id
 * lookups. The inflate overloads build the view tree and pass its root to bind, which resolves
 * each child by id and calls the private constructor only once all twelve are found. If a child is
 * absent, construction stops with a NullPointerException naming that resource, so no instance
 * exists with a null field.
 */
package com.nortaro.gpsemulator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortaro.gpsemulator.R;

public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bannerContainerTop;

  @NonNull
  public final Button bttnRedo;

  @NonNull
  public final Button bttnUndo;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final TextView customtoast;

  @NonNull
  public final ImageButton favoriteButton;

  @NonNull
  public final RelativeLayout mapContainer;

  @NonNull
  public final ImageView mapcross;

  @NonNull
  public final CoordinatorLayout snackContainer;

  @NonNull
  public final ImageButton startContinuousButton;

  @NonNull
  public final ImageButton stopTestButton;

  @NonNull
  public final TextView textHoraFake;

  /**
   * Private so that bind is the only way in; by the time it runs, every argument has passed a null
   * check.
   */
  private ContentMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bannerContainerTop, @NonNull Button bttnRedo, @NonNull Button bttnUndo,
      @NonNull LinearLayout controlsLayout, @NonNull TextView customtoast,
      @NonNull ImageButton favoriteButton, @NonNull RelativeLayout mapContainer,
      @NonNull ImageView mapcross, @NonNull CoordinatorLayout snackContainer,
      @NonNull ImageButton startContinuousButton, @NonNull ImageButton stopTestButton,
      @NonNull TextView textHoraFake) {
    this.rootView = rootView;
    this.bannerContainerTop = bannerContainerTop;
    this.bttnRedo = bttnRedo;
    this.bttnUndo = bttnUndo;
    this.controlsLayout = controlsLayout;
    this.customtoast = customtoast;
    this.favoriteButton = favoriteButton;
    this.mapContainer = mapContainer;
    this.mapcross = mapcross;
    this.snackContainer = snackContainer;
    this.startContinuousButton = startContinuousButton;
    this.stopTestButton = stopTestButton;
    this.textHoraFake = textHoraFake;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the new root itself rather than parent, while still
    // using parent to create layout params that suit it.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    // Adding the view by hand afterwards keeps root as the value given to bind; when
    // attachToParent is true, parent has to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break out of this labeled block skips the return below and lands on the error path that
    // follows the block.
    missingId: {
      id = R.id.bannerContainerTop;
      // The generic result is cast to the declared variable type, so a child with this id but a
      // different view class fails with ClassCastException instead of the missing-view error.
      LinearLayout bannerContainerTop = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainerTop == null) {
        break missingId;
      }

      id = R.id.bttn_redo;
      Button bttnRedo = ViewBindings.findChildViewById(rootView, id);
      if (bttnRedo == null) {
        break missingId;
      }

      id = R.id.bttn_undo;
      Button bttnUndo = ViewBindings.findChildViewById(rootView, id);
      if (bttnUndo == null) {
        break missingId;
      }

      id = R.id.controls_layout;
      LinearLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = R.id.customtoast;
      TextView customtoast = ViewBindings.findChildViewById(rootView, id);
      if (customtoast == null) {
        break missingId;
      }

      id = R.id.favorite_button;
      ImageButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.map_container;
      RelativeLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.mapcross;
      ImageView mapcross = ViewBindings.findChildViewById(rootView, id);
      if (mapcross == null) {
        break missingId;
      }

      id = R.id.snackContainer;
      CoordinatorLayout snackContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackContainer == null) {
        break missingId;
      }

      id = R.id.start_continuous_button;
      ImageButton startContinuousButton = ViewBindings.findChildViewById(rootView, id);
      if (startContinuousButton == null) {
        break missingId;
      }

      id = R.id.stop_test_button;
      ImageButton stopTestButton = ViewBindings.findChildViewById(rootView, id);
      if (stopTestButton == null) {
        break missingId;
      }

      id = R.id.textHoraFake;
      TextView textHoraFake = ViewBindings.findChildViewById(rootView, id);
      if (textHoraFake == null) {
        break missingId;
      }

      // The cast only succeeds when the layout's root element is a CoordinatorLayout; arguments
      // follow the constructor's parameter order.
      return new ContentMainBinding((CoordinatorLayout) rootView, bannerContainerTop, bttnRedo,
          bttnUndo, controlsLayout, customtoast, favoriteButton, mapContainer, mapcross,
          snackContainer, startContinuousButton, stopTestButton, textHoraFake);
    }
    // getResourceName returns the full package:type/entry form, so a missing map container
    // produces a message ending in com.nortaro.gpsemulator:id/map_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
