/*
 * Builds one small input per import format in memory, writes it to a cache file through
 * ImportsGraph, runs the import command on it and checks both the returned Answer and the entries
 * then stored. Encrypted inputs are sealed here with the helpers at the bottom: seal for
 * AES-256-GCM, pbkdf2 and scrypt for keys, and libsodium through Sodium for Ente. Each case
 * compares the count in Answer.Success with the stored rows, so entries the importer drops, such
 * as HOTP codes or items without a code, show up as a smaller count. Rows come back in insertion
 * order, which the append case relies on.
 */
package proton.android.authenticator.features.imports

import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.security.SecureRandom
import java.util.Base64
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.bouncycastle.crypto.generators.SCrypt
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import proton.android.authenticator.business.entries.application.importall.ImportEntriesReason
import proton.android.authenticator.business.entries.application.importall.ImportType
import proton.android.authenticator.shared.common.domain.answers.Answer

/**
 * One small file of each format the importer reads, made here as the other app writes it, imported through the
 * command handler into the app's database.
 */
@RunWith(RobolectricTestRunner::class)
class ImportsFormatsTest {

    /**
     * JUnit makes a new instance of the class for each test, so each test builds its own graph and
     * starts from its own entries.
     */
    private val graph = ImportsGraph()

    /**
     * Runs after every test, pass or fail, so the database opened by the graph is closed each
     * time.
     */
    @After
    fun close() {
        graph.entries.database.close()
    }

    /**
     * Writes the bytes to a new cache file, hands its URI to the import use case and blocks until
     * the Answer is back; a null password imports as if the user gave none.
     */
    private fun import(type: ImportType, contents: ByteArray, password: String? = null) =
        runBlocking { graph.importEntries(graph.file(contents), type, password) }

    /**
     * Kotlin's toByteArray encodes as UTF-8, so the text reaches the importer as that file's
     * bytes.
     */
    private fun import(type: ImportType, contents: String, password: String? = null) = import(type, contents.toByteArray(), password)

    /**
     * Compares the whole stored list, in order, with the expected rows; with no arguments it
     * checks that nothing was stored.
     */
    private fun assertStored(vararg expected: String) = assertEquals(expected.toList(), runBlocking { graph.stored() })

    /**
     * The HOTP service is dropped, so the count is 1, and the TOTP service keeps its own digits,
     * period and algorithm (8, 60, SHA256) from the otp block.
     */
    @Test
    fun `2FAS backup`() {
        // The backup is a raw string on two lines; the line break and indent inside the JSON are
        // whitespace that the parser skips.
        val backup = """{"services":[{"name":"Site","secret":"$SECRET","otp":{"account":"me","issuer":"Site","digits":8,"period":60,
            "algorithm":"SHA256","tokenType":"TOTP"}},{"name":"Counter","secret":"$SECRET","otp":{"tokenType":"HOTP"}}],"schemaVersion":4}"""

        assertEquals(Answer.Success(1), import(ImportType.TwoFas, backup))
        assertStored("TOTP Site/me $SECRET 8/60/SHA256")
    }

    /**
     * The encrypted services travel as three Base64 parts joined by colons, in the order
     * ciphertext with tag, salt, then IV; the importer must split them the same way.
     */
    @Test
    fun `2FAS backup with a password`() {
        val salt = random(256)
        val iv = random(12)
        val services = """[{"name":"Game","secret":"$SECRET","otp":{"account":"player","tokenType":"STEAM"}}]"""
        // PBKDF2-SHA256 with 10,000 iterations gives the 32-byte AES key, and seal appends the
        // 16-byte GCM tag after the ciphertext.
        val sealed = seal(pbkdf2("secret words", salt, 10_000), iv, services.toByteArray())
        val backup = """{"services":[],"servicesEncrypted":"${b64(sealed)}:${b64(salt)}:${b64(iv)}","schemaVersion":4}"""

        // The same file fails first with MissingPassword and only then succeeds, showing the plain
        // "services" array is empty and the entry comes only from the sealed part.
        assertEquals(Answer.Failure(ImportEntriesReason.MissingPassword), import(ImportType.TwoFas, backup))
        assertEquals(Answer.Success(1), import(ImportType.TwoFas, backup, "secret words"))
        // A STEAM token with no issuer is stored under issuer Steam with 5 digits, 30 seconds and
        // SHA1, whatever the otp block leaves out.
        assertStored("STEAM Steam/player $SECRET 5/30/SHA1")
    }

