/*
 * An empty Weex module subclass that declares no JS methods.
 */
package com.torsaria.module;

import com.taobao.weex.common.WXModule;

public class UserModule extends WXModule{
}
