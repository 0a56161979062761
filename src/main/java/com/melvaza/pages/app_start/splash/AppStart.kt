/*
 * Shows a splash screen and, 400 ms later, opens the guide screen on first launch or after a
 * version-code change, or the home page otherwise; both paths finish this activity so Back does
 * not return to it.
 */
package com.melvaza.pages.app_start.splash

import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity

import com.melvaza.app.Director
import com.melvaza.pages.app_start.guide.AppGuide

import fine.app.MyConfig
import fine.device.DeviceInfo
import fine.jump.MyIntent

class AppStart : AppCompatActivity() {

    companion object {
        /**
         * Returns true on first launch or when the installed version code differs from the stored
         * one, and stores the current code in both cases, so this check writes config as well as
         * reading it.
         */
        fun isShowGuide(): Boolean {
            val isFirst = MyConfig.isFirst()
            if (isFirst) {
                //第一次打开APP
                MyConfig.setFirst(false)
                val version = DeviceInfo.getVersionCode()
                MyConfig.setCurrentCode(version)
            } else {
                val newVersion = DeviceInfo.getVersionCode()//当前版本号
                val oldVersion = MyConfig.getCurrentCode()//上次记录的版本号
                //新版本号！=旧版本号，说明应用升级了
                if (newVersion != oldVersion) {
                    MyConfig.setCurrentCode(newVersion)
                } else {
                    return false
                }
            }

            return true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Handler().apply {
            if (isShowGuide()) {
                postDelayed({
                    MyIntent.createActivity(AppGuide::class.java).start()
                    finish()
                }, 400)
            } else {
                postDelayed({
                    Director.directToHomeIndex()
                    finish()
                }, 400)

            }
        }
    }
}
