/*
 * Shows the first-launch guide as a swipeable banner of four images, then hands over to MainTabUI.
 * onCreate configures SimpleGuideBanner with indicators, a fade-slide transition and the images
 * from getUserGuides. It also registers the jump callback that the banner's buttons fire. Both
 * that callback and back on the first page start MainTabUI and finish this activity.
 */
package com.melvaza.pages.app_start.guide

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.WindowManager
import com.flyco.banner.transform.FadeSlideTransformer
import com.solleza.anxian.R
import com.melvaza.pages.app_start.main.MainTabUI
import com.yi.vuxlibrary.ViewHelp

class AppGuide : AppCompatActivity() {

    private var sgb: SimpleGuideBanner? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        setContentView(R.layout.welcome_tour_ui)

        // sgb must be found here, because later code dereferences it with !! and would throw if
        // the layout lacked this id.
        sgb = ViewHelp.findViewById(this.window.decorView, com.solleza.anxian.R.id.sgb) as SimpleGuideBanner?

        sgb?.setIndicatorShow(true)?.setIndicatorWidth(6)?.setIndicatorHeight(6)?.setIndicatorGap(12)
                ?.setIndicatorCornerRadius(3.5f)?.setTransformerClass(FadeSlideTransformer::class.java)?.barPadding(0f, 30f, 0f, 30f)?.setSource(getUserGuides())

        // The indicator bar hides on the last page, where the page's own enter button is visible
        // instead.
        sgb?.setBarShowWhenLast(false)
        sgb?.startScroll()

        sgb!!.onJumpClick = object : SimpleGuideBanner.OnJumpClick{
            override fun onJumpClick() {
                startActivity(Intent(this@AppGuide, MainTabUI::class.java))
                finish()

            }
        }


    }

    override fun onBackPressed() {
        // Back steps one page left, for example from page 2 to page 1. Only on page 0 does it
        // leave the guide, and it still opens MainTabUI after super finishes the activity.
        if (sgb!!.position > 0) {
            sgb!!.setCurrentItem(sgb!!.position - 1)
        } else {
            super.onBackPressed()
            val intent = Intent(this, MainTabUI::class.java)
            startActivity(intent)
            finish()
        }
    }

    companion object {

        /**
         * The order here is the page order, and the last entry is the page that shows the enter
         * button.
         */
        fun getUserGuides(): ArrayList<Int> {
            val guidePages = ArrayList<Int>()
            guidePages.add(com.solleza.anxian.R.mipmap.guide1)
            guidePages.add(com.solleza.anxian.R.mipmap.guide2)
            guidePages.add(com.solleza.anxian.R.mipmap.guide3)
            guidePages.add(com.solleza.anxian.R.mipmap.guide4)
            return guidePages
        }
    }
}
