/*
 * A labelled text field: its name, hint, and a value to read or write.
 */
package com.melvaza.views.widgets.info_pane;

public interface InfoEditPane_API {

    void setName(String name);

    String getValue();

    void setValue(String value);

    void setValueHint(String hint);
}
