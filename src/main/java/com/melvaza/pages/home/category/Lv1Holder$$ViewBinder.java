/*
 * Binds the left-list row's name text and flag view onto a Lv1Holder, and returns an unbinder that
 * clears both fields.
 */
package com.melvaza.pages.home.category;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solleza.anxian.R;

public class Lv1Holder$$ViewBinder<T extends Lv1Holder> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails if the id is absent; the quoted field text is only used in that
        // error message.
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.flag, "field 'flag'");
        // flag needs no cast because its field is a plain View.
        target.flag = view;
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends Lv1Holder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // A second unbind call throws, because target is nulled after the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.name = null;
            target.flag = null;
        }
    }
}
