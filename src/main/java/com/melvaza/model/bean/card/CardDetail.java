/*
 * An empty class whose instances carry no data.
 */
package com.melvaza.model.bean.card;

public class CardDetail {
}