    /**
     * With slots and params null the db is a plain object; of the three entries only the TOTP and
     * Steam ones are kept, so the count is 2.
     */
    @Test
    fun `Aegis vault`() {
        val vault = """{"version":1,"header":{"slots":null,"params":null},"db":{"version":2,"entries":[
            {"type":"totp","uuid":"1","name":"alice","issuer":"Mail","note":"","info":{"secret":"$SECRET","algo":"SHA512","digits":7,"period":20}},
            {"type":"steam","uuid":"2","name":"bob","issuer":"Steam","info":{"secret":"$SECRET","algo":"SHA1","digits":5,"period":30}},
            {"type":"hotp","uuid":"3","name":"carol","issuer":"Bank","info":{"secret":"$SECRET","counter":1}}]}}"""

        assertEquals(Answer.Success(2), import(ImportType.Aegis, vault))
        assertStored("TOTP Mail/alice $SECRET 7/20/SHA512", "STEAM Steam/bob $SECRET 5/30/SHA1")
    }

    @Test
    fun `Aegis encrypted vault`() {
        // The vault and its scrypt slot come from aegisEncryptedVault, so the same phrase must be
        // given to unlock it.
        assertEquals(Answer.Success(1), import(ImportType.Aegis, aegisEncryptedVault("pass phrase"), "pass phrase"))
        assertStored("TOTP Mail/alice $SECRET 6/30/SHA1")
    }

    @Test
    fun `Aegis plain text`() {
        val text = "otpauth://totp/Mail:alice?secret=$SECRET&issuer=Mail&digits=8\notpauth://steam/Steam:bob?secret=$SECRET\n"

        assertEquals(Answer.Success(2), import(ImportType.Aegis, text))
        assertStored("TOTP Mail/alice $SECRET 8/30/SHA1", "STEAM Steam/bob $SECRET 5/30/SHA1")
    }

    /**
     * The first data row quotes the name because it holds a comma, and its login_totp is a bare
     * secret, stored with an empty issuer and the item name as the name; the last row has no code
     * and is skipped.
     */
    @Test
    fun `Bitwarden CSV`() {
        val csv = "folder,favorite,type,name,notes,fields,reprompt,login_uri,login_username,login_password,login_totp\n" +
            ",,login,\"Shop, Inc\",,,,,me,,$SECRET\n" +
            ",,login,Mail,,,,,,,otpauth://totp/Mail:alice?secret=$SECRET&period=45\n" +
            ",,login,No code,,,,,,,\n"

        assertEquals(Answer.Success(2), import(ImportType.Bitwarden, csv))
        assertStored("TOTP /Shop, Inc $SECRET 6/30/SHA1", "TOTP Mail/alice $SECRET 6/45/SHA1")
    }

    @Test
    fun `Bitwarden JSON`() {
        val json = """{"encrypted":false,"items":[{"name":"Game","login":{"totp":"steam://$SECRET"}},
            {"name":"Note","type":2},{"name":"Mail","login":{"username":"alice","totp":"otpauth://totp/alice?secret=$SECRET&issuer=Mail"}}]}"""

        assertEquals(Answer.Success(2), import(ImportType.Bitwarden, json))
        assertStored("STEAM Steam/Game $SECRET 5/30/SHA1", "TOTP Mail/alice $SECRET 6/30/SHA1")
    }

