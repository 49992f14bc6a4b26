/*
 * Binds the pishin layout, which holds an ImageButton named back, a RecyclerView named recpishine
 * and a TextView. bind resolves those three views by id and throws on the first one that is
 * missing. main is not looked up but taken as the root view itself. inflate creates the tree and
 * hands it to bind, and nothing is kept beyond the final view fields.
 */
package com.example.eltaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.eltaxi.R;

public final class PishinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final ConstraintLayout main;

  /**
   * Stored as found; this class sets no adapter or layout manager on it, so that setup happens in
   * the calling code.
   */
  @NonNull
  public final RecyclerView recpishine;

  @NonNull
  public final TextView textView16;

  /**
   * Private, so instances come only from bind once back, recpishine and textView16 have all been
   * found.
   */
  private PishinBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton back,
      @NonNull ConstraintLayout main, @NonNull RecyclerView recpishine,
      @NonNull TextView textView16) {
    this.rootView = rootView;
    this.back = back;
    this.main = main;
    this.recpishine = recpishine;
    this.textView16 = textView16;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PishinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PishinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater returns the layout root because attachToRoot is false, and the parent only
    // supplies layout params. Attaching is done by the addView call below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.pishin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PishinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // main is the root cast to ConstraintLayout, with no lookup or null check, so it is the same
      // object getRoot() returns. A root of another type throws ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.recpishine;
      RecyclerView recpishine = ViewBindings.findChildViewById(rootView, id);
      if (recpishine == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      return new PishinBinding((ConstraintLayout) rootView, back, main, recpishine, textView16);
    }
    // Reached only by a break, so id holds the first of back, recpishine or textView16 that was
    // not found, in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
