/*
 * Binds the list_item layout, whose root is the library's ListSwipeItem, to eight typed fields
 * covering a delete image, a name EditText, images, a LinearLayout and text views. inflate builds
 * the tree and passes the root to bind, which resolves each child by id. The object is built only
 * when all eight are found; otherwise a NullPointerException names the first missing id.
 */
package com.nortaro.gpsemulator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortaro.gpsemulator.R;
import com.woxthebox.draglistview.swipe.ListSwipeItem;

public final class ListItemBinding implements ViewBinding {
  @NonNull
  private final ListSwipeItem rootView;

  @NonNull
  public final ImageView delete;

  /**
   * An EditText rather than a TextView, so the view under edit_name must be editable for bind's
   * cast to succeed.
   */
  @NonNull
  public final EditText editName;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView itemLeft;

  @NonNull
  public final TextView itemRight;

  @NonNull
  public final ImageView pininrow;

  @NonNull
  public final TextView text;

  /**
   * Private; only bind calls it, once all eight children have been found.
   */
  private ListItemBinding(@NonNull ListSwipeItem rootView, @NonNull ImageView delete,
      @NonNull EditText editName, @NonNull ImageView image, @NonNull LinearLayout itemLayout,
      @NonNull TextView itemLeft, @NonNull TextView itemRight, @NonNull ImageView pininrow,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.delete = delete;
    this.editName = editName;
    this.image = image;
    this.itemLayout = itemLayout;
    this.itemLeft = itemLeft;
    this.itemRight = itemRight;
    this.pininrow = pininrow;
    this.text = text;
  }

  @Override
  @NonNull
  public ListSwipeItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here makes the inflater return the ListSwipeItem itself, which the cast in
    // bind requires; parent still supplies its layout params.
    View root = inflater.inflate(R.layout.list_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit_name;
      // The implicit cast to EditText rejects any other view class under this id with
      // ClassCastException.
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.item_layout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.item_left;
      TextView itemLeft = ViewBindings.findChildViewById(rootView, id);
      if (itemLeft == null) {
        break missingId;
      }

      id = R.id.item_right;
      TextView itemRight = ViewBindings.findChildViewById(rootView, id);
      if (itemRight == null) {
        break missingId;
      }

      id = R.id.pininrow;
      ImageView pininrow = ViewBindings.findChildViewById(rootView, id);
      if (pininrow == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Only works when the layout's root element is a ListSwipeItem or a subclass of it;
      // otherwise this cast throws.
      return new ListItemBinding((ListSwipeItem) rootView, delete, editName, image, itemLayout,
          itemLeft, itemRight, pininrow, text);
    }
    // Turns the numeric id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
