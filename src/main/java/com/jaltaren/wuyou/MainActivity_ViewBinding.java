/*
 * Connects MainActivity's layout to its fields and click methods. The constructor looks up the
 * game container, five tab containers, five icons and five labels in source, fills the activity's
 * fields, and sets a debounced listener on each tab that calls the matching click method. unbind
 * reverses this: it clears the activity's fields, removes each listener and drops the held views.
 * Build it once per layout and unbind it once.
 */
package com.jaltaren.wuyou;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.wallpaper.tutu.R;

/**
 * Binds the game tab and the five tab icons and labels, and routes each tab's tap to its click
 * method.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated unbind is detected.
   */
  public MainActivity target;

  /**
   * The tab views are kept so unbind can detach their listeners after the activity's fields are
   * cleared.
   */
  public View homeView;
  public View uploadView;
  public View gameView;
  public View ringView;
  public View mineView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the quoted description, if the id is missing from source, so
    // every tab must exist in the layout.
    view = Utils.findRequiredView(source, R.id.ll_game, "field 'll_game' and method 'clickGame'");
    target.ll_game = Utils.castView(view, R.id.ll_game, "field 'll_game'", ConstraintLayout.class);
    gameView = view;
    // DebouncingOnClickListener drops taps that arrive right after an accepted one, so a fast
    // double tap reaches clickGame once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGame(p0);
      }
    });
    // ll_home is only wired to clickHome. Unlike ll_game, no field of the activity holds it.
    view = Utils.findRequiredView(source, R.id.ll_home, "method 'clickHome'");
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHome(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_upload, "method 'clickUpload'");
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUpload(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ring, "method 'clickRing'");
    ringView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRing(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine, "method 'clickMine'");
    mineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMine(p0);
      }
    });
    // The lists keep the tab order (home, upload, game, ring, mine) that selectTab indexes.
    target.imageViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.img_home, "field 'imageViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.img_upload, "field 'imageViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.img_game, "field 'imageViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.img_ring, "field 'imageViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.img_mine, "field 'imageViews'", ImageView.class));
    // listFilteringNull drops nulls. Every view here is required, so all five stay, and index i
    // names the same tab in both lists.
    target.textViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'textViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'textViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_game, "field 'textViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_ring, "field 'textViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'textViews'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_game = null;
    target.imageViews = null;
    target.textViews = null;

    // Removing the listeners means the views stop holding the anonymous classes, which refer to
    // the activity.
    gameView.setOnClickListener(null);
    gameView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
    ringView.setOnClickListener(null);
    ringView = null;
    mineView.setOnClickListener(null);
    mineView = null;
  }
}
