#!/usr/bin/env bash
# Recomputes pending-sources.txt: starts from the entries set aside on purpose (those with a '#' note:
# second copies and the like), or with --keep from the whole current list, compiles, puts each source
# with an error on the list, and again until the rest compiles.
set -uo pipefail
cd "$(dirname "$0")/.."
if [ "${1:-}" != --keep ]; then grep '#' pending-sources.txt > target/pending.new || true; mv target/pending.new pending-sources.txt; fi
for i in $(seq 1 60); do
  mvn -o -q compile > target/pending-build.log 2>&1 && { echo "compiles: $(grep -c . pending-sources.txt) sources pending"; exit 0; }
  new=$(sed 's/\x1b\[[0-9;]*m//g' target/pending-build.log \
    | grep -oE "(file://)?$PWD/target/src/[^:]+\.(kt|java)" | sed -E "s|^(file://)?$PWD/target/src/||" \
    | sort -u | while read -r f; do [ -f "src/main/java/$f" ] && echo "$f"; done)
  [ -n "$new" ] || { echo "build fails with no source to set aside: see target/pending-build.log"; exit 1; }
  { cat pending-sources.txt; echo "$new"; } | grep -v '^$' | sort -u -t' ' -k1,1 > target/pending.new && mv target/pending.new pending-sources.txt
  echo "round $i: $(echo "$new" | wc -l) more, $(grep -c . pending-sources.txt) pending"
done
