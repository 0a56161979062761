/*
 * Binds the two views of UI_Address_Delivers. bind looks up refresh_list and btn_ok in source,
 * casts them and stores them in the target's fields, and a missing view fails with the quoted
 * field description. The returned unbinder clears both fields once; calling unbind a second time
 * throws.
 */
package com.melvaza.pages.address.address_select;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solleza.anxian.R;
import com.melvaza.views.adapter.button.ButtonOK;

import yi.widgets.widgets.MyGoogleRefreshRecyclerView;

public class UI_Address_Delivers$$ViewBinder<T extends UI_Address_Delivers> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder keeps a reference to the target so that unbind can clear the same fields later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.refresh_list, "field 'refresh_list'");
    target.refresh_list = (MyGoogleRefreshRecyclerView) finder.castView(view, R.id.refresh_list, "field 'refresh_list'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'button_ok'");
    target.button_ok = (ButtonOK) finder.castView(view, R.id.btn_ok, "field 'button_ok'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UI_Address_Delivers> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so this check makes a second call fail.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.refresh_list = null;
      target.button_ok = null;
    }
  }
}
