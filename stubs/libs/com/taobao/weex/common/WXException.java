// Stand-in for Weex's checked exception of the register calls (nothing here throws it).
package com.taobao.weex.common;

public class WXException extends Exception {
}
