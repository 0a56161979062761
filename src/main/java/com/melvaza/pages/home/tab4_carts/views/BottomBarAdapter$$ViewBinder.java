/*
 * Uses ButterKnife's Finder to fill BottomBarAdapter's seven view fields by resource id, and
 * returns an unbinder that sets them back to null. The two typed fields are cast; the five plain
 * View fields are assigned directly.
 */
package com.melvaza.pages.home.tab4_carts.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solleza.anxian.R;

public class BottomBarAdapter$$ViewBinder<T extends BottomBarAdapter> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    BottomBarAdapter$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent, and the quoted field name appears in that
    // error.
    view = finder.findRequiredView(source, R.id.img_all_check, "field 'imgAllCheck'");
    // castView converts the found view to the field's declared type, ImageView here.
    target.imgAllCheck = finder.castView(view, R.id.img_all_check, "field 'imgAllCheck'");
    view = finder.findRequiredView(source, R.id.pane_check, "field 'paneCheck'");
    target.paneCheck = finder.castView(view, R.id.pane_check, "field 'paneCheck'");
    target.paneTotal = finder.findRequiredView(source, R.id.pane_total, "field 'paneTotal'");
    target.btnAddFavBash = finder.findRequiredView(source, R.id.btn_add_fav_bash, "field 'btnAddFavBash'");
    target.btnDelBash = finder.findRequiredView(source, R.id.btn_del_bash, "field 'btnDelBash'");
    target.paneEdit = finder.findRequiredView(source, R.id.pane_edit, "field 'paneEdit'");
    target.cartFootview = finder.findRequiredView(source, R.id.cart_footview, "field 'cartFootview'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target only until the first unbind.
   */
  protected static class InnerUnbinder<T extends BottomBarAdapter> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first call, so a second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind set, so the adapter stops holding the views.
     */
    protected void unbind(T target) {
      target.imgAllCheck = null;
      target.paneCheck = null;
      target.paneTotal = null;
      target.btnAddFavBash = null;
      target.btnDelBash = null;
      target.paneEdit = null;
      target.cartFootview = null;
    }
  }
}
