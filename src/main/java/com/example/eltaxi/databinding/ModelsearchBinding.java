/*
 * Binds the modelsearch layout. inflate builds the view tree, and bind resolves divider14,
 * imageView27, saddress and stitle by id, throwing if any of them is absent. fullbox is not looked
 * up; it is the root view itself, so fullbox and getRoot() refer to the same ConstraintLayout
 * object. The binding holds only final view fields and does no work of its own.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.eltaxi.R;

public final class ModelsearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider14;

  @NonNull
  public final ConstraintLayout fullbox;

  @NonNull
  public final ImageView imageView27;

  @NonNull
  public final TextView saddress;

  @NonNull
  public final TextView stitle;

  /**
   * Private, because bind builds instances only after its four id lookups succeed.
   */
  private ModelsearchBinding(@NonNull ConstraintLayout rootView, @NonNull View divider14,
      @NonNull ConstraintLayout fullbox, @NonNull ImageView imageView27, @NonNull TextView saddress,
      @NonNull TextView stitle) {
    this.rootView = rootView;
    this.divider14 = divider14;
    this.fullbox = fullbox;
    this.imageView27 = imageView27;
    this.saddress = saddress;
    this.stitle = stitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelsearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelsearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params while still
    // returning the layout root for bind. The explicit addView below does the attaching, and it
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.modelsearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelsearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider14;
      View divider14 = ViewBindings.findChildViewById(rootView, id);
      if (divider14 == null) {
        break missingId;
      }

      // fullbox is the root cast to ConstraintLayout, with no id lookup and no null check. If the
      // root has another type, this cast throws ClassCastException before the later lookups run.
      ConstraintLayout fullbox = (ConstraintLayout) rootView;

      id = R.id.imageView27;
      ImageView imageView27 = ViewBindings.findChildViewById(rootView, id);
      if (imageView27 == null) {
        break missingId;
      }

      id = R.id.saddress;
      TextView saddress = ViewBindings.findChildViewById(rootView, id);
      if (saddress == null) {
        break missingId;
      }

      id = R.id.stitle;
      TextView stitle = ViewBindings.findChildViewById(rootView, id);
      if (stitle == null) {
        break missingId;
      }

      return new ModelsearchBinding((ConstraintLayout) rootView, divider14, fullbox, imageView27,
          saddress, stitle);
    }
    // Only reached through a break, so id names the first of the four lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
