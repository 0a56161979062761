// Stand-in for a ShareSDK platform's account store; no sign-in happens here, so it holds no account.
package cn.sharesdk.framework;

public class PlatformDb {
    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }
}
