/*
 * Envelope for the address list; isEmpty treats a missing list the same as an empty one.
 */
package com.melvaza.model.bean.address;

import com.melvaza.model.bean.BaseBean;
import java.util.List;

public class AddressListResp extends BaseBean {
    public List<Address> data;

    @Override
    public boolean isEmpty() {
        return data == null || data.isEmpty();
    }
}
