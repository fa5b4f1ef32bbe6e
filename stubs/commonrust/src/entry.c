/* Stand-in for the native entry library (lib.h says what it is). Entries: their wire form, otpauth:// URIs, TOTP
   (RFC 6238) and Steam codes, and the mobile client's methods. */
#include "lib.h"
#include <ctype.h>
#include <openssl/hmac.h>
#include <openssl/rand.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>

#define STEAM_ISSUER "Steam"
static const char STEAM_CHARS[] = "23456789BCDFGHJKMNPQRTVWXY";

/* ---- wire form: the field order of FfiConverterTypeAuthenticatorEntryModel */
void entry_write(Buf *b, const Entry *e) {
  put_str(b, e->id);
  put_str(b, e->name);
  put_str(b, e->uri);
  put_u16(b, e->period);
  put_str(b, e->issuer);
  put_str(b, e->secret);
  put_opt_str(b, e->note);
  put_u32(b, e->type);
}
int entry_read(Rd *r, Entry *e) {
  e->id = get_str(r);
  e->name = get_str(r);
  e->uri = get_str(r);
  e->period = get_u16(r);
  e->issuer = get_str(r);
  e->secret = get_str(r);
  e->note = get_opt_str(r);
  e->type = get_u32(r);
  if (e->type != TYPE_TOTP && e->type != TYPE_STEAM) r->err = 1;
  return !r->err;
}
void entry_clear(Entry *e) {
  free(e->id); free(e->name); free(e->uri); free(e->issuer); free(e->secret); free(e->note);
  memset(e, 0, sizeof *e);
}
static char *dup_or_null(const char *s) { return s ? strdup(s) : NULL; }
Entry entry_copy(const Entry *e) {
  return (Entry){strdup(e->id), strdup(e->name), strdup(e->uri), strdup(e->issuer), strdup(e->secret),
                 dup_or_null(e->note), e->period, e->type};
}
static int str_eq(const char *a, const char *b) { return a == b || (a && b && strcmp(a, b) == 0); }
int entry_equal(const Entry *a, const Entry *b) {
  return str_eq(a->id, b->id) && str_eq(a->name, b->name) && str_eq(a->uri, b->uri) && a->period == b->period &&
         str_eq(a->issuer, b->issuer) && str_eq(a->secret, b->secret) && str_eq(a->note, b->note) && a->type == b->type;
}
int entries_read(Rd *r, Entries *out) {
  uint32_t n = get_u32(r);
  if (n > r->len - r->pos) r->err = 1;
  out->n = 0;
  out->v = calloc(n && !r->err ? n : 1, sizeof(Entry));
  for (uint32_t i = 0; i < n && !r->err; i++) {
    entry_read(r, &out->v[i]);
    out->n++;
  }
  return !r->err;
}
void entries_free(Entries *es) {
  for (size_t i = 0; i < es->n; i++) entry_clear(&es->v[i]);
  free(es->v);
}

/* ---- base32 (RFC 4648); spaces, dashes and padding are ignored, letters in any case. -1 when invalid */
static long base32_decode(const char *s, uint8_t *out) {
  uint32_t acc = 0;
  int bits = 0;
  long n = 0;
  for (; *s; s++) {
    int c = toupper((unsigned char)*s), v;
    if (c == ' ' || c == '-' || c == '=') continue;
    if (c >= 'A' && c <= 'Z') v = c - 'A';
    else if (c >= '2' && c <= '7') v = c - '2' + 26;
    else return -1;
    acc = acc << 5 | v;
    bits += 5;
    if (bits >= 8) { bits -= 8; out[n++] = acc >> bits; }
  }
  return n;
}

/* the secret as stored: upper case, without spaces, dashes or padding; NULL when it is not base32 */
static char *secret_normalize(const char *s) {
  uint8_t *tmp = malloc(strlen(s) + 1);
  long n = base32_decode(s, tmp);
  free(tmp);
  if (n <= 0) return NULL;
  char *out = malloc(strlen(s) + 1), *o = out;
  for (; *s; s++)
    if (*s != ' ' && *s != '-' && *s != '=') *o++ = toupper((unsigned char)*s);
  *o = 0;
  return out;
}

