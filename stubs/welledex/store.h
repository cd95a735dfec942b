/* Device stand-in: property store behind the generated defaults of the hearing SDK library (libwelledex). */
#pragma once
#include <stdint.h>
#include <stddef.h>
#include <wchar.h>
typedef struct { void* data; uint32_t len; uint32_t element_size; } GArray;   /* must match Java GArray field order */
typedef struct { GArray* array; } MonoEmbedArray;                               /* returned/passed by value */
void*   so_new(const char* cls);
void*   so_static(const char* cls);
int64_t so_get_i64(void* h, const char* p);   double so_get_f64(void* h, const char* p);
const char* so_get_str(void* h, const char* p); void* so_get_ptr(void* h, const char* p);
MonoEmbedArray so_get_arr(void* h, const char* p); MonoEmbedArray so_empty_arr(void);
void so_set_i64(void* h, const char* p, int64_t v); void so_set_f64(void* h, const char* p, double v);
void so_set_str(void* h, const char* p, const char* v); void so_set_ptr(void* h, const char* p, void* v);
void so_set_arr(void* h, const char* p, MonoEmbedArray v);
void so_set_ptr_list(void* h, const char* p, void** v, uint32_t n);
void so_set_str_list(void* h, const char* p, const char** v, uint32_t n);
void so_action(void* h, const char* name);
void* so_peek_ptr(void* h, const char* p);  /* NULL until set, unlike so_get_ptr */
void so_raise_event(const char* name);  void so_log(const char* msg);
