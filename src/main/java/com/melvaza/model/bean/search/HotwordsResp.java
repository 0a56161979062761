/*
 * Envelope whose data lists the hot search keywords.
 */
package com.melvaza.model.bean.search;

import com.melvaza.model.bean.BaseBean;
import java.util.ArrayList;

public class HotwordsResp extends BaseBean {
    public ArrayList<Hotword> data;
}
