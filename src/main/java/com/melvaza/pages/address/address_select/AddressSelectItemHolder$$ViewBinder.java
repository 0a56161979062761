/*
 * Butter Knife binder for the address selection row. It finds the check box, two text views, the
 * edit pane and the AddressPaneSelect in the source view, casts each one to its field type and
 * assigns it to the holder. The returned unbinder keeps the holder and clears all five fields in
 * its single allowed unbind.
 */
package com.melvaza.pages.address.address_select;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import babushkatext.BabushkaText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solleza.anxian.R;
import com.melvaza.views.adapter.address.AddressPaneSelect;
import com.melvaza.views.widgets.myviews.TouchCheckBox;

public class AddressSelectItemHolder$$ViewBinder<T extends AddressSelectItemHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView fails when an id is absent, so the row layout must contain all five views.
    // castView fails when a view has a different type.
    view = finder.findRequiredView(source, R.id.touchCheckBox, "field 'touchCheckBox'");
    target.touchCheckBox = (TouchCheckBox) finder.castView(view, R.id.touchCheckBox, "field 'touchCheckBox'");
    // info1's id comes from the library's R class, not the app's like the other ids.
    view = finder.findRequiredView(source, com.yi.vuxlibrary.R.id.info1, "field 'info1'");
    target.info1 = (TextView) finder.castView(view, com.yi.vuxlibrary.R.id.info1, "field 'info1'");
    view = finder.findRequiredView(source, R.id.info2, "field 'info2'");
    target.info2 = (BabushkaText) finder.castView(view, R.id.info2, "field 'info2'");
    view = finder.findRequiredView(source, R.id.edit_pane, "field 'editPane'");
    target.editPane = (LinearLayout) finder.castView(view, R.id.edit_pane, "field 'editPane'");
    view = finder.findRequiredView(source, R.id.addressSelectItem, "field 'addressSelectItem'");
    target.addressSelectItem = (AddressPaneSelect) finder.castView(view, R.id.addressSelectItem, "field 'addressSelectItem'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AddressSelectItemHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first call makes any later unbind throw instead of clearing the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.touchCheckBox = null;
      target.info1 = null;
      target.info2 = null;
      target.editPane = null;
      target.addressSelectItem = null;
    }
  }
}
