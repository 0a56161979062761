/*
 * Attaches the category page's title bar, both lists and the refresh layout to a TabPage2. It
 * returns an unbinder that clears those four fields.
 */
package com.melvaza.pages.home.category;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solleza.anxian.R;

import yi.widgets.widgets.MyGoogleSwipeRefreshLayout;
import yi.widgets.widgets.MyVerticleRecyclerView;

public class TabPage2$$ViewBinder<T extends TabPage2> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // View ids and field names differ for titlebar/titleBar and refreshLayout/refresh_pane; the
    // description text uses the field name so lookup errors point at the field.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    // castView converts the found view to the target field's declared type, here TitleBar.
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.leftList, "field 'leftList'");
    target.leftList = finder.castView(view, R.id.leftList, "field 'leftList'");
    view = finder.findRequiredView(source, R.id.rightList, "field 'rightList'");
    target.rightList = finder.castView(view, R.id.rightList, "field 'rightList'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refresh_pane'");
    target.refresh_pane = finder.castView(view, R.id.refreshLayout, "field 'refresh_pane'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TabPage2> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Unbinding twice throws, because the first call nulls target after clearing the fields.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each of the four bound fields is set back to null so the target no longer references the
     * views.
     */
    protected void unbind(T target) {
      target.titleBar = null;
      target.leftList = null;
      target.rightList = null;
      target.refresh_pane = null;
    }
  }
}
