/*
 * Looks up the order list screen's recycler view, pull-to-refresh layout and tab bar by id in the
 * given source, casts each view into the matching field of the fragment, and returns an unbinder
 * that later clears those fields. bind fills all three fields, and the unbinder's single unbind
 * call sets the same three back to null.
 */
package com.melvaza.pages.trade.order_list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.CommonTabLayout;
import com.solleza.anxian.R;

import yi.widgets.widgets.MyGoogleSwipeRefreshLayout;

// Generated code from Butter Knife. Do not modify!
public class OrderListFragment$$ViewBinder<T extends com.melvaza.pages.trade.order_list.OrderListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView is used for each id, so a layout lacking any of the three views fails here
    // rather than leaving a field null; the string names the field in that failure.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.melvaza.pages.trade.order_list.OrderListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws instead of touching
      // the fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyclerView = null;
      target.refreshLayout = null;
      target.tabLayout = null;
    }
  }
}
