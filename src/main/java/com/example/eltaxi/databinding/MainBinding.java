/*
 * Gives typed, direct references to the views of the main layout, among them image buttons, text
 * views, a WebView and an ImageSlider from the imageslider library. Both inflate overloads build
 * the tree from R.layout.main and pass its root to bind, which is also the way to wrap a tree
 * inflated elsewhere. bind looks up each required child in a fixed order, throws naming the first
 * missing one, and only with all of them found calls the private constructor. An instance holds
 * only these final references, fixed at construction.
 */
package com.example.eltaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.denzcoskun.imageslider.ImageSlider;
import com.example.eltaxi.R;

/**
 * Every instance comes from bind through the private constructor, so all 28 public view fields are
 * non-null whenever an object exists.
 */
public final class MainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnbkif;

  @NonNull
  public final ImageButton btnmadrese;

  @NonNull
  public final ImageButton btnmotor;

  @NonNull
  public final ImageButton btnmsg;

  @NonNull
  public final ImageButton btnprof;

  @NonNull
  public final ImageButton btntakhfif;

  @NonNull
  public final ImageButton btntaxi;

  @NonNull
  public final ImageButton btntaxi2;

  @NonNull
  public final ImageButton btnvanet;

  @NonNull
  public final CardView cardslid2;

  /**
   * Typed as plain View, so bind accepts any view class under this id; the other fields require
   * their exact class or a subclass.
   */
  @NonNull
  public final View divider2;

  @NonNull
  public final Button exitwebapp;

  @NonNull
  public final ImageButton faalbtn;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imagebaner1;

  @NonNull
  public final ImageView imagebaner2;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Same reference as rootView and getRoot(): bind casts the root itself to fill it rather than
   * searching its children.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final NestedScrollView nestedScrollView2;

  /**
   * ImageSlider comes from an external library, so the layout must declare that class or a
   * subclass under this id for bind's cast to succeed.
   */
  @NonNull
  public final ImageSlider slider;

  @NonNull
  public final TextView textView49;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textmadrese;

  @NonNull
  public final TextView texttaxi2;

  @NonNull
  public final WebView webapp;

  /**
   * Ten ImageButton, three ImageView and seven TextView parameters sit among these, so a reordered
   * argument in bind would compile and bind the wrong view; only bind calls this.
   */
  private MainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnbkif,
      @NonNull ImageButton btnmadrese, @NonNull ImageButton btnmotor, @NonNull ImageButton btnmsg,
      @NonNull ImageButton btnprof, @NonNull ImageButton btntakhfif, @NonNull ImageButton btntaxi,
      @NonNull ImageButton btntaxi2, @NonNull ImageButton btnvanet, @NonNull CardView cardslid2,
      @NonNull View divider2, @NonNull Button exitwebapp, @NonNull ImageButton faalbtn,
      @NonNull ImageView imageView3, @NonNull ImageView imagebaner1,
      @NonNull ImageView imagebaner2, @NonNull LinearLayout linearLayout,
      @NonNull ConstraintLayout main, @NonNull NestedScrollView nestedScrollView2,
      @NonNull ImageSlider slider, @NonNull TextView textView49, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull TextView textmadrese, @NonNull TextView texttaxi2, @NonNull WebView webapp) {
    this.rootView = rootView;
    this.btnbkif = btnbkif;
    this.btnmadrese = btnmadrese;
    this.btnmotor = btnmotor;
    this.btnmsg = btnmsg;
    this.btnprof = btnprof;
    this.btntakhfif = btntakhfif;
    this.btntaxi = btntaxi;
    this.btntaxi2 = btntaxi2;
    this.btnvanet = btnvanet;
    this.cardslid2 = cardslid2;
    this.divider2 = divider2;
    this.exitwebapp = exitwebapp;
    this.faalbtn = faalbtn;
    this.imageView3 = imageView3;
    this.imagebaner1 = imagebaner1;
    this.imagebaner2 = imagebaner2;
    this.linearLayout = linearLayout;
    this.main = main;
    this.nestedScrollView2 = nestedScrollView2;
    this.slider = slider;
    this.textView49 = textView49;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textmadrese = textmadrese;
    this.texttaxi2 = texttaxi2;
    this.webapp = webapp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container; the caller handles both when placing it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root for bind; with
    // true it would return the parent, which is passed here only to shape the layout params.
    View root = inflater.inflate(R.layout.main, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; the root is added before any
      // lookup, so if bind then throws, the root stays attached to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run top to bottom and stop at the first null. Example: with every view present
    // except slider, id holds R.id.slider at the break, textView49 through webapp are never
    // searched, and the message names slider.
    missingId: {
      id = R.id.btnbkif;
      // findChildViewById searches below rootView and its generic result is cast to the declared
      // type, so a view found with a different class throws ClassCastException rather than
      // reaching the missing-view message.
      ImageButton btnbkif = ViewBindings.findChildViewById(rootView, id);
      if (btnbkif == null) {
        break missingId;
      }

      id = R.id.btnmadrese;
      ImageButton btnmadrese = ViewBindings.findChildViewById(rootView, id);
      if (btnmadrese == null) {
        break missingId;
      }

      id = R.id.btnmotor;
      ImageButton btnmotor = ViewBindings.findChildViewById(rootView, id);
      if (btnmotor == null) {
        break missingId;
      }

      id = R.id.btnmsg;
      ImageButton btnmsg = ViewBindings.findChildViewById(rootView, id);
      if (btnmsg == null) {
        break missingId;
      }

      id = R.id.btnprof;
      ImageButton btnprof = ViewBindings.findChildViewById(rootView, id);
      if (btnprof == null) {
        break missingId;
      }

      id = R.id.btntakhfif;
      ImageButton btntakhfif = ViewBindings.findChildViewById(rootView, id);
      if (btntakhfif == null) {
        break missingId;
      }

      id = R.id.btntaxi;
      ImageButton btntaxi = ViewBindings.findChildViewById(rootView, id);
      if (btntaxi == null) {
        break missingId;
      }

      id = R.id.btntaxi2;
      ImageButton btntaxi2 = ViewBindings.findChildViewById(rootView, id);
      if (btntaxi2 == null) {
        break missingId;
      }

      id = R.id.btnvanet;
      ImageButton btnvanet = ViewBindings.findChildViewById(rootView, id);
      if (btnvanet == null) {
        break missingId;
      }

      id = R.id.cardslid2;
      CardView cardslid2 = ViewBindings.findChildViewById(rootView, id);
      if (cardslid2 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.exitwebapp;
      Button exitwebapp = ViewBindings.findChildViewById(rootView, id);
      if (exitwebapp == null) {
        break missingId;
      }

      id = R.id.faalbtn;
      ImageButton faalbtn = ViewBindings.findChildViewById(rootView, id);
      if (faalbtn == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imagebaner1;
      ImageView imagebaner1 = ViewBindings.findChildViewById(rootView, id);
      if (imagebaner1 == null) {
        break missingId;
      }

      id = R.id.imagebaner2;
      ImageView imagebaner2 = ViewBindings.findChildViewById(rootView, id);
      if (imagebaner2 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root needs no lookup; this cast throws ClassCastException if the layout root is not a
      // ConstraintLayout, and it runs after the linearLayout lookup, so earlier missing views are
      // reported first.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nestedScrollView2;
      NestedScrollView nestedScrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView2 == null) {
        break missingId;
      }

      id = R.id.slider;
      ImageSlider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.textView49;
      TextView textView49 = ViewBindings.findChildViewById(rootView, id);
      if (textView49 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.textmadrese;
      TextView textmadrese = ViewBindings.findChildViewById(rootView, id);
      if (textmadrese == null) {
        break missingId;
      }

      id = R.id.texttaxi2;
      TextView texttaxi2 = ViewBindings.findChildViewById(rootView, id);
      if (texttaxi2 == null) {
        break missingId;
      }

      id = R.id.webapp;
      // webapp is the last required view; once it is found, control reaches the return and the
      // error path after the block is skipped.
      WebView webapp = ViewBindings.findChildViewById(rootView, id);
      if (webapp == null) {
        break missingId;
      }

      // rootView is cast once more for the private root field, so rootView and main hold the same
      // object.
      return new MainBinding((ConstraintLayout) rootView, btnbkif, btnmadrese, btnmotor, btnmsg,
          btnprof, btntakhfif, btntaxi, btntaxi2, btnvanet, cardslid2, divider2, exitwebapp,
          faalbtn, imageView3, imagebaner1, imagebaner2, linearLayout, main, nestedScrollView2,
          slider, textView49, textView6, textView7, textView8, textView9, textmadrese, texttaxi2,
          webapp);
    }
    // The numeric id is turned into its package:type/entry resource name so the message identifies
    // the layout id; the local and the label share the name missingId because labels have a
    // separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
