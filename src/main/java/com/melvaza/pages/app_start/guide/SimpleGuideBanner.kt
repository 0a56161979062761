/*
 * Page view for the guide banner. Each page inflates one layout, loads its image resource with
 * Glide and wires buttons that fire onJumpClick. The host sets onJumpClick; position and
 * setCurrentItem let it read and move the current page.
 */
package com.melvaza.pages.app_start.guide

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.flyco.banner.widget.Banner.BaseIndicatorBanner
import com.zallavex.lesscode.core.other.ViewThrottleClickListener
import com.solleza.anxian.R
import com.yi.vuxlibrary.ViewHelp

class SimpleGuideBanner : BaseIndicatorBanner<Int, SimpleGuideBanner> {

    var onJumpClick: OnJumpClick? = null

    interface OnJumpClick {
        fun onJumpClick()
    }

    /**
     * Exposes the base class's current index, which AppGuide reads to handle back.
     */
    val position: Int
        get() = mCurrentPositon

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)


    override fun onCreateItemView(position: Int): View {
        val target = View.inflate(mContext, R.layout.welcome_end, null)
        val tvJump = ViewHelp.findViewById(target, R.id.btn_ok)
        val iv = ViewHelp.findViewById(target, R.id.iv) as ImageView
        val skip = ViewHelp.findViewById(target, R.id.skip)
        // btn_ok shows only on the last page, so with four images only position 3 shows it.
        tvJump.visibility = if (position == mDatas.size - 1) View.VISIBLE else View.GONE
        Glide.with(mContext).load(mDatas[position]).into(iv)



        tvJump.setOnClickListener { v ->
            if (onJumpClick != null) {
                onJumpClick!!.onJumpClick()
            }
        }

        // skip's visibility is not changed here, and its click goes through
        // ViewThrottleClickListener while btn_ok uses a plain listener. Both clicks do nothing
        // when no callback is set.
        skip.setOnClickListener(object:ViewThrottleClickListener(){
            override fun throttleClick(view: View) {
                if (onJumpClick != null) {
                    onJumpClick!!.onJumpClick()
                }
            }
        })
        return target
    }

    fun setCurrentItem(position: Int) {
        mViewPager.setCurrentItem(position)
    }
}
