/*
 * Stand-in for the Facebook SDK's login (see README): how the login is done.
 */
package com.facebook.login;

public enum LoginBehavior {
    DEVICE_AUTH
}
