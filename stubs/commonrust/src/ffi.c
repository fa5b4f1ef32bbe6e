/* Stand-in for the native entry library (lib.h says what it is). The FFI runtime: buffers, call status, objects, the
   integrity checks, logging and the library functions. */
#include "lib.h"
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

/* ---- writer */
static void grow(Buf *b, size_t n) {
  if (b->len + n <= b->cap) return;
  size_t cap = b->cap ? b->cap : 64;
  while (cap < b->len + n) cap *= 2;
  b->data = realloc(b->data, cap);
  b->cap = cap;
}
void put_raw(Buf *b, const void *p, size_t n) { grow(b, n); if (n) memcpy(b->data + b->len, p, n); b->len += n; }
void put_u8(Buf *b, uint8_t v) { put_raw(b, &v, 1); }
void put_u16(Buf *b, uint16_t v) { uint8_t x[2] = {v >> 8, v}; put_raw(b, x, 2); }
void put_u32(Buf *b, uint32_t v) { put_u16(b, v >> 16); put_u16(b, v); }
void put_u64(Buf *b, uint64_t v) { put_u32(b, v >> 32); put_u32(b, v); }
void put_bytes(Buf *b, const void *p, size_t n) { put_u32(b, n); put_raw(b, p, n); }
void put_str(Buf *b, const char *s) { put_bytes(b, s, strlen(s)); }
void put_opt_str(Buf *b, const char *s) { put_u8(b, s != NULL); if (s) put_str(b, s); }

/* the data pointer is never NULL: the bindings read every buffer they get through it */
RustBuffer buf_finish(Buf *b) {
  grow(b, 1);
  return (RustBuffer){.capacity = b->cap, .len = b->len, .data = b->data};
}
RustBuffer rb_from_str(const char *s) { Buf b = {0}; put_raw(&b, s, strlen(s)); return buf_finish(&b); }

/* ---- reader: a short buffer sets err and reads zeros */
Rd rd_of(RustBuffer rb) { return (Rd){.p = rb.data, .len = rb.data ? (size_t)rb.len : 0}; }
static const uint8_t *take(Rd *r, size_t n) {
  if (r->err || r->len - r->pos < n) { r->err = 1; return NULL; }
  const uint8_t *p = r->p + r->pos;
  r->pos += n;
  return p;
}
uint8_t get_u8(Rd *r) { const uint8_t *p = take(r, 1); return p ? p[0] : 0; }
uint16_t get_u16(Rd *r) { uint16_t hi = get_u8(r); return hi << 8 | get_u8(r); }
uint32_t get_u32(Rd *r) { uint32_t hi = get_u16(r); return hi << 16 | get_u16(r); }
uint64_t get_u64(Rd *r) { uint64_t hi = get_u32(r); return hi << 32 | get_u32(r); }
uint8_t *get_bytes(Rd *r, size_t *n) {
  uint32_t len = get_u32(r);
  const uint8_t *p = take(r, len);
  if (!p) len = 0;
  uint8_t *out = malloc(len + 1);
  if (len) memcpy(out, p, len);
  out[len] = 0;
  if (n) *n = len;
  return out;
}
char *get_str(Rd *r) { return (char *)get_bytes(r, NULL); }
char *get_opt_str(Rd *r) { return get_u8(r) ? get_str(r) : NULL; }
char *rb_to_str(RustBuffer rb) {
  char *s = malloc(rb.len + 1);
  if (rb.len) memcpy(s, rb.data, rb.len);
  s[rb.len] = 0;
  return s;
}
void rb_free(RustBuffer rb) { free(rb.data); }

/* ---- call status */
void set_error(RustCallStatus *st, int32_t tag, const char *msg) {
  Buf b = {0};
  put_u32(&b, tag);
  put_str(&b, msg);
  st->code = CALL_ERROR;
  st->error_buf = buf_finish(&b);
}
void set_panic(RustCallStatus *st, const char *msg) {
  st->code = CALL_PANIC;
  st->error_buf = rb_from_str(msg);
}

/* ---- objects */
void *obj_new(size_t size, void (*destroy)(Obj *)) {
  Obj *o = calloc(1, size);
  atomic_init(&o->refs, 1);
  o->destroy = destroy;
  return o;
}
void *obj_clone(void *o) { atomic_fetch_add(&((Obj *)o)->refs, 1); return o; }
void obj_release(void *o) {
  Obj *obj = o;
  if (obj && atomic_fetch_sub(&obj->refs, 1) == 1) {
    if (obj->destroy) obj->destroy(obj);
    free(obj);
  }
}

