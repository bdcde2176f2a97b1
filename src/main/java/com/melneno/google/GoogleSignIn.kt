/*
 * Bridges Google sign-in between native code and Android's Credential Manager. The static native*
 * entry points act on the single registered instance and do nothing when none is set. Each one
 * either reads or changes the session cached in the "google_sign_in" preferences, or starts an
 * asynchronous credential request whose callback runs on the instance's executor. Results go back
 * to native code through the dispatch* helpers, which call the private external methods. Login and
 * logout dispatches are handed to AgeHelper.runOnGameThread. The GoogleSignInMobile subclass fills
 * the shared fields and owns the executor, the credential manager and the session store.
 */
package com.melneno.google

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.CancellationSignal
import android.util.Log
import androidx.annotation.Keep
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.ClearCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.melneno.AgeHelper
import signin.CredentialCallback

abstract class GoogleSignIn {
    @JvmField
    var loggingEnabled = false
    @JvmField
    var logTag = ""
    @JvmField
    var serverClientId = ""
    @JvmField
    var activity: Activity? = null

    fun log(text: String) {
        if (loggingEnabled) {
            val logText = "(GoogleSignIn) $text"
            Log.i(logTag, logText)
        }
    }

    companion object {
        @JvmField
        var instance: GoogleSignInMobile? = null

        @Keep
        @JvmStatic
        fun nativeStart() {
            // Reports the cached session without any credential request. A stored uid is sent with
            // its name, its avatar URL and true as the last argument; otherwise empty strings and
            // false are sent.
            instance?.let {
                it.log("start")
                val pref = it.activity!!.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE)
                val uid = pref.getString("uid", "")!!

                // A missing uid reads as the default "", so this branch runs only after
                // saveSession has stored a non-empty uid.
                if (uid.count() > 0) {
                    val name = pref.getString("name", "")!!
                    val avatarUrl = pref.getString("avatar_url", "")!!

                    it.log("start: restored from cache: $name")
                    AgeHelper.runOnGameThread { dispatchLogin(it, uid, name, avatarUrl, true) }
                } else {
                    it.log("start: no cached session")
                    AgeHelper.runOnGameThread { dispatchLogin(it, "", "", "", false) }
                }
            }
        }

        @Keep
        @Throws(PackageManager.NameNotFoundException::class)
        @JvmStatic
        fun nativeVerify() {
            instance?.let {
                it.log("verify")

                val pref = it.activity!!.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE)
                val uid = pref.getString("uid", "")!!
                // Without a cached session there is nothing to verify, and this early return sends
                // no callback to native code.
                if (uid.count() <= 0) {
                    return
                }

                // require throws IllegalArgumentException when the id is empty, before any request
                // is built.
                require(it.serverClientId.isNotEmpty()) { "serverClientId should not be empty" }
                // Filtering by authorized accounts limits the request to accounts already used to
                // sign in to this app.
                val googleOption = GetGoogleIdOption.Builder().setServerClientId(it.serverClientId).setFilterByAuthorizedAccounts(true).build()
                val googleOptions = ArrayList<GetGoogleIdOption>().apply { add(googleOption) }
                val request = GetCredentialRequest(googleOptions.toList())
                val cancellationSignal = CancellationSignal()
                // The second argument is the only difference from the callback that nativeLogin
                // creates.
                val callback = CredentialCallback(it, 1)
                it.credentialManager.getCredentialAsync(
                    it.activity!!,
                    request,
                    cancellationSignal,
                    it.executor,
                    callback
                )
            }
        }

        @Keep
        @Throws(PackageManager.NameNotFoundException::class)
        @JvmStatic
        fun nativeLogin() {
            instance?.let {
                it.log("login")

                require(it.serverClientId.isNotEmpty()) { "serverClientId should not be empty" }
                // With false, every Google account on the device is offered, including ones never
                // used with this app.
                val googleOption = GetGoogleIdOption.Builder().setServerClientId(it.serverClientId).setFilterByAuthorizedAccounts(false).build()
                val googleOptions = ArrayList<GetGoogleIdOption>().apply { add(googleOption) }
                val request = GetCredentialRequest(googleOptions.toList())
                val cancellationSignal = CancellationSignal()
                val callback = CredentialCallback(it, 0)
                it.credentialManager.getCredentialAsync(
                    it.activity!!,
                    request,
                    cancellationSignal,
                    it.executor,
                    callback
                )
            }
        }

        @Keep
        @Throws(PackageManager.NameNotFoundException::class)
        @JvmStatic
        fun nativeLogout() {
            instance?.let {
                it.log("logout")
                // The cached session is cleared before the credential state, so it is gone even
                // when clearing the credential state fails.
                it.clearSession()

                val request = ClearCredentialStateRequest()
                val cancellationSignal = CancellationSignal()
                val callback = object : CredentialManagerCallback<Void?, ClearCredentialException> {
                    // Success and failure both dispatch the logout, so native code is notified
                    // either way; a failure is only logged.
                    override fun onResult(result: Void?) { AgeHelper.runOnGameThread { dispatchLogout(it) } }
                    override fun onError(e: ClearCredentialException) { it.log("logout: $e"); AgeHelper.runOnGameThread { dispatchLogout(it) } }
                }
                it.credentialManager.clearCredentialStateAsync(request, cancellationSignal, it.executor, callback)
            }
        }

        @JvmStatic
        fun dispatchStatus(
            it: GoogleSignIn,
            uid: String,
            name: String,
            avatarUrl: String,
            verified: Boolean
        ) { it.nativeStatus(uid, name, "", avatarUrl, verified) }

        @JvmStatic
        fun dispatchDisconnected(
            it: GoogleSignIn,
        ) { it.nativeOnDisconnected() }

        @JvmStatic
        fun dispatchLogout(
            it: GoogleSignIn,
        ) { it.nativeOnLogout() }

        @JvmStatic
        fun dispatchLogin(
            it: GoogleSignIn,
            uid: String,
            name: String,
            avatarUrl: String,
            verified: Boolean
        ) {
            // The email is empty here too, and the verified flag becomes nativeOnLogin's last
            // argument.
            it.nativeOnLogin(uid, name, "", avatarUrl, verified)
        }
    }

    /**
     * These are implemented in native code, so the native library must be loaded before any
     * dispatch reaches them.
     */
    private external fun nativeStatus(uid: String, name: String, email: String, avatarUrl: String, verified: Boolean)
    private external fun nativeOnDisconnected()
    private external fun nativeOnLogout()
    private external fun nativeOnLogin(uid: String, name: String, email: String, avatarUrl: String, newUser: Boolean)
}
