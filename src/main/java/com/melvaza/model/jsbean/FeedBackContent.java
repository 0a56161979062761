/*
 * A feedback description together with a contact mobile number.
 */
package com.melvaza.model.jsbean;

public class FeedBackContent {
    public String description;
    public String mobile;
}
