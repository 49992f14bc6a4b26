/*
 * Holds typed references to the views of the chatactivity layout: three buttons, two cards, four
 * text inputs, two images, a form container, a progress bar, two lists, a spinner and six text
 * views. The root ScrollView is exposed both by getRoot and as main. inflate builds the layout and
 * passes its root to bind, which resolves each of the 22 children by id in a fixed order. A
 * binding is built only when all 22 are present. The first child found missing stops the search
 * and is reported by resource name in a NullPointerException, so no binding is ever created with a
 * null field.
 */
package com.example.eltaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.eltaxi.R;
import com.google.android.material.textfield.TextInputEditText;

// ViewBinding for the chatactivity layout
public final class ChatactivityBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns this object, and main refers to the same ScrollView after bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCreateTicket;

  @NonNull
  public final Button btnRefreshTickets;

  @NonNull
  public final Button btnSendMessage;

  @NonNull
  public final CardView cardNewTicket;

  @NonNull
  public final CardView cardTicketDetail;

  @NonNull
  public final TextInputEditText etNewMessage;

  @NonNull
  public final TextInputEditText etTicketContent;

  @NonNull
  public final TextInputEditText etTicketModel;

  @NonNull
  public final TextInputEditText etTicketTitle;

  @NonNull
  public final ImageView imgCloseDetail;

  @NonNull
  public final ImageView imgToggleNewTicket;

  @NonNull
  public final LinearLayout layoutNewTicketForm;

  /**
   * Not looked up by id: bind casts rootView itself into this field, so main and getRoot return
   * the same ScrollView.
   */
  @NonNull
  public final ScrollView main;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewMessages;

  @NonNull
  public final RecyclerView recyclerViewTickets;

  @NonNull
  public final Spinner spinnerBakhsh;

  @NonNull
  public final TextView tvDetailBakhsh;

  @NonNull
  public final TextView tvDetailContent;

  @NonNull
  public final TextView tvDetailDate;

  @NonNull
  public final TextView tvDetailModel;

  @NonNull
  public final TextView tvDetailTitle;

  @NonNull
  public final TextView tvNoTickets;

  /**
   * Arguments are positional and many share a type, four TextInputEditText and six TextView, so
   * the order here must match the call in bind; swapping two of the same type still compiles but
   * binds the wrong views.
   */
  private ChatactivityBinding(@NonNull ScrollView rootView, @NonNull Button btnCreateTicket,
      @NonNull Button btnRefreshTickets, @NonNull Button btnSendMessage,
      @NonNull CardView cardNewTicket, @NonNull CardView cardTicketDetail,
      @NonNull TextInputEditText etNewMessage, @NonNull TextInputEditText etTicketContent,
      @NonNull TextInputEditText etTicketModel, @NonNull TextInputEditText etTicketTitle,
      @NonNull ImageView imgCloseDetail, @NonNull ImageView imgToggleNewTicket,
      @NonNull LinearLayout layoutNewTicketForm, @NonNull ScrollView main,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewMessages,
      @NonNull RecyclerView recyclerViewTickets, @NonNull Spinner spinnerBakhsh,
      @NonNull TextView tvDetailBakhsh, @NonNull TextView tvDetailContent,
      @NonNull TextView tvDetailDate, @NonNull TextView tvDetailModel,
      @NonNull TextView tvDetailTitle, @NonNull TextView tvNoTickets) {
    this.rootView = rootView;
    this.btnCreateTicket = btnCreateTicket;
    this.btnRefreshTickets = btnRefreshTickets;
    this.btnSendMessage = btnSendMessage;
    this.cardNewTicket = cardNewTicket;
    this.cardTicketDetail = cardTicketDetail;
    this.etNewMessage = etNewMessage;
    this.etTicketContent = etTicketContent;
    this.etTicketModel = etTicketModel;
    this.etTicketTitle = etTicketTitle;
    this.imgCloseDetail = imgCloseDetail;
    this.imgToggleNewTicket = imgToggleNewTicket;
    this.layoutNewTicketForm = layoutNewTicketForm;
    this.main = main;
    this.progressBar = progressBar;
    this.recyclerViewMessages = recyclerViewMessages;
    this.recyclerViewTickets = recyclerViewTickets;
    this.spinnerBakhsh = spinnerBakhsh;
    this.tvDetailBakhsh = tvDetailBakhsh;
    this.tvDetailContent = tvDetailContent;
    this.tvDetailDate = tvDetailDate;
    this.tvDetailModel = tvDetailModel;
    this.tvDetailTitle = tvDetailTitle;
    this.tvNoTickets = tvNoTickets;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Narrows the ViewBinding return type from View to ScrollView, so callers can use ScrollView
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static ChatactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach even when attachToParent is true, because attaching
    // would make it return the parent instead of the layout root that bind needs; the root is then
    // added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.chatactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatactivityBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that gets reported
    int id;
    // Only a complete set of views reaches the constructor at the end of this block. Lookups run
    // in the order listed, so if both btnCreateTicket and tvNoTickets are absent, btnCreateTicket
    // is the one reported.
    missingId: {
      id = R.id.btnCreateTicket;
      Button btnCreateTicket = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateTicket == null) {
        break missingId;
      }

      id = R.id.btnRefreshTickets;
      Button btnRefreshTickets = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshTickets == null) {
        break missingId;
      }

      id = R.id.btnSendMessage;
      Button btnSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMessage == null) {
        break missingId;
      }

      id = R.id.cardNewTicket;
      CardView cardNewTicket = ViewBindings.findChildViewById(rootView, id);
      if (cardNewTicket == null) {
        break missingId;
      }

      id = R.id.cardTicketDetail;
      CardView cardTicketDetail = ViewBindings.findChildViewById(rootView, id);
      if (cardTicketDetail == null) {
        break missingId;
      }

      id = R.id.etNewMessage;
      TextInputEditText etNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (etNewMessage == null) {
        break missingId;
      }

      id = R.id.etTicketContent;
      TextInputEditText etTicketContent = ViewBindings.findChildViewById(rootView, id);
      if (etTicketContent == null) {
        break missingId;
      }

      id = R.id.etTicketModel;
      TextInputEditText etTicketModel = ViewBindings.findChildViewById(rootView, id);
      if (etTicketModel == null) {
        break missingId;
      }

      id = R.id.etTicketTitle;
      TextInputEditText etTicketTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTicketTitle == null) {
        break missingId;
      }

      id = R.id.imgCloseDetail;
      ImageView imgCloseDetail = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseDetail == null) {
        break missingId;
      }

      id = R.id.imgToggleNewTicket;
      ImageView imgToggleNewTicket = ViewBindings.findChildViewById(rootView, id);
      if (imgToggleNewTicket == null) {
        break missingId;
      }

      id = R.id.layoutNewTicketForm;
      LinearLayout layoutNewTicketForm = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewTicketForm == null) {
        break missingId;
      }

      // The root cast comes after the first twelve lookups, so a root that is not a ScrollView but
      // also lacks btnCreateTicket fails with the NullPointerException below rather than a
      // ClassCastException.
      ScrollView main = (ScrollView) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewMessages;
      RecyclerView recyclerViewMessages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMessages == null) {
        break missingId;
      }

      id = R.id.recyclerViewTickets;
      RecyclerView recyclerViewTickets = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTickets == null) {
        break missingId;
      }

      id = R.id.spinnerBakhsh;
      Spinner spinnerBakhsh = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBakhsh == null) {
        break missingId;
      }

      id = R.id.tvDetailBakhsh;
      TextView tvDetailBakhsh = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailBakhsh == null) {
        break missingId;
      }

      id = R.id.tvDetailContent;
      TextView tvDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailContent == null) {
        break missingId;
      }

      id = R.id.tvDetailDate;
      TextView tvDetailDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailDate == null) {
        break missingId;
      }

      id = R.id.tvDetailModel;
      TextView tvDetailModel = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailModel == null) {
        break missingId;
      }

      id = R.id.tvDetailTitle;
      TextView tvDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      id = R.id.tvNoTickets;
      // This is the last of the 22 lookups; reaching it means the 21 before it succeeded.
      TextView tvNoTickets = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTickets == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as main, and both are the same
      // object cast to ScrollView.
      return new ChatactivityBinding((ScrollView) rootView, btnCreateTicket, btnRefreshTickets,
          btnSendMessage, cardNewTicket, cardTicketDetail, etNewMessage, etTicketContent,
          etTicketModel, etTicketTitle, imgCloseDetail, imgToggleNewTicket, layoutNewTicketForm,
          main, progressBar, recyclerViewMessages, recyclerViewTickets, spinnerBakhsh,
          tvDetailBakhsh, tvDetailContent, tvDetailDate, tvDetailModel, tvDetailTitle,
          tvNoTickets);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view as it appears in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
