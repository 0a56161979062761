/*
 * Switches a page among four panels (content, empty, error and not-logged-in), found by id under
 * the given root view, by making one VISIBLE and the rest GONE. Panels missing from the layout are
 * skipped by the null-safe lookups. The error, empty and not-logged-in panels also wire their own
 * button: retry calls onReTry, and the other two navigate to home or login.
 */
package com.melvaza.pages.home.tab1_home.weex

import android.view.View

import com.solleza.anxian.R
import com.melvaza.app.Director

import fine.fragment.anno.ILoadData

import quick.statusview.IShowStatesView

class IShowStatesViewImpl(private val view: View) : IShowStatesView {


    /**
     * Callback for the error panel's retry button; it is read at click time, so it may be set
     * after showErrorView, and while it is null the button does nothing.
     */
    var onReTry: ILoadData? = null


    override fun showErrorView() {
        view.findViewById<View>(R.id.errorView)?.run {
            visibility = View.VISIBLE
        }
        view.findViewById<View>(R.id.contentView)?.run {
            visibility = View.GONE
        }
        view.findViewById<View>(R.id.emptyView)?.run {
            visibility = View.GONE
        }
        view.findViewById<View>(R.id.unloginView)?.run {
            visibility = View.GONE
        }
        // The listener is set again on every call and replaces the previous one rather than
        // stacking; btn_error_retry is searched for only inside errorView.
        view.findViewById<View>(R.id.errorView)?.run {
            findViewById<View>(R.id.btn_error_retry)?.run {
                setOnClickListener {
                    onReTry?.onLoadData()
                }
            }
        }

    }

    /**
     * The content panel has no button, so only visibility changes here.
     */
    override fun showContentView() {
        view.findViewById<View>(R.id.contentView)?.run {
            visibility = View.VISIBLE
        }
        view.findViewById<View>(R.id.emptyView)?.run {
            visibility = View.GONE
        }
        view.findViewById<View>(R.id.unloginView)?.run {
            visibility = View.GONE
        }
        view.findViewById<View>(R.id.errorView)?.run {
            visibility = View.GONE
        }
    }

    override fun showEmptyView() {

        view.findViewById<View>(R.id.emptyView)?.run {
            visibility = View.VISIBLE
        }
        view.findViewById<View>(R.id.unloginView)?.run {
            visibility = View.GONE
        }
        view.findViewById<View>(R.id.contentView)?.run {
            visibility = View.GONE
        }
        view.findViewById<View>(R.id.errorView)?.run {
            visibility = View.GONE
        }
        // Tapping go_home sends the user to the home index through Director; the button is
        // searched for only inside emptyView.
        view.findViewById<View>(R.id.emptyView)?.run {
            findViewById<View>(R.id.go_home)?.run {
                setOnClickListener {
                    Director.directToHomeIndex()
                }
            }
        }
    }

    override fun showUnloginView() {

        view.findViewById<View>(R.id.emptyView)?.run {
            visibility = View.GONE
        }
        view.findViewById<View>(R.id.unloginView)?.run {
            visibility = View.VISIBLE
        }

        view.findViewById<View>(R.id.contentView)?.run {
            visibility = View.GONE
        }
        view.findViewById<View>(R.id.errorView)?.run {
            visibility = View.GONE
        }
        view.findViewById<View>(R.id.unloginView)?.run {
            findViewById<View>(R.id.go_login)?.run {
                setOnClickListener {
                    Director.directToLogin()
                }
            }
        }
    }
}