/* ---- codes */
static uint32_t hotp(const uint8_t *key, size_t klen, uint64_t counter, int alg) {
  const EVP_MD *md = alg == ALG_SHA256 ? EVP_sha256() : alg == ALG_SHA512 ? EVP_sha512() : EVP_sha1();
  uint8_t msg[8], mac[EVP_MAX_MD_SIZE];
  unsigned int mlen = 0;
  for (int i = 0; i < 8; i++) msg[i] = counter >> (56 - 8 * i);
  HMAC(md, key, klen, msg, sizeof msg, mac, &mlen);
  int off = mac[mlen - 1] & 0x0f;
  return (uint32_t)(mac[off] & 0x7f) << 24 | mac[off + 1] << 16 | mac[off + 2] << 8 | mac[off + 3];
}

static int alg_of(const char *s) {
  if (!strcasecmp(s, "SHA1")) return ALG_SHA1;
  if (!strcasecmp(s, "SHA256")) return ALG_SHA256;
  if (!strcasecmp(s, "SHA512")) return ALG_SHA512;
  return 0;
}
static const char *alg_name(int alg) { return alg == ALG_SHA256 ? "SHA256" : alg == ALG_SHA512 ? "SHA512" : "SHA1"; }

/* ---- URIs */
typedef struct { char *name, *issuer, *secret; uint16_t period; uint8_t digits; int32_t alg, type; } Uri;

static void pct_encode(Buf *b, const char *s) {
  for (; *s; s++) {
    unsigned char c = *s;
    if (isalnum(c) || strchr("-._~", c)) put_u8(b, c);
    else { char x[4]; snprintf(x, sizeof x, "%%%02X", c); put_raw(b, x, 3); }
  }
}
static char *pct_decode(const char *s, size_t n) {
  char *out = malloc(n + 1), *o = out;
  for (size_t i = 0; i < n; i++) {
    unsigned int v;
    if (s[i] == '%' && i + 2 < n && isxdigit((unsigned char)s[i + 1]) && isxdigit((unsigned char)s[i + 2]) &&
        sscanf(s + i + 1, "%2x", &v) == 1) { *o++ = v; i += 2; }
    else *o++ = s[i];
  }
  *o = 0;
  return out;
}

/* otpauth://totp/ISSUER:NAME?secret=..&issuer=..&algorithm=..&digits=..&period=.., or steam://SECRET */
static char *uri_build(const char *name, const char *issuer, const char *secret, int type, uint16_t period,
                       uint8_t digits, int alg) {
  Buf b = {0};
  if (type == TYPE_STEAM) {
    put_raw(&b, "steam://", 8);
    put_raw(&b, secret, strlen(secret));
  } else {
    char q[96];
    put_raw(&b, "otpauth://totp/", 15);
    if (*issuer) { pct_encode(&b, issuer); put_u8(&b, ':'); }
    pct_encode(&b, name);
    put_raw(&b, "?secret=", 8);
    put_raw(&b, secret, strlen(secret));
    if (*issuer) { put_raw(&b, "&issuer=", 8); pct_encode(&b, issuer); }
    snprintf(q, sizeof q, "&algorithm=%s&digits=%u&period=%u", alg_name(alg), digits, period);
    put_raw(&b, q, strlen(q));
  }
  put_u8(&b, 0);
  return (char *)b.data;
}

static void uri_clear(Uri *u) { free(u->name); free(u->issuer); free(u->secret); memset(u, 0, sizeof *u); }

