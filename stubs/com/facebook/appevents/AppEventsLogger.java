/*
 * Stand-in for the Facebook SDK's app events (see README): the logger keeps every event it is given
 * (name, value to sum, parameters, app id) in loggedEvents, where a test can read them; a purchase is
 * the event "fb_mobile_purchase" with its amount and the currency code as "fb_currency", and an
 * activation the event "fb_mobile_activate_app". A logger made before the SDK is initialized
 * initializes it with the context it is given.
 */
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookSdk;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;

public class AppEventsLogger {
    public static final List<Event> loggedEvents = Collections.synchronizedList(new ArrayList<>());

    private final String applicationId;

    private AppEventsLogger(String applicationId) {
        this.applicationId = applicationId;
    }

    public static AppEventsLogger newLogger(Context context) {
        return newLogger(context, null);
    }

    public static AppEventsLogger newLogger(Context context, String applicationId) {
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(context);
        }
        return new AppEventsLogger(applicationId != null ? applicationId : FacebookSdk.getApplicationId());
    }

    public static void activateApp(Application application) {
        activateApp(application, null);
    }

    public static void activateApp(Application application, String applicationId) {
        newLogger(application, applicationId).logEvent("fb_mobile_activate_app", null);
    }

    public void logEvent(String eventName, Bundle parameters) {
        loggedEvents.add(new Event(eventName, null, parameters == null ? new Bundle() : new Bundle(parameters), applicationId));
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        Bundle values = parameters == null ? new Bundle() : new Bundle(parameters);
        values.putString("fb_currency", currency.getCurrencyCode());
        loggedEvents.add(new Event("fb_mobile_purchase", purchaseAmount.doubleValue(), values, applicationId));
    }

    public static final class Event {
        public final String name;
        public final Double valueToSum;
        public final Bundle parameters;
        public final String applicationId;

        Event(String name, Double valueToSum, Bundle parameters, String applicationId) {
            this.name = name;
            this.valueToSum = valueToSum;
            this.parameters = parameters;
            this.applicationId = applicationId;
        }
    }
}
