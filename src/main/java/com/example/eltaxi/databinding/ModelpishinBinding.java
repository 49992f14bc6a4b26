/*
 * Holds typed references to the views of the modelpishin layout, so callers can use them without
 * repeated id lookups and casts. Callers either use one of the two inflate methods, both of which
 * end in bind, or call bind on a view tree they already have. bind looks up each child view by id
 * in a fixed order. The private constructor is called only once every view has been found, so an
 * instance never holds a missing view. All fields are final and set once, and the class keeps no
 * other state.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ModelpishinBinding implements ViewBinding {
  /**
   * Top-level view of the layout. It stays private and is handed out only through getRoot, which
   * the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView25;

  @NonNull
  public final ImageView imageView29;

  /**
   * Typed as the RoundedImageView from the roundedimageview library rather than a plain ImageView,
   * so calling code gets that class's own methods without a cast.
   */
  @NonNull
  public final RoundedImageView picdriver;

  @NonNull
  public final Button setfactor;

  @NonNull
  public final TextView texprice;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textcar;

  @NonNull
  public final TextView textdriver;

  @NonNull
  public final TextView textmabda;

  @NonNull
  public final TextView textmaghsad;

  @NonNull
  public final TextView texttarikh;

  @NonNull
  public final TextView timetext;

  /**
   * Private, so instances come only from bind after all sixteen child lookups have succeeded. Each
   * argument is stored as given.
   */
  private ModelpishinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ImageView imageView13, @NonNull ImageView imageView25, @NonNull ImageView imageView29,
      @NonNull RoundedImageView picdriver, @NonNull Button setfactor, @NonNull TextView texprice,
      @NonNull TextView textView25, @NonNull TextView textView28, @NonNull TextView textcar,
      @NonNull TextView textdriver, @NonNull TextView textmabda, @NonNull TextView textmaghsad,
      @NonNull TextView texttarikh, @NonNull TextView timetext) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.imageView13 = imageView13;
    this.imageView25 = imageView25;
    this.imageView29 = imageView29;
    this.picdriver = picdriver;
    this.setfactor = setfactor;
    this.texprice = texprice;
    this.textView25 = textView25;
    this.textView28 = textView28;
    this.textcar = textcar;
    this.textdriver = textdriver;
    this.textmabda = textmabda;
    this.textmaghsad = textmaghsad;
    this.texttarikh = texttarikh;
    this.timetext = timetext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelpishinBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and is not attached
    // to one. The caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelpishinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout's own root
    // rather than the parent, which is the view bind needs. The parent is still passed so the
    // inflater can build layout params for it.
    View root = inflater.inflate(R.layout.modelpishin, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelpishinBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and set before each lookup, so after a break it still
    // holds the id of the lookup that failed.
    int id;
    // Any null lookup breaks out of this block, which skips the return and falls through to the
    // exception below.
    missingId: {
      id = R.id.constraintLayout;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imageView25;
      ImageView imageView25 = ViewBindings.findChildViewById(rootView, id);
      if (imageView25 == null) {
        break missingId;
      }

      id = R.id.imageView29;
      ImageView imageView29 = ViewBindings.findChildViewById(rootView, id);
      if (imageView29 == null) {
        break missingId;
      }

      id = R.id.picdriver;
      RoundedImageView picdriver = ViewBindings.findChildViewById(rootView, id);
      if (picdriver == null) {
        break missingId;
      }

      id = R.id.setfactor;
      Button setfactor = ViewBindings.findChildViewById(rootView, id);
      if (setfactor == null) {
        break missingId;
      }

      id = R.id.texprice;
      TextView texprice = ViewBindings.findChildViewById(rootView, id);
      if (texprice == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textcar;
      TextView textcar = ViewBindings.findChildViewById(rootView, id);
      if (textcar == null) {
        break missingId;
      }

      id = R.id.textdriver;
      TextView textdriver = ViewBindings.findChildViewById(rootView, id);
      if (textdriver == null) {
        break missingId;
      }

      id = R.id.textmabda;
      TextView textmabda = ViewBindings.findChildViewById(rootView, id);
      if (textmabda == null) {
        break missingId;
      }

      id = R.id.textmaghsad;
      TextView textmaghsad = ViewBindings.findChildViewById(rootView, id);
      if (textmaghsad == null) {
        break missingId;
      }

      id = R.id.texttarikh;
      TextView texttarikh = ViewBindings.findChildViewById(rootView, id);
      if (texttarikh == null) {
        break missingId;
      }

      id = R.id.timetext;
      TextView timetext = ViewBindings.findChildViewById(rootView, id);
      if (timetext == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. If bind is given a root of another type
      // that still contains every id, a ClassCastException is thrown here instead.
      return new ModelpishinBinding((ConstraintLayout) rootView, constraintLayout, constraintLayout2,
          imageView13, imageView25, imageView29, picdriver, setfactor, texprice, textView25,
          textView28, textcar, textdriver, textmabda, textmaghsad, texttarikh, timetext);
    }
    // Example: if setfactor is absent but the six lookups before it succeed, id holds
    // R.id.setfactor here. getResourceName then gives a name of the form package:id/setfactor for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partial binding. Only the
    // first missing id in lookup order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
