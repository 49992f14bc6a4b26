/*
 * Holds typed references to the views of the active_travel layout. Both inflate methods inflate
 * the layout and hand its root to bind. bind looks up each required child by id, uses the root
 * itself as main, and returns a binding only when all four children are found. Otherwise it throws
 * a NullPointerException that names the first missing id.
 */
package com.example.eltaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.eltaxi.R;

// ViewBinding for the active_travel layout
public final class ActiveTravelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rec;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView32;

  private ActiveTravelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView10,
      @NonNull ConstraintLayout main, @NonNull RecyclerView rec, @NonNull TextView textView31,
      @NonNull TextView textView32) {
    this.rootView = rootView;
    this.imageView10 = imageView10;
    this.main = main;
    this.rec = rec;
    this.textView31 = textView31;
    this.textView32 = textView32;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveTravelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveTravelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root rather than the parent;
    // when attachToParent is true the root is added by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.active_travel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveTravelBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that gets reported
    int id;
    // A break from this labelled block skips the return and lands on the error path with id still
    // set to the failed lookup. Checks run in field order, so if imageView10 and rec are both
    // absent, imageView10 is the one reported.
    missingId: {
      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      // main is the root itself, cast without a lookup; a root that is not a ConstraintLayout
      // throws ClassCastException here, after the imageView10 check.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rec;
      RecyclerView rec = ViewBindings.findChildViewById(rootView, id);
      if (rec == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      return new ActiveTravelBinding((ConstraintLayout) rootView, imageView10, main, rec,
          textView31, textView32);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
