/*
 * Gives typed, direct references to the views of the modeldriver layout: a button, a nested
 * ConstraintLayout, four text views and three image views. inflate builds the tree from
 * R.layout.modeldriver and hands its root to bind, which checks every required child in a fixed
 * order and throws naming the first one missing before the private constructor is reached.
 */
package com.example.eltaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.eltaxi.R;

public final class ModeldriverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnsel;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final TextView dCar;

  @NonNull
  public final TextView dPrice;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final ImageView imageView20;

  @NonNull
  public final TextView metrs;

  @NonNull
  public final TextView times;

  /**
   * Only bind calls this; the four TextView and three ImageView parameters mean a swapped argument
   * there would compile and bind the wrong view.
   */
  private ModeldriverBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnsel,
      @NonNull ConstraintLayout constraintLayout6, @NonNull TextView dCar,
      @NonNull TextView dPrice, @NonNull ImageView imageView18, @NonNull ImageView imageView19,
      @NonNull ImageView imageView20, @NonNull TextView metrs, @NonNull TextView times) {
    this.rootView = rootView;
    this.btnsel = btnsel;
    this.constraintLayout6 = constraintLayout6;
    this.dCar = dCar;
    this.dPrice = dPrice;
    this.imageView18 = imageView18;
    this.imageView19 = imageView19;
    this.imageView20 = imageView20;
    this.metrs = metrs;
    this.times = times;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModeldriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModeldriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToRoot stays false so bind gets the layout's
    // own root, and the optional add on the next lines needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.modeldriver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModeldriverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if imageView19 is absent, id holds R.id.imageView19 at the break, imageView20,
    // metrs and times are never searched, and the message names imageView19.
    missingId: {
      id = R.id.btnsel;
      Button btnsel = ViewBindings.findChildViewById(rootView, id);
      if (btnsel == null) {
        break missingId;
      }

      id = R.id.constraintLayout6;
      ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      // Field dCar is filled from the id d_car, and dPrice below from d_price; field and id names
      // differ only in spelling style, so search for the underscore form when tracing the layout.
      id = R.id.d_car;
      TextView dCar = ViewBindings.findChildViewById(rootView, id);
      if (dCar == null) {
        break missingId;
      }

      id = R.id.d_price;
      TextView dPrice = ViewBindings.findChildViewById(rootView, id);
      if (dPrice == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.imageView19;
      ImageView imageView19 = ViewBindings.findChildViewById(rootView, id);
      if (imageView19 == null) {
        break missingId;
      }

      id = R.id.imageView20;
      ImageView imageView20 = ViewBindings.findChildViewById(rootView, id);
      if (imageView20 == null) {
        break missingId;
      }

      id = R.id.metrs;
      TextView metrs = ViewBindings.findChildViewById(rootView, id);
      if (metrs == null) {
        break missingId;
      }

      id = R.id.times;
      TextView times = ViewBindings.findChildViewById(rootView, id);
      if (times == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout for the private root field; a root of another class
      // throws ClassCastException here even after every child was found.
      return new ModeldriverBinding((ConstraintLayout) rootView, btnsel, constraintLayout6, dCar,
          dPrice, imageView18, imageView19, imageView20, metrs, times);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message says
    // which layout id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
