/*
 * Multipurpose helper whose field c means something different for each mode b, set by the
 * constructor used. Mode 6 wraps an s7_2 output and links the output back to itself; the
 * int-taking writers then emit protobuf-style tags, zigzag values, nested messages and message-set
 * items through it. Mode 5 holds an AtomicLong that hands out positive ids from a random start.
 * Mode 0 wraps a logging backend built by f; mode 2 forwards a and zzb to another a4_2, while
 * other modes forward them to a z1_2. zza reads the active network from a ConnectivityManager held
 * in c.
 */
package com.google.android.libraries.play.games.internal;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import errors.ErrorReporter;

import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

public final class a4_2 implements z1_2, h2_2 {
    /**
     * Fallback factory used when the reflective lookup in the int constructor fails.
     */
    public static final a8_2 e = new a8_2(1);
    public final int b;
    /**
     * Shared result that c returns in place of a new y3_2 record when the level is not loggable.
     */
    public static final z3_2 d = new z3_2();
    public final Object c;

    /**
     * Setting output.a to this lets schema writes in o and n, which receive output.a, call back
     * into this object.
     */
    public a4_2(s7_2 output) {
        this.b = 6;
        Charset charset = p8.a;
        this.c = output;
        output.a = this;
    }

    public a4_2(Object obj, int i) {
        this.b = i;
        this.c = obj;
    }

    /**
     * Asks the wrapped backend whether the level is loggable and reports the name, level and
     * answer to p5_2.b before choosing the result.
     */
    public final x3_2 c(Level level) {
        a3_2 backend = (a3_2) this.c;
        boolean isLoggable = backend.b(level);
        String str = backend.b;
        ((l5_2) f5_2.a).getClass();
        p5_2.b.a(str, level, isLoggable);
        return !isLoggable ? d : new y3_2(this, level);
    }

    @Override
    public final Object a(zzam result) {
        // Mode 2 forwards to a wrapped a4_2; every other mode casts c to z1_2. In both paths
        // result.getClass() throws NullPointerException on a null argument.
        switch (this.b) {
            case 2:
                result.getClass();
                return ((a4_2) this.c).a(result);
            default:
                result.getClass();
                return ((z1_2) this.c).a(result);
        }
    }

    /**
     * Casts the delegate's answer to c2_2 and throws NullPointerException if it is null.
     */
    public final c2_2 d(zzam result) {
        result.getClass();
        c2_2 value = (c2_2) ((z1_2) this.c).a(result);
        value.getClass();
        return value;
    }

    @Override
    public final void zzb() {
        switch (this.b) {
            case 2:
                ((a4_2) this.c).zzb();
                return;
            default:
                ((z1_2) this.c).zzb();
                return;
        }
    }

