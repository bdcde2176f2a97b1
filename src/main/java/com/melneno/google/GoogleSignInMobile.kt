/*
 * Registers itself as GoogleSignIn.instance, fills the shared fields, and supplies the executor,
 * the credential manager and the preference writes that nativeStart and nativeVerify read back.
 */
package com.melneno.google

import androidx.credentials.CredentialManager
import android.app.Activity
import android.content.Context
import androidx.annotation.Keep
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

open class GoogleSignInMobile @Keep constructor(
    activity: Activity,
    logTag: String,
    serverClientId: String,
    loggingEnabled: Boolean,
) : GoogleSignIn() {

    /**
     * Initializers run in declaration order, so this block finishes before executor and
     * credentialManager are set.
     */
    init {
        instance = this
        this.activity = activity
        this.logTag = logTag
        this.serverClientId = serverClientId
        this.loggingEnabled = loggingEnabled
        log("Create")
    }

    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
    @JvmField
    val credentialManager: CredentialManager

    init {
        credentialManager = CredentialManager.create(activity)
    }

    fun saveSession(uid: String, name: String, avatarUrl: String) {
        val pref = activity!!.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE)
        // apply writes asynchronously, using the keys that nativeStart reads.
        pref!!.edit().putString("uid", uid).putString("name", name).putString("avatar_url", avatarUrl).apply()
    }

    fun clearSession() {
        val pref = activity!!.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE)
        // Removes every key in the file, so a later nativeStart reports no session.
        pref!!.edit().clear().apply()
    }
}
