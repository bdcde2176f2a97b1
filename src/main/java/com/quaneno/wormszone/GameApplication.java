package com.quaneno.wormszone;

import com.melneno.AgeApplication;

/**
 * Adds nothing; all behaviour comes from AgeApplication.
 */
public class GameApplication extends AgeApplication {

}