/* 0 on success, else an AuthenticatorException tag with *msg set */
static int uri_parse(const char *uri, Uri *u, const char **msg) {
  memset(u, 0, sizeof *u);
  u->period = 30; u->digits = 6; u->alg = ALG_SHA1; u->type = TYPE_TOTP;
  if (!strncasecmp(uri, "steam://", 8)) {
    u->type = TYPE_STEAM; u->digits = 5;
    u->secret = secret_normalize(uri + 8);
    u->name = strdup(STEAM_ISSUER); u->issuer = strdup(STEAM_ISSUER);
    if (!u->secret) { uri_clear(u); *msg = "the secret is not base32"; return E_INVALID_SECRET; }
    return 0;
  }
  if (strncasecmp(uri, "otpauth://", 10)) { *msg = "not an otpauth:// URI"; return E_UNSUPPORTED_URI; }
  const char *p = uri + 10, *slash = strchr(p, '/');
  if (!slash) { *msg = "the URI has no label"; return E_PARSE; }
  if (slash - p != 4 || strncasecmp(p, "totp", 4)) { *msg = "only TOTP URIs are supported"; return E_UNSUPPORTED_URI; }
  const char *label = slash + 1, *q = strchr(label, '?');
  size_t llen = q ? (size_t)(q - label) : strlen(label);
  char *lab = pct_decode(label, llen), *colon = strchr(lab, ':');
  if (colon) {
    *colon = 0;
    const char *n = colon + 1;
    while (*n == ' ') n++;
    u->name = strdup(n);
    u->issuer = strdup(lab);
  } else {
    u->name = strdup(lab);
    u->issuer = strdup("");
  }
  free(lab);
  char *secret = NULL;
  int err = 0;
  for (const char *s = q ? q + 1 : ""; *s && !err;) {
    const char *end = strchr(s, '&'), *eq = memchr(s, '=', end ? (size_t)(end - s) : strlen(s));
    size_t len = end ? (size_t)(end - s) : strlen(s);
    if (eq) {
      size_t klen = eq - s;
      char *v = pct_decode(eq + 1, len - klen - 1);
      if (klen == 6 && !strncasecmp(s, "secret", 6)) { free(secret); secret = strdup(v); }
      else if (klen == 6 && !strncasecmp(s, "issuer", 6)) { free(u->issuer); u->issuer = strdup(v); }
      else if (klen == 9 && !strncasecmp(s, "algorithm", 9)) {
        if (!(u->alg = alg_of(v))) { *msg = "unknown algorithm"; err = E_PARSE; }
      } else if (klen == 6 && !strncasecmp(s, "digits", 6)) {
        long d = strtol(v, NULL, 10);
        if (d < 1 || d > 9) { *msg = "digits must be 1 to 9"; err = E_PARSE; }
        u->digits = d;
      } else if (klen == 6 && !strncasecmp(s, "period", 6)) {
        long d = strtol(v, NULL, 10);
        if (d < 1 || d > 65535) { *msg = "invalid period"; err = E_PARSE; }
        u->period = d;
      }
      free(v);
    }
    s += len + (end != NULL);
  }
  if (!err && !secret) { *msg = "the URI has no secret"; err = E_INVALID_SECRET; }
  if (!err && !(u->secret = secret_normalize(secret))) { *msg = "the secret is not base32"; err = E_INVALID_SECRET; }
  free(secret);
  if (err) uri_clear(u);
  return err;
}

/* the parameters of an entry: period and secret from the entry, digits and algorithm from its URI */
void entry_params(const Entry *e, TotpParams *p) {
  Uri u;
  const char *msg;
  p->secret = e->secret;
  p->period = e->period ? e->period : 30;
  p->digits = e->type == TYPE_STEAM ? 5 : 6;
  p->alg = ALG_SHA1;
  if (e->type == TYPE_TOTP && uri_parse(e->uri, &u, &msg) == 0) {
    p->digits = u.digits;
    p->alg = u.alg;
    uri_clear(&u);
  }
}

const char *entry_code(const Entry *e, uint64_t time, char out[16]) {
  TotpParams p;
  entry_params(e, &p);
  uint8_t key[256];
  if (strlen(p.secret) * 5 / 8 > sizeof key) return "the secret is too long";
  long klen = base32_decode(p.secret, key);
  if (klen <= 0) return "the secret is not base32";
  uint32_t bin = hotp(key, klen, time / p.period, p.alg);
  if (e->type == TYPE_STEAM) {
    for (int i = 0; i < 5; i++) { out[i] = STEAM_CHARS[bin % 26]; bin /= 26; }
    out[5] = 0;
  } else {
    uint32_t mod = 1;
    for (int i = 0; i < p.digits; i++) mod *= 10;
    snprintf(out, 16, "%0*u", (int)(p.digits % 10), bin % mod);
  }
  return NULL;
}

