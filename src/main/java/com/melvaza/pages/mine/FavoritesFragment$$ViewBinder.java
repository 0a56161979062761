/*
 * Binds the favorites screen's list and pull-to-refresh views into the fragment's fields by
 * resource id, and returns an unbinder that later clears those fields. The bind fails through
 * findRequiredView if either view is missing from the layout, and the returned unbinder works only
 * once.
 */
package com.melvaza.pages.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.solleza.anxian.R;

import yi.widgets.widgets.MyGoogleSwipeRefreshLayout;

public class FavoritesFragment$$ViewBinder<T extends FavoritesFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends FavoritesFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so a second call is rejected instead of
            // silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Nulling the fields drops the fragment's references to views from the torn-down layout.
         */
        protected void unbind(T target) {
            target.recyclerView = null;
            target.refreshLayout = null;
        }
    }
}
