/*
 * Binds the testmap layout, whose root is a CoordinatorLayout holding an osmdroid MapView. inflate
 * creates R.layout.testmap, and bind checks that the map child exists, throwing a
 * NullPointerException with its resource name if it does not.
 */
package com.example.eltaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.eltaxi.R;

import org.osmdroid.views.MapView;

public final class TestmapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * The org.osmdroid MapView, a different class from the org.neshan.mapsdk map in
   * StartSafarBinding even though both use R.id.map.
   */
  @NonNull
  public final MapView map;

  private TestmapBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout coordinator,
      @NonNull MapView map) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.map = map;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestmapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestmapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching happens only via parent.addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.testmap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestmapBinding bind(@NonNull View rootView) {
    // Leaves the block when the map view is missing; id then holds its id.
    int id;
    missingId: {
      // The root is cast rather than looked up, so coordinator and getRoot() are the same object;
      // a root of another class throws ClassCastException before the map lookup.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      return new TestmapBinding((CoordinatorLayout) rootView, coordinator, map);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
