/* Stand-in for the native entry library (lib.h says what it is). Entry encryption (AuthenticatorCrypto): AES-256-GCM
   over the stored form of an entry, nonce || ciphertext || tag. */
#include "lib.h"
#include <openssl/evp.h>
#include <openssl/rand.h>
#include <stdlib.h>
#include <string.h>

#define KEY_LEN 32
#define NONCE_LEN 12
#define TAG_LEN 16
#define E_CRYPTO 1 /* AuthenticatorCryptoException.CryptoException */

static int gcm(int enc, const uint8_t *key, const uint8_t *nonce, const uint8_t *in, int len, uint8_t *out, uint8_t *tag) {
  EVP_CIPHER_CTX *c = EVP_CIPHER_CTX_new();
  int n = 0, fin = 0;
  int ok = EVP_CipherInit_ex(c, EVP_aes_256_gcm(), NULL, key, nonce, enc) &&
           (enc || EVP_CIPHER_CTX_ctrl(c, EVP_CTRL_GCM_SET_TAG, TAG_LEN, tag)) &&
           EVP_CipherUpdate(c, out, &n, in, len) && EVP_CipherFinal_ex(c, out + n, &fin) &&
           (!enc || EVP_CIPHER_CTX_ctrl(c, EVP_CTRL_GCM_GET_TAG, TAG_LEN, tag));
  EVP_CIPHER_CTX_free(c);
  return ok;
}

/* writes the encrypted stored form of e as a byte array */
static void encrypt(Buf *b, const Entry *e, const uint8_t *key) {
  Buf plain = {0};
  put_u8(&plain, 1);
  entry_write(&plain, e);
  uint8_t *out = malloc(NONCE_LEN + plain.len + TAG_LEN);
  RAND_bytes(out, NONCE_LEN);
  gcm(1, key, out, plain.data, plain.len, out + NONCE_LEN, out + NONCE_LEN + plain.len);
  put_bytes(b, out, NONCE_LEN + plain.len + TAG_LEN);
  free(out);
  free(plain.data);
}

/* NULL on success, else why it failed */
static const char *decrypt(const uint8_t *in, size_t len, const uint8_t *key, Entry *e) {
  if (len < NONCE_LEN + TAG_LEN + 1) return "the ciphertext is too short";
  size_t n = len - NONCE_LEN - TAG_LEN;
  uint8_t *plain = malloc(n), tag[TAG_LEN];
  memcpy(tag, in + len - TAG_LEN, TAG_LEN);
  const char *err = NULL;
  if (!gcm(0, key, in, in + NONCE_LEN, n, plain, tag)) err = "decryption failed: wrong key or altered data";
  else {
    Rd r = {.p = plain, .len = n};
    if (get_u8(&r) != 1 || !entry_read(&r, e) || r.pos != r.len) { entry_clear(e); err = "the plaintext is not an entry"; }
  }
  free(plain);
  return err;
}

static uint8_t *read_key(RustBuffer kb, RustCallStatus *st) {
  Rd r = rd_of(kb);
  size_t n;
  uint8_t *key = get_bytes(&r, &n);
  rb_free(kb);
  if (n == KEY_LEN) return key;
  free(key);
  set_error(st, E_CRYPTO, "the key must be 32 bytes");
  return NULL;
}

static RustBuffer fail(RustCallStatus *st, Buf *b, const char *msg) {
  free(b->data);
  lib_log(LOG_WARN, "entry crypto: %s", msg);
  if (st->code == CALL_SUCCESS) set_error(st, E_CRYPTO, msg);
  return (RustBuffer){0};
}

EXPORT RustBuffer SYM(method_authenticatorcrypto_generate_key)(void *ptr, RustCallStatus *st) {
  uint8_t key[KEY_LEN];
  Buf b = {0};
  obj_release(ptr);
  if (RAND_bytes(key, KEY_LEN) != 1) return fail(st, &b, "no random bytes");
  put_bytes(&b, key, KEY_LEN);
  return buf_finish(&b);
}

EXPORT RustBuffer SYM(method_authenticatorcrypto_encrypt_entry)(void *ptr, RustBuffer model, RustBuffer kb, RustCallStatus *st) {
  uint8_t *key = read_key(kb, st);
  Rd r = rd_of(model);
  Entry e = {0};
  Buf b = {0};
  int ok = entry_read(&r, &e);
  if (key && ok) encrypt(&b, &e, key);
  entry_clear(&e); rb_free(model); free(key); obj_release(ptr);
  return key && ok ? buf_finish(&b) : fail(st, &b, key ? "malformed entry" : "no key");
}

EXPORT RustBuffer SYM(method_authenticatorcrypto_encrypt_many_entries)(void *ptr, RustBuffer models, RustBuffer kb, RustCallStatus *st) {
  uint8_t *key = read_key(kb, st);
  Rd r = rd_of(models);
  Entries es;
  Buf b = {0};
  int ok = entries_read(&r, &es);
  put_u32(&b, es.n);
  for (size_t i = 0; key && ok && i < es.n; i++) encrypt(&b, &es.v[i], key);
  entries_free(&es); rb_free(models); free(key); obj_release(ptr);
  return key && ok ? buf_finish(&b) : fail(st, &b, key ? "malformed entries" : "no key");
}

EXPORT RustBuffer SYM(method_authenticatorcrypto_decrypt_entry)(void *ptr, RustBuffer ciphertext, RustBuffer kb, RustCallStatus *st) {
  uint8_t *key = read_key(kb, st);
  Rd r = rd_of(ciphertext);
  size_t n;
  uint8_t *in = get_bytes(&r, &n);
  Entry e = {0};
  Buf b = {0};
  const char *err = !key ? "no key" : r.err ? "malformed ciphertext" : decrypt(in, n, key, &e);
  if (!err) { entry_write(&b, &e); entry_clear(&e); }
  free(in); free(key); rb_free(ciphertext); obj_release(ptr);
  return err ? fail(st, &b, err) : buf_finish(&b);
}

EXPORT RustBuffer SYM(method_authenticatorcrypto_decrypt_many_entries)(void *ptr, RustBuffer ciphertexts, RustBuffer kb, RustCallStatus *st) {
  uint8_t *key = read_key(kb, st);
  Rd r = rd_of(ciphertexts);
  uint32_t count = get_u32(&r);
  Buf b = {0};
  const char *err = !key ? "no key" : r.err ? "malformed ciphertexts" : NULL;
  put_u32(&b, count);
  for (uint32_t i = 0; !err && i < count; i++) {
    size_t n;
    uint8_t *in = get_bytes(&r, &n);
    Entry e = {0};
    err = r.err ? "malformed ciphertexts" : decrypt(in, n, key, &e);
    if (!err) { entry_write(&b, &e); entry_clear(&e); }
    free(in);
  }
  free(key); rb_free(ciphertexts); obj_release(ptr);
  return err ? fail(st, &b, err) : buf_finish(&b);
}
