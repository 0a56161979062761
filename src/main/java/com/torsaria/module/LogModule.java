/*
 * Forwards JS log calls to LogUtils at debug level. It has a String overload and an Object
 * overload for structured values.
 */
package com.torsaria.module;

import com.apkfuns.logutils.LogUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

public class LogModule extends WXModule{
    @JSMethod(uiThread = false)
    public void log(String element){
        LogUtils.d(element);
    }

    // for json
    @JSMethod(uiThread = false)
    public void log(Object element){
        LogUtils.d(element);
    }

}