    /**
     * The URI carries an extra URL-encoded codeDisplay parameter, which must not stop the import.
     */
    @Test
    fun `Ente plain text`() {
        assertEquals(Answer.Success(1), import(ImportType.Ente, "otpauth://totp/Mail:alice?secret=$SECRET&issuer=Mail&codeDisplay=%7B%7D\n"))
        assertStored("TOTP Mail/alice $SECRET 6/30/SHA1")
    }

    /**
     * Seals the text the way the Sodium interface describes: Argon2id with the salt and limits
     * then written into kdfParams, and one secretstream message whose 24-byte header goes into
     * encryptionNonce.
     */
    @Test
    fun `Ente encrypted export`() {
        val sodium = Sodium.INSTANCE
        val salt = random(16)
        val key = ByteArray(32)
        // The password length is 4, the bytes of "pass"; ops limit 2 and memory limit 8L * 1024 *
        // 1024 = 8388608 bytes must equal the kdfParams below, or the importer derives another
        // key.
        sodium.crypto_pwhash(key, 32, "pass".toByteArray(), 4, salt, 2, 8L * 1024 * 1024, 2)
        val state = ByteArray(sodium.crypto_secretstream_xchacha20poly1305_statebytes().toInt())
        val header = ByteArray(24)
        sodium.crypto_secretstream_xchacha20poly1305_init_push(state, header, key)
        val text = "otpauth://totp/Mail:alice?secret=$SECRET&issuer=Mail\n".toByteArray()
        // A secretstream message grows by 17 bytes: one tag byte plus a 16-byte MAC.
        val sealed = ByteArray(text.size + 17)
        // The output length pointer is null since the buffer size is already known; tag 3 is
        // libsodium's final tag, ending the stream with this one message.
        sodium.crypto_secretstream_xchacha20poly1305_push(state, sealed, null, text, text.size.toLong(), null, 0, 3)
        val export = """{"version":1,"kdfParams":{"memLimit":8388608,"opsLimit":2,"salt":"${b64(salt)}"},
            "encryptedData":"${b64(sealed)}","encryptionNonce":"${b64(header)}"}"""

        assertEquals(Answer.Failure(ImportEntriesReason.MissingPassword), import(ImportType.Ente, export))
        assertEquals(Answer.Success(1), import(ImportType.Ente, export, "pass"))
        assertStored("TOTP Mail/alice $SECRET 6/30/SHA1")
    }

