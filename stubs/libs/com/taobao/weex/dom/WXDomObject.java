// Stand-in for Weex's layout node of a component (no layout runs here).
package com.taobao.weex.dom;

public class WXDomObject {
}
