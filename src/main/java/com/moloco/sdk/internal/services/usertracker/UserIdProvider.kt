package com.moloco.sdk.internal.services.usertracker

import java.util.UUID

import idgen.IdGenerator

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Provides a unique user identifier associated with this device.
 * It generates a new one if it doesn't exist and persists it.
 */
internal class UserIdProvider(
    private val holder: IdGenerator,
    private val store: UserTrackerStore,
) {

    /**
     * Guards the read-then-write below so two concurrent callers cannot each generate and store
     * different IDs.
     */
    private val mutex = Mutex()
    /**
     * Retrieves the existing user ID or generates and stores a new one if absent.
     * @return The existing or newly created user ID.
     */
    suspend fun getOrCreateUserId(): String = mutex.withLock {
        val key = "com.moloco.sdk.mref"
        // The stored value is returned when present, so the ID stays stable across calls.
        return@withLock store.preferences.getString(key) ?: run {
            val newId = UUID.randomUUID().toString()
            store.preferences.putString(key, newId)
            newId
        }
    }
}
