#!/usr/bin/env bash
# Tries sources out of pending-sources.txt in a build folder of their own (target-NAME), so that several
# people can try at once: tools/try.sh NAME path... (paths under src/main/java). Prints the errors;
# with no error it takes the paths off pending-sources.txt and exits 0.
set -uo pipefail
cd "$(dirname "$0")/.."
name=$1; shift
B=target-$name; mkdir -p $B
printf '%s\n' "$@" | sed 's|^src/main/java/||' | sort -u > $B/try.txt
grep -vxF -f $B/try.txt <(sed 's/ *#.*//' pending-sources.txt) > $B/pending.txt || true
[ -d $B/aar-files ] || { mkdir -p $B/classes; cp -r target/aar-files target/aars target/libclasses target/libres2 target/flat2 target/fw-attrs2.txt $B/ 2>/dev/null; }
MAVEN_OPTS="${MAVEN_OPTS:--Xmx4g}" mvn -o -q compile -Dbuild.dir=$PWD/$B -Dpending.file=$PWD/$B/pending.txt > $B/build.log 2>&1
rc=$?
sed 's/\x1b\[[0-9;]*m//g' $B/build.log | grep -E '^\[ERROR\] (file://)?/|^e: ' | sed "s|file://||; s|$PWD/$B/src/||" | head -300
if [ $rc -eq 0 ]; then
  ( flock 9; grep -vxF -f $B/try.txt pending-sources.txt > $B/p.new; cat $B/p.new > pending-sources.txt ) 9>target/.pending.lock
  echo "compiles: taken off pending-sources.txt"
fi
exit $rc
