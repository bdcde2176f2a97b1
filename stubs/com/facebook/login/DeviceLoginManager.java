/*
 * Stand-in for the Facebook SDK's device login, where the user confirms the login on a second
 * device (see README): it logs in the local account as LoginManager does.
 */
package com.facebook.login;

public class DeviceLoginManager extends LoginManager {
    private static final DeviceLoginManager instance = new DeviceLoginManager();

    public static DeviceLoginManager getInstance() {
        return instance;
    }

    public void setLoginBehavior(LoginBehavior loginBehavior) {
        this.loginBehavior = loginBehavior;
    }
}
