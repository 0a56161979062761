/*
 * Connects CardCodeFragment's fields to views in its layout and routes taps on the two code images
 * to its methods. bind finds each required view by id, casts it into the matching field, and gives
 * the QR and bar images a DebouncingOnClickListener that calls qr_image() or bar_img(). The
 * returned InnerUnbinder keeps those two views so unbind can detach their listeners before nulling
 * every field. It works once: a second call finds target null and throws.
 */
package com.melvaza.pages.card.code;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.allen.supertextviewlibrary.SuperTitlebar;
import com.solleza.anxian.R;

public class CardCodeFragment$$ViewBinder<T extends CardCodeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.qr_image, "field 'qr_image' and method 'qr_image'");
    target.qr_image = finder.castView(view, R.id.qr_image, "field 'qr_image'");
    // Kept here because the listener set next holds the target, and unbind needs the view to
    // remove it.
    unbinder.qrImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qr_image();
      }
    });
    view = finder.findRequiredView(source, R.id.bar_img, "field 'bar_img' and method 'bar_img'");
    target.bar_img = finder.castView(view, R.id.bar_img, "field 'bar_img'");
    unbinder.barImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bar_img();
      }
    });
    // The title bar gets no listener, so the unbinder stores no view for it.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'superTitlebar'");
    target.superTitlebar = finder.castView(view, R.id.titlebar, "field 'superTitlebar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CardCodeFragment> implements Unbinder {
    private T target;

    View qrImageView;

    View barImgView;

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
      qrImageView.setOnClickListener(null);
      target.qr_image = null;
      barImgView.setOnClickListener(null);
      target.bar_img = null;
      target.superTitlebar = null;
    }
  }
}
