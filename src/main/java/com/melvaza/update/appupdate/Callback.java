/*
 * Declares the single hook run when an update check finds nothing newer.
 */
package com.melvaza.update.appupdate;

public interface Callback {

    void noNewApp();

}
