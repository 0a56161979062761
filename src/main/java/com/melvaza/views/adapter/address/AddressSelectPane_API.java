/*
 * Setters for an address row's checked state, title and subtitle with a default flag.
 */
package com.melvaza.views.adapter.address;

public interface AddressSelectPane_API {

    void setChecked(boolean checked);

    void setAddressTitle(String title);

    void setAddressSubTitle(String subTitle, boolean isDefault);
}
