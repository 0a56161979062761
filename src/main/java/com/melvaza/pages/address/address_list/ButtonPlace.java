/*
 * Marker item that makes the address list render its add-address button row.
 */
package com.melvaza.pages.address.address_list;

public class ButtonPlace {
}
