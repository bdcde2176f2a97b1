/*
 * Stand-in under a shrunk name (see README): the callback that PlayPassManager.checkPlayPass hands
 * its result to, with the one member it calls.
 */
package com.applovin.impl;

public interface f9_2 {
    void c(boolean value);
}
