package com.moloco.sdk.internal.error.crash;

import com.moloco.sdk.internal.bidresponsecapture.CoroutineErrorHandler;

import nn.d2_2;
import nn.f0_2;
import nn.p0_2;
import nn.z_2;

/**
 * Process-lifetime scope shared by all crash-reporter coroutine work.
 */
public abstract class CrashScope {
    /**
     * Built once at class load and shared; all coroutines launched here get errorHandler in their
     * context.
     */
    public static final bm.a_2 scope;

    static {
        CoroutineErrorHandler errorHandler = new CoroutineErrorHandler(z_2.b, 1);
        d2_2 job = f0_2.e();
        // Reading the field initializes its holder class first.
        un.e_2 ignored = p0_2.a;
        scope = f0_2.b(kotlin.coroutines.e_2.d(job, un.d_2.c).plus(errorHandler));
    }
}
