/* Stand-in for the native entry library (lib.h says what it is): what the import calls (import*.c) share. An import
   reads another app's export and answers AuthenticatorImportResult (the entries it read, and an error for each item
   it could not read) or AuthenticatorImportException (a tag below and a message). */
#ifndef IMPORT_H
#define IMPORT_H

#include "lib.h"
#include <cjson/cJSON.h>

/* AuthenticatorImportException tags (FfiConverterTypeAuthenticatorImportException) */
enum { IE_BAD_CONTENT = 1, IE_BAD_PASSWORD, IE_MISSING_PASSWORD, IE_DECRYPTION_FAILED };

/* the result being built: the wire form of each list, and its count */
typedef struct { Buf entries, errors; uint32_t n_entries, n_errors; } Import;

void imp_error(Import *im, const char *context, const char *message);
/* an otpauth:// (totp or steam) or steam:// URI; one without a name in its label gets [fallback_name] */
void imp_uri(Import *im, const char *uri, const char *fallback_name, const char *context);
/* an entry from its parts; [algorithm] by name (NULL: SHA1), [digits] and [period] 0 for the defaults */
void imp_parts(Import *im, const char *name, const char *issuer, const char *secret, const char *note, int is_steam,
               int period, int digits, const char *algorithm);
/* one URI a line, as the plain-text exports hold them; 0 or IE_BAD_CONTENT when no line is a URI */
int imp_uri_lines(Import *im, const char *text, const char **msg);

/* decoders: a malloc'd buffer (NUL-terminated) and its length, NULL when the text is not in that form */
uint8_t *b64_decode(const char *s, size_t *n);
uint8_t *hex_decode(const char *s, size_t *n);

/* JSON members: a string (NULL when absent), a number (also from a string; [def] when absent) */
const char *jstr(const cJSON *o, const char *key);
int jint(const cJSON *o, const char *key, int def);
const cJSON *jget(const cJSON *o, const char *key);

/* AES-256-GCM decryption; 1 when the tag checks */
int aes_gcm_open(const uint8_t *key, const uint8_t *iv, size_t iv_len, const uint8_t *in, size_t len,
                 const uint8_t *tag, uint8_t *out);

/* this app's own plain export (import.c) */
int import_own_json(Import *im, const char *text, const char **msg);

/* the formats with encryption (import_encrypted.c); 0 or an error tag with *msg set */
int import_2fas(Import *im, const char *text, const char *password, const char **msg);
int import_aegis_json(Import *im, const char *text, const char *password, const char **msg);
int import_ente_encrypted(Import *im, const char *text, const char *password, const char **msg);
int import_own_encrypted(Import *im, const char *text, const char *password, const char **msg);

#endif