    /**
     * Encodes a migration payload by hand as protobuf and draws it as a QR image, since this
     * import reads a picture, not text.
     */
    @Test
    fun `Google Authenticator export QR code`() {
        // A length-delimited field: the key byte is the number shifted left 3 with wire type 2,
        // then one length byte, so it only holds payloads under 128 bytes (here 22, 12, 6 and 48).
        fun field(number: Int, bytes: ByteArray) = byteArrayOf((number shl 3 or 2).toByte(), bytes.size.toByte()) + bytes
        // A varint field of wire type 0 in one byte, which only holds values under 128.
        fun field(number: Int, value: Int) = byteArrayOf((number shl 3).toByte(), value.toByte())
        // The secret is passed as raw bytes; the stored row shows it after the importer turns it
        // into encoded text.
        val otp = field(1, "12345678901234567890".toByteArray()) + field(2, "Mail:alice".toByteArray()) +
            field(3, "Mail".toByteArray()) + field(4, 2) + field(5, 2) + field(6, 2)
        // Base64 can contain +, / and =, so the data is URL-encoded before going into the query
        // string.
        val link = "otpauth-migration://offline?data=" + java.net.URLEncoder.encode(b64(field(1, otp) + field(2, 1)), "UTF-8")
        val matrix = QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 300, 300)
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_BYTE_GRAY).apply {
            // Dark modules become black and the rest white in a 300 by 300 image.
            for (x in 0 until matrix.width) for (y in 0 until matrix.height) setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        }

        assertEquals(Answer.Success(1), import(ImportType.GoogleAuthenticator, ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()))
        assertStored("TOTP Mail/alice GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ 8/30/SHA256")
    }

    @Test
    fun `LastPass export`() {
        val json = """{"version":3,"accounts":[{"accountID":"1","issuerName":"Mail","userName":"alice","secret":"$SECRET",
            "timeStep":30,"digits":6,"algorithm":"SHA1","isFavorite":false}],"folders":[]}"""

        assertEquals(Answer.Success(1), import(ImportType.LastPass, json))
        assertStored("TOTP Mail/alice $SECRET 6/30/SHA1")
    }

    /**
     * The export is zipped under Export/data.json; the login gives one entry from its totpUri and
     * one from its extra TOTP field, and the note item gives none.
     */
    @Test
    fun `password manager ZIP`() {
        val data = """{"version":"1","encrypted":false,"vaults":{"share":{"name":"Personal","items":[
            {"data":{"metadata":{"name":"Mail","note":""},"type":"login","content":{"itemUsername":"alice",
            "totpUri":"otpauth://totp/Mail:alice?secret=$SECRET&issuer=Mail"},"extraFields":[{"fieldName":"2nd","type":"totp","data":{"totpUri":"$SECRET"}}]}},
            {"data":{"metadata":{"name":"Wifi"},"type":"note","content":{}}}]}}}"""
        // use closes the ZipOutputStream, which writes the central directory, before toByteArray
        // reads the bytes; without the close the archive would be incomplete.
        val zip = ByteArrayOutputStream().also { bytes ->
            ZipOutputStream(bytes).use { zip -> zip.putNextEntry(ZipEntry("Export/data.json")); zip.write(data.toByteArray()) }
        }.toByteArray()

        assertEquals(Answer.Success(2), import(ImportType.PasswordManager, zip))
        // The extra field holds a bare secret, so its row has an empty issuer and the item name as
        // its name.
        assertStored("TOTP Mail/alice $SECRET 6/30/SHA1", "TOTP /Mail $SECRET 6/30/SHA1")
    }

    @Test
    fun `this app's export`() {
        // Digits, period and algorithm (8, 45, SHA256) come from each entry's uri, which
        // OWN_EXPORT sets only there.
        assertEquals(Answer.Success(2), import(ImportType.Authenticator, OWN_EXPORT))
        assertStored("TOTP Mail/alice $SECRET 8/45/SHA256", "STEAM Steam/bob $SECRET 5/30/SHA1")
    }

    /**
     * Seals OWN_EXPORT with a PBKDF2 key of 600,000 iterations and checks all three outcomes: no
     * password, a wrong one and the right one.
     */
    @Test
    fun `this app's export with a password`() {
        val salt = random(16)
        val nonce = random(12)
        val export = """{"version":1,"kdf":"pbkdf2-sha256","iterations":600000,"salt":"${b64(salt)}","nonce":"${b64(nonce)}",
            "content":"${b64(seal(pbkdf2("pw", salt, 600_000), nonce, OWN_EXPORT.toByteArray()))}"}"""

        assertEquals(Answer.Failure(ImportEntriesReason.MissingPassword), import(ImportType.Authenticator, export))
        assertEquals(Answer.Failure(ImportEntriesReason.BadPassword), import(ImportType.Authenticator, export, "wrong"))
        assertEquals(Answer.Success(2), import(ImportType.Authenticator, export, "pw"))
    }

    /**
     * The second file's entries are stored after the first file's, and URIs with only a secret get
     * 6 digits, 30 seconds and SHA1.
     */
    @Test
    fun `a second import goes after the entries already there`() {
        import(ImportType.Aegis, "otpauth://totp/A:first?secret=$SECRET")
        import(ImportType.Aegis, "otpauth://totp/B:second?secret=$SECRET\notpauth://totp/C:third?secret=$SECRET")

        assertStored("TOTP A/first $SECRET 6/30/SHA1", "TOTP B/second $SECRET 6/30/SHA1", "TOTP C/third $SECRET 6/30/SHA1")
    }

    /**
     * A truncated JSON gives BadContent, and 11 MiB of zero bytes gives FileTooLarge, so the size
     * limit lies below 11 * 1024 * 1024 bytes; neither stores anything.
     */
    @Test
    fun `a corrupt file or one too large is refused`() {
        assertEquals(Answer.Failure(ImportEntriesReason.BadContent), import(ImportType.LastPass, "{\"accounts\":"))
        assertEquals(Answer.Failure(ImportEntriesReason.FileTooLarge), import(ImportType.Aegis, ByteArray(11 * 1024 * 1024)))
        assertStored()
    }

}

