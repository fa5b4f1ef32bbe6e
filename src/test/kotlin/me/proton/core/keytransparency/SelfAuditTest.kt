/*
 * Robolectric tests that run the key transparency stack against a local API server, wiring each
 * class by hand through its factory's newInstance. The parts share one repository, proof verifier
 * and enablement check. A helper signs a user in and gives it one address with a key and a signed
 * key list signed by that key. The tests run the self-audit worker end to end, with and without a
 * tampered proof, and audit one address with a forged signature directly. The last test creates a
 * new address key through UserAddressManagerImpl with the key transparency listener attached.
 */
package me.proton.core.keytransparency

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import java.util.Base64
import java.util.Optional
import kotlinx.coroutines.runBlocking
import me.proton.core.accountmanager.AccountGraph
import me.proton.core.auth.domain.usecase.ValidateServerProof
import me.proton.core.crypto.common.keystore.PlainByteArray
import me.proton.core.domain.entity.UserId
import me.proton.core.featureflag.domain.FeatureFlagManager
import me.proton.core.key.data.repository.PrivateKeyRepositoryImpl_Factory
import me.proton.core.key.data.repository.PublicAddressRepositoryImpl_Factory
import me.proton.core.keytransparency.data.SelfAuditWorker
import me.proton.core.keytransparency.data.SelfAuditWorker_Factory
import me.proton.core.keytransparency.data.repository.KeyTransparencyRepositoryImpl_Factory
import me.proton.core.keytransparency.data.usecase.GetHostTypeImpl_Factory
import me.proton.core.keytransparency.data.usecase.IsKeyTransparencyEnabledImpl_Factory
import me.proton.core.keytransparency.data.usecase.VerifyEpochGolangImpl_Factory
import me.proton.core.keytransparency.data.usecase.VerifyProofGolangImpl_Factory
import me.proton.core.keytransparency.domain.RunSelfAudit_Factory
import me.proton.core.keytransparency.domain.SignedKeyListChangeListenerImpl_Factory
import me.proton.core.keytransparency.domain.entity.AddressVerificationResult
import me.proton.core.keytransparency.domain.entity.VerifiedEpoch
import me.proton.core.keytransparency.domain.repository.KeyTransparencyRepository
import me.proton.core.keytransparency.domain.usecase.AuditUserAddress
import me.proton.core.keytransparency.domain.usecase.CheckAbsenceProof
import me.proton.core.keytransparency.domain.usecase.GetCurrentTime
import me.proton.core.keytransparency.domain.usecase.GetKeyTransparencyParameters
import me.proton.core.keytransparency.domain.usecase.GetObsolescenceTokenTimestamp
import me.proton.core.keytransparency.domain.usecase.GetVerificationPublicKeys
import me.proton.core.keytransparency.domain.usecase.LogKeyTransparency
import me.proton.core.keytransparency.domain.usecase.NormalizeEmail
import me.proton.core.keytransparency.domain.usecase.SelfAudit_Factory
import me.proton.core.keytransparency.domain.usecase.StoreAddressChange_Factory
import me.proton.core.keytransparency.domain.usecase.UploadVerifiedEpoch_Factory
import me.proton.core.keytransparency.domain.usecase.VerifyAddressChangeWasIncluded_Factory
import me.proton.core.keytransparency.domain.usecase.VerifyObsolescenceInclusion_Factory
import me.proton.core.keytransparency.domain.usecase.VerifyProofInEpoch_Factory
import me.proton.core.keytransparency.domain.usecase.VerifySignedKeyListSignature_Factory
import me.proton.core.user.data.UserAddressKeySecretProvider_Factory
import me.proton.core.user.data.UserAddressManagerImpl_Factory
import me.proton.core.user.data.usecase.GenerateSignedKeyList_Factory
import me.proton.core.user.domain.UserManager.UnlockResult
import me.proton.core.user.domain.entity.AddressId
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.apiserver.ApiServer

@RunWith(RobolectricTestRunner::class)
class SelfAuditTest {

    /**
     * JUnit creates a test instance per method, so each test gets its own graph and server, which
     * tearDown closes.
     */
    private val graph = AccountGraph(ApiServer.start(0))
    private val crypto = graph.cryptoContext
    private val baseUrl = graph.server.baseUrl().toHttpUrl()
    /**
     * Shared by the helpers and tests, so whatever one step stores (epochs, audit timestamps,
     * address changes) is what the assertions read back.
     */
    private val repository = KeyTransparencyRepositoryImpl_Factory.newInstance(graph.apiProvider, crypto, graph.db, NormalizeEmail())
    /**
     * The verifier takes its parameters from the server's base URL, and its epoch check uses the
     * real current time.
     */
    private val verifyProofInEpoch = GetKeyTransparencyParameters(baseUrl).let { parameters ->
        VerifyProofInEpoch_Factory.newInstance(
            VerifyProofGolangImpl_Factory.newInstance(parameters),
            VerifyEpochGolangImpl_Factory.newInstance(parameters, GetCurrentTime()),
            NormalizeEmail()
        )
    }
    /**
     * NoFeatureFlags throws on any call, so a test fails if this enablement check consults feature
     * flags for the local server's URL.
     */
    private val enabled = IsKeyTransparencyEnabledImpl_Factory.newInstance(
        Optional.of(true), GetHostTypeImpl_Factory.newInstance(baseUrl), NoFeatureFlags
    )