#define OBJECT(t) \
  EXPORT void *SYM(clone_##t)(void *p, RustCallStatus *st) { (void)st; return obj_clone(p); } \
  EXPORT void SYM(free_##t)(void *p, RustCallStatus *st) { (void)st; obj_release(p); }
OBJECT(authenticatorcrypto)
OBJECT(authenticatorentrysorter)
OBJECT(authenticatorissuermapper)
OBJECT(authenticatorlogger)
OBJECT(authenticatormobileclient)
OBJECT(mobilecurrenttimeprovider)
OBJECT(mobiletotpbenchmark)
OBJECT(mobiletotpgenerationhandle)
OBJECT(mobiletotpgenerator)
OBJECT(mobiletotpgeneratorcallback)
OBJECT(qrcodescanner)
OBJECT(syncoperationchecker)

/* the stateless objects */
#define PLAIN_CONSTRUCTOR(t) \
  EXPORT void *SYM(constructor_##t##_new)(RustCallStatus *st) { (void)st; return obj_new(sizeof(Obj), NULL); }
PLAIN_CONSTRUCTOR(authenticatorcrypto)
PLAIN_CONSTRUCTOR(authenticatorentrysorter)
PLAIN_CONSTRUCTOR(authenticatorissuermapper)
PLAIN_CONSTRUCTOR(authenticatormobileclient)
PLAIN_CONSTRUCTOR(qrcodescanner)
PLAIN_CONSTRUCTOR(syncoperationchecker)

/* ---- buffers */
EXPORT RustBuffer ffi_proton_authenticator_common_mobile_rustbuffer_alloc(int64_t size, RustCallStatus *st) {
  if (size < 0) { set_panic(st, "negative buffer size"); return (RustBuffer){0}; }
  Buf b = {0};
  grow(&b, size + 1);
  memset(b.data, 0, size);
  b.len = size;
  return buf_finish(&b);
}
EXPORT RustBuffer ffi_proton_authenticator_common_mobile_rustbuffer_from_bytes(ForeignBytes bytes, RustCallStatus *st) {
  (void)st;
  Buf b = {0};
  put_raw(&b, bytes.data, bytes.len);
  return buf_finish(&b);
}
EXPORT void ffi_proton_authenticator_common_mobile_rustbuffer_free(RustBuffer buf, RustCallStatus *st) { (void)st; rb_free(buf); }
EXPORT RustBuffer ffi_proton_authenticator_common_mobile_rustbuffer_reserve(RustBuffer buf, int64_t additional, RustCallStatus *st) {
  (void)st;
  Buf b = {.data = buf.data, .len = buf.len, .cap = buf.capacity};
  grow(&b, additional);
  return buf_finish(&b);
}

/* ---- integrity: the contract version and one checksum per API function, as IntegrityCheckingUniffiLib expects */
EXPORT uint32_t ffi_proton_authenticator_common_mobile_uniffi_contract_version(void) { return 29; }
#define CHECKSUM(name, value) \
  EXPORT uint16_t uniffi_proton_authenticator_common_mobile_checksum_##name(void) { return value; }
CHECKSUM(constructor_authenticatorcrypto_new, 2924)
CHECKSUM(method_authenticatorcrypto_decrypt_entry, 11977)
CHECKSUM(method_authenticatorcrypto_decrypt_many_entries, 2269)
CHECKSUM(method_authenticatorcrypto_encrypt_entry, 35538)
CHECKSUM(method_authenticatorcrypto_encrypt_many_entries, 25987)
CHECKSUM(method_authenticatorcrypto_generate_key, 25222)
CHECKSUM(constructor_authenticatorentrysorter_new, 16674)
CHECKSUM(method_authenticatorentrysorter_sort, 22635)
CHECKSUM(constructor_authenticatorissuermapper_new, 60774)
CHECKSUM(method_authenticatorissuermapper_lookup, 26380)
CHECKSUM(method_authenticatorlogger_log, 43772)
CHECKSUM(constructor_authenticatormobileclient_new, 26008)
CHECKSUM(method_authenticatormobileclient_deserialize_entries, 34903)
CHECKSUM(method_authenticatormobileclient_deserialize_entry, 33346)
CHECKSUM(method_authenticatormobileclient_entry_from_uri, 63459)
CHECKSUM(method_authenticatormobileclient_generate_codes, 53489)
CHECKSUM(method_authenticatormobileclient_get_totp_params, 39869)
CHECKSUM(method_authenticatormobileclient_new_steam_entry_from_params, 5714)
CHECKSUM(method_authenticatormobileclient_new_totp_entry_from_params, 29667)
CHECKSUM(method_authenticatormobileclient_serialize_entries, 13721)
CHECKSUM(method_authenticatormobileclient_serialize_entry, 55259)
CHECKSUM(method_authenticatormobileclient_update_entry, 43066)
CHECKSUM(method_mobilecurrenttimeprovider_now, 40758)
CHECKSUM(constructor_mobiletotpbenchmark_new, 36777)
CHECKSUM(method_mobiletotpbenchmark_run, 2856)
CHECKSUM(method_mobiletotpgenerationhandle_cancel, 32918)
CHECKSUM(constructor_mobiletotpgenerator_new, 38095)
CHECKSUM(method_mobiletotpgenerator_start, 49986)
CHECKSUM(method_mobiletotpgeneratorcallback_on_codes, 2272)
CHECKSUM(constructor_qrcodescanner_new, 15416)
CHECKSUM(method_qrcodescanner_scan_qr_code, 2134)
CHECKSUM(constructor_syncoperationchecker_new, 16059)
CHECKSUM(method_syncoperationchecker_calculate_operations, 54607)
CHECKSUM(func_emit_log, 51469)
CHECKSUM(func_library_version, 16435)
CHECKSUM(func_register_authenticator_logger, 37047)

/* ---- callback interfaces */
const VtLogger *vt_logger;
const VtTime *vt_time;
const VtCallback *vt_callback;
static const VtHandle *vt_handle;
EXPORT void SYM(init_callback_vtable_authenticatorlogger)(const VtLogger *vt) { vt_logger = vt; }
EXPORT void SYM(init_callback_vtable_mobilecurrenttimeprovider)(const VtTime *vt) { vt_time = vt; }
EXPORT void SYM(init_callback_vtable_mobiletotpgenerationhandle)(const VtHandle *vt) { vt_handle = vt; }
EXPORT void SYM(init_callback_vtable_mobiletotpgeneratorcallback)(const VtCallback *vt) { vt_callback = vt; }

static void foreign_destroy(Obj *o) { Foreign *f = (Foreign *)o; f->free(f->handle); }
Foreign *foreign_new(uint64_t handle, FreeFn free) {
  Foreign *f = obj_new(sizeof(Foreign), foreign_destroy);
  f->handle = handle;
  f->free = free;
  return f;
}

int callback_failed(RustCallStatus *st, const char *what) {
  if (st->code == CALL_SUCCESS) return 0;
  char *msg = rb_to_str(st->error_buf);
  rb_free(st->error_buf);
  /* an error of the logger itself is not logged again */
  if (strcmp(what, "log") != 0) lib_log(LOG_ERROR, "%s callback failed: %s", what, msg);
  free(msg);
  return 1;
}

/* ---- logging: one registered logger (a Kotlin AuthenticatorLogger) receives every message */
static pthread_mutex_t log_lock = PTHREAD_MUTEX_INITIALIZER;
static Foreign *logger;

static void logger_call(Foreign *f, RustBuffer level, RustBuffer message) {
  RustCallStatus st = {0};
  char unused;
  vt_logger->log(f->handle, level, message, &unused, &st);
  callback_failed(&st, "log");
}

static RustBuffer level_buf(int level) { Buf b = {0}; put_u32(&b, level); return buf_finish(&b); }

/* hands both buffers over to the logger, or frees them when there is none */
static void forward(RustBuffer level, RustBuffer message) {
  pthread_mutex_lock(&log_lock);
  Foreign *f = logger ? obj_clone(logger) : NULL;
  pthread_mutex_unlock(&log_lock);
  if (!f) { rb_free(level); rb_free(message); return; }
  logger_call(f, level, message);
  obj_release(f);
}

void lib_log(int level, const char *fmt, ...) {
  char msg[512];
  va_list ap;
  va_start(ap, fmt);
  vsnprintf(msg, sizeof msg, fmt, ap);
  va_end(ap);
  forward(level_buf(level), rb_from_str(msg));
}

EXPORT void SYM(func_register_authenticator_logger)(void *handle, RustCallStatus *st) {
  (void)st;
  Foreign *f = foreign_new((uint64_t)(uintptr_t)handle, vt_logger->free);
  pthread_mutex_lock(&log_lock);
  Foreign *old = logger;
  logger = f;
  pthread_mutex_unlock(&log_lock);
  obj_release(old);
}

EXPORT void SYM(func_emit_log)(RustBuffer level, RustBuffer message, RustCallStatus *st) {
  (void)st;
  forward(level, message);
}

EXPORT void SYM(method_authenticatorlogger_log)(void *ptr, RustBuffer level, RustBuffer message, RustCallStatus *st) {
  (void)st;
  logger_call(ptr, level, message);
  obj_release(ptr);
}

EXPORT RustBuffer SYM(func_library_version)(RustCallStatus *st) { (void)st; return rb_from_str("1.0.0-stand-in"); }
