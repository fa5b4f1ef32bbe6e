/* Stand-in for the native entry library (lib.h says what it is): the import formats that may be encrypted with a
   password. 2FAS (PBKDF2-HMAC-SHA256 and AES-256-GCM), Aegis JSON (scrypt password slots and AES-256-GCM), Ente
   (Argon2id and XChaCha20-Poly1305 secretstream, libsodium) and this app's own export (PBKDF2-HMAC-SHA256 and
   AES-256-GCM, export.c). */
#include "import.h"
#include <openssl/evp.h>
#include <sodium.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>

#define TAG_LEN 16

/* ---- 2FAS: {"services": [...], "servicesEncrypted": "data:salt:iv"} (base64 each, data = ciphertext || tag, key =
   PBKDF2-HMAC-SHA256(password, salt, 10000) of 32 bytes); a service {"name", "secret", "otp": {"account", "issuer",
   "digits", "period", "algorithm", "tokenType"}} */
#define TWOFAS_ITERATIONS 10000

static void twofas_services(Import *im, const cJSON *services) {
  const cJSON *s;
  cJSON_ArrayForEach(s, services) {
    const cJSON *otp = jget(s, "otp");
    const char *type = jstr(otp, "tokenType"), *name = jstr(s, "name"), *account = jstr(otp, "account");
    const char *issuer = jstr(otp, "issuer") && *jstr(otp, "issuer") ? jstr(otp, "issuer") : name;
    if (type && !strcasecmp(type, "HOTP")) { imp_error(im, name ? name : "entry", "HOTP entries are not supported"); continue; }
    imp_parts(im, account && *account ? account : name, issuer, jstr(s, "secret"), NULL, type && !strcasecmp(type, "STEAM"),
              jint(otp, "period", 0), jint(otp, "digits", 0), jstr(otp, "algorithm"));
  }
}

/* the decrypted "data:salt:iv", or NULL */
static char *twofas_decrypt(const char *sealed, const char *password) {
  char *copy = strdup(sealed), *salt_s = strchr(copy, ':'), *iv_s = salt_s ? strchr(salt_s + 1, ':') : NULL;
  char *plain = NULL;
  if (iv_s) {
    *salt_s++ = 0;
    *iv_s++ = 0;
    size_t n, sn, ivn;
    uint8_t *data = b64_decode(copy, &n), *salt = b64_decode(salt_s, &sn), *iv = b64_decode(iv_s, &ivn), key[32];
    if (data && salt && iv && n >= TAG_LEN && ivn &&
        PKCS5_PBKDF2_HMAC(password, strlen(password), salt, sn, TWOFAS_ITERATIONS, EVP_sha256(), sizeof key, key)) {
      plain = calloc(1, n - TAG_LEN + 1);
      if (!aes_gcm_open(key, iv, ivn, data, n - TAG_LEN, data + n - TAG_LEN, (uint8_t *)plain)) { free(plain); plain = NULL; }
    }
    free(data); free(salt); free(iv);
  }
  free(copy);
  return plain;
}

int import_2fas(Import *im, const char *text, const char *password, const char **msg) {
  cJSON *root = cJSON_Parse(text), *services = NULL;
  const char *sealed = jstr(root, "servicesEncrypted");
  int err = 0;
  if (!cJSON_IsObject(root)) { *msg = "not JSON"; err = IE_BAD_CONTENT; }
  else if (sealed && *sealed) {
    char *plain = password ? twofas_decrypt(sealed, password) : NULL;
    if (!password) { *msg = "the backup is encrypted"; err = IE_MISSING_PASSWORD; }
    else if (!plain) { *msg = "the password does not open the backup"; err = IE_BAD_PASSWORD; }
    else if (!cJSON_IsArray(services = cJSON_Parse(plain))) { *msg = "the decrypted services are not a list"; err = IE_DECRYPTION_FAILED; }
    else twofas_services(im, services);
    free(plain);
  } else if (!cJSON_IsArray(jget(root, "services"))) { *msg = "no services"; err = IE_BAD_CONTENT; }
  else twofas_services(im, jget(root, "services"));
  cJSON_Delete(services);
  cJSON_Delete(root);
  return err;
}

/* ---- Aegis: {"header": {"slots": null | [...], "params": null | {"nonce", "tag"}}, "db": {...} | "base64"}; a
   password slot {"type": 1, "key", "key_params": {"nonce", "tag"}, "n", "r", "p", "salt"} (hex) holds the master key
   sealed with scrypt(password); the db {"entries": [{"type", "name", "issuer", "note", "info": {"secret", "algo",
   "digits", "period"}}]} is sealed with the master key */
