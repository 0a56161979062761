package com.melvaza.model.bean;

/**
 * Server envelope for answers whose subclass declares its own typed data field.
 */
public class BaseBean {
    public int code;
    public String codeMessage;

    public String getMessage() {
        return codeMessage;
    }

    /**
     * Code 1 is success. Code 2 (removed from favourites) and code 5 (out of stock on submit) are
     * answers too: the callers handle them after ComposeHelper's filter.
     */
    public boolean isSuccess() {
        return code == 1 || code == 2 || code == 5;
    }

    public boolean isEmpty() {
        return false;
    }
}