    @Override
    public final NetworkInfo zza() {
        // A SecurityException from the manager is turned into a null result.
        try {
            return ((ConnectivityManager) this.c).getActiveNetworkInfo();
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * Returns the next id, always at least 1. If the counter has wrapped past Long.MAX_VALUE to a
     * negative value, or starts at 0, it is reset to 1 under a lock. For example, after
     * Long.MAX_VALUE is handed out, the next call sees Long.MIN_VALUE, resets the counter and
     * returns 1.
     */
    public final long b() {
        long andIncrement = ((AtomicLong) this.c).getAndIncrement();
        if (andIncrement < 1) {
            synchronized ((AtomicLong) this.c) {
                // Rechecks under the lock so that a thread arriving after another has already
                // reset the counter does not reset it again.
                if (((AtomicLong) this.c).get() < 1) {
                    ((AtomicLong) this.c).set(1L);
                }
                andIncrement = ((AtomicLong) this.c).getAndIncrement();
            }
        }
        return andIncrement;
    }

    public final void k(int i, q7_2 bytes) throws io.ktor.utils.io.q0_2 {
        ((s7_2) this.c).g(i, bytes);
    }

    public final void i(int i, long j) throws io.ktor.utils.io.q0_2 {
        ((s7_2) this.c).f(i, j);
    }

    /**
     * Writes the message as a group, between tags of wire types 3 and 4 (protobuf start and end
     * group) for field i, with the schema writing the body.
     */
    public final void o(int i, Object obj, p9_2 schema) throws io.ktor.utils.io.q0_2 {
        s7_2 output = (s7_2) this.c;
        k7_2 message = (k7_2) obj;
        output.b(i, 3);
        schema.b(message, output.a);
        output.b(i, 4);
    }

    public final void j(int i, int i2) throws io.ktor.utils.io.q0_2 {
        ((s7_2) this.c).d(i, i2);
    }

    public final void e(int i, long j) throws io.ktor.utils.io.q0_2 {
        ((s7_2) this.c).e(i, j);
    }

    /**
     * Writes the message length-delimited. For field 5 the tag is (5 << 3) | 2 = 42, followed by
     * the size from message.b(schema) and then the body.
     */
    public final void n(int i, Object obj, p9_2 schema) throws io.ktor.utils.io.q0_2 {
        s7_2 output = (s7_2) this.c;
        k7_2 message = (k7_2) obj;
        output.k((i << 3) | 2);
        output.k(message.b(schema));
        schema.b(message, output.a);
    }

    /**
     * Writes a message-set item: tag 11 is (1 << 3) | 3, opening group 1, and the type id goes in
     * field 2. The payload is field 3, either as raw bytes or as tag 26 ((3 << 3) | 2) with length
     * f() and the serialized message. Tag 12, (1 << 3) | 4, closes the group.
     */
    public final void p(int i, Object obj) throws io.ktor.utils.io.q0_2 {
        if (obj instanceof q7_2) {
            q7_2 bytes = (q7_2) obj;
            s7_2 output = (s7_2) this.c;
            output.k(11);
            output.c(2, i);
            output.g(3, bytes);
            output.k(12);
            return;
        }
        k7_2 message = (k7_2) obj;
        s7_2 output2 = (s7_2) this.c;
        output2.k(11);
        output2.c(2, i);
        output2.k(26);
        output2.k(((g8) message).f());
        ((g8) message).o(output2);
        output2.k(12);
    }

    /**
     * Zigzag-encodes i2 so that small negatives stay small: 0 becomes 0, -1 becomes 1, 1 becomes 2
     * and -2 becomes 3.
     */
    public final void l(int i, int i2) throws io.ktor.utils.io.q0_2 {
        ((s7_2) this.c).c(i, (i2 >> 31) ^ (i2 + i2));
    }

    /**
     * The 64-bit form of the zigzag encoding in l.
     */
    public final void m(int i, long j) throws io.ktor.utils.io.q0_2 {
        ((s7_2) this.c).e(i, (j >> 63) ^ (j + j));
    }

    /**
     * Tag i << 3 has wire type 0 (varint), followed by the value written by output.j.
     */
    public final void g(int i, int i2) throws io.ktor.utils.io.q0_2 {
        s7_2 output = (s7_2) this.c;
        output.k(i << 3);
        output.j(i2);
    }

    public a4_2(int i) {
        this.b = i;
        switch (i) {
            // Seeds the id counter at a random positive value. Long.MIN_VALUE maps to 1 because
            // Math.abs leaves it negative; a seed of 0 is later lifted to 1 by b.
            case 5: {
                long nextLong = new SecureRandom().nextLong();
                long start = nextLong == Long.MIN_VALUE ? 1L : Math.abs(nextLong);
                this.c = new AtomicLong(start);
                return;
            }
            default: {
                e9_2 factory;
                try {
                    // Loads the full protobuf factory by reflection when it is on the classpath.
                    // Any failure falls back to e, and the result is combined after a8_2.b in a
                    // z8_2.
                    factory = (e9_2) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
                } catch (Exception ex) {
                    factory = a4_2.e;
                }
                z8_2 combined = new z8_2(new e9_2[]{a8_2.b, factory});
                Charset charset = p8.a;
                this.c = combined;
                return;
            }
        }
    }

    /**
     * Builds a mode-0 logger for a class name. An empty name is reported and yields null, and '/'
     * becomes '.'. Until o5_2.e is set, a queued o5_2 holder is created with '$' also turned into
     * '.', so "com/x/A$B" becomes "com.x.A.B". Its backend is an r5_2 under Robolectric or on an
     * emulator, an s5_2 at Level.OFF on debug build types, and null otherwise.
     */
    public static a4_2 f(String str) {
        a3_2 backend;
        if (str.isEmpty()) {
            com.yandex.varioqub.protobuf.nano.a_2.n("injected class name is empty");
            return null;
        }
        String replace = str.replace('/', '.');
        ((l5_2) f5_2.a).getClass();
        AtomicReference atomicReference = o5_2.e;
        if (atomicReference.get() == null) {
            String replace2 = replace.replace('$', '.');
            o5_2 configHolder = new o5_2(replace2, 1);
            String str2 = Build.FINGERPRINT;
            boolean isRobolectric = str2 == null || "robolectric".equals(str2);
            String hardware = Build.HARDWARE;
            boolean isEmulator = "goldfish".equals(hardware) || "ranchu".equals(hardware);
            boolean isDebugBuild = true;
            String str3 = Build.TYPE;
            if (!"".equals(str3) && !"userdebug".equals(str3)) {
                isDebugBuild = false;
            }
            if (isRobolectric || isEmulator) {
                configHolder.d = new r5_2(replace2);
            } else if (isDebugBuild) {
                configHolder.d = new s5_2(replace2, Level.OFF, s5_2.h, s5_2.i);
            } else {
                configHolder.d = null;
            }
            m5_2.a.offer(configHolder);
            // If configuration arrived while the holder was being queued, every queued holder,
            // including this one, gets a plain Level.OFF s5_2 before o5_2.e() runs, so none keeps
            // a stale backend.
            if (atomicReference.get() != null) {
                o5_2 pending = (o5_2) m5_2.a.poll();
                while (pending != null) {
                    pending.d = new s5_2(pending.b, Level.OFF, null, null);
                    pending = (o5_2) m5_2.a.poll();
                }
                o5_2.e();
            }
            backend = configHolder;
        } else {
            backend = new s5_2(replace, Level.OFF, null, null);
        }
        return new a4_2(backend, 0);
    }

    /**
     * Prints a logging error to stderr. It takes the time from record.b in nanoseconds divided
     * down to milliseconds, so 1,500,000,000 becomes 1500. Unless the site is the g4_2.a sentinel,
     * it adds the site's a(), b() and c() joined by '.' and ':'. A null site is passed to
     * ErrorReporter and nothing is printed.
     */
    public static void h(String str, y3_2 record) {
        StringBuilder sb = new StringBuilder();
        Date date = new Date(record.b / 1000000);
        sb.append(new SimpleDateFormat("").format(date));
        sb.append(": logging error [");
        g4_2 logSite = record.d;
        if (logSite != null) {
            if (logSite != g4_2.a) {
                sb.append(logSite.a());
                sb.append('.');
                sb.append(logSite.b());
                sb.append(':');
                sb.append(logSite.c());
            }
            sb.append("]: ").append(str);
            System.err.println(sb);
            System.err.flush();
            return;
        }
        ErrorReporter.report("cannot request log site information prior to postProcess()");
    }
}