const char *codes_write(Buf *b, const Entries *es, uint64_t time) {
  for (size_t i = 0; i < es->n; i++) {
    char cur[16], next[16];
    const char *err = entry_code(&es->v[i], time, cur);
    if (!err) err = entry_code(&es->v[i], time + (es->v[i].period ? es->v[i].period : 30), next);
    if (err) return err;
    put_str(b, cur);
    put_str(b, next);
    entry_write(b, &es->v[i]);
  }
  return NULL;
}

/* ---- making entries */
static char *uuid4(void) {
  uint8_t r[16];
  char *s = malloc(37);
  RAND_bytes(r, sizeof r);
  r[6] = (r[6] & 0x0f) | 0x40;
  r[8] = (r[8] & 0x3f) | 0x80;
  snprintf(s, 37, "%02x%02x%02x%02x-%02x%02x-%02x%02x-%02x%02x-%02x%02x%02x%02x%02x%02x", r[0], r[1], r[2], r[3], r[4],
           r[5], r[6], r[7], r[8], r[9], r[10], r[11], r[12], r[13], r[14], r[15]);
  return s;
}

/* validates and builds an entry; 0 or an error tag with *msg set. id and note are taken over */
static int entry_make(Entry *e, char *id, const char *name, const char *issuer, const char *secret, char *note,
                      int type, uint16_t period, uint8_t digits, int alg, const char **msg) {
  char *sec = secret_normalize(secret);
  int err = 0;
  if (type == TYPE_STEAM) { issuer = STEAM_ISSUER; period = 30; digits = 5; alg = ALG_SHA1; }
  if (!*name) { *msg = "the name is empty"; err = E_INVALID_NAME; }
  else if (!sec) { *msg = "the secret is not base32"; err = E_INVALID_SECRET; }
  else if (!period || !digits || digits > 9) { *msg = "invalid period or digits"; err = E_PARSE; }
  if (err) { free(sec); free(id); free(note); return err; }
  *e = (Entry){id, strdup(name), uri_build(name, issuer, sec, type, period, digits, alg), strdup(issuer), sec, note,
               period, type};
  return 0;
}

/* for the importers: an entry with a new id from an otpauth:// or steam:// URI (named [fallback_name] when its label
   has no name), or from its parts; 0 or an error tag with *msg set */
int entry_from_uri(const char *uri, const char *fallback_name, Entry *e, const char **msg) {
  Uri u;
  int err = uri_parse(uri, &u, msg);
  if (err) return err;
  err = entry_make(e, uuid4(), *u.name || !fallback_name ? u.name : fallback_name, u.issuer, u.secret, NULL, u.type,
                   u.period, u.digits, u.alg, msg);
  uri_clear(&u);
  return err;
}
int entry_new(Entry *e, const char *name, const char *issuer, const char *secret, const char *note, int type,
              uint16_t period, uint8_t digits, int alg, const char **msg) {
  return entry_make(e, uuid4(), name, issuer, secret, note && *note ? strdup(note) : NULL, type, period, digits, alg, msg);
}

/* ---- the mobile client; every method consumes its buffers and the object clone it gets */
static RustBuffer entry_result(Entry *e, RustCallStatus *st, int err, const char *msg) {
  if (err) { set_error(st, err, msg); return (RustBuffer){0}; }
  Buf b = {0};
  entry_write(&b, e);
  entry_clear(e);
  return buf_finish(&b);
}

