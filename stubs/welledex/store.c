/* Device stand-in: property store behind the generated defaults of the hearing SDK library (libwelledex). */
#define _GNU_SOURCE
#include "store.h"
#include <stdlib.h>
#include <string.h>
#include <pthread.h>
enum { K_I, K_F, K_S, K_P, K_A };
typedef struct prop { char* name; int kind; int64_t i; double f; char* s; void* p; GArray* a; struct prop* next; } prop;
typedef struct obj { char* cls; prop* props; struct obj* next_static; } obj;
static pthread_mutex_t mu = PTHREAD_RECURSIVE_MUTEX_INITIALIZER_NP;
static obj* statics; static obj null_obj = { "null", 0, 0 };
void* so_new(const char* cls) { obj* o = calloc(1, sizeof *o); o->cls = strdup(cls); return o; }
void* so_static(const char* cls) {
  pthread_mutex_lock(&mu); obj* o = statics;
  while (o && strcmp(o->cls, cls)) o = o->next_static;
  if (!o) { o = so_new(cls); o->next_static = statics; statics = o; }
  pthread_mutex_unlock(&mu); return o;
}
static prop* find(void* h, const char* n, int create) {
  obj* o = h ? h : &null_obj; prop* p = o->props;
  while (p && strcmp(p->name, n)) p = p->next;
  if (!p && create) { p = calloc(1, sizeof *p); p->name = strdup(n); p->next = o->props; o->props = p; }
  return p;
}
static GArray* mk(uint32_t len, uint32_t es) { GArray* g = calloc(1, sizeof *g); g->len = len; g->element_size = es;
  g->data = calloc(len ? len : 1, es ? es : 1); return g; }      /* data never NULL: byte[]/String[] getters read it unguarded */
MonoEmbedArray so_empty_arr(void) { MonoEmbedArray r = { mk(0, sizeof(void*)) }; return r; }
#define LOCKED(x) do { pthread_mutex_lock(&mu); x; pthread_mutex_unlock(&mu); } while (0)
int64_t so_get_i64(void* h, const char* n) { int64_t r = 0; LOCKED(prop* p = find(h, n, 0); if (p) r = p->kind == K_F ? (int64_t)p->f : p->i); return r; }
double  so_get_f64(void* h, const char* n) { double r = 0; LOCKED(prop* p = find(h, n, 0); if (p) r = p->kind == K_F ? p->f : (double)p->i); return r; }
const char* so_get_str(void* h, const char* n) { const char* r = ""; LOCKED(prop* p = find(h, n, 0); if (p) r = p->s); return r; }
void* so_get_ptr(void* h, const char* n) { void* r; LOCKED(prop* p = find(h, n, 0);
  if (!p) { p = find(h, n, 1); p->kind = K_P; p->p = so_new(n); }  /* lazy child: same handle on every call */
  r = p->p); return r; }
MonoEmbedArray so_get_arr(void* h, const char* n) { MonoEmbedArray r; LOCKED(prop* p = find(h, n, 0); r.array = p && p->a ? p->a : mk(0, sizeof(void*))); return r; }
void so_set_i64(void* h, const char* n, int64_t v) { LOCKED(prop* p = find(h, n, 1); p->kind = K_I; p->i = v); }
void so_set_f64(void* h, const char* n, double v) { LOCKED(prop* p = find(h, n, 1); p->kind = K_F; p->f = v); }
void so_set_str(void* h, const char* n, const char* v) { LOCKED(prop* p = find(h, n, 1); p->kind = K_S; free(p->s); p->s = v ? strdup(v) : NULL); }
void so_set_ptr(void* h, const char* n, void* v) { LOCKED(prop* p = find(h, n, 1); p->kind = K_P; p->p = v); }
void so_set_arr(void* h, const char* n, MonoEmbedArray v) {   /* deep copy: JNA frees its Memory after the call */
  GArray* src = v.array; GArray* g = mk(src ? src->len : 0, src ? src->element_size : 1);
  if (src && src->len) memcpy(g->data, src->data, (size_t)src->len * src->element_size);
  LOCKED(prop* p = find(h, n, 1); p->kind = K_A; p->a = g); }
void so_set_ptr_list(void* h, const char* n, void** v, uint32_t c) { GArray* g = mk(c, sizeof(void*)); memcpy(g->data, v, c * sizeof(void*)); LOCKED(prop* p = find(h, n, 1); p->kind = K_A; p->a = g); }
void so_set_str_list(void* h, const char* n, const char** v, uint32_t c) { GArray* g = mk(c, sizeof(char*));
  for (uint32_t i = 0; i < c; i++) { ((char**)g->data)[i] = strdup(v[i]); }
  LOCKED(prop* p = find(h, n, 1); p->kind = K_A; p->a = g); }
void so_action(void* h, const char* name) { (void)h; (void)name; }
void* so_peek_ptr(void* h, const char* n) { void* r = NULL; LOCKED(prop* p = find(h, n, 0); if (p && p->kind == K_P) r = p->p); return r; }
