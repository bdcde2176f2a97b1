/*
 * Binds a collecting channel receiver and runs a kind 0 d_2 for it. create makes one instance per
 * collection, and the first invokeSuspend builds the observer from the same captures and suspends
 * in ScopeLauncher.runScoped until it returns. label 0 means not yet started and 1 means runScoped
 * has resumed; any other value raises an illegal-state failure.
 */
package androidx.room

import continuations.Continuation2
import failures.Failures
import flows.ChannelReceiver
import java.util.concurrent.Callable
import lambdas.SuspendingLambda
import results.ResultChecks
import scopes.ScopeLauncher
import suspension.SuspendMarker

/**
 * Flow body that runs a table observer ([d_2] of kind 0) for the collecting receiver
 * inside a new scope.
 */
class e_2(
    @JvmField val inTransaction: Boolean,
    @JvmField val db: w_2,
    @JvmField val tableNames: Array<String>,
    @JvmField val callable: Callable<*>,
    completion: Continuation2?
) : SuspendingLambda(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField var label: Int = 0
    @JvmField var collector: Any? = null

    /**
     * A fresh copy per call keeps label and collector separate for each collection.
     */
    override fun create(value: Any?, completion: Continuation2?): Continuation2 {
        val block = e_2(inTransaction, db, tableNames, callable, completion)
        block.collector = value
        return block
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as ChannelReceiver, p2 as Continuation2) as e_2).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val receiver = collector as ChannelReceiver
            // inTransaction becomes the observer's flag, which chooses the database dispatcher
            // only when no f0_2 element is in the scope's context.
            val observer = d_2(inTransaction, db, receiver, tableNames, callable, null, 0)
            // Set before runScoped, so a resume lands in the label 1 branch and only checks the
            // result.
            label = 1
            if (ScopeLauncher.runScoped(observer, this) == suspended) {
                return suspended
            }
        }
        return Unit
    }
}
