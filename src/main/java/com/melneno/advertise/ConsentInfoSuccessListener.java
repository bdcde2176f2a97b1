/*
 * Stores four objects and a flag and hands them on from three callbacks. The first constructor
 * records a consent update's helper, activity, callback and information.
 * onConsentInfoUpdateSuccess casts them back and calls ConsentHelper.handleInfoUpdateSuccess. The
 * second constructor fills the same fields with other objects and an IOException for accept and
 * invoke, which cast them to other types. Each instance therefore suits only the methods matching
 * the constructor that built it.
 */
package com.melneno.advertise;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;

import java.io.IOException;

import app.core.j_2;
import n4.h0_2;
import n4.u_2;
import n4.z_2;

import yads.fe1;
import yads.id_2;
import yads.kd_2;
import yads.ne1;
import yads.pk1;
import yads.za0;

// Forwards a consent info update success to ConsentHelper; the same stored arguments also
// serve two other callbacks.
public final class ConsentInfoSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener, fe1, j_2 {
	/**
	 * Fields are typed Object because the second constructor stores unrelated types in them.
	 */
	public final Object helper;
	public final Object information;
	public final Object callback;
	public final Object activity;
	public final boolean flag;

	public ConsentInfoSuccessListener(ConsentHelper helper, boolean requestedWhileConsentRequired, Activity host,
		ConsentHelper.ConsentCallback callback, ConsentInformation information) {
		this.helper = helper;
		flag = requestedWhileConsentRequired;
		this.activity = host;
		this.callback = callback;
		this.information = information;
	}

	@Override
	public void onConsentInfoUpdateSuccess() {
		ConsentHelper.handleInfoUpdateSuccess((ConsentHelper) helper, this.flag, (Activity) activity,
			(ConsentHelper.ConsentCallback) callback, (ConsentInformation) information);
	}

	@Override public void accept(Object t) {
		// Fields a and b of the stored helper become the leading arguments, and the argument t
		// receives the call.
		j4.f_2 context = (j4.f_2) this.helper;
		((h0_2) t).b(
			context.a,
			context.b,
			(u_2) this.activity,
			(z_2) this.callback,
			(IOException) this.information,
			this.flag
		);
	}

	@Override public void invoke(Object t) {
		// The argument t is passed last, after the four stored objects and the flag.
		za0.a(
			(id_2) this.helper,
			(ne1) this.activity,
			(pk1) this.callback,
			(IOException) this.information,
			this.flag,
			(kd_2) t
		);
	}

	/**
	 * Information holds the IOException here, not a ConsentInformation, so instances built this
	 * way serve accept and invoke only.
	 */
	public ConsentInfoSuccessListener(Object first, Object second, Object third, IOException error, boolean flag) {
		this.helper = first;
		this.activity = second;
		this.callback = third;
		this.information = error;
		this.flag = flag;
	}
}
