/*
 * Stand-in for the native entry library of the authenticator (proton_authenticator_common_mobile), which cannot be
 * had here. It exports the C symbols the Kotlin bindings in proton.android.authenticator.commonrust call (UniffiLib,
 * IntegrityCheckingUniffiLib) with the wire layouts their FfiConverter* classes fix, and does the real work: TOTP
 * (RFC 6238) and Steam codes, otpauth:// parse and build, entry serialization, AES-256-GCM entry encryption,
 * the sort and sync-operation rules, QR decoding (zbar, libpng, libjpeg), issuer lookup, a code generator thread
 * and log forwarding; export.c: the export calls; import*.c: the import calls.
 * Built by build.sh (run by the Maven build) into target/classes/<JNA platform prefix>/.
 */
#ifndef LIB_H
#define LIB_H

#include <stdint.h>
#include <stddef.h>
#include <stdatomic.h>

#define EXPORT __attribute__((visibility("default")))
#define SYM(x) uniffi_proton_authenticator_common_mobile_fn_##x

/* ---- FFI structures (RustBuffer, ForeignBytes, UniffiRustCallStatus in the bindings) */
typedef struct { int64_t capacity; int64_t len; uint8_t *data; } RustBuffer;
typedef struct { int32_t len; const uint8_t *data; } ForeignBytes;
typedef struct { int8_t code; RustBuffer error_buf; } RustCallStatus;

enum { CALL_SUCCESS = 0, CALL_ERROR = 1, CALL_PANIC = 2 };

/* ---- big-endian writer and reader over the buffers */
typedef struct { uint8_t *data; size_t len, cap; } Buf;
void put_u8(Buf *b, uint8_t v);
void put_u16(Buf *b, uint16_t v);
void put_u32(Buf *b, uint32_t v);
void put_u64(Buf *b, uint64_t v);
void put_raw(Buf *b, const void *p, size_t n);
void put_bytes(Buf *b, const void *p, size_t n);   /* 4-byte length + bytes */
void put_str(Buf *b, const char *s);               /* 4-byte length + UTF-8 */
void put_opt_str(Buf *b, const char *s);           /* NULL: 0; else 1 + string */
RustBuffer buf_finish(Buf *b);
RustBuffer rb_from_str(const char *s);             /* a bare string, as FfiConverterString lifts it */

typedef struct { const uint8_t *p; size_t len, pos; int err; } Rd;
Rd rd_of(RustBuffer rb);
uint8_t get_u8(Rd *r);
uint16_t get_u16(Rd *r);
uint32_t get_u32(Rd *r);
uint64_t get_u64(Rd *r);
uint8_t *get_bytes(Rd *r, size_t *n);              /* malloc'd */
char *get_str(Rd *r);                              /* malloc'd, NUL-terminated */
char *get_opt_str(Rd *r);
char *rb_to_str(RustBuffer rb);                    /* a bare string buffer, copied */
void rb_free(RustBuffer rb);

/* ---- call status */
void set_error(RustCallStatus *st, int32_t tag, const char *msg);
void set_panic(RustCallStatus *st, const char *msg);

/* AuthenticatorException tags (FfiConverterTypeAuthenticatorError) */
enum { E_NO_ENTRIES = 1, E_UNSUPPORTED_URI, E_PARSE, E_SERIALIZATION, E_UNKNOWN, E_INVALID_NAME, E_INVALID_SECRET,
       E_CODE_GENERATION };

/* ---- objects: every pointer handed to Kotlin is a reference-counted Obj; a method consumes the clone it gets */
typedef struct Obj { atomic_long refs; void (*destroy)(struct Obj *); } Obj;
void *obj_new(size_t size, void (*destroy)(Obj *));
void *obj_clone(void *o);
void obj_release(void *o);

/* ---- entries (AuthenticatorEntryModel) */
enum { TYPE_TOTP = 1, TYPE_STEAM = 2 };
enum { ALG_SHA1 = 1, ALG_SHA256 = 2, ALG_SHA512 = 3 };
typedef struct { char *id, *name, *uri, *issuer, *secret, *note; uint16_t period; int32_t type; } Entry;
typedef struct { Entry *v; size_t n; } Entries;
void entry_write(Buf *b, const Entry *e);
int entry_read(Rd *r, Entry *e);
void entry_clear(Entry *e);
Entry entry_copy(const Entry *e);
int entry_equal(const Entry *a, const Entry *b);
int entries_read(Rd *r, Entries *out);
void entries_free(Entries *es);

/* code of an entry at a Unix time; 0 on success, else a message */
typedef struct { char *secret; uint16_t period; uint8_t digits; int32_t alg; } TotpParams;
void entry_params(const Entry *e, TotpParams *p);
const char *entry_code(const Entry *e, uint64_t time, char out[16]);
/* writes AuthenticatorCodeResponse for each entry (the caller wrote the count); 0 on success, else a message */
const char *codes_write(Buf *b, const Entries *es, uint64_t time);

/* for the importers (entry.c): entries with a new id; 0 or an AuthenticatorException tag with *msg set */
int entry_from_uri(const char *uri, const char *fallback_name, Entry *e, const char **msg);
int entry_new(Entry *e, const char *name, const char *issuer, const char *secret, const char *note, int type,
              uint16_t period, uint8_t digits, int alg, const char **msg);

/* ---- log forwarding (AuthenticatorLogLevel: 1 TRACE .. 5 ERROR) */
enum { LOG_TRACE = 1, LOG_DEBUG, LOG_INFO, LOG_WARN, LOG_ERROR };
void lib_log(int level, const char *fmt, ...);

/* ---- callback interfaces: vtables the bindings register (pointers to Kotlin-owned memory) */
typedef void (*FreeFn)(uint64_t handle);
typedef struct { void (*log)(uint64_t, RustBuffer, RustBuffer, void *, RustCallStatus *); FreeFn free; } VtLogger;
typedef struct { void (*now)(uint64_t, int64_t *, RustCallStatus *); FreeFn free; } VtTime;
typedef struct { void (*cancel)(uint64_t, void *, RustCallStatus *); FreeFn free; } VtHandle;
typedef struct { void (*on_codes)(uint64_t, RustBuffer, void *, RustCallStatus *); FreeFn free; } VtCallback;
extern const VtLogger *vt_logger;
extern const VtTime *vt_time;
extern const VtCallback *vt_callback;

/* a Kotlin object lent to the library under a handle; freeing it hands the handle back */
typedef struct { Obj hdr; uint64_t handle; FreeFn free; } Foreign;
Foreign *foreign_new(uint64_t handle, FreeFn free);
/* the status a Kotlin callback left: 0 when it succeeded, else logged and freed */
int callback_failed(RustCallStatus *st, const char *what);

#endif
