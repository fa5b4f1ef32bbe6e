/* Stand-in for the native entry library (lib.h says what it is). The export of entries (AuthenticatorMobileClient's
   exportEntries and exportEntriesWithPassword): the app's own export format, which the app's importer reads back.

   Plain export: one UTF-8 JSON object,
     {"version":1,"entries":[ENTRY,...]}
   with the entries in the order given, each with the fields of AuthenticatorEntryModel:
     {"id":"...","name":"...","issuer":"...","secret":"...","uri":"otpauth://...","period":30,"type":"totp","note":null}
   "type" is "totp" or "steam"; "note" is a string or null; "uri" carries the digits and the algorithm. Strings escape
   '"', '\' and the control characters (\n \r \t \b \f, else \u00XX); anything else is written as its UTF-8 bytes.

   Export with a password: one UTF-8 JSON object,
     {"version":1,"kdf":"pbkdf2-sha256","iterations":600000,"salt":"B64","nonce":"B64","content":"B64"}
   key     = PBKDF2-HMAC-SHA256(the password's UTF-8 bytes, salt (16 random bytes), iterations, 32 bytes)
   content = AES-256-GCM(key, nonce (12 random bytes), no associated data) over the plain export's bytes: the
             ciphertext followed by the 16-byte tag.
   B64 is standard base64 with padding, on one line. */
#include "lib.h"
#include <openssl/evp.h>
#include <openssl/rand.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define EXPORT_VERSION 1
#define PBKDF2_ITERATIONS 600000
#define SALT_LEN 16
#define NONCE_LEN 12
#define TAG_LEN 16
#define KEY_LEN 32

static void put_c(Buf *b, const char *s) { put_raw(b, s, strlen(s)); }

static void put_json_str(Buf *b, const char *s) {
  if (!s) { put_c(b, "null"); return; }
  put_c(b, "\"");
  for (const unsigned char *p = (const unsigned char *)s; *p; p++) {
    char esc[8];
    switch (*p) {
      case '"': put_c(b, "\\\""); break;
      case '\\': put_c(b, "\\\\"); break;
      case '\n': put_c(b, "\\n"); break;
      case '\r': put_c(b, "\\r"); break;
      case '\t': put_c(b, "\\t"); break;
      case '\b': put_c(b, "\\b"); break;
      case '\f': put_c(b, "\\f"); break;
      default:
        if (*p < 0x20) { snprintf(esc, sizeof esc, "\\u%04x", *p); put_c(b, esc); }
        else put_raw(b, p, 1);
    }
  }
  put_c(b, "\"");
}

static void put_field(Buf *b, const char *name, const char *value, int first) {
  if (!first) put_c(b, ",");
  put_json_str(b, name);
  put_c(b, ":");
  put_json_str(b, value);
}

/* the plain export of es */
static void export_json(Buf *b, const Entries *es) {
  char num[32];
  snprintf(num, sizeof num, "{\"version\":%d,\"entries\":[", EXPORT_VERSION);
  put_c(b, num);
  for (size_t i = 0; i < es->n; i++) {
    const Entry *e = &es->v[i];
    put_c(b, i ? ",{" : "{");
    put_field(b, "id", e->id, 1);
    put_field(b, "name", e->name, 0);
    put_field(b, "issuer", e->issuer, 0);
    put_field(b, "secret", e->secret, 0);
    put_field(b, "uri", e->uri, 0);
    snprintf(num, sizeof num, ",\"period\":%u", e->period);
    put_c(b, num);
    put_field(b, "type", e->type == TYPE_STEAM ? "steam" : "totp", 0);
    put_field(b, "note", e->note, 0);
    put_c(b, "}");
  }
  put_c(b, "]}");
}

static char *base64(const uint8_t *p, size_t n) {
  char *out = malloc(4 * ((n + 2) / 3) + 1);
  EVP_EncodeBlock((unsigned char *)out, p, n);
  return out;
}

/* the export of plain with password, NUL-terminated; NULL when the crypto library fails */
static char *encrypt_json(const uint8_t *plain, size_t n, const char *password) {
  uint8_t salt[SALT_LEN], nonce[NONCE_LEN], key[KEY_LEN];
  uint8_t *sealed = malloc(n + TAG_LEN);
  int len = 0, fin = 0;
  EVP_CIPHER_CTX *c = EVP_CIPHER_CTX_new();
  int ok = RAND_bytes(salt, SALT_LEN) == 1 && RAND_bytes(nonce, NONCE_LEN) == 1 &&
           PKCS5_PBKDF2_HMAC(password, strlen(password), salt, SALT_LEN, PBKDF2_ITERATIONS, EVP_sha256(), KEY_LEN, key) &&
           EVP_EncryptInit_ex(c, EVP_aes_256_gcm(), NULL, key, nonce) &&
           EVP_EncryptUpdate(c, sealed, &len, plain, n) && EVP_EncryptFinal_ex(c, sealed + len, &fin) &&
           EVP_CIPHER_CTX_ctrl(c, EVP_CTRL_GCM_GET_TAG, TAG_LEN, sealed + n);
  EVP_CIPHER_CTX_free(c);
  char *out = NULL;
  if (ok) {
    char *s = base64(salt, SALT_LEN), *v = base64(nonce, NONCE_LEN), *x = base64(sealed, n + TAG_LEN);
    size_t size = strlen(s) + strlen(v) + strlen(x) + 160;
    out = malloc(size);
    snprintf(out, size,
             "{\"version\":%d,\"kdf\":\"pbkdf2-sha256\",\"iterations\":%d,\"salt\":\"%s\",\"nonce\":\"%s\",\"content\":\"%s\"}",
             EXPORT_VERSION, PBKDF2_ITERATIONS, s, v, x);
    free(s); free(v); free(x);
  }
  free(sealed);
  return out;
}

EXPORT RustBuffer SYM(method_authenticatormobileclient_export_entries)(void *ptr, RustBuffer entries, RustCallStatus *st) {
  Rd r = rd_of(entries);
  Entries es;
  Buf b = {0};
  int ok = entries_read(&r, &es);
  if (ok) export_json(&b, &es);
  entries_free(&es); rb_free(entries); obj_release(ptr);
  if (!ok) { free(b.data); set_error(st, E_SERIALIZATION, "malformed entries"); return (RustBuffer){0}; }
  return buf_finish(&b);
}

EXPORT RustBuffer SYM(method_authenticatormobileclient_export_entries_with_password)(void *ptr, RustBuffer entries,
                                                                                     RustBuffer password, RustCallStatus *st) {
  Rd r = rd_of(entries);
  Entries es;
  Buf b = {0};
  char *pass = rb_to_str(password), *out = NULL;
  int ok = entries_read(&r, &es);
  if (ok) {
    export_json(&b, &es);
    out = encrypt_json(b.data, b.len, pass);
  }
  entries_free(&es); rb_free(entries); rb_free(password); obj_release(ptr);
  free(b.data);
  OPENSSL_cleanse(pass, strlen(pass));
  free(pass);
  if (!ok) { set_error(st, E_SERIALIZATION, "malformed entries"); return (RustBuffer){0}; }
  if (!out) { set_error(st, E_UNKNOWN, "the export could not be encrypted"); return (RustBuffer){0}; }
  RustBuffer rb = rb_from_str(out);
  free(out);
  return rb;
}
