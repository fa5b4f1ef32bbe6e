/* Stand-in for the native entry library (lib.h says what it is): the importer (AuthenticatorImporter) and its
   plain formats. Aegis and Ente plain text (one otpauth:// URI a line), Bitwarden CSV and JSON, Google Authenticator
   migration links (otpauth-migration://offline?data=, a protobuf payload), LastPass JSON and the password manager's
   ZIP (a data.json of vaults and items), this app's own export; the encrypted formats are in import_encrypted.c. */
#include "import.h"
#include <ctype.h>
#include <openssl/evp.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <zip.h>

/* ---- the result */
void imp_error(Import *im, const char *context, const char *message) {
  lib_log(LOG_WARN, "import: %s: %s", context, message);
  put_str(&im->errors, context);
  put_str(&im->errors, message);
  im->n_errors++;
}

static void add(Import *im, Entry *e, int err, const char *msg, const char *context) {
  if (err) { imp_error(im, context, msg); return; }
  entry_write(&im->entries, e);
  entry_clear(e);
  im->n_entries++;
}

void imp_uri(Import *im, const char *uri, const char *fallback_name, const char *context) {
  Entry e;
  const char *msg;
  int err;
  if (!strncasecmp(uri, "otpauth://steam/", 16)) {
    /* read as a TOTP URI, then made a Steam entry of the same name and secret */
    char *totp = malloc(strlen(uri) + 1);
    sprintf(totp, "otpauth://totp/%s", uri + 16);
    Entry t;
    err = entry_from_uri(totp, fallback_name, &t, &msg);
    free(totp);
    if (!err) {
      err = entry_new(&e, t.name, "", t.secret, NULL, TYPE_STEAM, 0, 0, ALG_SHA1, &msg);
      entry_clear(&t);
    }
  } else if (!strncasecmp(uri, "steam://", 8) && fallback_name && *fallback_name) {
    err = entry_new(&e, fallback_name, "", uri + 8, NULL, TYPE_STEAM, 0, 0, ALG_SHA1, &msg);
  } else err = entry_from_uri(uri, fallback_name, &e, &msg);
  add(im, &e, err, msg, context);
}

void imp_parts(Import *im, const char *name, const char *issuer, const char *secret, const char *note, int is_steam,
               int period, int digits, const char *algorithm) {
  Entry e;
  const char *msg = "unsupported algorithm";
  int alg = !algorithm || !*algorithm || !strcasecmp(algorithm, "SHA1") ? ALG_SHA1
            : !strcasecmp(algorithm, "SHA256") ? ALG_SHA256 : !strcasecmp(algorithm, "SHA512") ? ALG_SHA512 : 0;
  if (!name || !*name) name = issuer && *issuer ? issuer : "";
  int err = !secret ? (msg = "no secret", E_INVALID_SECRET)
            : !alg ? E_PARSE
            : period < 0 || period > 65535 || digits < 0 || digits > 9 ? (msg = "invalid period or digits", E_PARSE)
            : entry_new(&e, name, issuer ? issuer : "", secret, note, is_steam ? TYPE_STEAM : TYPE_TOTP,
                        period ? period : 30, digits ? digits : 6, alg, &msg);
  add(im, &e, err, msg, *name ? name : "entry");
}

/* ---- text */
static char *trim(char *s) {
  while (isspace((unsigned char)*s)) s++;
  char *end = s + strlen(s);
  while (end > s && isspace((unsigned char)end[-1])) *--end = 0;
  return s;
}

int imp_uri_lines(Import *im, const char *text, const char **msg) {
  char *copy = strdup(text), *save = NULL;
  int uris = 0, line_no = 0;
  for (char *line = strtok_r(copy, "\n", &save); line; line = strtok_r(NULL, "\n", &save)) {
    char *l = trim(line), context[32];
    line_no++;
    if (!*l) continue;
    snprintf(context, sizeof context, "line %d", line_no);
    if (strncasecmp(l, "otpauth://", 10) && strncasecmp(l, "steam://", 8)) { imp_error(im, context, "not a URI"); continue; }
    uris++;
    imp_uri(im, l, NULL, context);
  }
  free(copy);
  if (!uris) { *msg = "no otpauth:// URI in the file"; return IE_BAD_CONTENT; }
  return 0;
}