EXPORT RustBuffer SYM(method_authenticatormobileclient_entry_from_uri)(void *ptr, RustBuffer uri, RustCallStatus *st) {
  char *s = rb_to_str(uri);
  Uri u;
  Entry e;
  const char *msg;
  int err = uri_parse(s, &u, &msg);
  if (!err) {
    err = entry_make(&e, uuid4(), u.name, u.issuer, u.secret, NULL, u.type, u.period, u.digits, u.alg, &msg);
    uri_clear(&u);
  }
  free(s); rb_free(uri); obj_release(ptr);
  return entry_result(&e, st, err, msg);
}

EXPORT RustBuffer SYM(method_authenticatormobileclient_new_totp_entry_from_params)(void *ptr, RustBuffer params, RustCallStatus *st) {
  Rd r = rd_of(params);
  char *name = get_str(&r), *secret = get_str(&r), *issuer = get_str(&r);
  uint16_t period = get_u8(&r) ? get_u16(&r) : 30;
  uint8_t digits = get_u8(&r) ? get_u8(&r) : 6;
  int32_t alg = get_u8(&r) ? (int32_t)get_u32(&r) : ALG_SHA1;
  char *note = get_opt_str(&r);
  Entry e;
  const char *msg = "malformed parameters";
  int err = r.err || alg < ALG_SHA1 || alg > ALG_SHA512 ? (free(note), E_SERIALIZATION)
            : entry_make(&e, uuid4(), name, issuer, secret, note, TYPE_TOTP, period, digits, alg, &msg);
  free(name); free(secret); free(issuer); rb_free(params); obj_release(ptr);
  return entry_result(&e, st, err, msg);
}

EXPORT RustBuffer SYM(method_authenticatormobileclient_new_steam_entry_from_params)(void *ptr, RustBuffer params, RustCallStatus *st) {
  Rd r = rd_of(params);
  char *name = get_str(&r), *secret = get_str(&r), *note = get_opt_str(&r);
  Entry e;
  const char *msg = "malformed parameters";
  int err = r.err ? (free(note), E_SERIALIZATION)
                  : entry_make(&e, uuid4(), name, STEAM_ISSUER, secret, note, TYPE_STEAM, 30, 5, ALG_SHA1, &msg);
  free(name); free(secret); rb_free(params); obj_release(ptr);
  return entry_result(&e, st, err, msg);
}

/* AuthenticatorEntryUpdateContents: name, secret, issuer, period, digits, algorithm, note, entry type */
EXPORT RustBuffer SYM(method_authenticatormobileclient_update_entry)(void *ptr, RustBuffer entry, RustBuffer update, RustCallStatus *st) {
  Rd r = rd_of(entry), u = rd_of(update);
  Entry old = {0}, e;
  entry_read(&r, &old);
  char *name = get_str(&u), *secret = get_str(&u), *issuer = get_str(&u);
  uint16_t period = get_u16(&u);
  uint8_t digits = get_u8(&u);
  int32_t alg = get_u32(&u);
  char *note = get_opt_str(&u);
  int32_t type = get_u32(&u);
  const char *msg = "malformed entry or update";
  int err = r.err || u.err || alg < ALG_SHA1 || alg > ALG_SHA512 || (type != TYPE_TOTP && type != TYPE_STEAM)
                ? (free(note), E_SERIALIZATION)
                : entry_make(&e, strdup(old.id), name, issuer, secret, note, type, period, digits, alg, &msg);
  entry_clear(&old);
  free(name); free(secret); free(issuer); rb_free(entry); rb_free(update); obj_release(ptr);
  return entry_result(&e, st, err, msg);
}

/* AuthenticatorEntryTotpParameters: secret, issuer, period, digits, algorithm */
EXPORT RustBuffer SYM(method_authenticatormobileclient_get_totp_params)(void *ptr, RustBuffer entry, RustCallStatus *st) {
  Rd r = rd_of(entry);
  Entry e = {0};
  RustBuffer out = {0};
  if (entry_read(&r, &e)) {
    TotpParams p;
    entry_params(&e, &p);
    Buf b = {0};
    put_str(&b, p.secret);
    put_str(&b, e.issuer);
    put_u16(&b, p.period);
    put_u8(&b, p.digits);
    put_u32(&b, p.alg);
    out = buf_finish(&b);
  } else set_error(st, E_SERIALIZATION, "malformed entry");
  entry_clear(&e); rb_free(entry); obj_release(ptr);
  return out;
}