    @After
    fun tearDown() = graph.close()

    /** A signed-in user whose address has a key and a signed key list naming it, signed with it. */
    private suspend fun userWithAddress(): Pair<UserId, String> {
        // Signs the user in, then edits the server's data directly, so the address gets its signed
        // key list and key after it is created.
        val (userId, _) = graph.signIn("erin")
        val passphrase = "address key passphrase".toByteArray()
        // The address key is locked with a fixed passphrase, which is used again below to sign the
        // list.
        val key = crypto.pgpCrypto.generateNewPrivateKey("erin@authenticator.test", passphrase)
        // The email keeps its mixed case; the last test expects this exact string back from the
        // stored address changes.
        val addressId = graph.server.users().addAddress(userId.id, "Erin@authenticator.test")
        // The list data names this key's fingerprint as primary, and the signature is made with
        // the same key, unlocked only for signing.
        val data = JSONArray().put(JSONObject().put("Fingerprint", crypto.pgpCrypto.getFingerprint(key)).put("Primary", 1)).toString()
        val signature = crypto.pgpCrypto.unlock(key, passphrase).use { crypto.pgpCrypto.signText(data, it.value) }
        // The user's single address on the server gets the list, with MinEpochID 1, and the key
        // itself.
        graph.server.users().user(userId.id).addresses.single()
            .put("SignedKeyList", JSONObject().put("Data", data).put("Signature", signature).put("MinEpochID", 1))
            .getJSONArray("Keys").put(JSONObject().put("ID", "address-key-1").put("Primary", 1).put("Active", 1).put("PrivateKey", key))
        return userId to addressId
    }

    /**
     * Builds the worker for one user with a given repository. Every audit step that takes a
     * repository gets this one, so a wrapped repository reaches the whole audit.
     */
    private fun selfAuditWorker(userId: UserId, repository: KeyTransparencyRepository): SelfAuditWorker {
        val verifySignature = VerifySignedKeyListSignature_Factory.newInstance(crypto)
        val selfAudit = SelfAudit_Factory.newInstance(
            repository,
            VerifyAddressChangeWasIncluded_Factory.newInstance(
                verifyProofInEpoch, repository,
                PublicAddressRepositoryImpl_Factory.newInstance(graph.db, graph.apiProvider, graph.scopeProvider, Optional.empty()),
                GetCurrentTime(), verifySignature,
                VerifyObsolescenceInclusion_Factory.newInstance(GetObsolescenceTokenTimestamp())
            ),
            AuditUserAddress(
                repository, verifyProofInEpoch, CheckAbsenceProof(repository, verifyProofInEpoch), verifySignature,
                GetVerificationPublicKeys(crypto), UploadVerifiedEpoch_Factory.newInstance(crypto, graph.userRepository, repository)
            ),
            GetCurrentTime()
        )
        val runSelfAudit = RunSelfAudit_Factory.newInstance(
            graph.userManager, enabled, selfAudit, LogKeyTransparency(), repository, GetCurrentTime()
        )
        // The custom factory makes the builder create the worker with this runSelfAudit, and the
        // input data carries the user id under the worker's key.
        return TestListenableWorkerBuilder<SelfAuditWorker>(ApplicationProvider.getApplicationContext())
            .setInputData(workDataOf(SelfAuditWorker.INPUT_USER_ID to userId.id))
            .setWorkerFactory(object : WorkerFactory() {
                override fun createWorker(context: Context, name: String, params: WorkerParameters): ListenableWorker =
                    SelfAuditWorker_Factory.newInstance(context, params, runSelfAudit)
            })
            .build()
    }

    @Test
    fun theSelfAuditVerifiesTheAddressInTheStandInsEpoch() = runBlocking {
        val (userId, addressId) = userWithAddress()

        // A successful run must leave an audit timestamp and a verified epoch of (1, 1) for the
        // address.
        assertEquals(ListenableWorker.Result.success(), selfAuditWorker(userId, repository).doWork())

        assertNotNull(repository.getTimestampOfSelfAudit(userId))
        assertEquals(VerifiedEpoch(1, 1), repository.getVerifiedEpoch(userId, AddressId(addressId)))
    }

