/*
 * Fills the view fields of a HeadViewAdapter from a layout and clears them again. bind looks up
 * each id in source, casts it to the field's type and assigns it, then returns an unbinder that
 * nulls the same seven fields. The unbinder works once: a second unbind throws
 * IllegalStateException because it has already dropped its target.
 */
package com.melvaza.pages.mine.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solleza.anxian.R;

public class HeadViewAdapter$$ViewBinder<T extends HeadViewAdapter> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted text names the field in the finder's messages, so it should follow the field if
    // it is renamed.
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.btn_scan, "field 'btn_scan'");
    target.btn_scan = finder.castView(view, R.id.btn_scan, "field 'btn_scan'");
    view = finder.findRequiredView(source, R.id.btn_show_card, "field 'btnShowCard'");
    target.btnShowCard = finder.castView(view, R.id.btn_show_card, "field 'btnShowCard'");
    view = finder.findRequiredView(source, R.id.pane_login, "field 'paneLogin'");
    target.paneLogin = finder.castView(view, R.id.pane_login, "field 'paneLogin'");
    view = finder.findRequiredView(source, R.id.btn_avatar_login, "field 'btnAvatarLogin'");
    target.btnAvatarLogin = finder.castView(view, R.id.btn_avatar_login, "field 'btnAvatarLogin'");
    view = finder.findRequiredView(source, R.id.pane_unlogin, "field 'paneUnlogin'");
    target.paneUnlogin = finder.castView(view, R.id.pane_unlogin, "field 'paneUnlogin'");
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own InnerUnbinder with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HeadViewAdapter> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must list exactly the fields bind assigns; a field set there but not here keeps its view
     * after unbind.
     */
    protected void unbind(T target) {
      target.avatar = null;
      target.name = null;
      target.btn_scan = null;
      target.btnShowCard = null;
      target.paneLogin = null;
      target.btnAvatarLogin = null;
      target.paneUnlogin = null;
    }
  }
}
