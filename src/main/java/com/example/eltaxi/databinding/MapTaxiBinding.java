/*
 * Holds typed references to the views of the map_taxi layout, so calling code can use them as
 * fields instead of repeating id lookups. An instance comes either from inflate, which builds the
 * tree from R.layout.map_taxi and can add it to a parent, or from bind, which works on a tree that
 * already exists; both paths end in bind. bind looks up each id below the root in a fixed order
 * and passes every found view to the private constructor, which only stores them. If any lookup
 * returns null, bind throws a NullPointerException naming that id, so a binding that is returned
 * has every field set. The instance keeps no other state, and getRoot hands back the same root
 * view that was bound.
 */
package com.example.eltaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.eltaxi.R;

import org.neshan.mapsdk.MapView;

/**
 * A view binding class for the layout {@code R.layout.map_taxi}.
 *
 * <p>Provides direct references to all child view IDs with their specific types,
 * and it should be used like a generic {@link androidx.viewbinding.ViewBinding}.
 */
public final class MapTaxiBinding implements ViewBinding {
  /**
   * The top of the bound tree, kept private and exposed through getRoot. bind sets it from the
   * view it was given, cast to ConstraintLayout, so it is the same object as the public myloc
   * field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once in the constructor. Apart from myloc, each one refers to
   * the view that bind found inside the root under the id of the same name. The fields are final,
   * so a binding can never be pointed at other views later.
   */
  @NonNull
  public final ImageButton backbtn;

  /**
   * The ConstraintLayout fields are containers inside the root. The binding exposes them side by
   * side and records nothing about which views each one encloses; only the layout decides that.
   */
  @NonNull
  public final ConstraintLayout boxaddress;

  @NonNull
  public final ConstraintLayout boxmontakhab;

  @NonNull
  public final ConstraintLayout boxprice;

  @NonNull
  public final ConstraintLayout boxsettingtravel;

  /**
   * btndigari is typed as TextView, not Button, so only TextView methods are available on it
   * without a cast. Click listeners still work because they are defined on View.
   */
  @NonNull
  public final TextView btndigari;

  @NonNull
  public final ImageButton btnmontakhabbluse;

  @NonNull
  public final Button btnsetdigary;

  @NonNull
  public final Button btnsettakhfif;

  @NonNull
  public final Button butselloc;

  @NonNull
  public final TextView chandmaghsad;

  @NonNull
  public final ConstraintLayout constback;

  @NonNull
  public final ConstraintLayout digari;

  /**
   * The divider fields are typed as plain View, so any view class carrying these ids is accepted
   * by bind and only View methods are available without a cast.
   */
  @NonNull
  public final View divider10;

  @NonNull
  public final View divider11;

  @NonNull
  public final View divider12;

  @NonNull
  public final View divider13;

  @NonNull
  public final View divider8;

  @NonNull
  public final View divider88;

  @NonNull
  public final EditText eltaxiprice;

  @NonNull
  public final ImageButton exitdigary;

  @NonNull
  public final ImageButton exitmontakhan;

  @NonNull
  public final ImageButton exitoption;

  @NonNull
  public final ImageButton exitsearch;

  @NonNull
  public final ImageButton exittakhfif;

  /**
   * The EditText fields are the live input widgets. The binding keeps no copy of their text, so
   * reading getText gives whatever the user has typed at the moment of the call.
   */
  @NonNull
  public final EditText gustprice;

  @NonNull
  public final ImageButton homebtn;

  /**
   * bind refers to R.id.imageView21 and to the other numbered ids directly, so removing one of
   * these ids from the resources stops this class from compiling rather than failing at run time.
   */
  @NonNull
  public final ImageView imageView21;

  @NonNull
  public final ImageView imageView22;

  @NonNull
  public final ImageView imageView23;

  @NonNull
  public final ImageView imageView24;

  @NonNull
  public final ImageView imageView26;

  @NonNull
  public final ImageView imageView28;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageback;

