/*
 * Envelope with only BaseBean's code and message; it has no typed data.
 */
package com.melvaza.model.bean.home;

import com.melvaza.model.bean.BaseBean;

public class HomePageResp extends BaseBean {
}
