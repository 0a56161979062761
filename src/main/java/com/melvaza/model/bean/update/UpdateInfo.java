/*
 * One published app version: its code, name, apk address, notes, and whether the update is forced.
 */
package com.melvaza.model.bean.update;

public class UpdateInfo {
    public int versionCode;
    public String versionName;
    public String apkUrl;
    public String updateNote;
    public boolean force;

    public boolean isForce() {
        return force;
    }
}
