/*
 * Holds typed references to the views of the start_safar layout, so callers reach them through
 * fields instead of repeated id lookups. The inflate overloads create R.layout.start_safar and
 * hand the new root to bind. bind finds each required child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. A successful bind builds one instance
 * whose final fields and getRoot all point into that single view tree.
 */
package com.example.eltaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.eltaxi.R;
import com.makeramen.roundedimageview.RoundedImageView;

import org.neshan.mapsdk.MapView;

public final class StartSafarBinding implements ViewBinding {
  /**
   * The layout root as a ConstraintLayout; bind casts the root to this type, so a layout whose top
   * view is another class fails there with a ClassCastException before any field is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout boxsettingtravel;

  @NonNull
  public final TextView btndigari;

  @NonNull
  public final Button btnpardakht;

  @NonNull
  public final ImageButton btnpm;

  @NonNull
  public final Button btnsettakhfif;

  @NonNull
  public final Button btntavaghof;

  @NonNull
  public final ImageButton btntel;

  @NonNull
  public final ImageButton canselsafar;

  @NonNull
  public final TextView carplak1;

  @NonNull
  public final TextView carplak3;

  @NonNull
  public final TextView carplak4;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final ConstraintLayout constraintLayout8;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider8;

  @NonNull
  public final View divider9;

  @NonNull
  public final ImageButton exittakhfif;

  @NonNull
  public final ImageButton homebtn;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView9;

  /**
   * Not found by id: bind assigns the root itself here, so main and getRoot() return the same
   * object and this entry can never be the missing view.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * The MapView from org.neshan.mapsdk; TestmapBinding also has a field named map but of the
   * osmdroid MapView class, so the two fields are not interchangeable.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final ImageView picseltakhfif;

  @NonNull
  public final ImageView picseltakhfif2;

  @NonNull
  public final ImageButton poshtibanibtn;

  @NonNull
  public final TextView seltakhfif;

  @NonNull
  public final TextView seltakhfif2;

  @NonNull
  public final TextView seltakhfif3;

  @NonNull
  public final ConstraintLayout takhfifbox;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final TextView textprice;

  /**
   * The only EditText in this binding; the other text-bearing fields are TextView or Button
   * references.
   */
  @NonNull
  public final EditText textsettakhfif;

  /**
   * Field names are camel-cased from the ids: time_masafat becomes timeMasafat and tr_driverpic
   * becomes trDriverpic, while ids without underscores such as btnpm keep their spelling.
   */
  @NonNull
  public final TextView timeMasafat;

  @NonNull
  public final TextView trCar;

  @NonNull
  public final TextView trDrivername;

  @NonNull
  public final RoundedImageView trDriverpic;

  @NonNull
  public final TextView txttakhfif1;

