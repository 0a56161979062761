/*
 * An event with no fields; its type alone is the message.
 */
package com.melvaza.event;

public class RefreshAddressListEvent {
}
