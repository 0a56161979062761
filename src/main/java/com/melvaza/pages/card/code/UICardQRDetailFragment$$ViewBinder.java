/*
 * Assigns UICardQRDetailFragment's detail_qr_image field from the required view with id
 * detail_qr_image, and returns an unbinder that sets it back to null. No listeners are installed,
 * so the unbinder keeps no views. It works once, since the first unbind nulls its target and a
 * second throws IllegalStateException.
 */
package com.melvaza.pages.card.code;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solleza.anxian.R;

public class UICardQRDetailFragment$$ViewBinder<T extends UICardQRDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.detail_qr_image, "field 'detail_qr_image'");
    target.detail_qr_image = finder.castView(view, R.id.detail_qr_image, "field 'detail_qr_image'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends UICardQRDetailFragment> implements Unbinder {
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

    protected void unbind(T target) {
      target.detail_qr_image = null;
    }
  }
}
