package com.applovin;

import android.app.Activity;

/** An activity of a foreign package, the kind an ad SDK may start the app with. */
public class ForeignActivity extends Activity {
}
