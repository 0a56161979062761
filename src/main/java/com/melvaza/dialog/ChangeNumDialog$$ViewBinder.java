/*
 * Generated Butter Knife binder that fills the dialog's four view fields from an inflated view and
 * returns an unbinder that clears them again. bind must run before those fields are used, and the
 * returned unbinder nulls them once and refuses a second call.
 */
package com.melvaza.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.melvaza.views.widgets.QuantityPane.QuantityPane;
import com.yi.vuxlibrary.R;

// Generated code from Butter Knife. Do not modify!
public class ChangeNumDialog$$ViewBinder<T extends ChangeNumDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent, so the layout must contain every bound view;
    // the id for info1 comes from the library's R class, the others from the app's.
    view = finder.findRequiredView(source, R.id.info1, "field 'info1'");
    target.info1 = finder.castView(view, R.id.info1, "field 'info1'");
    view = finder.findRequiredView(source, com.solleza.anxian.R.id.btn1, "field 'btn1'");
    target.btn1 = finder.castView(view, com.solleza.anxian.R.id.btn1, "field 'btn1'");
    view = finder.findRequiredView(source, com.solleza.anxian.R.id.btn2, "field 'btn2'");
    target.btn2 = finder.castView(view, com.solleza.anxian.R.id.btn2, "field 'btn2'");
    view = finder.findRequiredView(source, com.solleza.anxian.R.id.quantityPane, "field 'quantityPane'");
    target.quantityPane = finder.castView(view, com.solleza.anxian.R.id.quantityPane, "field 'quantityPane'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChangeNumDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is dropped after the first unbind, so a repeated call throws instead of
      // touching a released dialog.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.info1 = null;
      target.btn1 = null;
      target.btn2 = null;
      target.quantityPane = null;
    }
  }
}
