/* Stand-in for the native entry library (lib.h says what it is). The sync rules (SyncOperationChecker), the order
   after a sync (AuthenticatorEntrySorter) and issuer lookup. */
#include "lib.h"
#include <ctype.h>
#include <stdlib.h>
#include <string.h>

/* RemoteEntry: remoteId, revision, entry, modifyTime. LocalEntry: entry, state, modifyTime, localModifyTime? */
typedef struct { char *remote_id; uint32_t revision; Entry entry; int64_t modify_time; } Remote;
typedef struct { Entry entry; int32_t state; int64_t modify_time, local_modify_time; int has_local_time; } Local;
/* AuthenticatorEntryWithOrder: entry, modifyTime, order */
typedef struct { Entry entry; int64_t modify_time; int32_t order; size_t index; } Ordered;
enum { SYNCED = 1, PENDING_SYNC, PENDING_TO_DELETE };
enum { OP_UPSERT = 1, OP_DELETE_LOCAL, OP_PUSH, OP_DELETE_LOCAL_AND_REMOTE };

/* reads a sequence of size-byte items with read_one; NULL (and *n = 0) when malformed */
static void *read_seq(RustBuffer rb, size_t size, size_t *n, int (*read_one)(Rd *, void *)) {
  Rd r = rd_of(rb);
  uint32_t count = get_u32(&r);
  if (count > r.len - r.pos) r.err = 1;
  char *items = calloc(r.err ? 1 : count + 1, size);
  for (uint32_t i = 0; i < count && !r.err; i++) read_one(&r, items + i * size);
  rb_free(rb);
  *n = r.err ? 0 : count;
  if (r.err) { free(items); return NULL; }
  return items;
}
static int read_remote(Rd *r, void *p) {
  Remote *x = p;
  x->remote_id = get_str(r);
  x->revision = get_u32(r);
  entry_read(r, &x->entry);
  x->modify_time = get_u64(r);
  return !r->err;
}
static int read_local(Rd *r, void *p) {
  Local *x = p;
  entry_read(r, &x->entry);
  x->state = get_u32(r);
  x->modify_time = get_u64(r);
  if ((x->has_local_time = get_u8(r))) x->local_modify_time = get_u64(r);
  if (x->state < SYNCED || x->state > PENDING_TO_DELETE) r->err = 1;
  return !r->err;
}
static int read_ordered(Rd *r, void *p) {
  Ordered *x = p;
  entry_read(r, &x->entry);
  x->modify_time = get_u64(r);
  x->order = get_u32(r);
  return !r->err;
}
static void free_remotes(Remote *v, size_t n) {
  for (size_t i = 0; v && i < n; i++) { free(v[i].remote_id); entry_clear(&v[i].entry); }
  free(v);
}

/* EntryOperation: remoteId?, revision?, entry, operation */
static void put_op(Buf *b, const Remote *remote, const Entry *e, int op) {
  put_opt_str(b, remote ? remote->remote_id : NULL);
  put_u8(b, remote != NULL);
  if (remote) put_u32(b, remote->revision);
  entry_write(b, e);
  put_u32(b, op);
}

/*
 * For each remote entry: unknown here, or synced here with other content -> UPSERT; changed here and not synced ->
 * PUSH over it, unless the remote copy changed later (UPSERT); deleted here -> DELETE_LOCAL_AND_REMOTE.
 * For each local entry the server lacks: synced before -> DELETE_LOCAL; new -> PUSH; deleted -> DELETE_LOCAL.
 */
EXPORT RustBuffer SYM(method_syncoperationchecker_calculate_operations)(void *ptr, RustBuffer remote, RustBuffer local, RustCallStatus *st) {
  size_t nr, nl;
  Remote *rs = read_seq(remote, sizeof(Remote), &nr, read_remote);
  Local *ls = read_seq(local, sizeof(Local), &nl, read_local);
  obj_release(ptr);
  Buf b = {0};
  uint32_t count = 0;
  put_u32(&b, 0);
  for (size_t i = 0; rs && ls && i < nr; i++) {
    const Remote *r = &rs[i];
    const Local *l = NULL;
    for (size_t j = 0; j < nl && !l; j++)
      if (!strcmp(ls[j].entry.id, r->entry.id)) l = &ls[j];
    int op = 0;
    if (!l) op = OP_UPSERT;
    else if (l->state == SYNCED) op = entry_equal(&l->entry, &r->entry) ? 0 : OP_UPSERT;
    else if (l->state == PENDING_SYNC)
      op = r->modify_time > (l->has_local_time ? l->local_modify_time : l->modify_time) ? OP_UPSERT : OP_PUSH;
    else op = OP_DELETE_LOCAL_AND_REMOTE;
    if (op) { put_op(&b, r, op == OP_UPSERT ? &r->entry : &l->entry, op); count++; }
  }
  for (size_t j = 0; rs && ls && j < nl; j++) {
    const Local *l = &ls[j];
    int known = 0;
    for (size_t i = 0; i < nr && !known; i++) known = !strcmp(rs[i].entry.id, l->entry.id);
    if (known) continue;
    put_op(&b, NULL, &l->entry, l->state == PENDING_SYNC ? OP_PUSH : OP_DELETE_LOCAL);
    count++;
  }
  int ok = rs && ls;
  free_remotes(rs, nr);
  for (size_t j = 0; ls && j < nl; j++) entry_clear(&ls[j].entry);
  free(ls);
  if (!ok) { free(b.data); set_panic(st, "malformed remote or local entries"); return (RustBuffer){0}; }
  for (int k = 0; k < 4; k++) b.data[k] = count >> (24 - 8 * k);
  return buf_finish(&b);
}

