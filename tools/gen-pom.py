#!/usr/bin/env python3
"""Writes the <dependencies> of pom.xml from the flat list that tools/resolve-deps.py prints
(tools/deps.txt): each library once, with no transitive resolution (Maven cannot follow AAR POMs)."""
import os, re
here = os.path.dirname(os.path.abspath(__file__))
deps = [l.split(':') for l in open(os.path.join(here, 'deps.txt')) if l.strip() and not l.startswith('#')]
out = []
for g, a, v, t in deps:
    typ = '\n      <type>aar</type>' if t.strip() == 'aar' else ''
    out.append(f'''    <dependency>
      <groupId>{g}</groupId>
      <artifactId>{a}</artifactId>
      <version>{v}</version>{typ}
      <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>
    </dependency>''')
pom = os.path.join(here, '..', 'pom.xml')
s = open(pom).read()
s = re.sub(r'(<!-- libraries: begin -->).*?(\n\s*<!-- libraries: end -->)', lambda m: m.group(1) + '\n' + '\n'.join(out) + m.group(2), s, flags=re.S)
open(pom, 'w').write(s)
