/* Device stand-in: helpers shared by the hand-written behaviour files of the hearing SDK library (libwelledex). */
#pragma once
#include "store.h"
#define EV(name) so_raise_event("gn.sdk." name)
/* Test hook: the next action that can fail fails once (standin_fail_next), so the app's error paths can run. */
void standin_fail_next(void);
int standin_take_failure(void);
/* Handles held in a handle array property. */
static inline void** so_items(void* h, const char* p, uint32_t* n) {
  MonoEmbedArray a = so_get_arr(h, p); *n = a.array->len; return (void**)a.array->data; }
