/*
 * One hot search keyword; it is Serializable, so it can travel in an Intent or Bundle.
 */
package com.melvaza.model.bean.search;

import java.io.Serializable;

public class Hotword implements Serializable {
    public String keyword;
}