EXPORT RustBuffer SYM(method_authenticatormobileclient_generate_codes)(void *ptr, RustBuffer entries, int64_t time, RustCallStatus *st) {
  Rd r = rd_of(entries);
  Entries es;
  Buf b = {0};
  const char *err = "malformed entries";
  if (entries_read(&r, &es)) {
    put_u32(&b, es.n);
    err = codes_write(&b, &es, (uint64_t)time);
  }
  entries_free(&es); rb_free(entries); obj_release(ptr);
  if (err) { free(b.data); set_error(st, E_CODE_GENERATION, err); return (RustBuffer){0}; }
  return buf_finish(&b);
}

/* the stored form of an entry: a version byte, then its wire form */
#define SERIAL_VERSION 1
static void serialize(Buf *b, const Entry *e) {
  Buf s = {0};
  put_u8(&s, SERIAL_VERSION);
  entry_write(&s, e);
  put_bytes(b, s.data, s.len);
  free(s.data);
}
static int deserialize(Rd *r, Entry *e) {
  size_t n;
  uint8_t *bytes = get_bytes(r, &n);
  Rd s = {.p = bytes, .len = n};
  int ok = !r->err && get_u8(&s) == SERIAL_VERSION && entry_read(&s, e) && s.pos == s.len;
  free(bytes);
  if (!ok) entry_clear(e);
  return ok;
}

EXPORT RustBuffer SYM(method_authenticatormobileclient_serialize_entry)(void *ptr, RustBuffer entry, RustCallStatus *st) {
  Rd r = rd_of(entry);
  Entry e = {0};
  Buf b = {0};
  int ok = entry_read(&r, &e);
  if (ok) serialize(&b, &e);
  entry_clear(&e); rb_free(entry); obj_release(ptr);
  if (!ok) { set_error(st, E_SERIALIZATION, "malformed entry"); return (RustBuffer){0}; }
  return buf_finish(&b);
}

EXPORT RustBuffer SYM(method_authenticatormobileclient_serialize_entries)(void *ptr, RustBuffer entries, RustCallStatus *st) {
  Rd r = rd_of(entries);
  Entries es;
  Buf b = {0};
  int ok = entries_read(&r, &es);
  put_u32(&b, es.n);
  for (size_t i = 0; ok && i < es.n; i++) serialize(&b, &es.v[i]);
  entries_free(&es); rb_free(entries); obj_release(ptr);
  if (!ok) { free(b.data); set_error(st, E_SERIALIZATION, "malformed entries"); return (RustBuffer){0}; }
  return buf_finish(&b);
}

EXPORT RustBuffer SYM(method_authenticatormobileclient_deserialize_entry)(void *ptr, RustBuffer serialized, RustCallStatus *st) {
  /* the argument is a byte array: its own length prefix, then the bytes */
  Rd r = rd_of(serialized);
  Entry e = {0};
  int ok = deserialize(&r, &e);
  rb_free(serialized); obj_release(ptr);
  return entry_result(&e, st, ok ? 0 : E_SERIALIZATION, "the bytes are not a stored entry");
}

EXPORT RustBuffer SYM(method_authenticatormobileclient_deserialize_entries)(void *ptr, RustBuffer serialized, RustCallStatus *st) {
  Rd r = rd_of(serialized);
  uint32_t n = get_u32(&r);
  Buf b = {0};
  int ok = !r.err;
  put_u32(&b, n);
  for (uint32_t i = 0; ok && i < n; i++) {
    Entry e = {0};
    if ((ok = deserialize(&r, &e))) entry_write(&b, &e);
    entry_clear(&e);
  }
  rb_free(serialized); obj_release(ptr);
  if (!ok) { free(b.data); set_error(st, E_SERIALIZATION, "the bytes are not stored entries"); return (RustBuffer){0}; }
  return buf_finish(&b);
}
