/*
 * Envelope adding no data field to BaseBean's code and message.
 */
package com.melvaza.model.bean.address;

import com.melvaza.model.bean.BaseBean;

public class AddressResp extends BaseBean {
}
