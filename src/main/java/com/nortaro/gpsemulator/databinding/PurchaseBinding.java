/*
 * Binds the purchase layout. inflate builds the tree from R.layout.purchase, and bind checks five
 * required children in a fixed order: two LinearLayout containers and three TextViews. Only when
 * all five are found does it build one instance that keeps them together with the root. The
 * instance holds no other state, and its fields are final, so they never point to other views
 * after construction.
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

public final class PurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout oneMonth;

  @NonNull
  public final TextView text1month;

  @NonNull
  public final TextView text3months;

  @NonNull
  public final TextView textSaving;

  @NonNull
  public final LinearLayout threeMonths;

  private PurchaseBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout oneMonth,
      @NonNull TextView text1month, @NonNull TextView text3months, @NonNull TextView textSaving,
      @NonNull LinearLayout threeMonths) {
    this.rootView = rootView;
    this.oneMonth = oneMonth;
    this.text1month = text1month;
    this.text3months = text3months;
    this.textSaving = textSaving;
    this.threeMonths = threeMonths;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run one_month, text_1month, text_3months, text_saving, three_months. If text_3months
    // is absent, the first two succeed and the break leaves id at R.id.text_3months. The last two
    // are never tried, and the exception names text_3months even if three_months is also missing.
    missingId: {
      id = R.id.one_month;
      LinearLayout oneMonth = ViewBindings.findChildViewById(rootView, id);
      if (oneMonth == null) {
        break missingId;
      }

      id = R.id.text_1month;
      TextView text1month = ViewBindings.findChildViewById(rootView, id);
      if (text1month == null) {
        break missingId;
      }

      id = R.id.text_3months;
      TextView text3months = ViewBindings.findChildViewById(rootView, id);
      if (text3months == null) {
        break missingId;
      }

      id = R.id.text_saving;
      TextView textSaving = ViewBindings.findChildViewById(rootView, id);
      if (textSaving == null) {
        break missingId;
      }

      id = R.id.three_months;
      LinearLayout threeMonths = ViewBindings.findChildViewById(rootView, id);
      if (threeMonths == null) {
        break missingId;
      }

      return new PurchaseBinding((LinearLayout) rootView, oneMonth, text1month, text3months,
          textSaving, threeMonths);
    }
    // Reached only through a break, since a successful pass returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