  @NonNull
  public final TextView varplak2;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor just stores the references it is given.
   */
  private StartSafarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout boxsettingtravel, @NonNull TextView btndigari,
      @NonNull Button btnpardakht, @NonNull ImageButton btnpm, @NonNull Button btnsettakhfif,
      @NonNull Button btntavaghof, @NonNull ImageButton btntel, @NonNull ImageButton canselsafar,
      @NonNull TextView carplak1, @NonNull TextView carplak3, @NonNull TextView carplak4,
      @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout7,
      @NonNull ConstraintLayout constraintLayout8, @NonNull View divider3, @NonNull View divider8,
      @NonNull View divider9, @NonNull ImageButton exittakhfif, @NonNull ImageButton homebtn,
      @NonNull ImageView imageView11, @NonNull ImageView imageView7, @NonNull ImageView imageView9,
      @NonNull ConstraintLayout main, @NonNull MapView map, @NonNull ImageView picseltakhfif,
      @NonNull ImageView picseltakhfif2, @NonNull ImageButton poshtibanibtn,
      @NonNull TextView seltakhfif, @NonNull TextView seltakhfif2, @NonNull TextView seltakhfif3,
      @NonNull ConstraintLayout takhfifbox, @NonNull TextView textView36,
      @NonNull TextView textprice, @NonNull EditText textsettakhfif, @NonNull TextView timeMasafat,
      @NonNull TextView trCar, @NonNull TextView trDrivername,
      @NonNull RoundedImageView trDriverpic, @NonNull TextView txttakhfif1,
      @NonNull TextView varplak2) {
    // Plain assignments with nothing copied, so each field is the very view object living in the
    // inflated tree, and changes made through it act on that tree.
    this.rootView = rootView;
    this.boxsettingtravel = boxsettingtravel;
    this.btndigari = btndigari;
    this.btnpardakht = btnpardakht;
    this.btnpm = btnpm;
    this.btnsettakhfif = btnsettakhfif;
    this.btntavaghof = btntavaghof;
    this.btntel = btntel;
    this.canselsafar = canselsafar;
    this.carplak1 = carplak1;
    this.carplak3 = carplak3;
    this.carplak4 = carplak4;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout7 = constraintLayout7;
    this.constraintLayout8 = constraintLayout8;
    this.divider3 = divider3;
    this.divider8 = divider8;
    this.divider9 = divider9;
    this.exittakhfif = exittakhfif;
    this.homebtn = homebtn;
    this.imageView11 = imageView11;
    this.imageView7 = imageView7;
    this.imageView9 = imageView9;
    this.main = main;
    this.map = map;
    this.picseltakhfif = picseltakhfif;
    this.picseltakhfif2 = picseltakhfif2;
    this.poshtibanibtn = poshtibanibtn;
    this.seltakhfif = seltakhfif;
    this.seltakhfif2 = seltakhfif2;
    this.seltakhfif3 = seltakhfif3;
    this.takhfifbox = takhfifbox;
    this.textView36 = textView36;
    this.textprice = textprice;
    this.textsettakhfif = textsettakhfif;
    this.timeMasafat = timeMasafat;
    this.trCar = trCar;
    this.trDrivername = trDrivername;
    this.trDriverpic = trDriverpic;
    this.txttakhfif1 = txttakhfif1;
    this.varplak2 = varplak2;
  }

  /**
   * Satisfies ViewBinding; the value is the same object as the main field, because bind passes the
   * one cast root for both.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): with no parent the root gets no layout params
   * from a container and stays detached until the caller adds it, for example via
   * setContentView(binding.getRoot()).
   */
  @NonNull
  public static StartSafarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.start_safar and binds it; attachToParent true requires a non-null parent,
   * since the view is added with parent.addView and a null parent throws a NullPointerException
   * there.
   */
  @NonNull
  public static StartSafarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the inflater returns the layout's own root rather than
    // the parent; bind needs that root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.start_safar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding from an existing view tree, such as one inflated elsewhere. rootView must
   * be a ConstraintLayout or the casts throw ClassCastException. Each required child is looked up
   * under it, and the first one absent ends the search with a NullPointerException carrying that
   * view's resource name.
   */
  @NonNull
  public static StartSafarBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the earliest is
      // reported; e.g. if both btnpm and map are absent, the message names btnpm because it is
      // checked first.
      id = R.id.boxsettingtravel;
      // findChildViewById searches the children of rootView, not rootView itself. Its generic
      // result is cast to the declared type at this assignment, so a view with this id but a
      // different class throws ClassCastException.
      ConstraintLayout boxsettingtravel = ViewBindings.findChildViewById(rootView, id);
      if (boxsettingtravel == null) {
        break missingId;
      }

      id = R.id.btndigari;
      TextView btndigari = ViewBindings.findChildViewById(rootView, id);
      if (btndigari == null) {
        break missingId;
      }

      id = R.id.btnpardakht;
      Button btnpardakht = ViewBindings.findChildViewById(rootView, id);
      if (btnpardakht == null) {
        break missingId;
      }

      id = R.id.btnpm;
      ImageButton btnpm = ViewBindings.findChildViewById(rootView, id);
      if (btnpm == null) {
        break missingId;
      }

      id = R.id.btnsettakhfif;
      Button btnsettakhfif = ViewBindings.findChildViewById(rootView, id);
      if (btnsettakhfif == null) {
        break missingId;
      }

      id = R.id.btntavaghof;
      Button btntavaghof = ViewBindings.findChildViewById(rootView, id);
      if (btntavaghof == null) {
        break missingId;
      }

      id = R.id.btntel;
      ImageButton btntel = ViewBindings.findChildViewById(rootView, id);
      if (btntel == null) {
        break missingId;
      }

      id = R.id.canselsafar;
      ImageButton canselsafar = ViewBindings.findChildViewById(rootView, id);
      if (canselsafar == null) {
        break missingId;
      }

      id = R.id.carplak1;
      TextView carplak1 = ViewBindings.findChildViewById(rootView, id);
      if (carplak1 == null) {
        break missingId;
      }

      id = R.id.carplak3;
      TextView carplak3 = ViewBindings.findChildViewById(rootView, id);
      if (carplak3 == null) {
        break missingId;
      }

      id = R.id.carplak4;
      TextView carplak4 = ViewBindings.findChildViewById(rootView, id);
      if (carplak4 == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.constraintLayout7;
      ConstraintLayout constraintLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout7 == null) {
        break missingId;
      }

      id = R.id.constraintLayout8;
      ConstraintLayout constraintLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout8 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider8;
      View divider8 = ViewBindings.findChildViewById(rootView, id);
      if (divider8 == null) {
        break missingId;
      }

      id = R.id.divider9;
      View divider9 = ViewBindings.findChildViewById(rootView, id);
      if (divider9 == null) {
        break missingId;
      }

      id = R.id.exittakhfif;
      ImageButton exittakhfif = ViewBindings.findChildViewById(rootView, id);
      if (exittakhfif == null) {
        break missingId;
      }

      id = R.id.homebtn;
      ImageButton homebtn = ViewBindings.findChildViewById(rootView, id);
      if (homebtn == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      // The root is taken directly instead of by lookup, because the search covers only its
      // children; this step therefore needs no missing-id check.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.picseltakhfif;
      ImageView picseltakhfif = ViewBindings.findChildViewById(rootView, id);
      if (picseltakhfif == null) {
        break missingId;
      }

      id = R.id.picseltakhfif2;
      ImageView picseltakhfif2 = ViewBindings.findChildViewById(rootView, id);
      if (picseltakhfif2 == null) {
        break missingId;
      }

      id = R.id.poshtibanibtn;
      ImageButton poshtibanibtn = ViewBindings.findChildViewById(rootView, id);
      if (poshtibanibtn == null) {
        break missingId;
      }

      id = R.id.seltakhfif;
      TextView seltakhfif = ViewBindings.findChildViewById(rootView, id);
      if (seltakhfif == null) {
        break missingId;
      }

      id = R.id.seltakhfif2;
      TextView seltakhfif2 = ViewBindings.findChildViewById(rootView, id);
      if (seltakhfif2 == null) {
        break missingId;
      }

      id = R.id.seltakhfif3;
      TextView seltakhfif3 = ViewBindings.findChildViewById(rootView, id);
      if (seltakhfif3 == null) {
        break missingId;
      }

      id = R.id.takhfifbox;
      ConstraintLayout takhfifbox = ViewBindings.findChildViewById(rootView, id);
      if (takhfifbox == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView textView36 = ViewBindings.findChildViewById(rootView, id);
      if (textView36 == null) {
        break missingId;
      }

      id = R.id.textprice;
      TextView textprice = ViewBindings.findChildViewById(rootView, id);
      if (textprice == null) {
        break missingId;
      }

      id = R.id.textsettakhfif;
      EditText textsettakhfif = ViewBindings.findChildViewById(rootView, id);
      if (textsettakhfif == null) {
        break missingId;
      }

      id = R.id.time_masafat;
      TextView timeMasafat = ViewBindings.findChildViewById(rootView, id);
      if (timeMasafat == null) {
        break missingId;
      }

      id = R.id.tr_car;
      TextView trCar = ViewBindings.findChildViewById(rootView, id);
      if (trCar == null) {
        break missingId;
      }

      id = R.id.tr_drivername;
      TextView trDrivername = ViewBindings.findChildViewById(rootView, id);
      if (trDrivername == null) {
        break missingId;
      }

      id = R.id.tr_driverpic;
      RoundedImageView trDriverpic = ViewBindings.findChildViewById(rootView, id);
      if (trDriverpic == null) {
        break missingId;
      }

      id = R.id.txttakhfif1;
      TextView txttakhfif1 = ViewBindings.findChildViewById(rootView, id);
      if (txttakhfif1 == null) {
        break missingId;
      }

      id = R.id.varplak2;
      TextView varplak2 = ViewBindings.findChildViewById(rootView, id);
      if (varplak2 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again here and also passed as
      // main, so rootView and main hold the same reference.
      return new StartSafarBinding((ConstraintLayout) rootView, boxsettingtravel, btndigari,
          btnpardakht, btnpm, btnsettakhfif, btntavaghof, btntel, canselsafar, carplak1, carplak3,
          carplak4, constraintLayout3, constraintLayout7, constraintLayout8, divider3, divider8,
          divider9, exittakhfif, homebtn, imageView11, imageView7, imageView9, main, map,
          picseltakhfif, picseltakhfif2, poshtibanibtn, seltakhfif, seltakhfif2, seltakhfif3,
          takhfifbox, textView36, textprice, textsettakhfif, timeMasafat, trCar, trDrivername,
          trDriverpic, txttakhfif1, varplak2);
    }
    // Reached only through a break, so id is the first missing view's id; getResourceName turns it
    // into a readable name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding is ever returned with a null reference in its @NonNull
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