  /**
   * A MapView from the org.neshan.mapsdk package. Like every other field it is simply the view
   * found in the tree; this class neither configures the map nor forwards lifecycle calls to it.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final TextView modeltxttitle;

  @NonNull
  public final ImageButton montakhabbtn;

  /**
   * Unlike the other fields, myloc is not looked up by id. bind assigns it the root view itself,
   * so myloc and getRoot() return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout myloc;

  @NonNull
  public final ImageButton opencontact;

  @NonNull
  public final ConstraintLayout optionbox;

  @NonNull
  public final ImageView picseloption;

  @NonNull
  public final ImageView picseltakhfif;

  @NonNull
  public final ImageView picseltakhfif2;

  @NonNull
  public final ImageView picseltakhfif3;

  /**
   * recmontakhab and searchrec are handed out exactly as they were found. This class attaches no
   * adapter or layout manager to either list, so the caller has to set those before items can
   * appear.
   */
  @NonNull
  public final RecyclerView recmontakhab;

  @NonNull
  public final EditText searchadress;

  @NonNull
  public final ConstraintLayout searchbox;

  @NonNull
  public final ImageButton searchbtn;

  @NonNull
  public final ImageButton searchbut;

  @NonNull
  public final RecyclerView searchrec;

  @NonNull
  public final TextView searchtitle;

  @NonNull
  public final ImageButton sellocation;

  @NonNull
  public final TextView seloptin2;

  @NonNull
  public final TextView seloption;

  @NonNull
  public final TextView seltakhfif;

  @NonNull
  public final TextView seltakhfif2;

  @NonNull
  public final TextView seltakhfif3;

  @NonNull
  public final TextView seltakhfif4;

  @NonNull
  public final TextView seltakhfif5;

  @NonNull
  public final Button senddriver;

  @NonNull
  public final ImageButton setmylocation;

