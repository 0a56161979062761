/*
 * An event carrying one Address, handed in through the constructor.
 */
package com.melvaza.event;

import com.melvaza.model.bean.address.Address;

public class SelectAddressChangedEvent {
    public Address address;

    public SelectAddressChangedEvent(Address address) {
        this.address = address;
    }
}
