/*
 * Stand-in for the AppLovin MAX SDK (see README): an error of a load or a display.
 */
package com.applovin.mediation;

public class MaxError {
    private final String message;

    public MaxError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "MaxError{message=" + message + "}";
    }
}
