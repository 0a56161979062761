/*
 * Central navigation helper that turns requests into MyIntent launches. The directTo overloads
 * open a fragment page with nothing, a string aim or a Serializable payload. The Weex and web
 * helpers wrap their URL in a Bundle stored under the key "bundle". directByElement maps an
 * Element's jt code onto one of these helpers, and the other methods start activities for the home
 * tab, login and payment.
 */
package com.melvaza.app

import android.content.Intent
import android.os.Bundle
import com.solleza.anxian.wxapi.OrderPayFragment
import com.solleza.anxian.wxapi.WXPayEntryActivity
import com.melvaza.model.bean.Element
import com.melvaza.model.reqbean.ReqSearch
import com.melvaza.pages.activity_web.UIActivityFragment
import com.melvaza.pages.app_start.main.MainTabUI
import com.melvaza.pages.card.code.CardCodeFragment
import com.melvaza.pages.product.item_detail.UIItemDetailFragment
import com.melvaza.pages.product.item_list.ItemListFragment
import com.melvaza.pages.users.login.Login
import com.torsaria.WeexFragment
import fine.jump.MyEvent
import fine.jump.MyIntent
import java.io.Serializable
import yi.logic.GsonManager

object Director {
    /**
     * Extra keys shared with receiving pages; directToPay attaches its MyEvent under AIMObj.
     */
    val AIM = "aim"
    val AIMObj = "aimObj"
    fun directTo(clz: Class<*>) {
        MyIntent.createFragment(clz, null, null).start()
    }

    /**
     * aim travels as the second createFragment argument, for example the Element aim that
     * directByElement passes for the item detail page.
     */
    fun directTo(clz: Class<*>, aim: String) {
        MyIntent.createFragment(clz, aim, null).start()
    }


    fun directTo(clz: Class<*>, serializable: Serializable) {
        MyIntent.createFragment(clz, null, serializable).start()
    }

    fun directToWeex(bundleUrl: String) {
        var mBundle = Bundle()
        mBundle.putString("bundleUrl", bundleUrl)
        MyIntent.createFragment(
                WeexFragment::class.java
        )
                .put("bundle", mBundle)
                .start()
    }

    /**
     * options is declared as a HashMap so putSerializable can store it in the same Bundle as
     * bundleUrl.
     */
    fun directToWeex(bundleUrl: String, options: HashMap<String, Any>) {
        var mBundle = Bundle()
        mBundle.putString("bundleUrl", bundleUrl)
        mBundle.putSerializable("options", options)
        MyIntent.createFragment(
                WeexFragment::class.java
        )
                .put("bundle", mBundle)
                .start()
    }

    fun directToWeb(url: String) {
        var mBundle = Bundle()
        mBundle.putString("url", url)
        MyIntent.createFragment(
                UIActivityFragment::class.java
        )
                .put("bundle", mBundle)
                .start()
    }

    /**
     * Chooses the destination from jt. A code with no branch, such as 50, falls through and
     * nothing opens. For jt 21 with aim "shoes", the list page receives a ReqSearch whose keyword
     * is "shoes".
     */
    fun directByElement(element: Element) {
        if (element.jt == 191) {
            directToWeb(element.aim)
        } else if (element.jt == 40) {
            directTo(
                    CardCodeFragment::class.java
            )
        } else if (element.jt == 31) {
            directTo(
                    UIItemDetailFragment::class.java
                    , element.aim
            )
        } else if (element.jt == 21) {
            var search = ReqSearch()
            search.keyword = element.aim
            directTo(
                    ItemListFragment::class.java
                    , search
            )
        } else if (element.jt == 22) {
            var search: ReqSearch = ReqSearch()
            search.homeCategoryId = element.aim
            search.categoryName = element.title
            directTo(
                    ItemListFragment::class.java
                    , search
            )
        } else if (element.jt == 23) {
            // In this branch aim must hold JSON for a whole ReqSearch, which GsonManager turns
            // into the search object.
            var search: ReqSearch = GsonManager.fromJson(element.aim, ReqSearch::class.java)
            directTo(
                    ItemListFragment::class.java
                    , search
            )
        } else if (element.jt == 100) {
            directToWeex(element.aim)
        }
    }

    fun directToHomeIndex() {
        // The tab index is stored on MainTabUI before the launch.
        MainTabUI.setTabIndex(0)

        var intent =
                MyIntent.createActivity(MainTabUI::class.java, null, null)
        // SINGLE_TOP reuses a MainTabUI already on top instead of stacking another, and NEW_TASK
        // allows the start from a non-activity context.
        intent.flag(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .start()
    }

    fun directToLogin() {
        // Navigation to Login is wrapped in a ThrottleListener, and doRun decides whether run is
        // called.
        val throttleListener = object : ThrottleListener() {
            override fun run() {
                directTo(
                        Login::class.java
                )
            }
        }
        throttleListener.doRun()
    }

    /**
     * 接收到跳转请求，去开始处理页面
     */
    fun directToPay(myEvent: MyEvent) {
        // The payment screen is WXPayEntryActivity hosting OrderPayFragment, which is named
        // through the FRAG_CLASS extra, with the triggering event attached under AIMObj.
        var intent =
                MyIntent.createActivity(WXPayEntryActivity::class.java)

        intent.put(
                "FRAG_CLASS",
                OrderPayFragment::class.java
        )

        intent.put(Director.AIMObj, myEvent)
        intent.start()
    }
}
