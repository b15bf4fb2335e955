/*
 * Provides typed access to the fragment_tab layout: a RelativeLayout root with a DragListView, a
 * placeholder text, and confirm, edit and delete controls built from LinearLayouts with icons and
 * labels. The inflate overloads create the tree and hand it to bind. bind resolves all ten
 * children by id in declaration order and calls the constructor only after every one is found; the
 * first miss ends in a NullPointerException carrying that id's resource name.
 */
package com.nortaro.gpsemulator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortaro.gpsemulator.R;
import com.woxthebox.draglistview.DragListView;

public final class FragmentTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout botnConfirm;

  @NonNull
  public final LinearLayout botnDelete;

  @NonNull
  public final LinearLayout botnEdit;

  @NonNull
  public final LinearLayout botnlyt;

  /**
   * Shares the id drag_list_view with the list in FavsEditBinding, but each binding resolves it
   * only inside its own root.
   */
  @NonNull
  public final DragListView dragListView;

  /**
   * Required like every other child: a layout without this id cannot be bound even if the list
   * itself is present.
   */
  @NonNull
  public final TextView empyListPlaceholder;

  @NonNull
  public final ImageView iconDelete;

  @NonNull
  public final ImageView iconEdit;

  @NonNull
  public final TextView textDelete;

  @NonNull
  public final TextView textEdit;

  /**
   * Reached only from bind, after all ten lookups have returned non-null.
   */
  private FragmentTabBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout botnConfirm,
      @NonNull LinearLayout botnDelete, @NonNull LinearLayout botnEdit,
      @NonNull LinearLayout botnlyt, @NonNull DragListView dragListView,
      @NonNull TextView empyListPlaceholder, @NonNull ImageView iconDelete,
      @NonNull ImageView iconEdit, @NonNull TextView textDelete, @NonNull TextView textEdit) {
    this.rootView = rootView;
    this.botnConfirm = botnConfirm;
    this.botnDelete = botnDelete;
    this.botnEdit = botnEdit;
    this.botnlyt = botnlyt;
    this.dragListView = dragListView;
    this.empyListPlaceholder = empyListPlaceholder;
    this.iconDelete = iconDelete;
    this.iconEdit = iconEdit;
    this.textDelete = textDelete;
    this.textEdit = textEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes this return the fragment's root rather than parent,
    // which bind needs in order to search its children.
    View root = inflater.inflate(R.layout.fragment_tab, parent, false);
    // Attachment is done by hand after inflation; parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.botnConfirm;
      LinearLayout botnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (botnConfirm == null) {
        break missingId;
      }

      id = R.id.botnDelete;
      LinearLayout botnDelete = ViewBindings.findChildViewById(rootView, id);
      if (botnDelete == null) {
        break missingId;
      }

      id = R.id.botnEdit;
      LinearLayout botnEdit = ViewBindings.findChildViewById(rootView, id);
      if (botnEdit == null) {
        break missingId;
      }

      id = R.id.botnlyt;
      LinearLayout botnlyt = ViewBindings.findChildViewById(rootView, id);
      if (botnlyt == null) {
        break missingId;
      }

      id = R.id.drag_list_view;
      // Cast to the library's DragListView, so a different view class under this id throws
      // ClassCastException rather than the missing-view error.
      DragListView dragListView = ViewBindings.findChildViewById(rootView, id);
      if (dragListView == null) {
        break missingId;
      }

      id = R.id.empyListPlaceholder;
      TextView empyListPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (empyListPlaceholder == null) {
        break missingId;
      }

      id = R.id.iconDelete;
      ImageView iconDelete = ViewBindings.findChildViewById(rootView, id);
      if (iconDelete == null) {
        break missingId;
      }

      id = R.id.icon_edit;
      ImageView iconEdit = ViewBindings.findChildViewById(rootView, id);
      if (iconEdit == null) {
        break missingId;
      }

      id = R.id.textDelete;
      TextView textDelete = ViewBindings.findChildViewById(rootView, id);
      if (textDelete == null) {
        break missingId;
      }

      id = R.id.text_edit;
      TextView textEdit = ViewBindings.findChildViewById(rootView, id);
      if (textEdit == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a RelativeLayout; arguments follow the
      // constructor's parameter order.
      return new FragmentTabBinding((RelativeLayout) rootView, botnConfirm, botnDelete, botnEdit,
          botnlyt, dragListView, empyListPlaceholder, iconDelete, iconEdit, textDelete, textEdit);
    }
    // Resolves the failing id to its package:type/entry name; a missing edit label, for instance,
    // is reported as com.nortaro.gpsemulator:id/text_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