/* ---- decoders */
uint8_t *b64_decode(const char *s, size_t *n) {
  uint8_t *out = malloc(strlen(s) * 3 / 4 + 4);
  uint32_t acc = 0;
  int bits = 0;
  size_t len = 0;
  for (; *s; s++) {
    int c = *s, v;
    if (c >= 'A' && c <= 'Z') v = c - 'A';
    else if (c >= 'a' && c <= 'z') v = c - 'a' + 26;
    else if (c >= '0' && c <= '9') v = c - '0' + 52;
    else if (c == '+' || c == '-') v = 62;
    else if (c == '/' || c == '_') v = 63;
    else if (c == '=' || isspace(c)) continue;
    else { free(out); return NULL; }
    acc = acc << 6 | v;
    bits += 6;
    if (bits >= 8) { bits -= 8; out[len++] = acc >> bits; }
  }
  out[len] = 0;
  *n = len;
  return out;
}

uint8_t *hex_decode(const char *s, size_t *n) {
  size_t len = strlen(s);
  if (len % 2) return NULL;
  uint8_t *out = malloc(len / 2 + 1);
  for (size_t i = 0; i < len / 2; i++) {
    unsigned int v;
    if (!isxdigit((unsigned char)s[2 * i]) || !isxdigit((unsigned char)s[2 * i + 1]) || sscanf(s + 2 * i, "%2x", &v) != 1) {
      free(out);
      return NULL;
    }
    out[i] = v;
  }
  out[len / 2] = 0;
  *n = len / 2;
  return out;
}

