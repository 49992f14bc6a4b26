/*
 * Gives typed, direct references to the views of the login layout so callers need no id lookups of
 * their own. Both inflate overloads build the tree from R.layout.login and pass its root to bind,
 * which can also wrap a tree inflated elsewhere. bind searches for each required child in a fixed
 * order, throws naming the first one it cannot find, and only when all are present calls the
 * private constructor. An instance holds nothing but these final references.
 */
package com.example.eltaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.eltaxi.R;

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView appDescription;

  @NonNull
  public final TextView appTitle;

  @NonNull
  public final ConstraintLayout codeBox;

  /**
   * The five code inputs are separate fields, each with its own lookup in bind, so a layout
   * offering fewer than five of these ids fails there instead of leaving a gap.
   */
  @NonNull
  public final EditText codeInput1;

  @NonNull
  public final EditText codeInput2;

  @NonNull
  public final EditText codeInput3;

  @NonNull
  public final EditText codeInput4;

  @NonNull
  public final EditText codeInput5;

  @NonNull
  public final EditText fullnameInput;

  @NonNull
  public final ConstraintLayout infoBox;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ConstraintLayout phoneBox;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText referralInput;

  @NonNull
  public final CheckBox termsCheckbox;

  @NonNull
  public final TextView termsText;

  private LoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull TextView appDescription, @NonNull TextView appTitle,
      @NonNull ConstraintLayout codeBox, @NonNull EditText codeInput1,
      @NonNull EditText codeInput2, @NonNull EditText codeInput3, @NonNull EditText codeInput4,
      @NonNull EditText codeInput5, @NonNull EditText fullnameInput,
      @NonNull ConstraintLayout infoBox, @NonNull ImageView logo, @NonNull ConstraintLayout main,
      @NonNull ConstraintLayout phoneBox, @NonNull EditText phoneInput,
      @NonNull ProgressBar progressBar, @NonNull EditText referralInput,
      @NonNull CheckBox termsCheckbox, @NonNull TextView termsText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.appDescription = appDescription;
    this.appTitle = appTitle;
    this.codeBox = codeBox;
    this.codeInput1 = codeInput1;
    this.codeInput2 = codeInput2;
    this.codeInput3 = codeInput3;
    this.codeInput4 = codeInput4;
    this.codeInput5 = codeInput5;
    this.fullnameInput = fullnameInput;
    this.infoBox = infoBox;
    this.logo = logo;
    this.main = main;
    this.phoneBox = phoneBox;
    this.phoneInput = phoneInput;
    this.progressBar = progressBar;
    this.referralInput = referralInput;
    this.termsCheckbox = termsCheckbox;
    this.termsText = termsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, so the
    // caller supplies them when adding the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; attachToRoot
    // stays false because with true the inflater returns the parent, and bind must receive the
    // layout's own root.
    View root = inflater.inflate(R.layout.login, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if codeInput3 is absent, id still holds R.id.codeInput3 at the break, the lookups
    // from codeInput4 onward never run, and the thrown message names codeInput3; only a full set
    // of views reaches the return inside the block.
    missingId: {
      id = R.id.actionButton;
      // Each result is cast to the local's declared type, so a view with the right id but a
      // different class throws ClassCastException here instead of the missing-view message.
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.appDescription;
      TextView appDescription = ViewBindings.findChildViewById(rootView, id);
      if (appDescription == null) {
        break missingId;
      }

      id = R.id.appTitle;
      TextView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.codeBox;
      ConstraintLayout codeBox = ViewBindings.findChildViewById(rootView, id);
      if (codeBox == null) {
        break missingId;
      }

      id = R.id.codeInput1;
      EditText codeInput1 = ViewBindings.findChildViewById(rootView, id);
      if (codeInput1 == null) {
        break missingId;
      }

      id = R.id.codeInput2;
      EditText codeInput2 = ViewBindings.findChildViewById(rootView, id);
      if (codeInput2 == null) {
        break missingId;
      }

      id = R.id.codeInput3;
      EditText codeInput3 = ViewBindings.findChildViewById(rootView, id);
      if (codeInput3 == null) {
        break missingId;
      }

      id = R.id.codeInput4;
      EditText codeInput4 = ViewBindings.findChildViewById(rootView, id);
      if (codeInput4 == null) {
        break missingId;
      }

      id = R.id.codeInput5;
      EditText codeInput5 = ViewBindings.findChildViewById(rootView, id);
      if (codeInput5 == null) {
        break missingId;
      }

      id = R.id.fullnameInput;
      EditText fullnameInput = ViewBindings.findChildViewById(rootView, id);
      if (fullnameInput == null) {
        break missingId;
      }

      id = R.id.infoBox;
      ConstraintLayout infoBox = ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // main needs no lookup because it is the root itself; if the root is not a ConstraintLayout
      // this cast throws ClassCastException before any later lookup runs.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.phoneBox;
      ConstraintLayout phoneBox = ViewBindings.findChildViewById(rootView, id);
      if (phoneBox == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.referralInput;
      EditText referralInput = ViewBindings.findChildViewById(rootView, id);
      if (referralInput == null) {
        break missingId;
      }

      id = R.id.termsCheckbox;
      CheckBox termsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckbox == null) {
        break missingId;
      }

      id = R.id.termsText;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      // The argument order must follow the constructor's parameter list, since several neighbours
      // share a type and a swap would still compile.
      return new LoginBinding((ConstraintLayout) rootView, actionButton, appDescription, appTitle,
          codeBox, codeInput1, codeInput2, codeInput3, codeInput4, codeInput5, fullnameInput,
          infoBox, logo, main, phoneBox, phoneInput, progressBar, referralInput, termsCheckbox,
          termsText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // the label and this local can share the name missingId because labels live in their own
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
