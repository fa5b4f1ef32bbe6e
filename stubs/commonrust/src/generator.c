/* Stand-in for the native entry library (lib.h says what it is). The code generator (MobileTotpGenerator): one
   thread per start(), ticking every period until its handle is cancelled or dropped; and the benchmark
   (MobileTotpBenchmark). */
#include "lib.h"
#include <errno.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

typedef struct { Obj hdr; uint32_t period_ms; int only_on_change; Foreign *time; } Generator;

/* one running generation, shared by its thread and its handle; the lock is held during a tick, so that after
   cancel() returns no callback follows (it is recursive: the callback itself may cancel) */
typedef struct {
  Obj hdr;
  pthread_mutex_t lock;
  pthread_cond_t wake;
  int cancelled;
  Generator *gen;
  Entries entries;
  Foreign *callback;
} Run;

typedef struct { Obj hdr; Run *run; } Handle;

static void generator_destroy(Obj *o) { obj_release(((Generator *)o)->time); }

EXPORT void *SYM(constructor_mobiletotpgenerator_new)(uint32_t period_ms, int8_t only_on_change, void *current_time, RustCallStatus *st) {
  (void)st;
  Generator *g = obj_new(sizeof(Generator), generator_destroy);
  g->period_ms = period_ms;
  g->only_on_change = only_on_change != 0;
  g->time = foreign_new((uint64_t)(uintptr_t)current_time, vt_time->free);
  return g;
}

/* the time from the provider (Unix seconds); -1 when its call failed */
static int64_t provider_now(Foreign *time) {
  RustCallStatus st = {0};
  int64_t now = 0;
  vt_time->now(time->handle, &now, &st);
  return callback_failed(&st, "now") ? -1 : now;
}

static void on_codes(Foreign *callback, RustBuffer codes) {
  RustCallStatus st = {0};
  char unused;
  vt_callback->on_codes(callback->handle, codes, &unused, &st);
  callback_failed(&st, "onCodes");
}

static void tick(Run *r, Buf *last) {
  int64_t now = provider_now(r->gen->time);
  if (now < 0) return;
  Buf b = {0};
  put_u32(&b, r->entries.n);
  const char *err = codes_write(&b, &r->entries, (uint64_t)now);
  if (err) { lib_log(LOG_ERROR, "code generation failed: %s", err); free(b.data); return; }
  if (r->gen->only_on_change && last->data && last->len == b.len && !memcmp(last->data, b.data, b.len)) {
    free(b.data);
    return;
  }
  last->len = 0;
  put_raw(last, b.data, b.len);
  on_codes(r->callback, buf_finish(&b));
}

static void *run_loop(void *arg) {
  Run *r = arg;
  Buf last = {0};
  pthread_mutex_lock(&r->lock);
  while (!r->cancelled) {
    tick(r, &last);
    struct timespec at;
    clock_gettime(CLOCK_MONOTONIC, &at);
    at.tv_sec += r->gen->period_ms / 1000;
    at.tv_nsec += (long)(r->gen->period_ms % 1000) * 1000000L;
    if (at.tv_nsec >= 1000000000L) { at.tv_sec++; at.tv_nsec -= 1000000000L; }
    while (!r->cancelled && pthread_cond_timedwait(&r->wake, &r->lock, &at) != ETIMEDOUT) {}
  }
  pthread_mutex_unlock(&r->lock);
  lib_log(LOG_DEBUG, "code generation stopped");
  free(last.data);
  obj_release(r);
  return NULL;
}

static void run_cancel(Run *r) {
  pthread_mutex_lock(&r->lock);
  r->cancelled = 1;
  pthread_cond_signal(&r->wake);
  pthread_mutex_unlock(&r->lock);
}

static void run_destroy(Obj *o) {
  Run *r = (Run *)o;
  pthread_mutex_destroy(&r->lock);
  pthread_cond_destroy(&r->wake);
  entries_free(&r->entries);
  obj_release(r->callback);
  obj_release(r->gen);
}

static void handle_destroy(Obj *o) {
  Run *r = ((Handle *)o)->run;
  run_cancel(r);
  obj_release(r);
}

