/*
 * One tracking step: its message and its time, both as text.
 */
package com.melvaza.model.bean.logistics;

public class Logistics {
    public String message;
    public String time;
}