    @Test
    fun theSelfAuditFailsOnAnAlteredProof() = runBlocking {
        val (userId, addressId) = userWithAddress()
        // Delegates everything to the real repository except getProof, where the last neighbor
        // entry is replaced. Stores still land in the real repository, so the null check below
        // shows the failed audit stored no epoch.
        val altered = object : KeyTransparencyRepository by repository {
            override suspend fun getProof(userId: UserId, email: String, epochId: Long) =
                repository.getProof(userId, email, epochId).let { proof ->
                    proof.copy(neighbors = proof.neighbors.toMutableList().also { it[it.lastIndex] = "11".repeat(32) })
                }
        }

        assertEquals(ListenableWorker.Result.failure(), selfAuditWorker(userId, altered).doWork())

        assertNull(repository.getVerifiedEpoch(userId, AddressId(addressId)))
    }

    @Test
    fun anAddressWhoseSignedKeyListIsNotSignedByItsKeysFails() = runBlocking {
        val (userId, _) = userWithAddress()
        // Read back through the user manager so the address carries the signed key list set up by
        // the helper.
        val address = graph.userManager.getAddresses(userId, refresh = true).single()
        // A key unrelated to the address signs the same list data, so only the signature differs.
        val other = crypto.pgpCrypto.generateNewPrivateKey("mallory", "x".toByteArray())
        val forged = address.signedKeyList!!.copy(
            signature = crypto.pgpCrypto.unlock(other, "x".toByteArray()).use { crypto.pgpCrypto.signText(address.signedKeyList!!.data!!, it.value) }
        )
        val verifySignature = VerifySignedKeyListSignature_Factory.newInstance(crypto)
        val audit = AuditUserAddress(
            repository, verifyProofInEpoch, CheckAbsenceProof(repository, verifyProofInEpoch), verifySignature,
            GetVerificationPublicKeys(crypto), UploadVerifiedEpoch_Factory.newInstance(crypto, graph.userRepository, repository)
        )

        // The same audit gives Verified for the original list and Failed for the forged one, so
        // the signature decides the outcome.
        assertTrue(audit(userId, address) is AddressVerificationResult.Verified)
        assertTrue(audit(userId, address.copy(signedKeyList = forged)) is AddressVerificationResult.Failed)
    }

    @Test
    fun aNewAddressKeyIsKeptAsAChangeOfItsAddress() = runBlocking {
        val (userId, addressId) = userWithAddress()
        // The user key's passphrase is derived from the password and a 16-byte random salt, and
        // the salt is registered with the key on the server.
        val salt = Base64.getEncoder().encodeToString(crypto.pgpCrypto.generateRandomBytes(16))
        val userKey = crypto.pgpCrypto.generateNewPrivateKey("erin", crypto.pgpCrypto.getPassphrase("erin's password".toByteArray(), salt))
        graph.server.users().addUserKey(userId.id, "user-key-1", userKey, salt, true)
        // The user is refreshed so the new key is known before unlocking; unlocking stores the
        // passphrase that createAddressKey requires.
        graph.userManager.getUser(userId, refresh = true)
        assertEquals(UnlockResult.Success, graph.userManager.unlockWithPassword(userId, PlainByteArray("erin's password".toByteArray()), true))
        // The listener uses the same repository and enablement check and reaches the manager
        // through Optional.
        val listener = SignedKeyListChangeListenerImpl_Factory.newInstance(
            CheckAbsenceProof(repository, verifyProofInEpoch),
            StoreAddressChange_Factory.newInstance(
                VerifySignedKeyListSignature_Factory.newInstance(crypto), GetVerificationPublicKeys(crypto), GetCurrentTime(), repository
            ),
            enabled
        )
        val addressManager = UserAddressManagerImpl_Factory.newInstance(
            graph.userRepository, graph.userAddressRepository,
            PrivateKeyRepositoryImpl_Factory.newInstance(graph.apiProvider, ValidateServerProof()),
            UserAddressKeySecretProvider_Factory.newInstance(graph.userRepository, crypto),
            GenerateSignedKeyList_Factory.newInstance(crypto), Optional.of(listener)
        )

        // The address already has signed key list data, so no absence proof runs; after the upload
        // the listener stores the change.
        addressManager.createAddressKey(userId, AddressId(addressId), isPrimary = true)

        // Exactly one address change, carrying the email as the helper registered it.
        assertEquals(listOf("Erin@authenticator.test"), repository.getAddressChanges(userId).map { it.email })
    }
}

/** Key transparency's rollout toggle is only asked for on production hosts; the stand-in is a test host. */
private val NoFeatureFlags = java.lang.reflect.Proxy.newProxyInstance(
    FeatureFlagManager::class.java.classLoader, arrayOf(FeatureFlagManager::class.java),
    java.lang.reflect.InvocationHandler { _, method, _ -> throw AssertionError("feature flags asked on a test host: ${method.name}") }
) as FeatureFlagManager
