/*
 * Butter Knife binder that finds the address list fragment's RecyclerView and swipe-refresh layout
 * in the given source and assigns them to the fragment's fields. bind returns an unbinder that
 * keeps the fragment; its unbind clears both fields and may run only once.
 */
package com.melvaza.pages.address.address_list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solleza.anxian.R;

import yi.widgets.widgets.MyGoogleSwipeRefreshLayout;

public class UIAddressListFragment$$ViewBinder<T extends UIAddressListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent, so the layout must contain both views.
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (RecyclerView) finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (MyGoogleSwipeRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    return viewBinding;
  }

  /**
   * Subclasses can override this to return an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UIAddressListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind throws instead of clearing the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.list = null;
      target.refreshLayout = null;
    }
  }
}
