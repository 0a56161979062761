// Stand-in for Weex's image loading options, a parameter of the image adapter.
package com.taobao.weex.common;

public class WXImageStrategy {
}
