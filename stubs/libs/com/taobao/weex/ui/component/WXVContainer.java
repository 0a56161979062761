// Stand-in for Weex's container component, the parent a component is made with.
package com.taobao.weex.ui.component;

public class WXVContainer {
}
