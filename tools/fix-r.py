#!/usr/bin/env python3
"""Puts back into the R classes the framework attributes of library styleables that aapt had to leave
out because Debian's framework (API 29) lacks them (androidx.core's ColorStateListItem android:lStar):
each goes into its styleable's array with the real framework id (from android-all's android.R.attr),
in order, and the indexes of that styleable are renumbered. Usage: fix-r.py SRC_DIR DROPPED_FILES..."""
import re, subprocess, sys, glob, os
src, dropped_files = sys.argv[1], sys.argv[2:]
pairs = sorted(set(l.split() and tuple(l.split()) for f in dropped_files for l in open(f) if l.strip()))
if not pairs: sys.exit(0)
jar = glob.glob(os.path.expanduser('~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/*.jar'))[0]
javap = subprocess.run(['javap', '-cp', jar, '-constants', 'android.R$attr'], capture_output=True, text=True).stdout
fw = {m.group(1): int(m.group(2)) for m in re.finditer(r'int (\w+) = (-?\d+);', javap)}
for path in glob.glob(os.path.join(src, '**', 'R.java'), recursive=True):
    s = open(path, encoding='utf-8').read()
    changed = False
    for styleable, attr in pairs:
        m = re.search(r'(public static final int\[\] ' + styleable + r'=\{)([^}]*)(\};)', s)
        if not m or attr not in fw or f'{styleable}_android_{attr}=' in s: continue
        old = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
        new = sorted(old + [fw[attr]])
        s = s[:m.start(2)] + '\n      ' + ', '.join(f'0x{x:08x}' for x in new) + '\n    ' + s[m.end(2):]
        s = re.sub(r'(public static final int ' + styleable + r'_\w+=)(\d+);', lambda f: f'{f.group(1)}{new.index(old[int(f.group(2))])};', s)
        i = s.index(f'public static final int {styleable}_', m.start())
        s = s[:i] + f'public static final int {styleable}_android_{attr}={new.index(fw[attr])};\n    ' + s[i:]
        changed = True
    if changed: open(path, 'w', encoding='utf-8').write(s)
