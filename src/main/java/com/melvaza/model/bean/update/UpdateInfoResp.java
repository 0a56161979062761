/*
 * Envelope whose data describes the latest app version.
 */
package com.melvaza.model.bean.update;

import com.melvaza.model.bean.BaseBean;

public class UpdateInfoResp extends BaseBean {
    public UpdateInfo data;
}