static int aegis_open(const cJSON *params, const uint8_t *key, const uint8_t *in, size_t n, uint8_t *out) {
  size_t nn, tn;
  uint8_t *nonce = jstr(params, "nonce") ? hex_decode(jstr(params, "nonce"), &nn) : NULL;
  uint8_t *tag = jstr(params, "tag") ? hex_decode(jstr(params, "tag"), &tn) : NULL;
  int ok = nonce && tag && nn && tn == TAG_LEN && aes_gcm_open(key, nonce, nn, in, n, tag, out);
  free(nonce); free(tag);
  return ok;
}

/* the master key from the first password slot the password opens; 1 when one did */
static int aegis_master_key(const cJSON *slots, const char *password, uint8_t master[32]) {
  const cJSON *slot;
  cJSON_ArrayForEach(slot, slots) {
    size_t sn, kn;
    uint8_t *salt = jstr(slot, "salt") ? hex_decode(jstr(slot, "salt"), &sn) : NULL;
    uint8_t *sealed = jstr(slot, "key") ? hex_decode(jstr(slot, "key"), &kn) : NULL, key[32];
    int ok = jint(slot, "type", 0) == 1 && salt && sealed && kn == 32 &&
             EVP_PBE_scrypt(password, strlen(password), salt, sn, jint(slot, "n", 0), jint(slot, "r", 0),
                            jint(slot, "p", 0), 1024L * 1024 * 1024, key, sizeof key) &&
             aegis_open(jget(slot, "key_params"), key, sealed, kn, master);
    free(salt); free(sealed);
    if (ok) return 1;
  }
  return 0;
}

static void aegis_entries(Import *im, const cJSON *db) {
  const cJSON *e;
  cJSON_ArrayForEach(e, jget(db, "entries")) {
    const char *type = jstr(e, "type"), *name = jstr(e, "name");
    const cJSON *info = jget(e, "info");
    int steam = type && !strcmp(type, "steam");
    if (!type || (strcmp(type, "totp") && !steam)) {
      imp_error(im, name && *name ? name : "entry", "only TOTP and Steam entries are supported");
      continue;
    }
    imp_parts(im, name, jstr(e, "issuer"), jstr(info, "secret"), jstr(e, "note"), steam, jint(info, "period", 0),
              steam ? 0 : jint(info, "digits", 0), jstr(info, "algo"));
  }
}

int import_aegis_json(Import *im, const char *text, const char *password, const char **msg) {
  cJSON *root = cJSON_Parse(text), *plain_db = NULL;
  const cJSON *header = jget(root, "header"), *slots = jget(header, "slots"), *db = jget(root, "db");
  int err = 0;
  if (!cJSON_IsObject(header) || !db) { *msg = "not an Aegis vault"; err = IE_BAD_CONTENT; }
  else if (cJSON_IsObject(db)) aegis_entries(im, db);
  else if (!cJSON_IsString(db) || !cJSON_IsArray(slots)) { *msg = "the vault has no password slot"; err = IE_BAD_CONTENT; }
  else if (!password) { *msg = "the vault is encrypted"; err = IE_MISSING_PASSWORD; }
  else {
    uint8_t master[32];
    size_t n;
    uint8_t *sealed = b64_decode(db->valuestring, &n), *out = sealed ? calloc(1, n + 1) : NULL;
    if (!aegis_master_key(slots, password, master)) { *msg = "the password opens no slot"; err = IE_BAD_PASSWORD; }
    else if (!out || !aegis_open(jget(header, "params"), master, sealed, n, out) ||
             !cJSON_IsObject(plain_db = cJSON_Parse((char *)out))) { *msg = "the vault does not decrypt"; err = IE_DECRYPTION_FAILED; }
    else aegis_entries(im, plain_db);
    free(sealed); free(out);
  }
  cJSON_Delete(plain_db);
  cJSON_Delete(root);
  return err;
}

/* ---- Ente: {"kdfParams": {"memLimit", "opsLimit", "salt"}, "encryptedData", "encryptionNonce"} (base64), the key
   Argon2id(password), the data one XChaCha20-Poly1305 secretstream message whose header is the nonce; it holds the
   plain-text export */