  /**
   * The three Switch fields use android.widget.Switch. A view under these ids must be that class
   * or a subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Switch switch4;

  @NonNull
  public final Switch switch5;

  @NonNull
  public final Switch switch6;

  @NonNull
  public final ConstraintLayout takhfifbox;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView55;

  @NonNull
  public final TextView textView60;

  @NonNull
  public final TextView textView61;

  @NonNull
  public final TextView textadress;

  @NonNull
  public final EditText textnewname;

  @NonNull
  public final EditText textnewphone;

  @NonNull
  public final EditText textsettakhfif;

  /**
   * Stores the views found by bind without checking them. Because it is private, bind is the only
   * way to build a binding, and bind has already rejected every null lookup. The parameter order
   * must match the argument order in bind's return statement; many neighbouring parameters share a
   * type, such as the runs of TextView and ImageView, so a swap would still compile and silently
   * bind the wrong view.
   */
  private MapTaxiBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backbtn,
      @NonNull ConstraintLayout boxaddress, @NonNull ConstraintLayout boxmontakhab,
      @NonNull ConstraintLayout boxprice, @NonNull ConstraintLayout boxsettingtravel,
      @NonNull TextView btndigari, @NonNull ImageButton btnmontakhabbluse,
      @NonNull Button btnsetdigary, @NonNull Button btnsettakhfif, @NonNull Button butselloc,
      @NonNull TextView chandmaghsad, @NonNull ConstraintLayout constback,
      @NonNull ConstraintLayout digari, @NonNull View divider10, @NonNull View divider11,
      @NonNull View divider12, @NonNull View divider13, @NonNull View divider8,
      @NonNull View divider88, @NonNull EditText eltaxiprice, @NonNull ImageButton exitdigary,
      @NonNull ImageButton exitmontakhan, @NonNull ImageButton exitoption,
      @NonNull ImageButton exitsearch, @NonNull ImageButton exittakhfif,
      @NonNull EditText gustprice, @NonNull ImageButton homebtn, @NonNull ImageView imageView21,
      @NonNull ImageView imageView22, @NonNull ImageView imageView23, @NonNull ImageView imageView24,
      @NonNull ImageView imageView26, @NonNull ImageView imageView28, @NonNull ImageView imageView4,
      @NonNull ImageView imageView6, @NonNull ImageView imageView7, @NonNull ImageView imageback,
      @NonNull MapView map, @NonNull TextView modeltxttitle, @NonNull ImageButton montakhabbtn,
      @NonNull ConstraintLayout myloc, @NonNull ImageButton opencontact,
      @NonNull ConstraintLayout optionbox, @NonNull ImageView picseloption,
      @NonNull ImageView picseltakhfif, @NonNull ImageView picseltakhfif2,
      @NonNull ImageView picseltakhfif3, @NonNull RecyclerView recmontakhab,
      @NonNull EditText searchadress, @NonNull ConstraintLayout searchbox,
      @NonNull ImageButton searchbtn, @NonNull ImageButton searchbut,
      @NonNull RecyclerView searchrec, @NonNull TextView searchtitle,
      @NonNull ImageButton sellocation, @NonNull TextView seloptin2, @NonNull TextView seloption,
      @NonNull TextView seltakhfif, @NonNull TextView seltakhfif2, @NonNull TextView seltakhfif3,
      @NonNull TextView seltakhfif4, @NonNull TextView seltakhfif5, @NonNull Button senddriver,
      @NonNull ImageButton setmylocation, @NonNull Switch switch4, @NonNull Switch switch5,
      @NonNull Switch switch6, @NonNull ConstraintLayout takhfifbox, @NonNull TextView textView19,
      @NonNull TextView textView20, @NonNull TextView textView21, @NonNull TextView textView23,
      @NonNull TextView textView30, @NonNull TextView textView55, @NonNull TextView textView60,
      @NonNull TextView textView61, @NonNull TextView textadress, @NonNull EditText textnewname,
      @NonNull EditText textnewphone, @NonNull EditText textsettakhfif) {
    // These are plain field assignments. Nothing here touches the views themselves, so
    // constructing a binding has no effect on what is shown.
    this.rootView = rootView;
    this.backbtn = backbtn;
    this.boxaddress = boxaddress;
    this.boxmontakhab = boxmontakhab;
    this.boxprice = boxprice;
    this.boxsettingtravel = boxsettingtravel;
    this.btndigari = btndigari;
    this.btnmontakhabbluse = btnmontakhabbluse;
    this.btnsetdigary = btnsetdigary;
    this.btnsettakhfif = btnsettakhfif;
    this.butselloc = butselloc;
    this.chandmaghsad = chandmaghsad;
    this.constback = constback;
    this.digari = digari;
    this.divider10 = divider10;
    this.divider11 = divider11;
    this.divider12 = divider12;
    this.divider13 = divider13;
    this.divider8 = divider8;
    this.divider88 = divider88;
    this.eltaxiprice = eltaxiprice;
    this.exitdigary = exitdigary;
    this.exitmontakhan = exitmontakhan;
    this.exitoption = exitoption;
    this.exitsearch = exitsearch;
    this.exittakhfif = exittakhfif;
    this.gustprice = gustprice;
    this.homebtn = homebtn;
    this.imageView21 = imageView21;
    this.imageView22 = imageView22;
    this.imageView23 = imageView23;
    this.imageView24 = imageView24;
    this.imageView26 = imageView26;
    this.imageView28 = imageView28;
    this.imageView4 = imageView4;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageback = imageback;
    this.map = map;
    this.modeltxttitle = modeltxttitle;
    this.montakhabbtn = montakhabbtn;
    this.myloc = myloc;
    this.opencontact = opencontact;
    this.optionbox = optionbox;
    this.picseloption = picseloption;
    this.picseltakhfif = picseltakhfif;
    this.picseltakhfif2 = picseltakhfif2;
    this.picseltakhfif3 = picseltakhfif3;
    this.recmontakhab = recmontakhab;
    this.searchadress = searchadress;
    this.searchbox = searchbox;
    this.searchbtn = searchbtn;
    this.searchbut = searchbut;
    this.searchrec = searchrec;
    this.searchtitle = searchtitle;
    this.sellocation = sellocation;
    this.seloptin2 = seloptin2;
    this.seloption = seloption;
    this.seltakhfif = seltakhfif;
    this.seltakhfif2 = seltakhfif2;
    this.seltakhfif3 = seltakhfif3;
    this.seltakhfif4 = seltakhfif4;
    this.seltakhfif5 = seltakhfif5;
    this.senddriver = senddriver;
    this.setmylocation = setmylocation;
    this.switch4 = switch4;
    this.switch5 = switch5;
    this.switch6 = switch6;
    this.takhfifbox = takhfifbox;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView23 = textView23;
    this.textView30 = textView30;
    this.textView55 = textView55;
    this.textView60 = textView60;
    this.textView61 = textView61;
    this.textadress = textadress;
    this.textnewname = textnewname;
    this.textnewphone = textnewphone;
    this.textsettakhfif = textsettakhfif;
  }

  /**
   * Satisfies ViewBinding. The return type is narrowed to ConstraintLayout instead of View, so
   * callers can use its layout methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored reference rather than doing a new lookup, so repeated calls give the same
    // object.
    return rootView;
  }

  /**
   * Builds a detached tree: no parent is passed and nothing is attached, so the caller must place
   * getRoot() somewhere itself, for example with setContentView. With no parent, the inflater has
   * no container from which to build layout params for the root element.
   */
  @NonNull
  public static MapTaxiBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so the addView branch in the
    // three-argument overload is skipped.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because the attach step
   * calls parent.addView directly. When a parent is given but attachToParent is false, the
   * inflater can still use the parent to build the root's layout params without adding the root to
   * it.
   */
  @NonNull
  public static MapTaxiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent. With attachment done by the inflater, the returned view would be parent, and bind
    // would then cast and search the wrong tree.
    View root = inflater.inflate(R.layout.map_taxi, parent, false);
    // Attachment happens after inflation but before bind. If bind then throws for a missing id,
    // the root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated and existing trees go through the same checks, so a missing id in the inflated
    // layout surfaces here as the same NullPointerException.
    return bind(root);
  }

  /**
   * Works on a tree that already exists. rootView must be a ConstraintLayout: it is cast when
   * myloc is assigned, so a root of another type fails with ClassCastException, unless an earlier
   * lookup has already broken out with a missing id.
   */
  @NonNull
  public static MapTaxiBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id still in "id".
    int id;
    // A single break leaves all the lookups at once and falls through to the error path after the
    // block. The return at the end of the block is the only exit that produces a binding.
    missingId: {
      // Ids are checked in this fixed order and only the first missing one is reported. If both
      // boxprice and map were absent, the exception would name boxprice, and map would only be
      // reported once boxprice was restored.
      id = R.id.backbtn;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when nothing has the id. If rootView is not a ViewGroup, every
      // lookup returns null, so this first check fails and the error names backbtn. The result is
      // cast to the declared type at the assignment, so a view with the right id but an unrelated
      // class throws ClassCastException instead of breaking out.
      ImageButton backbtn = ViewBindings.findChildViewById(rootView, id);
      if (backbtn == null) {
        break missingId;
      }

      // When adding a lookup, the id must be assigned before the find call; otherwise a failure
      // would leave the previous id in place and the message would name the wrong view.
      id = R.id.boxaddress;
      // If two views share an id, the one reached first is bound and the other is ignored. The
      // search goes through the root's children in order and depth-first within each child.
      ConstraintLayout boxaddress = ViewBindings.findChildViewById(rootView, id);
      if (boxaddress == null) {
        break missingId;
      }

      id = R.id.boxmontakhab;
      ConstraintLayout boxmontakhab = ViewBindings.findChildViewById(rootView, id);
      if (boxmontakhab == null) {
        break missingId;
      }

      id = R.id.boxprice;
      ConstraintLayout boxprice = ViewBindings.findChildViewById(rootView, id);
      if (boxprice == null) {
        break missingId;
      }

      id = R.id.boxsettingtravel;
      ConstraintLayout boxsettingtravel = ViewBindings.findChildViewById(rootView, id);
      if (boxsettingtravel == null) {
        break missingId;
      }

      id = R.id.btndigari;
      TextView btndigari = ViewBindings.findChildViewById(rootView, id);
      if (btndigari == null) {
        break missingId;
      }

      id = R.id.btnmontakhabbluse;
      ImageButton btnmontakhabbluse = ViewBindings.findChildViewById(rootView, id);
      if (btnmontakhabbluse == null) {
        break missingId;
      }

      id = R.id.btnsetdigary;
      Button btnsetdigary = ViewBindings.findChildViewById(rootView, id);
      if (btnsetdigary == null) {
        break missingId;
      }

      id = R.id.btnsettakhfif;
      Button btnsettakhfif = ViewBindings.findChildViewById(rootView, id);
      if (btnsettakhfif == null) {
        break missingId;
      }

      id = R.id.butselloc;
      Button butselloc = ViewBindings.findChildViewById(rootView, id);
      if (butselloc == null) {
        break missingId;
      }

      id = R.id.chandmaghsad;
      TextView chandmaghsad = ViewBindings.findChildViewById(rootView, id);
      if (chandmaghsad == null) {
        break missingId;
      }

      id = R.id.constback;
      ConstraintLayout constback = ViewBindings.findChildViewById(rootView, id);
      if (constback == null) {
        break missingId;
      }

      id = R.id.digari;
      ConstraintLayout digari = ViewBindings.findChildViewById(rootView, id);
      if (digari == null) {
        break missingId;
      }

      // Divider lookups use the View type, so unlike the typed lookups around them they can fail
      // only through a null result, never through a cast.
      id = R.id.divider10;
      View divider10 = ViewBindings.findChildViewById(rootView, id);
      if (divider10 == null) {
        break missingId;
      }

      id = R.id.divider11;
      View divider11 = ViewBindings.findChildViewById(rootView, id);
      if (divider11 == null) {
        break missingId;
      }

      id = R.id.divider12;
      View divider12 = ViewBindings.findChildViewById(rootView, id);
      if (divider12 == null) {
        break missingId;
      }

      id = R.id.divider13;
      View divider13 = ViewBindings.findChildViewById(rootView, id);
      if (divider13 == null) {
        break missingId;
      }

      id = R.id.divider8;
      View divider8 = ViewBindings.findChildViewById(rootView, id);
      if (divider8 == null) {
        break missingId;
      }

      id = R.id.divider88;
      View divider88 = ViewBindings.findChildViewById(rootView, id);
      if (divider88 == null) {
        break missingId;
      }

      id = R.id.eltaxiprice;
      EditText eltaxiprice = ViewBindings.findChildViewById(rootView, id);
      if (eltaxiprice == null) {
        break missingId;
      }

      id = R.id.exitdigary;
      ImageButton exitdigary = ViewBindings.findChildViewById(rootView, id);
      if (exitdigary == null) {
        break missingId;
      }

      id = R.id.exitmontakhan;
      ImageButton exitmontakhan = ViewBindings.findChildViewById(rootView, id);
      if (exitmontakhan == null) {
        break missingId;
      }

      id = R.id.exitoption;
      ImageButton exitoption = ViewBindings.findChildViewById(rootView, id);
      if (exitoption == null) {
        break missingId;
      }

      id = R.id.exitsearch;
      ImageButton exitsearch = ViewBindings.findChildViewById(rootView, id);
      if (exitsearch == null) {
        break missingId;
      }

      id = R.id.exittakhfif;
      ImageButton exittakhfif = ViewBindings.findChildViewById(rootView, id);
      if (exittakhfif == null) {
        break missingId;
      }

      id = R.id.gustprice;
      EditText gustprice = ViewBindings.findChildViewById(rootView, id);
      if (gustprice == null) {
        break missingId;
      }

      id = R.id.homebtn;
      ImageButton homebtn = ViewBindings.findChildViewById(rootView, id);
      if (homebtn == null) {
        break missingId;
      }

      id = R.id.imageView21;
      ImageView imageView21 = ViewBindings.findChildViewById(rootView, id);
      if (imageView21 == null) {
        break missingId;
      }

      id = R.id.imageView22;
      ImageView imageView22 = ViewBindings.findChildViewById(rootView, id);
      if (imageView22 == null) {
        break missingId;
      }

      id = R.id.imageView23;
      ImageView imageView23 = ViewBindings.findChildViewById(rootView, id);
      if (imageView23 == null) {
        break missingId;
      }

      id = R.id.imageView24;
      ImageView imageView24 = ViewBindings.findChildViewById(rootView, id);
      if (imageView24 == null) {
        break missingId;
      }

      id = R.id.imageView26;
      ImageView imageView26 = ViewBindings.findChildViewById(rootView, id);
      if (imageView26 == null) {
        break missingId;
      }

      id = R.id.imageView28;
      ImageView imageView28 = ViewBindings.findChildViewById(rootView, id);
      if (imageView28 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageback;
      ImageView imageback = ViewBindings.findChildViewById(rootView, id);
      if (imageback == null) {
        break missingId;
      }

      // The map id must hold a MapView or a subclass. A different view class under that id fails
      // the typed assignment instead of breaking out to the missing-id message.
      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.modeltxttitle;
      TextView modeltxttitle = ViewBindings.findChildViewById(rootView, id);
      if (modeltxttitle == null) {
        break missingId;
      }

      id = R.id.montakhabbtn;
      ImageButton montakhabbtn = ViewBindings.findChildViewById(rootView, id);
      if (montakhabbtn == null) {
        break missingId;
      }

      // The root has no lookup of its own, because findChildViewById looks only below rootView, so
      // myloc is taken by casting the root. This is the first point where a root that is not a
      // ConstraintLayout fails, with ClassCastException rather than the NullPointerException used
      // for missing ids.
      ConstraintLayout myloc = (ConstraintLayout) rootView;

      id = R.id.opencontact;
      ImageButton opencontact = ViewBindings.findChildViewById(rootView, id);
      if (opencontact == null) {
        break missingId;
      }

      id = R.id.optionbox;
      ConstraintLayout optionbox = ViewBindings.findChildViewById(rootView, id);
      if (optionbox == null) {
        break missingId;
      }

      id = R.id.picseloption;
      ImageView picseloption = ViewBindings.findChildViewById(rootView, id);
      if (picseloption == null) {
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

      id = R.id.picseltakhfif3;
      ImageView picseltakhfif3 = ViewBindings.findChildViewById(rootView, id);
      if (picseltakhfif3 == null) {
        break missingId;
      }

      id = R.id.recmontakhab;
      RecyclerView recmontakhab = ViewBindings.findChildViewById(rootView, id);
      if (recmontakhab == null) {
        break missingId;
      }

      id = R.id.searchadress;
      EditText searchadress = ViewBindings.findChildViewById(rootView, id);
      if (searchadress == null) {
        break missingId;
      }

      id = R.id.searchbox;
      ConstraintLayout searchbox = ViewBindings.findChildViewById(rootView, id);
      if (searchbox == null) {
        break missingId;
      }

      id = R.id.searchbtn;
      ImageButton searchbtn = ViewBindings.findChildViewById(rootView, id);
      if (searchbtn == null) {
        break missingId;
      }

      id = R.id.searchbut;
      ImageButton searchbut = ViewBindings.findChildViewById(rootView, id);
      if (searchbut == null) {
        break missingId;
      }

      id = R.id.searchrec;
      RecyclerView searchrec = ViewBindings.findChildViewById(rootView, id);
      if (searchrec == null) {
        break missingId;
      }

      id = R.id.searchtitle;
      TextView searchtitle = ViewBindings.findChildViewById(rootView, id);
      if (searchtitle == null) {
        break missingId;
      }

      id = R.id.sellocation;
      ImageButton sellocation = ViewBindings.findChildViewById(rootView, id);
      if (sellocation == null) {
        break missingId;
      }

      id = R.id.seloptin2;
      TextView seloptin2 = ViewBindings.findChildViewById(rootView, id);
      if (seloptin2 == null) {
        break missingId;
      }

      id = R.id.seloption;
      TextView seloption = ViewBindings.findChildViewById(rootView, id);
      if (seloption == null) {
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

      id = R.id.seltakhfif4;
      TextView seltakhfif4 = ViewBindings.findChildViewById(rootView, id);
      if (seltakhfif4 == null) {
        break missingId;
      }

      id = R.id.seltakhfif5;
      TextView seltakhfif5 = ViewBindings.findChildViewById(rootView, id);
      if (seltakhfif5 == null) {
        break missingId;
      }

      id = R.id.senddriver;
      Button senddriver = ViewBindings.findChildViewById(rootView, id);
      if (senddriver == null) {
        break missingId;
      }

      id = R.id.setmylocation;
      ImageButton setmylocation = ViewBindings.findChildViewById(rootView, id);
      if (setmylocation == null) {
        break missingId;
      }

      // Like the other typed lookups, each Switch result is checked only for null here; a view of
      // the wrong class under one of these ids would already have thrown at the assignment.
      id = R.id.switch4;
      Switch switch4 = ViewBindings.findChildViewById(rootView, id);
      if (switch4 == null) {
        break missingId;
      }

      id = R.id.switch5;
      Switch switch5 = ViewBindings.findChildViewById(rootView, id);
      if (switch5 == null) {
        break missingId;
      }

      id = R.id.switch6;
      Switch switch6 = ViewBindings.findChildViewById(rootView, id);
      if (switch6 == null) {
        break missingId;
      }

      id = R.id.takhfifbox;
      ConstraintLayout takhfifbox = ViewBindings.findChildViewById(rootView, id);
      if (takhfifbox == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.textView55;
      TextView textView55 = ViewBindings.findChildViewById(rootView, id);
      if (textView55 == null) {
        break missingId;
      }

      id = R.id.textView60;
      TextView textView60 = ViewBindings.findChildViewById(rootView, id);
      if (textView60 == null) {
        break missingId;
      }

      id = R.id.textView61;
      TextView textView61 = ViewBindings.findChildViewById(rootView, id);
      if (textView61 == null) {
        break missingId;
      }

      id = R.id.textadress;
      TextView textadress = ViewBindings.findChildViewById(rootView, id);
      if (textadress == null) {
        break missingId;
      }

      id = R.id.textnewname;
      EditText textnewname = ViewBindings.findChildViewById(rootView, id);
      if (textnewname == null) {
        break missingId;
      }

      id = R.id.textnewphone;
      EditText textnewphone = ViewBindings.findChildViewById(rootView, id);
      if (textnewphone == null) {
        break missingId;
      }

      // This is the last required view; reaching the return below means every lookup above
      // returned a view.
      id = R.id.textsettakhfif;
      EditText textsettakhfif = ViewBindings.findChildViewById(rootView, id);
      if (textsettakhfif == null) {
        break missingId;
      }

      // The arguments mirror the constructor parameters one for one. The root is cast again here
      // and is also passed as myloc, so both references point at the same object.
      return new MapTaxiBinding((ConstraintLayout) rootView, backbtn, boxaddress, boxmontakhab,
          boxprice, boxsettingtravel, btndigari, btnmontakhabbluse, btnsetdigary, btnsettakhfif,
          butselloc, chandmaghsad, constback, digari, divider10, divider11, divider12, divider13,
          divider8, divider88, eltaxiprice, exitdigary, exitmontakhan, exitoption, exitsearch,
          exittakhfif, gustprice, homebtn, imageView21, imageView22, imageView23, imageView24,
          imageView26, imageView28, imageView4, imageView6, imageView7, imageback, map,
          modeltxttitle, montakhabbtn, myloc, opencontact, optionbox, picseloption, picseltakhfif,
          picseltakhfif2, picseltakhfif3, recmontakhab, searchadress, searchbox, searchbtn,
          searchbut, searchrec, searchtitle, sellocation, seloptin2, seloption, seltakhfif,
          seltakhfif2, seltakhfif3, seltakhfif4, seltakhfif5, senddriver, setmylocation, switch4,
          switch5, switch6, takhfifbox, textView19, textView20, textView21, textView23, textView30,
          textView55, textView60, textView61, textadress, textnewname, textnewphone,
          textsettakhfif);
    }
    // getResourceName turns the numeric id back into a name of the form package:type/entry. A
    // missing searchbox therefore produces a message ending in id/searchbox rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // overloads. Any layout variant that lacks one of these ids makes binding fail here at run
    // time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
