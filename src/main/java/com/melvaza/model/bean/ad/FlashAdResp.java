/*
 * Envelope with only BaseBean's code and message, and no data field.
 */
package com.melvaza.model.bean.ad;

import com.melvaza.model.bean.BaseBean;

public class FlashAdResp extends BaseBean {
}
