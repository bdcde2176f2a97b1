package signin

import androidx.credentials.CredentialManagerCallback
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.melneno.AgeHelper
import com.melneno.google.GoogleSignIn
import com.melneno.google.GoogleSignInMobile

/**
 * The answer to GoogleSignIn's credential requests: kind 0 for nativeLogin, kind 1 for nativeVerify.
 * An account saves the session and reaches the engine as a login (kind 0) or a verified status
 * (kind 1); a failed or cancelled login reaches it as a login with empty fields and false, and a
 * failed verify as a disconnect.
 */
class CredentialCallback(private val signIn: GoogleSignInMobile, private val kind: Int) :
    CredentialManagerCallback<GetCredentialResponse, GetCredentialException> {

    override fun onResult(result: GetCredentialResponse) {
        val credential = GoogleIdTokenCredential.createFrom(result.credential.data)
        val uid = credential.id
        val name = credential.displayName ?: ""
        val avatarUrl = credential.profilePictureUri?.toString() ?: ""
        signIn.log("signed in: $name")
        signIn.saveSession(uid, name, avatarUrl)
        AgeHelper.runOnGameThread {
            if (kind == 1) GoogleSignIn.dispatchStatus(signIn, uid, name, avatarUrl, true)
            else GoogleSignIn.dispatchLogin(signIn, uid, name, avatarUrl, true)
        }
    }

    override fun onError(e: GetCredentialException) {
        signIn.log("sign-in failed: ${e.type}: ${e.message}")
        AgeHelper.runOnGameThread {
            if (kind == 1) GoogleSignIn.dispatchDisconnected(signIn)
            else GoogleSignIn.dispatchLogin(signIn, "", "", "", false)
        }
    }
}
