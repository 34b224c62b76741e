#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: every resource in src/main/res whose name stands in the
first commit's R files (R.java and the R$x.java pieces under src/main/java) keeps the id given there.
Run by tools/android-prepare.sh before aapt; the output is deterministic."""
import os, re, sys, glob
from xml.etree import ElementTree as ET

base = sys.argv[1] if len(sys.argv) > 1 else '.'
java = os.path.join(base, 'src/main/java')
res = os.path.join(base, 'src/main/res')
FIELD = re.compile(r'public\s+static\s+final\s+int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;')
CLASS = re.compile(r'\bclass\s+(?:R\$)?(\w+)\s*\{')

fixed = {}                                   # (type, field name) -> id
for path in glob.glob(java + '/**/R*.java', recursive=True):
    name = os.path.basename(path)
    if not re.fullmatch(r'R(\$\w+)?\.java', name):
        continue
    kind = name[2:-5] if name.startswith('R$') else None
    for line in open(path, encoding='utf-8'):
        m = CLASS.search(line)
        if m and m.group(1) != 'R':
            kind = m.group(1)
        m = FIELD.search(line)
        if m and kind:
            v = int(m.group(2), 0)
            if v >> 24 == 0x7f and kind not in ('attr', 'anim'):   # aapt v1 needs attr as type 0x01: attr and anim (0x01 in the given files) stay unpinned
                fixed.setdefault((kind, m.group(1)), v)

present = set()                              # (type, resource name)
VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'attr': 'attr',
              'bool': 'bool', 'integer': 'integer', 'string-array': 'array', 'integer-array': 'array',
              'array': 'array', 'plurals': 'plurals', 'drawable': 'drawable', 'fraction': 'fraction'}
for d in sorted(os.listdir(res)) if os.path.isdir(res) else []:
    kind = d.split('-')[0]
    for f in sorted(os.listdir(os.path.join(res, d))):
        p = os.path.join(res, d, f)
        if kind == 'values':
            if f == 'public.xml':
                continue
            for el in ET.parse(p).getroot().iter():
                t = el.get('type') if el.tag == 'item' else VALUE_TAGS.get(el.tag)
                if t and el.get('name') and not el.get('name').startswith('android:'):
                    present.add((t, el.get('name')))
        else:
            present.add((kind, f.split('.')[0]))

lines = ['<?xml version="1.0" encoding="utf-8"?>',
         '<!-- Written by tools/pin-ids.py: ids that the first commit\'s R files fix. -->', '<resources>']
for t, n in sorted(present, key=lambda k: (k[0], k[1])):
    v = fixed.get((t, n.replace('.', '_')))
    # aapt v1 needs attr as the package's first type (0x01); the given table puts anim there, so
    # attr ids are left to aapt.
    if v is not None and t != 'attr':
        lines.append('    <public type="%s" name="%s" id="0x%08x" />' % (t, n, v))
lines.append('</resources>')
os.makedirs(os.path.join(res, 'values'), exist_ok=True)
out = os.path.join(res, 'values', 'public.xml')
text = '\n'.join(lines) + '\n'
if not os.path.exists(out) or open(out, encoding='utf-8').read() != text:
    open(out, 'w', encoding='utf-8').write(text)
