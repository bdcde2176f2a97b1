/*
 * Stand-in for the application base class that AgeApplication extends (a shrunk outside library;
 * see README): a plain Application. AgeApplication constructs it with super(0).
 */
package gameKillerApp;

import android.app.Application;

public class BaseApplication extends Application {
    public BaseApplication(int flags) {
    }
}
