/*
 * An empty class: an instance holds no data.
 */
package com.melvaza.model.bean;

public class NoticeInfo {
}