static char *base32_encode(const uint8_t *p, size_t n) {
  static const char A[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
  char *out = malloc(n * 8 / 5 + 2), *o = out;
  uint32_t acc = 0;
  int bits = 0;
  for (size_t i = 0; i < n; i++) {
    acc = acc << 8 | p[i];
    bits += 8;
    while (bits >= 5) { bits -= 5; *o++ = A[acc >> bits & 31]; }
  }
  if (bits) *o++ = A[acc << (5 - bits) & 31];
  *o = 0;
  return out;
}

/* ---- JSON */
const cJSON *jget(const cJSON *o, const char *key) { return cJSON_GetObjectItemCaseSensitive(o, key); }
const char *jstr(const cJSON *o, const char *key) {
  const cJSON *v = jget(o, key);
  return cJSON_IsString(v) ? v->valuestring : NULL;
}
int jint(const cJSON *o, const char *key, int def) {
  const cJSON *v = jget(o, key);
  return cJSON_IsNumber(v) ? v->valueint : cJSON_IsString(v) && *v->valuestring ? atoi(v->valuestring) : def;
}

/* ---- AES-256-GCM */
int aes_gcm_open(const uint8_t *key, const uint8_t *iv, size_t iv_len, const uint8_t *in, size_t len,
                 const uint8_t *tag, uint8_t *out) {
  EVP_CIPHER_CTX *c = EVP_CIPHER_CTX_new();
  int n = 0, fin = 0;
  int ok = EVP_DecryptInit_ex(c, EVP_aes_256_gcm(), NULL, NULL, NULL) &&
           EVP_CIPHER_CTX_ctrl(c, EVP_CTRL_GCM_SET_IVLEN, (int)iv_len, NULL) &&
           EVP_DecryptInit_ex(c, NULL, NULL, key, iv) && EVP_DecryptUpdate(c, out, &n, in, (int)len) &&
           EVP_CIPHER_CTX_ctrl(c, EVP_CTRL_GCM_SET_TAG, 16, (void *)tag) && EVP_DecryptFinal_ex(c, out + n, &fin);
  EVP_CIPHER_CTX_free(c);
  return ok;
}

/* ---- Bitwarden CSV: a header row naming the columns (name, notes, login_username, login_totp, ...) */
typedef struct { char **v; int n; } Row;

/* one record (RFC 4180: quoted fields may hold commas, quotes doubled, line breaks); NULL at the end */
static const char *csv_row(const char *p, Row *row) {
  row->v = NULL;
  row->n = 0;
  if (!*p) return NULL;
  Buf f = {0};
  for (;;) {
    int quoted = *p == '"';
    if (quoted) p++;
    f.len = 0;
    while (*p) {
      if (quoted && *p == '"') {
        if (p[1] == '"') { put_u8(&f, '"'); p += 2; continue; }
        quoted = 0; p++; continue;
      }
      if (!quoted && (*p == ',' || *p == '\n' || *p == '\r')) break;
      put_u8(&f, *p++);
    }
    put_u8(&f, 0);
    row->v = realloc(row->v, sizeof(char *) * (row->n + 1));
    row->v[row->n++] = strdup((char *)f.data);
    if (*p == ',') { p++; continue; }
    if (*p == '\r') p++;
    if (*p == '\n') p++;
    break;
  }
  free(f.data);
  return p;
}
static void row_free(Row *row) {
  for (int i = 0; i < row->n; i++) free(row->v[i]);
  free(row->v);
}
static const char *cell(const Row *row, int col) { return col >= 0 && col < row->n ? row->v[col] : ""; }

/* a Bitwarden TOTP value: an otpauth:// or steam:// URI, or a bare base32 secret */
static void bitwarden_totp(Import *im, const char *totp, const char *name, const char *note) {
  if (!strncasecmp(totp, "otpauth://", 10) || !strncasecmp(totp, "steam://", 8)) imp_uri(im, totp, name, name);
  else imp_parts(im, name, "", totp, note, 0, 0, 0, NULL);
}

static int import_bitwarden_csv(Import *im, const char *text, const char **msg) {
  Row head;
  const char *p = csv_row(text, &head);
  int name = -1, notes = -1, totp = -1;
  for (int i = 0; i < head.n; i++) {
    const char *h = trim(head.v[i]);
    if (!strcmp(h, "name")) name = i;
    else if (!strcmp(h, "notes")) notes = i;
    else if (!strcmp(h, "login_totp")) totp = i;
  }
  row_free(&head);
  if (totp < 0) { *msg = "no login_totp column"; return IE_BAD_CONTENT; }
  Row row;
  while (p && (p = csv_row(p, &row))) {
    if (*cell(&row, totp)) bitwarden_totp(im, cell(&row, totp), cell(&row, name), cell(&row, notes));
    row_free(&row);
  }
  return 0;
}

/* ---- Bitwarden JSON: {"encrypted": false, "items": [{"name", "notes", "login": {"totp", "username"}}]} */
static int import_bitwarden_json(Import *im, cJSON *root, const char **msg) {
  const cJSON *items = jget(root, "items"), *item;
  if (cJSON_IsTrue(jget(root, "encrypted"))) { *msg = "encrypted exports are not supported"; return IE_BAD_CONTENT; }
  if (!cJSON_IsArray(items)) { *msg = "no items"; return IE_BAD_CONTENT; }
  cJSON_ArrayForEach(item, items) {
    const char *totp = jstr(jget(item, "login"), "totp");
    if (totp && *totp) bitwarden_totp(im, totp, jstr(item, "name") ? jstr(item, "name") : "", jstr(item, "notes"));
  }
  return 0;
}

/* ---- LastPass JSON: {"accounts": [{"issuerName", "userName", "secret", "timeStep", "digits", "algorithm"}]} */
static int import_lastpass_json(Import *im, cJSON *root, const char **msg) {
  const cJSON *accounts = jget(root, "accounts"), *a;
  if (!cJSON_IsArray(accounts)) { *msg = "no accounts"; return IE_BAD_CONTENT; }
  cJSON_ArrayForEach(a, accounts) {
    imp_parts(im, jstr(a, "userName"), jstr(a, "issuerName"), jstr(a, "secret"), NULL, 0, jint(a, "timeStep", 0),
              jint(a, "digits", 0), jstr(a, "algorithm"));
  }
  return 0;
}

/* ---- the password manager's ZIP: a data.json {"encrypted": false, "vaults": {id: {"items": [{"data": {"metadata":
   {"name", "note"}, "content": {"totpUri"}, "extraFields": [{"type": "totp", "data": {"totpUri"}}]}}]}}} */
static void pm_totp(Import *im, const char *totp, const cJSON *metadata) {
  const char *name = jstr(metadata, "name") ? jstr(metadata, "name") : "";
  if (!totp || !*totp) return;
  if (!strncasecmp(totp, "otpauth://", 10) || !strncasecmp(totp, "steam://", 8)) imp_uri(im, totp, name, name);
  else imp_parts(im, name, "", totp, jstr(metadata, "note"), 0, 0, 0, NULL);
}

static int import_pm_json(Import *im, cJSON *root, const char **msg) {
  const cJSON *vaults = jget(root, "vaults"), *vault, *item, *field;
  if (cJSON_IsTrue(jget(root, "encrypted"))) { *msg = "encrypted exports are not supported"; return IE_BAD_CONTENT; }
  if (!cJSON_IsObject(vaults)) { *msg = "no vaults"; return IE_BAD_CONTENT; }
  cJSON_ArrayForEach(vault, vaults) {
    cJSON_ArrayForEach(item, jget(vault, "items")) {
      const cJSON *data = jget(item, "data"), *metadata = jget(data, "metadata");
      pm_totp(im, jstr(jget(data, "content"), "totpUri"), metadata);
      cJSON_ArrayForEach(field, jget(data, "extraFields")) {
        if (jstr(field, "type") && !strcmp(jstr(field, "type"), "totp")) pm_totp(im, jstr(jget(field, "data"), "totpUri"), metadata);
      }
    }
  }
  return 0;
}

static int import_pm_zip(Import *im, const uint8_t *bytes, size_t len, const char **msg) {
  zip_error_t ze;
  zip_error_init(&ze);
  zip_source_t *src = zip_source_buffer_create(bytes, len, 0, &ze);
  zip_t *z = src ? zip_open_from_source(src, ZIP_RDONLY, &ze) : NULL;
  zip_error_fini(&ze);
  if (!z) { if (src) zip_source_free(src); *msg = "not a ZIP archive"; return IE_BAD_CONTENT; }
  char *json = NULL;
  for (zip_int64_t i = 0; !json && i < zip_get_num_entries(z, 0); i++) {
    const char *name = zip_get_name(z, i, 0);
    size_t nl = name ? strlen(name) : 0;
    zip_stat_t zs;
    if (nl < 9 || strcmp(name + nl - 9, "data.json") || (nl > 9 && name[nl - 10] != '/') || zip_stat_index(z, i, 0, &zs)) continue;
    zip_file_t *f = zip_fopen_index(z, i, 0);
    json = calloc(1, zs.size + 1);
    if (!f || zip_fread(f, json, zs.size) != (zip_int64_t)zs.size) { free(json); json = NULL; }
    if (f) zip_fclose(f);
  }
  zip_discard(z);
  if (!json) { *msg = "no data.json in the archive"; return IE_BAD_CONTENT; }
  cJSON *root = cJSON_Parse(json);
  free(json);
  int err = root ? import_pm_json(im, root, msg) : (*msg = "data.json is not JSON", IE_BAD_CONTENT);
  cJSON_Delete(root);
  return err;
}

/* ---- Google Authenticator: otpauth-migration://offline?data=BASE64, data a MigrationPayload (protobuf): field 1
   OtpParameters {1 secret bytes, 2 name, 3 issuer, 4 algorithm (1 SHA1, 2 SHA256, 3 SHA512, 4 MD5), 5 digits (1 six,
   2 eight), 6 type (1 HOTP, 2 TOTP)} */
typedef struct { const uint8_t *p, *end; } Pb;

static int pb_varint(Pb *pb, uint64_t *v) {
  *v = 0;
  for (int shift = 0; pb->p < pb->end && shift < 64; shift += 7) {
    uint8_t b = *pb->p++;
    *v |= (uint64_t)(b & 0x7f) << shift;
    if (!(b & 0x80)) return 1;
  }
  return 0;
}

/* the next field: its number and wire type, with a value (varint) or bytes (length-delimited); 0 at the end or when
   malformed (*bad set) */
static int pb_field(Pb *pb, int *field, uint64_t *value, const uint8_t **bytes, size_t *len, int *bad) {
  uint64_t key;
  if (pb->p >= pb->end) return 0;
  if (!pb_varint(pb, &key)) { *bad = 1; return 0; }
  *field = key >> 3;
  switch (key & 7) {
    case 0: if (!pb_varint(pb, value)) { *bad = 1; return 0; } *len = 0; return 1;
    case 2:
      if (!pb_varint(pb, value) || *value > (uint64_t)(pb->end - pb->p)) { *bad = 1; return 0; }
      *bytes = pb->p; *len = *value; pb->p += *value; return 1;
    case 1: case 5: {
      size_t n = (key & 7) == 1 ? 8 : 4;
      if ((size_t)(pb->end - pb->p) < n) { *bad = 1; return 0; }
      pb->p += n; *len = 0; return 1;
    }
    default: *bad = 1; return 0;
  }
}

static char *pb_str(const uint8_t *p, size_t n) { char *s = malloc(n + 1); memcpy(s, p, n); s[n] = 0; return s; }

static void google_otp(Import *im, const uint8_t *p, size_t n, int *bad) {
  Pb pb = {p, p + n};
  int field;
  uint64_t v;
  const uint8_t *b;
  size_t len;
  char *secret = NULL, *name = NULL, *issuer = NULL;
  uint64_t alg = 1, digits = 1, type = 2;
  while (pb_field(&pb, &field, &v, &b, &len, bad)) {
    if (field == 1 && len) { free(secret); secret = base32_encode(b, len); }
    else if (field == 2 && len) { free(name); name = pb_str(b, len); }
    else if (field == 3 && len) { free(issuer); issuer = pb_str(b, len); }
    else if (field == 4) alg = v;
    else if (field == 5) digits = v;
    else if (field == 6) type = v;
  }
  if (!*bad) {
    /* a name "issuer:account" is the account of that issuer */
    const char *account = name ? name : "";
    size_t il = issuer ? strlen(issuer) : 0;
    if (il && !strncmp(account, issuer, il) && account[il] == ':') account += il + 1;
    while (*account == ' ') account++;
    if (type == 1) imp_error(im, *account ? account : "entry", "HOTP entries are not supported");
    else imp_parts(im, account, issuer, secret, NULL, 0, 30, digits == 2 ? 8 : 6,
                   alg == 2 ? "SHA256" : alg == 3 ? "SHA512" : alg == 4 ? "MD5" : "SHA1");
  }
  free(secret); free(name); free(issuer);
}

static char *query_param(const char *uri, const char *key) {
  const char *q = strchr(uri, '?');
  size_t kl = strlen(key);
  for (const char *s = q ? q + 1 : NULL; s && *s;) {
    const char *end = strchr(s, '&');
    size_t len = end ? (size_t)(end - s) : strlen(s);
    if (len > kl && !strncmp(s, key, kl) && s[kl] == '=') {
      char *out = malloc(len - kl), *o = out;
      for (const char *c = s + kl + 1; c < s + len; c++) {
        unsigned int x;
        if (*c == '%' && c + 2 < s + len && sscanf(c + 1, "%2x", &x) == 1) { *o++ = x; c += 2; }
        else *o++ = *c;
      }
      *o = 0;
      return out;
    }
    s = end ? end + 1 : NULL;
  }
  return NULL;
}

static int import_google_qr(Import *im, const char *text, const char **msg) {
  char *copy = strdup(text), *save = NULL;
  int links = 0, bad = 0;
  for (char *line = strtok_r(copy, "\n", &save); line && !bad; line = strtok_r(NULL, "\n", &save)) {
    char *l = trim(line);
    if (!*l) continue;
    char *data = strncasecmp(l, "otpauth-migration://", 20) ? NULL : query_param(l, "data");
    size_t n;
    uint8_t *payload = data ? b64_decode(data, &n) : NULL;
    free(data);
    if (!payload) { bad = 1; break; }
    Pb pb = {payload, payload + n};
    int field;
    uint64_t v;
    const uint8_t *b;
    size_t len;
    while (pb_field(&pb, &field, &v, &b, &len, &bad))
      if (field == 1) google_otp(im, b, len, &bad);
    free(payload);
    links++;
  }
  free(copy);
  if (bad || !links) { *msg = "not an otpauth-migration:// link"; return IE_BAD_CONTENT; }
  return 0;
}

/* ---- this app's own export (export.c): {"version": 1, "entries": [{"name", "issuer", "secret", "uri", "period", "type":
   "totp" | "steam", "note"}]}, or with a password {"kdf", "iterations", "salt", "nonce", "content"} (import_encrypted.c) */
int import_own_json(Import *im, const char *text, const char **msg) {
  cJSON *root = cJSON_Parse(text);
  const cJSON *entries = jget(root, "entries"), *e;
  int err = 0;
  if (jstr(root, "content")) { *msg = "the export is protected with a password"; err = IE_MISSING_PASSWORD; }
  else if (!cJSON_IsArray(entries)) { *msg = "no entries"; err = IE_BAD_CONTENT; }
  else cJSON_ArrayForEach(e, entries) {
    const char *type = jstr(e, "type"), *name = jstr(e, "name"), *uri = jstr(e, "uri"), *note = jstr(e, "note");
    if (type && !strcmp(type, "steam")) {
      imp_parts(im, name, jstr(e, "issuer"), jstr(e, "secret"), note, 1, 0, 0, NULL);
    } else {
      /* the URI carries the digits and the algorithm */
      Entry x;
      const char *why = "no URI";
      int bad = uri ? entry_from_uri(uri, name, &x, &why) : E_PARSE;
      if (!bad && note && *note) x.note = strdup(note);
      add(im, &x, bad, why, name && *name ? name : "entry");
    }
  }
  cJSON_Delete(root);
  return err;
}

/* ---- the importer object and its calls; each consumes its buffers and the object clone it gets */
EXPORT void *SYM(clone_authenticatorimporter)(void *p, RustCallStatus *st) { (void)st; return obj_clone(p); }
EXPORT void SYM(free_authenticatorimporter)(void *p, RustCallStatus *st) { (void)st; obj_release(p); }
EXPORT void *SYM(constructor_authenticatorimporter_new)(RustCallStatus *st) { (void)st; return obj_new(sizeof(Obj), NULL); }

/* AuthenticatorImportResult: the entries, then the errors, each list a count and its items */
static RustBuffer finish(Import *im, int err, const char *msg, RustCallStatus *st, void *ptr) {
  RustBuffer out = {0};
  if (err) {
    lib_log(LOG_WARN, "import failed: %s", msg);
    set_error(st, err, msg);
  } else {
    Buf b = {0};
    put_u32(&b, im->n_entries);
    put_raw(&b, im->entries.data, im->entries.len);
    put_u32(&b, im->n_errors);
    put_raw(&b, im->errors.data, im->errors.len);
    out = buf_finish(&b);
  }
  free(im->entries.data);
  free(im->errors.data);
  obj_release(ptr);
  return out;
}

/* the JSON formats: the contents parsed, then read by [fn] */
static RustBuffer json_call(int (*fn)(Import *, cJSON *, const char **), void *ptr, RustBuffer contents, RustCallStatus *st) {
  Import im = {0};
  const char *msg = "not a JSON object";
  char *text = rb_to_str(contents);
  cJSON *root = cJSON_Parse(text);
  int err = cJSON_IsObject(root) ? fn(&im, root, &msg) : IE_BAD_CONTENT;
  cJSON_Delete(root); free(text); rb_free(contents);
  return finish(&im, err, msg, st, ptr);
}

/* the text formats, with an optional password (NULL when the call has none) */
typedef int (*TextFn)(Import *, const char *, const char *, const char **);
static RustBuffer text_call(TextFn fn, void *ptr, RustBuffer contents, char *password, RustCallStatus *st) {
  Import im = {0};
  const char *msg = "";
  char *text = rb_to_str(contents);
  int err = fn(&im, text, password, &msg);
  free(text); free(password); rb_free(contents);
  return finish(&im, err, msg, st, ptr);
}
static char *opt_password(RustBuffer b) { Rd r = rd_of(b); char *s = get_opt_str(&r); rb_free(b); return s; }
static char *password_of(RustBuffer b) { char *s = rb_to_str(b); rb_free(b); return s; }

static int aegis_txt(Import *im, const char *t, const char *pw, const char **msg) { (void)pw; return imp_uri_lines(im, t, msg); }
static int ente_txt(Import *im, const char *t, const char *pw, const char **msg) {
  (void)pw;
  cJSON *root = cJSON_Parse(t);
  int encrypted = jstr(root, "encryptedData") != NULL;
  cJSON_Delete(root);
  if (encrypted) { *msg = "the export is encrypted"; return IE_MISSING_PASSWORD; }
  return imp_uri_lines(im, t, msg);
}
static int bitwarden_csv(Import *im, const char *t, const char *pw, const char **msg) { (void)pw; return import_bitwarden_csv(im, t, msg); }
static int google_qr(Import *im, const char *t, const char *pw, const char **msg) { (void)pw; return import_google_qr(im, t, msg); }
static int own(Import *im, const char *t, const char *pw, const char **msg) { (void)pw; return import_own_json(im, t, msg); }

EXPORT RustBuffer SYM(method_authenticatorimporter_import_from_2fas)(void *ptr, RustBuffer c, RustBuffer pw, RustCallStatus *st) {
  return text_call(import_2fas, ptr, c, opt_password(pw), st);
}
EXPORT RustBuffer SYM(method_authenticatorimporter_import_from_aegis_json)(void *ptr, RustBuffer c, RustBuffer pw, RustCallStatus *st) {
  return text_call(import_aegis_json, ptr, c, opt_password(pw), st);
}
EXPORT RustBuffer SYM(method_authenticatorimporter_import_from_aegis_txt)(void *ptr, RustBuffer c, RustCallStatus *st) {
  return text_call(aegis_txt, ptr, c, NULL, st);
}
EXPORT RustBuffer SYM(method_authenticatorimporter_import_from_bitwarden_csv)(void *ptr, RustBuffer c, RustCallStatus *st) {
  return text_call(bitwarden_csv, ptr, c, NULL, st);
}
EXPORT RustBuffer SYM(method_authenticatorimporter_import_from_bitwarden_json)(void *ptr, RustBuffer c, RustCallStatus *st) {
  return json_call(import_bitwarden_json, ptr, c, st);
}
EXPORT RustBuffer SYM(method_authenticatorimporter_import_from_ente_encrypted)(void *ptr, RustBuffer c, RustBuffer pw, RustCallStatus *st) {
  return text_call(import_ente_encrypted, ptr, c, password_of(pw), st);
}
EXPORT RustBuffer SYM(method_authenticatorimporter_import_from_ente_txt)(void *ptr, RustBuffer c, RustCallStatus *st) {
  return text_call(ente_txt, ptr, c, NULL, st);
}
EXPORT RustBuffer SYM(method_authenticatorimporter_import_from_google_qr)(void *ptr, RustBuffer c, RustCallStatus *st) {
  return text_call(google_qr, ptr, c, NULL, st);
}
EXPORT RustBuffer SYM(method_authenticatorimporter_import_from_lastpass_json)(void *ptr, RustBuffer c, RustCallStatus *st) {
  return json_call(import_lastpass_json, ptr, c, st);
}
EXPORT RustBuffer SYM(method_authenticatorimporter_import_from_pass_zip)(void *ptr, RustBuffer c, RustCallStatus *st) {
  /* a byte array: its own length prefix, then the bytes */
  Import im = {0};
  const char *msg = "";
  Rd r = rd_of(c);
  size_t n;
  uint8_t *bytes = get_bytes(&r, &n);
  int err = r.err ? (msg = "malformed bytes", IE_BAD_CONTENT) : import_pm_zip(&im, bytes, n, &msg);
  free(bytes); rb_free(c);
  return finish(&im, err, msg, st, ptr);
}
EXPORT RustBuffer SYM(method_authenticatorimporter_import_from_proton_authenticator)(void *ptr, RustBuffer c, RustCallStatus *st) {
  return text_call(own, ptr, c, NULL, st);
}
EXPORT RustBuffer SYM(method_authenticatorimporter_import_from_proton_authenticator_with_password)(void *ptr, RustBuffer c, RustBuffer pw, RustCallStatus *st) {
  return text_call(import_own_encrypted, ptr, c, password_of(pw), st);
}
