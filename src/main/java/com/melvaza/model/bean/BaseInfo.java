/*
 * Adds nothing to BaseBean, for answers with only a code and message.
 */
package com.melvaza.model.bean;

public class BaseInfo extends BaseBean {
}
