#!/usr/bin/env bash
# Run by the build (generate-sources): puts the AARs' classes on the class path, copies the sources that
# compile (src/main/java less pending-sources.txt) to target/src, and has aapt2 make (and javac compile) the R classes and the
# resource package that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$(realpath --relative-to=. "${1:-target}")    # the build folder
PENDING=${2:-pending-sources.txt}
mkdir -p $T/libclasses $T/src
# 1. The AARs' classes (Maven puts no AAR on a class path).
for a in $T/aar-files/*.aar; do
  d=$T/aars/$(basename "$a" .aar)
  [ -d "$d" ] && continue
  mkdir -p "$d"
  unzip -qo "$a" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'assets/*' -d "$d" >/dev/null 2>&1 || [ $? -eq 11 ]  # 11: a pattern matched nothing
done
for d in $T/aars/*/; do
  [ -f "$d/.lib-extracted" ] && continue
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qo "$j" -d $T/libclasses -x 'META-INF/versions/*' 'module-info.class' >/dev/null 2>&1 || [ $? -eq 11 ]
  done
  touch "$d/.lib-extracted"
done
# 2. The sources that the build takes.
sed -e 's/ *#.*//' -e '/^$/d' -e 's|^|/|' "$PENDING" > $T/pending.rsync
rsync -a --delete --delete-excluded --exclude-from=$T/pending.rsync src/main/java/ $T/src/
# Stand-ins for libraries that no registry serves (stubs/src, see README) build with the app.
if [ -d stubs/src ]; then rsync -a stubs/src/ $T/src/; fi
# 3. Resources: one table for the app and the libraries, R classes for every package that imports one.
pkgs=$(grep -rhoE '^import +([a-zA-Z0-9_]+\.)+R(\.|$|;| )' $T/src | sed -E 's/^import +//; s/\.R(\.|;| )?$//' | grep -v -e '^com\.peldarex\.android$' -e '^android$' | sort -u)
FW=/usr/share/android-framework-res/framework-res.apk
[ -s $T/fw-attrs2.txt ] || aapt dump resources $FW | grep -oE 'android:attr/[A-Za-z0-9_]+' | sed 's|android:attr/||' | sort -u > $T/fw-attrs2.txt
libres=()
for d in $T/aars/*/; do
  n=$(basename "$d")
  if [ -d "$d/res" ]; then
    [ -d $T/libres2/$n ] || python3 tools/fix-res.py "$d/res" $T/libres2/$n $T/fw-attrs2.txt
    libres+=(-S $T/libres2/$n)
  fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && [ -d "$d/res" ] && pkgs="$pkgs $p"
  fi
done
extra=$(echo $pkgs | tr ' ' '\n' | sort -u | paste -sd: -)
mkdir -p $T/assets $T/flat2
for d in "${libres[@]}"; do
  [ "$d" = -S ] && continue
  z=$T/flat2/lib-$(basename "$d").zip
  [ -f "$z" ] || aapt2 compile --dir "$d" -o "$z"
done
aapt2 compile --dir src/main/res -o $T/flat2/app.zip
rm -rf $T/rsrc
aapt2 link --auto-add-overlay --no-version-vectors -I $FW --manifest src/main/AndroidManifest.xml \
  $(for z in $T/flat2/lib-*.zip; do echo -R $z; done) -R $T/flat2/app.zip -A $T/assets \
  --java $T/rsrc --extra-packages "$extra" -o $T/resources.ap_
python3 tools/fix-r.py $T/rsrc $T/libres2/*.dropped
# The R classes (one per package, each with every resource) are compiled here, once each time they
# change, rather than with the sources: as sources they would be most of what the compilers read.
find $T/rsrc -name R.java | sort > $T/rsrc.list
sum=$(xargs cat < $T/rsrc.list | md5sum | cut -d' ' -f1)
if [ "$sum" != "$(cat $T/rsrc.sum 2>/dev/null)" ] || [ ! -f $T/libclasses/com/peldarex/android/R.class ]; then
  javac -J-Xmx4g -nowarn -encoding UTF-8 -d $T/libclasses @$T/rsrc.list
  echo "$sum" > $T/rsrc.sum
fi
# 4. The compilers' output folder starts each build as the libraries' and R classes alone (hard links),
# so that no class of a source now left out, nor one built against old ids, stays behind.
rm -rf $T/classes
cp -al $T/libclasses $T/classes
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$T/assets
android_custom_package=com.peldarex.android
PROPS
