// Stand-in for a ShareSDK platform. Sign-in with it is a service that isn't here: no account is stored,
// and asking for the user's details ends in the listener's onError.
package cn.sharesdk.framework;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isValid() {
        return db.getUserId() != null;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disabled) {
    }

    public void showUser(String account) {
        if (listener != null) {
            listener.onError(this, ACTION_USER_INFOR, new IllegalStateException(name + " sign-in is not available here"));
        }
    }

    public void removeAccount() {
    }
}
