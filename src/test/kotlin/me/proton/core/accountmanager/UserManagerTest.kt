/*
 * Checks key unlocking and user refresh on a fresh account graph per test. The first test puts a
 * user key on the server, locked by a passphrase derived from a password and a salt. It also adds
 * an address key whose passphrase is a token encrypted to that user key. A wrong password must
 * leave the keys locked, and the right one must unlock both levels. Disabling the account must
 * drop the stored passphrase. The second test changes the display name on the server and runs the
 * refresh worker, expecting the local user to show the new name.
 */
package me.proton.core.accountmanager

import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import java.util.Base64
import kotlinx.coroutines.runBlocking
import me.proton.core.accountmanager.data.RefreshUserWorker
import me.proton.core.accountmanager.data.RefreshUserWorker_Factory
import me.proton.core.crypto.common.keystore.PlainByteArray
import me.proton.core.key.domain.entity.key.unlockOrNull
import me.proton.core.user.domain.UserManager.UnlockResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.apiserver.ApiServer

@RunWith(RobolectricTestRunner::class)
class UserManagerTest {

    private val graph = AccountGraph(ApiServer.start(0))
    /**
     * The graph's own PGP crypto builds the keys put on the server, so they are in the form the
     * user manager reads back.
     */
    private val pgp = graph.cryptoContext.pgpCrypto

    @After
    fun tearDown() = graph.close()

    @Test
    fun theKeysUnlockWithThePasswordOnlyAndLockOnSignOut() = runBlocking {
        val (userId, _) = graph.signIn("carol")
        // Sixteen random bytes, Base64-encoded, make the key salt. The same salt goes to the
        // server with the key, so unlocking can derive the same passphrase from the password.
        val salt = Base64.getEncoder().encodeToString(pgp.generateRandomBytes(16))
        val passphrase = pgp.getPassphrase("hunter2".toByteArray(), salt)
        val userKey = pgp.generateNewPrivateKey("carol", passphrase)
        graph.server.users().addUserKey(userId.id, "key-1", userKey, salt, true)
        // an address key whose passphrase is a token encrypted to the user key
        val addressId = graph.server.users().addAddress(userId.id, "carol@authenticator.test")
        // The address key is locked with these raw token bytes, and the token is stored encrypted
        // to the user key's public key. The address key can therefore only be opened after the
        // user key is unlocked.
        val token = "address key passphrase".toByteArray()
        // The key object is appended straight into the JSON of the user's only address; single()
        // fails if addAddress left more than one.
        graph.server.users().user(userId.id).addresses.single().getJSONArray("Keys").put(
            org.json.JSONObject().put("ID", "address-key-1").put("Primary", 1)
                .put("PrivateKey", pgp.generateNewPrivateKey("carol@authenticator.test", token))
                .put("Token", pgp.encryptData(token, pgp.getPublicKey(userKey)))
        )

        // "hunter3" does not derive the passphrase that locked the key, so the result names an
        // invalid primary key passphrase and the key stays locked.
        val wrong = graph.userManager.unlockWithPassword(userId, PlainByteArray("hunter3".toByteArray()))
        assertEquals(UnlockResult.Error.PrimaryKeyInvalidPassphrase, wrong)
        assertNull(graph.userManager.getUser(userId).keys.single().privateKey.unlockOrNull(graph.cryptoContext))

        // One correct password is enough: the checks below expect the user key open and, through
        // the decrypted token, the address key as well.
        val right = graph.userManager.unlockWithPassword(userId, PlainByteArray("hunter2".toByteArray()))
        assertEquals(UnlockResult.Success, right)
        assertNotNull(graph.userManager.getUser(userId).keys.single().privateKey.unlockOrNull(graph.cryptoContext))
        val address = graph.userManager.getAddresses(userId).single()
        assertEquals(addressId, address.addressId.id)
        assertNotNull(address.keys.single().privateKey.unlockOrNull(graph.cryptoContext))

        // Disabling the account must remove the kept passphrase, and without it the same key no
        // longer unlocks.
        graph.accountManager.disableAccount(userId)

        assertNull(graph.userRepository.getPassphrase(userId))
        assertNull(graph.userManager.getUser(userId).keys.single().privateKey.unlockOrNull(graph.cryptoContext))
    }

    @Test
    fun theRefreshUserWorkerKeepsTheUserAsTheApiNowHasIt() = runBlocking {
        val (userId, _) = graph.signIn("dave")
        assertEquals("dave", graph.userRepository.getUser(userId).displayName)
        graph.server.users().user(userId.id).user.put("DisplayName", "Dave D.")

        // TestListenableWorkerBuilder runs the worker directly without scheduling it. The user id
        // reaches it through the input data under the worker's own key.
        val worker = TestListenableWorkerBuilder<RefreshUserWorker>(ApplicationProvider.getApplicationContext())
            .setInputData(workDataOf(RefreshUserWorker.INPUT_USER_ID to userId.id))
            .setWorkerFactory(object : WorkerFactory() {
                override fun createWorker(context: android.content.Context, name: String, params: WorkerParameters):
                    ListenableWorker = RefreshUserWorker_Factory.newInstance(context, params, graph.userRepository)
            })
            .build()

        // Success here, followed by the new name read back locally, shows the worker fetched the
        // changed user from the server into the repository.
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        assertEquals("Dave D.", graph.userRepository.getUser(userId).displayName)
    }
}
