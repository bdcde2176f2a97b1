/*
 * Application subclass that adds no behaviour of its own to AgeApplication.
 */
package com.quaneno.wormszone;

import com.quaneno.age.AgeApplication;

public class GameApplication extends AgeApplication {

}
