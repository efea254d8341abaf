#!/usr/bin/env python3
"""Checks the notes of pending-sources.txt: each entry has a note and is named in the README; a note's
"built: PATH" is a source that the build takes; "pending: PATH" is still left out; "second copy ... of
a.b.C" names a class that a built source declares, and a built class has the entry's own name. Prints each note that is not true; exits 1 if any."""
import os, re, sys

os.chdir(os.path.join(os.path.dirname(__file__), '..'))
entries = {}
for line in open('pending-sources.txt'):
    path, _, note = line.rstrip('\n').partition('#')
    if path.strip():
        entries[path.strip()] = note.strip()
def built(p):
    return p not in entries and (os.path.exists('src/main/java/' + p) or os.path.exists('stubs/src/' + p))
declared, names = set(), set()
for root in ('src/main/java', 'stubs/src'):
    for d, _, files in os.walk(root):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), root)
            if f.endswith(('.kt', '.java')) and rel not in entries:
                text = open(os.path.join(d, f), encoding='utf-8', errors='replace').read()
                pkg = re.search(r'^package\s+([\w.]+)', text, re.M)
                names.add(f.rsplit('.', 1)[0])
                facade = re.search(r'@file:JvmName\("(\w+)"\)', text)
                if facade and pkg:
                    declared.add(pkg.group(1) + '.' + facade.group(1))
                for name in re.findall(r'(?:class|interface|object)\s+(\w+)', text):
                    declared.add((pkg.group(1) + '.' if pkg else '') + name)
readme = open('README.md', encoding='utf-8').read()
bad = 0
for path, note in entries.items():
    problems = []
    if not note:
        problems.append('no note')
    if '`' + path + '`' not in readme:
        problems.append('not named in the README')
    for p in re.findall(r'\bbuilt: ([\w/$.]+\.(?:kt|java))', note):
        if '/' in p and not built(p):
            problems.append('built: %s is not built' % p)
    for p in re.findall(r'\bpending: ([\w/$.]+\.(?:kt|java))', note):
        if p not in entries:
            problems.append('pending: %s is built' % p)
    if note.startswith('second copy') and os.path.basename(path).split('$')[0].rsplit('.', 1)[0] not in names:
        problems.append('a second copy, but no built class has its name')
    m = re.match(r'second copy[^;]*? of ([\w.]+?)[;,( ]', note + ' ')
    if m and '.' in m.group(1) and m.group(1) not in declared:
        problems.append('no built class %s' % m.group(1))
    for p in problems:
        print('%s: %s' % (path, p))
    bad += bool(problems)
print('%d of %d notes to mend' % (bad, len(entries)))
sys.exit(1 if bad else 0)
