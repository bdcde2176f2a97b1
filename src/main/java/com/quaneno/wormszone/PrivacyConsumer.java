/*
 * Consent-result callback: it sets the activity's state with 3 and 2, and when consent is enabled
 * it also sets Moloco's privacy flags.
 */
package com.quaneno.wormszone;

import com.moloco.sdk.publisher.privacy.MolocoPrivacy;

import java.util.function.Consumer;

public final class PrivacyConsumer implements Consumer {
	public final GameActivity activity;

	public PrivacyConsumer(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void accept(Object value) {
		// Unboxing throws if the value is null or is not a Boolean.
		boolean consentEnabled = (Boolean) value;

		activity.setState(3, 2);

		if (consentEnabled) {
			MolocoPrivacy.setPrivacy(new MolocoPrivacy.PrivacySettings(true, false, true));
		}

	}
}
