/*
 * Binds the drawer layout, whose root is a LinearLayout, to seven typed fields covering its lists,
 * icons and sub-layouts. inflate builds the tree and passes the root to bind. bind looks up each
 * child by id in a fixed order and builds the object only when every lookup succeeds; otherwise it
 * throws a NullPointerException that names the first missing id.
 */
package com.nortaro.gpsemulator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortaro.gpsemulator.R;

public final class DrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bookmarkslyt;

  @NonNull
  public final ImageView iconoDrawer;

  /**
   * Typed as ExpandableListView, so the drawer's view with this id must be that class or a
   * subclass, or bind fails its cast.
   */
  @NonNull
  public final ExpandableListView leftDrawer;

  @NonNull
  public final ListView listpined;

  @NonNull
  public final LinearLayout newroutelyt;

  @NonNull
  public final LinearLayout pined;

  @NonNull
  public final ImageView pinnecicon;

  /**
   * Only bind calls this, and only after each of the seven children has been found.
   */
  private DrawerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bookmarkslyt,
      @NonNull ImageView iconoDrawer, @NonNull ExpandableListView leftDrawer,
      @NonNull ListView listpined, @NonNull LinearLayout newroutelyt, @NonNull LinearLayout pined,
      @NonNull ImageView pinnecicon) {
    this.rootView = rootView;
    this.bookmarkslyt = bookmarkslyt;
    this.iconoDrawer = iconoDrawer;
    this.leftDrawer = leftDrawer;
    this.listpined = listpined;
    this.newroutelyt = newroutelyt;
    this.pined = pined;
    this.pinnecicon = pinnecicon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the drawer's own root, while parent still supplies
    // matching layout params.
    View root = inflater.inflate(R.layout.drawer, parent, false);
    // Attaching happens only here, after inflation; when attachToParent is true, parent must be
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.bookmarkslyt;
      LinearLayout bookmarkslyt = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkslyt == null) {
        break missingId;
      }

      id = R.id.icono_drawer;
      ImageView iconoDrawer = ViewBindings.findChildViewById(rootView, id);
      if (iconoDrawer == null) {
        break missingId;
      }

      id = R.id.left_drawer;
      // The result is cast to ExpandableListView here; a plain ListView with this id would throw
      // ClassCastException rather than reach the missing-view error.
      ExpandableListView leftDrawer = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawer == null) {
        break missingId;
      }

      id = R.id.listpined;
      ListView listpined = ViewBindings.findChildViewById(rootView, id);
      if (listpined == null) {
        break missingId;
      }

      id = R.id.newroutelyt;
      LinearLayout newroutelyt = ViewBindings.findChildViewById(rootView, id);
      if (newroutelyt == null) {
        break missingId;
      }

      id = R.id.pined;
      LinearLayout pined = ViewBindings.findChildViewById(rootView, id);
      if (pined == null) {
        break missingId;
      }

      id = R.id.pinnecicon;
      ImageView pinnecicon = ViewBindings.findChildViewById(rootView, id);
      if (pinnecicon == null) {
        break missingId;
      }

      // Requires the layout's root element to be a LinearLayout, or this cast throws.
      return new DrawerBinding((LinearLayout) rootView, bookmarkslyt, iconoDrawer, leftDrawer,
          listpined, newroutelyt, pined, pinnecicon);
    }
    // Converts the numeric id into its readable package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
