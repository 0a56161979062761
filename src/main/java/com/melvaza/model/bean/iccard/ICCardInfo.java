/*
 * An empty class with no fields or methods.
 */
package com.melvaza.model.bean.iccard;

public class ICCardInfo {
}
