/*
 * Defers one of four calls until run, picking it by kind. Kind 0 restarts a consent info update
 * through ConsentHelper.runInfoUpdate. Kinds 1, 2 and any other value cast the stored objects to
 * other types and pass them on, with an IOException in fifth and the flag last. Callers must pair
 * each kind with arguments of the matching types, or a cast fails at run time.
 */
package com.melneno.advertise;

import android.app.Activity;
import android.util.Pair;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

import g4.t0_2;

import java.io.IOException;

import n4.d0_2;
import n4.u_2;
import n4.z_2;

import ud.e0_2;
import ud.p_2;

import yads.jl1;
import yads.kl1;
import yads.ne1;
import yads.pk1;

// Runs one of several deferred calls, chosen by kind, with five stored arguments and a flag.
public final class ConsentTaskRunner implements Runnable {
	public final Object first;
	public final Object second;
	public final Object third;
	public final Object fourth;
	public final Object fifth;
	public final boolean flag;
	public final int kind;

	public ConsentTaskRunner(Object first, Object second, Object third, Object fourth, Object fifth, boolean flag, int kind) {
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
		this.fifth = fifth;
		this.flag = flag;
		this.kind = kind;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0:
				// Stored order differs from call order: second is the activity, fifth the
				// callback, first the helper, fourth the information and third the parameters.
				ConsentHelper.runInfoUpdate(
					(Activity) second,
					(ConsentHelper.ConsentCallback) fifth,
					(ConsentHelper) first,
					(ConsentInformation) fourth,
					(ConsentRequestParameters) third,
					flag
				);
				break;
			case 1:
				((jl1) first).a(
					(kl1) second,
					(ne1) third,
					(pk1) fourth,
					(IOException) fifth,
					flag
				);
				break;
			case 2:
				t0_2 request = (t0_2) first;
				// Second holds a Pair whose two halves become the first two arguments of the call
				// below.
				Pair pair = (Pair) second;
				((h4.e_2) request.c.j).b(
					(Integer) pair.first,
					(d0_2) pair.second,
					(u_2) third,
					(z_2) fourth,
					(IOException) fifth,
					flag
				);
				break;
			default:
				// Fields a and b of first become the leading arguments, and second receives the
				// call.
				ud.d0_2 httpRequestData = (ud.d0_2) first;
				((e0_2) second).b(
					httpRequestData.a,
					httpRequestData.b,
					(p_2) third,
					(ud.u_2) fourth,
					(IOException) fifth,
					flag
				);
				break;
		}
	}
}
