/*
 * Binds the modeltakhfif layout, whose views are one inner ConstraintLayout, one ImageView and
 * eight TextViews. inflate builds the view tree and hands it to bind, which looks up the ten child
 * views by id in a fixed order. bind calls the private constructor only if every lookup succeeds;
 * otherwise it throws an exception naming the first id that was not found. Apart from those final
 * view fields, an instance keeps no state.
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

public final class ModeltakhfifBinding implements ViewBinding {
  /**
   * The layout root, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final TextView copy;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final TextView model;

  @NonNull
  public final TextView tcode;

  @NonNull
  public final TextView tcount;

  @NonNull
  public final TextView textView58;

  @NonNull
  public final TextView timesel;

  @NonNull
  public final TextView tmodel;

  @NonNull
  public final TextView tpm;

  /**
   * Private, so the only way to get an instance is through bind, after all ten lookups have
   * returned non-null views.
   */
  private ModeltakhfifBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout5, @NonNull TextView copy,
      @NonNull ImageView imageView16, @NonNull TextView model, @NonNull TextView tcode,
      @NonNull TextView tcount, @NonNull TextView textView58, @NonNull TextView timesel,
      @NonNull TextView tmodel, @NonNull TextView tpm) {
    this.rootView = rootView;
    this.constraintLayout5 = constraintLayout5;
    this.copy = copy;
    this.imageView16 = imageView16;
    this.model = model;
    this.tcode = tcode;
    this.tcount = tcount;
    this.textView58 = textView58;
    this.timesel = timesel;
    this.tmodel = tmodel;
    this.tpm = tpm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModeltakhfifBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root has no layout params from a container and is not
    // attached. The caller is responsible for placing it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModeltakhfifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's root and not the parent; bind
    // needs that root. The parent is used only to build layout params.
    View root = inflater.inflate(R.layout.modeltakhfif, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModeltakhfifBinding bind(@NonNull View rootView) {
    // Set before every lookup, so once the labeled block is left by break it still names the view
    // that was not found.
    int id;
    missingId: {
      // Lookup order fixes which id is reported. For example, if tcode and tpm are both absent,
      // the five earlier lookups pass, the break happens at tcode, and only tcode is named.
      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.copy;
      TextView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.model;
      TextView model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.tcode;
      TextView tcode = ViewBindings.findChildViewById(rootView, id);
      if (tcode == null) {
        break missingId;
      }

      id = R.id.tcount;
      TextView tcount = ViewBindings.findChildViewById(rootView, id);
      if (tcount == null) {
        break missingId;
      }

      id = R.id.textView58;
      TextView textView58 = ViewBindings.findChildViewById(rootView, id);
      if (textView58 == null) {
        break missingId;
      }

      id = R.id.timesel;
      TextView timesel = ViewBindings.findChildViewById(rootView, id);
      if (timesel == null) {
        break missingId;
      }

      id = R.id.tmodel;
      TextView tmodel = ViewBindings.findChildViewById(rootView, id);
      if (tmodel == null) {
        break missingId;
      }

      id = R.id.tpm;
      TextView tpm = ViewBindings.findChildViewById(rootView, id);
      if (tpm == null) {
        break missingId;
      }

      // The cast assumes the root view is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ModeltakhfifBinding((ConstraintLayout) rootView, constraintLayout5, copy,
          imageView16, model, tcode, tcount, textView58, timesel, tmodel, tpm);
    }
    // The name comes from getResourceName and has the form package:id/entry, for example with
    // entry tcode in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
