#!/usr/bin/env python3
"""Resolves the libraries' whole dependency tree (AARs and jars) the way Gradle would
(highest version wins) and prints it flat, one group:artifact:version:type a line.
Maven alone cannot: Android libraries' POMs name AARs with no type. Reads tools/deps-roots.txt."""
import os, re, subprocess, sys, xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor

M2 = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'

def path(g, a, v, ext):
    return os.path.join(M2, *g.split('.'), a, v, f'{a}-{v}.{ext}')

def fetch(g, a, v, ext='pom'):
    p = path(g, a, v, ext)
    if not os.path.exists(p):
        subprocess.run(['mvn', '-q', 'dependency:get', f'-Dartifact={g}:{a}:{v}:{ext}', '-Dtransitive=false'],
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    return p if os.path.exists(p) else None

def vkey(v):
    return [(0, int(x)) if x.isdigit() else (-1, x) for x in re.split(r'[.\-]', v)]

pom_cache = {}
def pom(g, a, v):
    k = (g, a, v)
    if k in pom_cache: return pom_cache[k]
    p = fetch(g, a, v)
    if not p:
        pom_cache[k] = None; return None
    root = ET.parse(p).getroot()
    t = lambda e, n: (e.findtext(NS + n) or '').strip()
    props = {'project.version': v, 'version': v, 'project.groupId': g}
    mgmt = {}
    par = root.find(NS + 'parent')
    if par is not None:
        pp = pom(t(par, 'groupId'), t(par, 'artifactId'), t(par, 'version'))
        if pp: props.update(pp['props']); mgmt.update(pp['mgmt'])
    props.update({'project.version': v, 'version': v, 'project.groupId': g})
    pr = root.find(NS + 'properties')
    if pr is not None:
        for e in pr: props[e.tag.replace(NS, '')] = (e.text or '').strip()
    sub = lambda s: re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
    dm = root.find(NS + 'dependencyManagement/' + NS + 'dependencies')
    if dm is not None:
        for d in dm.findall(NS + 'dependency'):
            mgmt[(sub(t(d, 'groupId')), sub(t(d, 'artifactId')))] = sub(t(d, 'version'))
    deps = []
    ds = root.find(NS + 'dependencies')
    if ds is not None:
        for d in ds.findall(NS + 'dependency'):
            if t(d, 'scope') in ('test', 'provided', 'system') or t(d, 'optional') == 'true': continue
            dg, da = sub(t(d, 'groupId')), sub(t(d, 'artifactId'))
            dv = sub(t(d, 'version')) or mgmt.get((dg, da), '')
            dv = dv.strip('[]()').split(',')[0]
            if dv: deps.append((dg, da, dv, t(d, 'classifier')))
    r = {'packaging': t(root, 'packaging') or 'jar', 'deps': deps, 'props': props, 'mgmt': mgmt}
    pom_cache[k] = r
    return r

def main():
    roots = [l.split() [0] for l in open(os.path.join(os.path.dirname(__file__), 'deps-roots.txt')) if l.strip() and not l.startswith('#')]
    skip = set()
    chosen = {}
    for r in roots:
        g, a, v = r.split(':')[:3]; chosen[(g, a)] = v
    pinned = dict(chosen)
    while True:
        seen, order, changed, frontier = set(), [], False, list(chosen_roots(roots, chosen))
        with ThreadPoolExecutor(8) as ex:
            while frontier:
                frontier = [x for x in frontier if x not in seen]
                for x in frontier: seen.add(x)
                list(ex.map(lambda x: pom(x[0], x[1], chosen[x]), frontier))
                nxt = []
                for x in frontier:
                    order.append(x)
                    p = pom(x[0], x[1], chosen[x])
                    if not p: continue
                    for dg, da, dv, cl in p['deps']:
                        ga = (dg, da)
                        if f'{dg}:{da}' in skip or dg == 'com.android.support': continue  # the old support library: AndroidX holds it
                        if ga not in chosen or (ga not in pinned and vkey(dv) > vkey(chosen[ga])):
                            if ga in seen: changed = True
                            chosen[ga] = dv
                        nxt.append(ga)
                frontier = nxt
        if not changed: break
    for ga in sorted(set(order)):
        p = pom(ga[0], ga[1], chosen[ga])
        if p is None:
            print(f'# missing {ga[0]}:{ga[1]}:{chosen[ga]}', file=sys.stderr); continue
        pk = p['packaging']
        if pk == 'pom': continue
        typ = 'aar' if pk == 'aar' or (pk != 'jar' and fetch(ga[0], ga[1], chosen[ga], 'aar')) else 'jar'
        if typ == 'jar' and pk not in ('jar', 'bundle') and not fetch(ga[0], ga[1], chosen[ga], 'jar'):
            if fetch(ga[0], ga[1], chosen[ga], 'aar'): typ = 'aar'
            else: print(f'# no artifact {ga}', file=sys.stderr); continue
        print(f'{ga[0]}:{ga[1]}:{chosen[ga]}:{typ}')

def chosen_roots(roots, chosen):
    for r in roots:
        g, a = r.split(':')[:2]; yield (g, a)

main()
