#!/usr/bin/env python3
# Device stand-in: writes a working default C export for every native of Native_welledex.java.
"""Generate weak default C exports for every method of Native_welledex.java (stand-in sketch)."""
import re, sys
src = open(sys.argv[1]).read()
src = re.sub(r'/\*.*?\*/', '', src, flags=re.S)
body = src[src.index('extends Library {') + 17:]
MEA = 'mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue'
CT = {'void': 'void', 'Pointer': 'void*', 'String': 'const char*', 'int': 'int32_t', 'byte': 'int8_t',
      'long': 'int64_t', 'short': 'int16_t', 'float': 'float', 'double': 'double', 'char': 'wchar_t',
      'UnsignedInt': 'uint32_t', 'UnsignedShort': 'uint16_t', MEA: 'MonoEmbedArray'}
KIND = {'Pointer': 'ptr', 'String': 'str', 'float': 'f64', 'double': 'f64', MEA: 'arr'}
out = ['#include "store.h"']
n = 0
for d in re.sub(r'\s+', ' ', body).split(';'):
    m = re.match(r'\s*(\S+) (\w+)\((.*)\)\s*$', d)
    if not m: continue
    ret, name, params = m.groups()
    ps = [p.strip().rsplit(' ', 1) for p in params.split(',') if p.strip()]
    cargs = ', '.join(f'{CT[t]} {v}' for t, v in ps) or 'void'
    parts = name.split('_')
    inst = bool(ps) and ps[0] == ['Pointer', 'instance']
    self_ = 'instance' if inst else f'so_static("{parts[1]}")'
    k = KIND.get(ret, 'i64')
    if '_get_' in name:
        prop = name.split('_get_', 1)[1]
        b = f'return ({CT[ret]}) so_get_{k}({self_}, "{prop}");' if ret != MEA else f'return so_get_arr({self_}, "{prop}");'
    elif '_set_' in name:
        prop = name.split('_set_', 1)[1]; t, v = ps[-1]
        b = f'so_set_{KIND.get(t, "i64")}({self_}, "{prop}", {v});'
    elif re.search(r'_new(_\d+)?$', name):
        b = f'void* o = so_new("{parts[1]}");' + ''.join(
            f' so_set_{KIND.get(t, "i64")}(o, "{v[0].upper() + v[1:]}", {v});' for t, v in ps) + ' return o;'
    else:
        b = f'so_action({self_ if inst else "0"}, "{name}");' + ('' if ret == 'void' else
            (f' return so_empty_arr();' if ret == MEA else f' return ({CT[ret]}) 0;'))
    out.append(f'__attribute__((weak, visibility("default"))) {CT[ret]} {name}({cargs}) {{ {b} }}')
    n += 1
import os; os.makedirs(os.path.dirname(sys.argv[2]), exist_ok=True)
open(sys.argv[2], 'w').write('\n'.join(out) + '\n')
print(n, 'exports')
