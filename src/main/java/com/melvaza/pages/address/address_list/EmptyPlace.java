/*
 * Marker item that makes the address list render its empty-state row.
 */
package com.melvaza.pages.address.address_list;

public class EmptyPlace {
}