int import_ente_encrypted(Import *im, const char *text, const char *password, const char **msg) {
  cJSON *root = cJSON_Parse(text);
  const cJSON *kdf = jget(root, "kdfParams");
  const char *salt_s = jstr(kdf, "salt"), *data_s = jstr(root, "encryptedData"), *nonce_s = jstr(root, "encryptionNonce");
  const cJSON *mem = jget(kdf, "memLimit"), *ops = jget(kdf, "opsLimit");
  size_t sn = 0, dn = 0, nn = 0;
  uint8_t *salt = salt_s ? b64_decode(salt_s, &sn) : NULL, *data = data_s ? b64_decode(data_s, &dn) : NULL;
  uint8_t *nonce = nonce_s ? b64_decode(nonce_s, &nn) : NULL, key[crypto_secretstream_xchacha20poly1305_KEYBYTES];
  int err = 0;
  if (!salt || !data || !nonce || !cJSON_IsNumber(mem) || !cJSON_IsNumber(ops) || sn != crypto_pwhash_SALTBYTES ||
      nn != crypto_secretstream_xchacha20poly1305_HEADERBYTES || dn < crypto_secretstream_xchacha20poly1305_ABYTES) {
    *msg = "not an encrypted Ente export"; err = IE_BAD_CONTENT;
  } else if (!*password) { *msg = "no password"; err = IE_MISSING_PASSWORD; }
  else if (sodium_init() < 0 || crypto_pwhash(key, sizeof key, password, strlen(password), salt, (unsigned long long)ops->valuedouble,
                                             (size_t)mem->valuedouble, crypto_pwhash_ALG_ARGON2ID13)) {
    *msg = "key derivation failed"; err = IE_DECRYPTION_FAILED;
  } else {
    crypto_secretstream_xchacha20poly1305_state state;
    unsigned long long n = 0;
    unsigned char tag = 0;
    uint8_t *plain = calloc(1, dn + 1);
    if (crypto_secretstream_xchacha20poly1305_init_pull(&state, nonce, key) ||
        crypto_secretstream_xchacha20poly1305_pull(&state, plain, &n, &tag, data, dn, NULL, 0)) {
      *msg = "the password does not open the export"; err = IE_BAD_PASSWORD;
    } else {
      plain[n] = 0;
      err = imp_uri_lines(im, (char *)plain, msg);
    }
    sodium_memzero(key, sizeof key);
    free(plain);
  }
  free(salt); free(data); free(nonce);
  cJSON_Delete(root);
  return err;
}

/* ---- this app's export with a password (export.c): {"kdf": "pbkdf2-sha256", "iterations", "salt", "nonce",
   "content"} (base64), content = AES-256-GCM(PBKDF2-HMAC-SHA256(password, salt, iterations), nonce) over the plain
   export, ciphertext || tag; a plain export is read as it is */
int import_own_encrypted(Import *im, const char *text, const char *password, const char **msg) {
  cJSON *root = cJSON_Parse(text);
  const char *kdf = jstr(root, "kdf"), *salt_s = jstr(root, "salt"), *nonce_s = jstr(root, "nonce"), *content_s = jstr(root, "content");
  int iterations = jint(root, "iterations", 0), err;
  size_t sn = 0, nn = 0, cn = 0;
  uint8_t *salt = salt_s ? b64_decode(salt_s, &sn) : NULL, *nonce = nonce_s ? b64_decode(nonce_s, &nn) : NULL;
  uint8_t *content = content_s ? b64_decode(content_s, &cn) : NULL, key[32];
  if (cJSON_IsObject(root) && !content_s) err = import_own_json(im, text, msg);
  else if (!kdf || strcmp(kdf, "pbkdf2-sha256") || iterations <= 0 || !salt || !nonce || !nn || !content || cn < TAG_LEN) {
    *msg = "not a password-protected export"; err = IE_BAD_CONTENT;
  } else if (!PKCS5_PBKDF2_HMAC(password, strlen(password), salt, sn, iterations, EVP_sha256(), sizeof key, key)) {
    *msg = "key derivation failed"; err = IE_DECRYPTION_FAILED;
  } else {
    char *plain = calloc(1, cn - TAG_LEN + 1);
    if (!aes_gcm_open(key, nonce, nn, content, cn - TAG_LEN, content + cn - TAG_LEN, (uint8_t *)plain)) {
      *msg = "the password does not open the export"; err = IE_BAD_PASSWORD;
    } else err = import_own_json(im, plain, msg);
    OPENSSL_cleanse(key, sizeof key);
    free(plain);
  }
  free(salt); free(nonce); free(content);
  cJSON_Delete(root);
  return err;
}