static int by_order(const void *a, const void *b) {
  const Ordered *x = a, *y = b;
  if (x->order != y->order) return x->order < y->order ? -1 : 1;
  return x->index < y->index ? -1 : x->index > y->index;
}
static int by_modify_time(const void *a, const void *b) {
  const Remote *x = *(Remote *const *)a, *y = *(Remote *const *)b;
  if (x->modify_time != y->modify_time) return x->modify_time < y->modify_time ? -1 : 1;
  return x < y ? -1 : x > y;
}

/* local entries by their order, each with the content of the side that changed it last; then the entries only the
   server has, oldest change first */
EXPORT RustBuffer SYM(method_authenticatorentrysorter_sort)(void *ptr, RustBuffer local, RustBuffer remote, RustCallStatus *st) {
  size_t nl, nr, extra = 0;
  Ordered *ls = read_seq(local, sizeof(Ordered), &nl, read_ordered);
  Remote *rs = read_seq(remote, sizeof(Remote), &nr, read_remote);
  obj_release(ptr);
  Remote **only_remote = calloc(nr + 1, sizeof(Remote *));
  Buf b = {0};
  int ok = ls && rs;
  for (size_t j = 0; j < nl; j++) ls[j].index = j;
  if (ok) qsort(ls, nl, sizeof(Ordered), by_order);
  put_u32(&b, 0);
  for (size_t j = 0; ok && j < nl; j++) {
    const Entry *e = &ls[j].entry;
    for (size_t i = 0; i < nr; i++)
      if (!strcmp(rs[i].entry.id, e->id) && rs[i].modify_time > ls[j].modify_time) e = &rs[i].entry;
    entry_write(&b, e);
  }
  for (size_t i = 0; ok && i < nr; i++) {
    int known = 0;
    for (size_t j = 0; j < nl && !known; j++) known = !strcmp(ls[j].entry.id, rs[i].entry.id);
    if (!known) only_remote[extra++] = &rs[i];
  }
  qsort(only_remote, extra, sizeof(Remote *), by_modify_time);
  for (size_t i = 0; i < extra; i++) entry_write(&b, &only_remote[i]->entry);
  uint32_t count = ok ? nl + extra : 0;
  for (int k = 0; k < 4; k++) b.data[k] = count >> (24 - 8 * k);
  for (size_t j = 0; ls && j < nl; j++) entry_clear(&ls[j].entry);
  free(ls); free_remotes(rs, nr); free(only_remote);
  if (!ok) { free(b.data); set_panic(st, "malformed local or remote entries"); return (RustBuffer){0}; }
  return buf_finish(&b);
}

/* ---- issuers: a name or domain, in any case and spacing, to its domain; the icon is <base>/<domain>.png, with the
   base from AUTHENTICATOR_ICON_BASE_URL (default: an icon server on this machine) */
static const char *const ISSUERS[][2] = {
  {"google", "google.com"}, {"github", "github.com"}, {"gitlab", "gitlab.com"}, {"microsoft", "microsoft.com"},
  {"amazon", "amazon.com"}, {"amazonwebservices", "aws.amazon.com"}, {"aws", "aws.amazon.com"},
  {"apple", "apple.com"}, {"dropbox", "dropbox.com"}, {"facebook", "facebook.com"}, {"instagram", "instagram.com"},
  {"twitter", "x.com"}, {"x", "x.com"}, {"discord", "discord.com"}, {"slack", "slack.com"}, {"steam", "steampowered.com"},
  {"paypal", "paypal.com"}, {"reddit", "reddit.com"}, {"linkedin", "linkedin.com"}, {"cloudflare", "cloudflare.com"},
  {"digitalocean", "digitalocean.com"}, {"bitwarden", "bitwarden.com"}, {"npm", "npmjs.com"}, {"docker", "docker.com"},
};

EXPORT RustBuffer SYM(method_authenticatorissuermapper_lookup)(void *ptr, RustBuffer issuer, RustCallStatus *st) {
  (void)st;
  char *s = rb_to_str(issuer), *o = s;
  for (char *p = s; *p; p++)
    if (!isspace((unsigned char)*p)) *o++ = tolower((unsigned char)*p);
  *o = 0;
  rb_free(issuer); obj_release(ptr);
  const char *domain = NULL;
  for (size_t i = 0; i < sizeof ISSUERS / sizeof *ISSUERS && !domain; i++)
    if (!strcmp(s, ISSUERS[i][0]) || !strcmp(s, ISSUERS[i][1])) domain = ISSUERS[i][1];
  free(s);
  Buf b = {0};
  put_u8(&b, domain != NULL);
  if (domain) {
    const char *base = getenv("AUTHENTICATOR_ICON_BASE_URL");
    Buf url = {0};
    if (!base || !*base) base = "http://localhost/icons";
    put_raw(&url, base, strlen(base));
    put_u8(&url, '/');
    put_raw(&url, domain, strlen(domain));
    put_raw(&url, ".png", 5);
    put_str(&b, domain);
    put_str(&b, (char *)url.data);
    free(url.data);
  }
  return buf_finish(&b);
}
