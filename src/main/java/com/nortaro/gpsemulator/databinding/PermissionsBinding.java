/*
 * Binds the permissions layout, a LinearLayout root with twenty-one named children: one Button,
 * five TextViews numbered 01 to 05, and five numbered groups of a LinearLayout, an ImageView and a
 * TextView. inflate creates the root, attaches it only on request and passes it to bind. bind
 * checks all twenty-one ids in a fixed order and throws a NullPointerException naming the first
 * one absent. The constructor is private, so an instance comes only from bind or inflate, and only
 * with every view found.
 */
package com.nortaro.gpsemulator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortaro.gpsemulator.R;

public final class PermissionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only Button the binding exposes; it is found by the id continuar.
   */
  @NonNull
  public final Button continuar;

  /**
   * optional01 to optional05 are separate TextViews, each found by the id of the same name.
   */
  @NonNull
  public final TextView optional01;

  @NonNull
  public final TextView optional02;

  @NonNull
  public final TextView optional03;

  @NonNull
  public final TextView optional04;

  @NonNull
  public final TextView optional05;

  /**
   * Numbered groups: the permissionNN field is a LinearLayout, and the check and text fields that
   * follow are an ImageView and a TextView, each matched by its own id.
   */
  @NonNull
  public final LinearLayout permission01;

  @NonNull
  public final ImageView permission01check;

  @NonNull
  public final TextView permission01text;

  @NonNull
  public final LinearLayout permission02;

  @NonNull
  public final ImageView permission02check;

  @NonNull
  public final TextView permission02text;

  @NonNull
  public final LinearLayout permission03;

  @NonNull
  public final ImageView permission03check;

  @NonNull
  public final TextView permission03text;

  @NonNull
  public final LinearLayout permission04;

  /**
   * The field and its id are both permission042check, so code that refers to the fourth group's
   * image must use this exact name.
   */
  @NonNull
  public final ImageView permission042check;

  @NonNull
  public final TextView permission04text;

  @NonNull
  public final LinearLayout permission05;

  /**
   * The field and its id are both permission052check; the fifth group's image is reached only by
   * this name.
   */
  @NonNull
  public final ImageView permission052check;

  @NonNull
  public final TextView permission05text;

  /**
   * Takes the twenty-one views in the order bind finds them. Many parameters share a type, so
   * swapping two TextViews still compiles but binds the wrong view to a field.
   */
  private PermissionsBinding(@NonNull LinearLayout rootView, @NonNull Button continuar,
      @NonNull TextView optional01, @NonNull TextView optional02, @NonNull TextView optional03,
      @NonNull TextView optional04, @NonNull TextView optional05,
      @NonNull LinearLayout permission01, @NonNull ImageView permission01check,
      @NonNull TextView permission01text, @NonNull LinearLayout permission02,
      @NonNull ImageView permission02check, @NonNull TextView permission02text,
      @NonNull LinearLayout permission03, @NonNull ImageView permission03check,
      @NonNull TextView permission03text, @NonNull LinearLayout permission04,
      @NonNull ImageView permission042check, @NonNull TextView permission04text,
      @NonNull LinearLayout permission05, @NonNull ImageView permission052check,
      @NonNull TextView permission05text) {
    this.rootView = rootView;
    this.continuar = continuar;
    this.optional01 = optional01;
    this.optional02 = optional02;
    this.optional03 = optional03;
    this.optional04 = optional04;
    this.optional05 = optional05;
    this.permission01 = permission01;
    this.permission01check = permission01check;
    this.permission01text = permission01text;
    this.permission02 = permission02;
    this.permission02check = permission02check;
    this.permission02text = permission02text;
    this.permission03 = permission03;
    this.permission03check = permission03check;
    this.permission03text = permission03text;
    this.permission04 = permission04;
    this.permission042check = permission042check;
    this.permission04text = permission04text;
    this.permission05 = permission05;
    this.permission052check = permission052check;
    this.permission05text = permission05text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach give a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root, which bind casts. addView is
    // called on the parent when attachToParent is true, so the parent must then be non-null.
    View root = inflater.inflate(R.layout.permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionsBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Checks run top to bottom. If continuar and all five optional TextViews exist but
      // permission01 does not, id is R.id.permission01 when the block exits, and none of the later
      // views are searched.
      id = R.id.continuar;
      Button continuar = ViewBindings.findChildViewById(rootView, id);
      if (continuar == null) {
        break missingId;
      }

      id = R.id.optional01;
      TextView optional01 = ViewBindings.findChildViewById(rootView, id);
      if (optional01 == null) {
        break missingId;
      }

      id = R.id.optional02;
      TextView optional02 = ViewBindings.findChildViewById(rootView, id);
      if (optional02 == null) {
        break missingId;
      }

      id = R.id.optional03;
      TextView optional03 = ViewBindings.findChildViewById(rootView, id);
      if (optional03 == null) {
        break missingId;
      }

      id = R.id.optional04;
      TextView optional04 = ViewBindings.findChildViewById(rootView, id);
      if (optional04 == null) {
        break missingId;
      }

      id = R.id.optional05;
      TextView optional05 = ViewBindings.findChildViewById(rootView, id);
      if (optional05 == null) {
        break missingId;
      }

      // Each numbered group is checked container first, then its image, then its text, before the
      // next number starts.
      id = R.id.permission01;
      LinearLayout permission01 = ViewBindings.findChildViewById(rootView, id);
      if (permission01 == null) {
        break missingId;
      }

      id = R.id.permission01check;
      ImageView permission01check = ViewBindings.findChildViewById(rootView, id);
      if (permission01check == null) {
        break missingId;
      }

      id = R.id.permission01text;
      TextView permission01text = ViewBindings.findChildViewById(rootView, id);
      if (permission01text == null) {
        break missingId;
      }

      id = R.id.permission02;
      LinearLayout permission02 = ViewBindings.findChildViewById(rootView, id);
      if (permission02 == null) {
        break missingId;
      }

      id = R.id.permission02check;
      ImageView permission02check = ViewBindings.findChildViewById(rootView, id);
      if (permission02check == null) {
        break missingId;
      }

      id = R.id.permission02text;
      TextView permission02text = ViewBindings.findChildViewById(rootView, id);
      if (permission02text == null) {
        break missingId;
      }

      id = R.id.permission03;
      LinearLayout permission03 = ViewBindings.findChildViewById(rootView, id);
      if (permission03 == null) {
        break missingId;
      }

      id = R.id.permission03check;
      ImageView permission03check = ViewBindings.findChildViewById(rootView, id);
      if (permission03check == null) {
        break missingId;
      }

      id = R.id.permission03text;
      TextView permission03text = ViewBindings.findChildViewById(rootView, id);
      if (permission03text == null) {
        break missingId;
      }

      id = R.id.permission04;
      LinearLayout permission04 = ViewBindings.findChildViewById(rootView, id);
      if (permission04 == null) {
        break missingId;
      }

      id = R.id.permission042check;
      ImageView permission042check = ViewBindings.findChildViewById(rootView, id);
      if (permission042check == null) {
        break missingId;
      }

      id = R.id.permission04text;
      TextView permission04text = ViewBindings.findChildViewById(rootView, id);
      if (permission04text == null) {
        break missingId;
      }

      id = R.id.permission05;
      LinearLayout permission05 = ViewBindings.findChildViewById(rootView, id);
      if (permission05 == null) {
        break missingId;
      }

      id = R.id.permission052check;
      ImageView permission052check = ViewBindings.findChildViewById(rootView, id);
      if (permission052check == null) {
        break missingId;
      }

      id = R.id.permission05text;
      TextView permission05text = ViewBindings.findChildViewById(rootView, id);
      if (permission05text == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast throws ClassCastException for any other root
      // type.
      return new PermissionsBinding((LinearLayout) rootView, continuar, optional01, optional02,
          optional03, optional04, optional05, permission01, permission01check, permission01text,
          permission02, permission02check, permission02text, permission03, permission03check,
          permission03text, permission04, permission042check, permission04text, permission05,
          permission052check, permission05text);
    }
    // The message ends with the resource name of whichever id was being checked at the exit, in
    // package:id/name form, for example ending in id/permission01.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
