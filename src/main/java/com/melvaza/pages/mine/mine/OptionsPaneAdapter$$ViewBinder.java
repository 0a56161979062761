/*
 * Fills the five option views of an OptionsPaneAdapter by id and returns an unbinder that clears
 * them once. Only jt_card is cast, since it is a SuperTextView; the other four fields are plain
 * View and take the found view directly. A second unbind throws IllegalStateException.
 */
package com.melvaza.pages.mine.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solleza.anxian.R;

public class OptionsPaneAdapter$$ViewBinder<T extends OptionsPaneAdapter> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.jt_card, "field 'jt_card'");
    target.jt_card = finder.castView(view, R.id.jt_card, "field 'jt_card'");
    view = finder.findRequiredView(source, R.id.jt_coupon, "field 'jt_coupon'");
    target.jt_coupon = view;
    view = finder.findRequiredView(source, R.id.jt_fav, "field 'jt_fav'");
    target.jt_fav = view;
    view = finder.findRequiredView(source, R.id.jt_address, "field 'jt_address'");
    target.jt_address = view;
    view = finder.findRequiredView(source, R.id.jt_service, "field 'jt_service'");
    target.jt_service = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OptionsPaneAdapter> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, which is what makes this check fire on a repeat
      // call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Mirrors the fields set in bind; jt_setting is looked up separately and has no binding, so
     * there is nothing to clear for it.
     */
    protected void unbind(T target) {
      target.jt_card = null;
      target.jt_coupon = null;
      target.jt_fav = null;
      target.jt_address = null;
      target.jt_service = null;
    }
  }
}
