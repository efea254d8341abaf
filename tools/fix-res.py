#!/usr/bin/env python3
"""Copies the AARs' res folders to target/libres in a form that Debian's aapt (aapt 1, framework
API 29) reads: aapt2's <id> and <macro> forms are written out, a styleable names an attribute once,
and items or attributes the API 29 framework lacks are left out."""
import os, re, shutil, sys
src, dst = sys.argv[1], sys.argv[2]
known = set(open(sys.argv[3]).read().split()) if len(sys.argv) > 3 else None  # the framework's attrs
macros = {}
for root, _, files in os.walk(src):
    for f in files:
        if f.endswith('.xml') and '/values' in root:
            for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', open(os.path.join(root, f), encoding='utf-8').read(), re.S):
                macros[m.group(1)] = m.group(2).strip()
def unmacro(s):
    for _ in range(5):
        s2 = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
        if s2 == s: break
        s = s2
    return s
dropped = []  # (styleable, framework attr) pairs that aapt can't link: tools/fix-r.py puts them back in R
def android_ok(name):
    return known is None or name in known
for root, dirs, files in os.walk(src):
    rel = os.path.relpath(root, src)
    q = rel.split('/')[0]
    m = re.search(r'-v(\d+)', q)
    if m and int(m.group(1)) > 29: continue  # qualifiers past the API 29 framework that aapt links against
    os.makedirs(os.path.join(dst, rel), exist_ok=True)
    for f in files:
        p, o = os.path.join(root, f), os.path.join(dst, rel, f)
        if not f.endswith('.xml'):
            shutil.copyfile(p, o); continue
        s = open(p, encoding='utf-8').read()
        s = unmacro(s)
        if q.startswith('values'):
            s = re.sub(r'<macro name="[^"]+">.*?</macro>', '', s, flags=re.S)
            s = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', s)
            s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<item name="android:([A-Za-z0-9_]+)"[^>]*>.*?</item>', lambda m: m.group(0) if android_ok(m.group(1)) else '', s, flags=re.S)
            s = re.sub(r'<item name="android:([A-Za-z0-9_]+)"[^>]*/>', lambda m: m.group(0) if android_ok(m.group(1)) else '', s)
            def dedupe(m):
                seen = set()
                styleable = re.search(r'name="([^"]+)"', m.group(0)).group(1)
                def one(a):
                    n = re.search(r'name="([^"]+)"', a.group(0)).group(1)
                    if n.startswith('android:') and not android_ok(n[8:]) and n not in seen:
                        dropped.append(f'{styleable} {n[8:]}')
                    if n in seen or (n.startswith('android:') and not android_ok(n[8:])): return ''
                    seen.add(n)
                    return f'<attr name="{n}"/>' if n.startswith('android:') else a.group(0)
                return re.sub(r'<attr\b[^>]*?/>|<attr\b[^>]*?[^/]>.*?</attr>', one, m.group(0), flags=re.S)
            s = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe, s, flags=re.S)
        else:
            s = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"', lambda m: m.group(0) if android_ok(m.group(1)) else '', s)
            s = s.replace('"@id/', '"@+id/')
        open(o, 'w', encoding='utf-8').write(s)
with open(dst.rstrip('/') + '.dropped', 'w') as f:
    f.write(''.join(d + '\n' for d in sorted(set(dropped))))
