#!/usr/bin/env bash
# Recomputes pending-sources.txt in a build folder of its own (target-pending): starts from the entries
# set aside on purpose (those with a '#' note: second copies and the like), or with --keep from the
# whole current list, compiles, puts each source with an error on the list, and again until the rest
# compiles. Sources added to the tree meanwhile keep the entries they have on the current list.
set -uo pipefail
cd "$(dirname "$0")/.."
B=target-pending; P=$B/pending.txt
mkdir -p $B
[ -d $B/aar-files ] || [ ! -d target/aar-files ] || cp -r target/aar-files target/aars target/libclasses target/libres2 target/flat2 target/fw-attrs2.txt $B/ 2>/dev/null
case "${1:-}" in
  --keep) cp pending-sources.txt $P ;;
  --resume) [ -f $P ] ;;  # goes on from where an interrupted run stopped
  *) grep '#' pending-sources.txt > $P || true ;;
esac
[ "${1:-}" = --resume ] && [ -f $B/files-at-start ] || (cd src/main/java && find . -name '*.kt' -o -name '*.java' | sed 's|^\./||') | sort > $B/files-at-start
for i in $(seq 1 60); do
  if mvn -o -q compile -Dbuild.dir=$PWD/$B -Dpending.file=$PWD/$P > $B/build.log 2>&1; then
    ( flock 9
      sed 's/ *#.*//' pending-sources.txt | grep -vxF -f $B/files-at-start | grep -v '^$' > $B/added-meanwhile || true
      grep -F -f $B/added-meanwhile pending-sources.txt > $B/keep || true
      cat $P $B/keep | sort -u -t' ' -k1,1 > $B/p.new && cat $B/p.new > pending-sources.txt ) 9>target/.pending.lock
    echo "compiles: $(grep -c . pending-sources.txt) sources pending"; exit 0
  fi
  new=$(sed 's/\x1b\[[0-9;]*m//g' $B/build.log \
    | grep -oE "(file://)?$PWD/$B/src/[^:]+\.(kt|java)" | sed -E "s|^(file://)?$PWD/$B/src/||" \
    | sort -u | while read -r f; do [ -f "src/main/java/$f" ] && echo "$f"; done)
  if [ -z "$new" ]; then  # a failure outside the sources (a file caught mid-write, say): try once more
    [ -n "${retried:-}" ] && { echo "build fails with no source to set aside: see $B/build.log"; exit 1; }
    retried=1; continue
  fi
  retried=
  { cat $P; echo "$new"; } | grep -v '^$' | sort -u -t' ' -k1,1 > $B/p.new && mv $B/p.new $P
  echo "round $i: $(echo "$new" | wc -l) more, $(grep -c . $P) pending"
done
