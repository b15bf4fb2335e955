/*
 * Binds the playroute_layout, a LinearLayout root with nine named children: a LinearLayout, a
 * RadioGroup, three RadioButtons, a SeekBar and three TextViews. Callers get an instance through
 * inflate, or through bind on a view they already have. inflate inflates without attaching, adds
 * the root to the parent on request, and then calls bind. bind searches for the nine children in a
 * fixed order and throws for the first absent one, so the constructor only receives views that
 * were found.
 */
package com.nortaro.gpsemulator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortaro.gpsemulator.R;

public final class PlayrouteLayoutBinding implements ViewBinding {
  /**
   * Private, but getRoot returns it, with the return type narrowed from View to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout editSpeedLayout;

  /**
   * groupLoop and the three RadioButtons are separate fields. The binding only holds the
   * references and does not record which button is checked or link the buttons to the group.
   */
  @NonNull
  public final RadioGroup groupLoop;

  @NonNull
  public final TextView lengthText;

  @NonNull
  public final RadioButton opcRestart;

  @NonNull
  public final RadioButton opcReverse;

  @NonNull
  public final RadioButton opcStop;

  /**
   * Only the reference is held; the progress range, the current value and any listeners come from
   * the layout or the caller.
   */
  @NonNull
  public final SeekBar seekSpeed;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView traveltimeText;

  /**
   * The three RadioButtons and the three TextViews are positional parameters of the same type.
   * Their order here must match the call in bind, or views end up in the wrong fields without a
   * compile error.
   */
  private PlayrouteLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout editSpeedLayout, @NonNull RadioGroup groupLoop,
      @NonNull TextView lengthText, @NonNull RadioButton opcRestart,
      @NonNull RadioButton opcReverse, @NonNull RadioButton opcStop, @NonNull SeekBar seekSpeed,
      @NonNull TextView speedText, @NonNull TextView traveltimeText) {
    this.rootView = rootView;
    this.editSpeedLayout = editSpeedLayout;
    this.groupLoop = groupLoop;
    this.lengthText = lengthText;
    this.opcRestart = opcRestart;
    this.opcReverse = opcReverse;
    this.opcStop = opcStop;
    this.seekSpeed = seekSpeed;
    this.speedText = speedText;
    this.traveltimeText = traveltimeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayrouteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayrouteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root rather than the parent, which
    // bind needs. attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.playroute_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayrouteLayoutBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Order affects only which id the message names. If editSpeedLayout and group_loop exist but
      // length_text is missing, id is R.id.length_text when the block exits, and the RadioButtons,
      // SeekBar and remaining texts are never searched.
      id = R.id.editSpeedLayout;
      LinearLayout editSpeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (editSpeedLayout == null) {
        break missingId;
      }

      id = R.id.group_loop;
      RadioGroup groupLoop = ViewBindings.findChildViewById(rootView, id);
      if (groupLoop == null) {
        break missingId;
      }

      id = R.id.length_text;
      TextView lengthText = ViewBindings.findChildViewById(rootView, id);
      if (lengthText == null) {
        break missingId;
      }

      // opcRestart, opcReverse and opcStop are looked up from the root like any other view. All
      // three must exist for bind to succeed.
      id = R.id.opcRestart;
      RadioButton opcRestart = ViewBindings.findChildViewById(rootView, id);
      if (opcRestart == null) {
        break missingId;
      }

      id = R.id.opcReverse;
      RadioButton opcReverse = ViewBindings.findChildViewById(rootView, id);
      if (opcReverse == null) {
        break missingId;
      }

      id = R.id.opcStop;
      RadioButton opcStop = ViewBindings.findChildViewById(rootView, id);
      if (opcStop == null) {
        break missingId;
      }

      // seek_speed is searched after the three RadioButtons, so a missing RadioButton is reported
      // before a missing SeekBar.
      id = R.id.seek_speed;
      SeekBar seekSpeed = ViewBindings.findChildViewById(rootView, id);
      if (seekSpeed == null) {
        break missingId;
      }

      id = R.id.speed_text;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      id = R.id.traveltime_text;
      TextView traveltimeText = ViewBindings.findChildViewById(rootView, id);
      if (traveltimeText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type makes this cast throw ClassCastException.
      return new PlayrouteLayoutBinding((LinearLayout) rootView, editSpeedLayout, groupLoop,
          lengthText, opcRestart, opcReverse, opcStop, seekSpeed, speedText, traveltimeText);
    }
    // getResourceName resolves the int id of the missing view to its resource name, which is
    // appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