EXPORT void *SYM(method_mobiletotpgenerator_start)(void *ptr, RustBuffer entries, void *callback, RustCallStatus *st) {
  Rd rd = rd_of(entries);
  Run *r = obj_new(sizeof(Run), run_destroy);
  r->gen = ptr; /* the clone the call got is kept by the run */
  r->callback = foreign_new((uint64_t)(uintptr_t)callback, vt_callback->free);
  int ok = entries_read(&rd, &r->entries);
  rb_free(entries);
  pthread_mutexattr_t ma;
  pthread_mutexattr_init(&ma);
  pthread_mutexattr_settype(&ma, PTHREAD_MUTEX_RECURSIVE);
  pthread_mutex_init(&r->lock, &ma);
  pthread_mutexattr_destroy(&ma);
  pthread_condattr_t ca;
  pthread_condattr_init(&ca);
  pthread_condattr_setclock(&ca, CLOCK_MONOTONIC);
  pthread_cond_init(&r->wake, &ca);
  pthread_condattr_destroy(&ca);
  pthread_t t;
  pthread_attr_t ta;
  pthread_attr_init(&ta);
  pthread_attr_setdetachstate(&ta, PTHREAD_CREATE_DETACHED);
  if (!ok || pthread_create(&t, &ta, run_loop, obj_clone(r)) != 0) {
    pthread_attr_destroy(&ta);
    if (ok) obj_release(r); /* the thread's reference */
    obj_release(r);
    set_panic(st, ok ? "cannot start the generator thread" : "malformed entries");
    return NULL;
  }
  pthread_attr_destroy(&ta);
  lib_log(LOG_DEBUG, "code generation started for %zu entries", r->entries.n);
  Handle *h = obj_new(sizeof(Handle), handle_destroy);
  h->run = r;
  return h;
}

EXPORT void SYM(method_mobiletotpgenerationhandle_cancel)(void *ptr, RustCallStatus *st) {
  (void)st;
  run_cancel(((Handle *)ptr)->run);
  obj_release(ptr);
}

/* the methods of the Kotlin-implemented interfaces, on the objects that hold them */
EXPORT int64_t SYM(method_mobilecurrenttimeprovider_now)(void *ptr, RustCallStatus *st) {
  int64_t now = provider_now(ptr);
  obj_release(ptr);
  if (now < 0) set_panic(st, "the time provider failed");
  return now;
}

EXPORT void SYM(method_mobiletotpgeneratorcallback_on_codes)(void *ptr, RustBuffer codes, RustCallStatus *st) {
  (void)st;
  on_codes(ptr, codes);
  obj_release(ptr);
}

/* ---- benchmark: codes of one entry at successive periods for the given milliseconds; returns how many */
typedef struct { Obj hdr; uint64_t ms; } Bench;

EXPORT void *SYM(constructor_mobiletotpbenchmark_new)(int64_t milliseconds, RustCallStatus *st) {
  (void)st;
  Bench *b = obj_new(sizeof(Bench), NULL);
  b->ms = (uint64_t)milliseconds;
  return b;
}

static uint64_t ms_now(void) {
  struct timespec t;
  clock_gettime(CLOCK_MONOTONIC, &t);
  return (uint64_t)t.tv_sec * 1000 + t.tv_nsec / 1000000;
}

EXPORT int64_t SYM(method_mobiletotpbenchmark_run)(void *ptr, RustBuffer model, RustCallStatus *st) {
  Bench *bench = ptr;
  Rd rd = rd_of(model);
  Entry e = {0};
  uint64_t count = 0;
  if (entry_read(&rd, &e)) {
    uint64_t end = ms_now() + bench->ms;
    char code[16];
    for (uint64_t t = 0; ms_now() < end; t += 30, count++)
      if (entry_code(&e, t, code)) { set_panic(st, "the entry's secret is not base32"); break; }
  } else set_panic(st, "malformed entry");
  entry_clear(&e); rb_free(model); obj_release(ptr);
  return (int64_t)count;
}
