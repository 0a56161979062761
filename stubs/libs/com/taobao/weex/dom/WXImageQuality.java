// Stand-in for Weex's image quality, a parameter of the image adapter.
package com.taobao.weex.dom;

public class WXImageQuality {
}
