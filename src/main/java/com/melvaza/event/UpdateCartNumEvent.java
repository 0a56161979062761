/*
 * An event with no fields, so its class alone is the signal.
 */
package com.melvaza.event;

public class UpdateCartNumEvent {
}
