/*
 * Stand-in for a piece of the AppLovin SDK under its shrunk name (see README): its consent flow,
 * which ConsentDismissListener (a lambda class the shrinker merged) tells of a consent form's
 * dismissal; members called only.
 */
package com.applovin.impl;

public class g0_2 {
}
