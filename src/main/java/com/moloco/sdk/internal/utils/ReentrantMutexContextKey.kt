/*
 * Supplies a context key that carries the mutex it is built from.
 */
package com.moloco.sdk.internal.utils

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.sync.Mutex

internal data class ReentrantMutexContextKey(
    val mutex: Mutex,
) : CoroutineContext.Key<CoroutineContext.Element>