/**
 * One Base32 secret shared by every input and expected row.
 */
const val SECRET = "JBFHX9CSUMMI2IFV"

/** This app's own export (the export stand-in's format): a TOTP and a Steam entry. */
val OWN_EXPORT = """{"version":1,"entries":[
    {"id":"1","name":"alice","issuer":"Mail","secret":"$SECRET","uri":"otpauth://totp/Mail:alice?secret=$SECRET&issuer=Mail&algorithm=SHA256&digits=8&period=45","period":45,"type":"totp","note":"work"},
    {"id":"2","name":"bob","issuer":"Steam","secret":"$SECRET","uri":"steam://$SECRET","period":30,"type":"steam","note":null}]}"""

/**
 * A new SecureRandom fills each array, so salts and nonces differ on every run and no check
 * depends on their values.
 */
fun random(size: Int) = ByteArray(size).also(SecureRandom()::nextBytes)

/**
 * Standard Base64 with padding, not the URL-safe alphabet.
 */
fun b64(bytes: ByteArray): String = Base64.getEncoder().encodeToString(bytes)

/**
 * Two lowercase hex digits per byte, including negative bytes, as the Aegis header fields are
 * written.
 */
private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }

/** AES-256-GCM: the ciphertext, then the tag. */
fun seal(key: ByteArray, iv: ByteArray, plain: ByteArray): ByteArray = Cipher.getInstance("AES/GCM/NoPadding")
    .apply { init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, iv)) }
    .doFinal(plain)

/**
 * Asks for 256 bits, which gives the 32-byte key AES-256 in seal needs.
 */
fun pbkdf2(password: String, salt: ByteArray, iterations: Int): ByteArray = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
    .generateSecret(PBEKeySpec(password.toCharArray(), salt, iterations, 256)).encoded

/** An Aegis vault sealed with [password] (a scrypt password slot holding the master key). */
fun aegisEncryptedVault(password: String): String {
    // The vault has two layers: a random master key seals the database, and a scrypt key from the
    // password seals the master key in the slot.
    val masterKey = random(32)
    val salt = random(32)
    val keyNonce = random(12)
    // Scrypt with N 1024, r 8 and p 1, the same values written into the slot so the importer can
    // derive the key again.
    val sealedKey = seal(SCrypt.generate(password.toByteArray(), salt, 1024, 8, 1, 32), keyNonce, masterKey)
    val dbNonce = random(12)
    val db = """{"version":2,"entries":[{"type":"totp","name":"alice","issuer":"Mail","info":{"secret":"$SECRET","algo":"SHA1","digits":6,"period":30}}]}"""
    // The same GCM IV is used for nothing else; the database gets its own nonce, separate from the
    // key slot's.
    val sealedDb = seal(masterKey, dbNonce, db.toByteArray())
    // The 48 sealed key bytes split into 32 bytes of key and the last 16 bytes of tag; the
    // database likewise keeps its last 16 bytes as the tag in params and Base64 for the rest.
    return """{"version":1,"header":{"slots":[{"type":1,"uuid":"u","key":"${hex(sealedKey.copyOf(32))}",
        "key_params":{"nonce":"${hex(keyNonce)}","tag":"${hex(sealedKey.copyOfRange(32, 48))}"},"n":1024,"r":8,"p":1,
        "salt":"${hex(salt)}","repaired":true}],"params":{"nonce":"${hex(dbNonce)}","tag":"${hex(sealedDb.copyOfRange(sealedDb.size - 16, sealedDb.size))}"}},
        "db":"${b64(sealedDb.copyOf(sealedDb.size - 16))}"}"""
}
