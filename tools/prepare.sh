#!/usr/bin/env bash
# Run by the build (generate-sources): puts the AARs' classes on the class path, copies the sources that
# compile (src/main/java less pending-sources.txt) to target/src, and has aapt2 make the R classes and the
# resource package that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$(realpath --relative-to=. "${1:-target}")    # the build folder
PENDING=${2:-pending-sources.txt}
mkdir -p $T/classes $T/src
# 1. The AARs' classes (Maven puts no AAR on a class path).
for a in $T/aar-files/*.aar; do
  d=$T/aars/$(basename "$a" .aar)
  [ -d "$d" ] && continue
  mkdir -p "$d"
  unzip -qo "$a" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'assets/*' -d "$d" >/dev/null 2>&1 || [ $? -eq 11 ]  # 11: a pattern matched nothing
done
for d in $T/aars/*/; do
  [ -f "$d/.classes-extracted" ] && continue
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qo "$j" -d $T/classes -x 'META-INF/versions/*' 'module-info.class' >/dev/null 2>&1 || [ $? -eq 11 ]
  done
  touch "$d/.classes-extracted"
done
# 2. The sources that the build takes.
sed -e 's/ *#.*//' -e '/^$/d' -e 's|^|/|' "$PENDING" > $T/pending.rsync
rsync -a --delete --delete-excluded --exclude-from=$T/pending.rsync src/main/java/ $T/src/
# Stand-ins for libraries that no registry serves (stubs/src, see README) build with the app.
if [ -d stubs/src ]; then rsync -a stubs/src/ $T/src/; fi
# 3. Resources: one table for the app and the libraries, R classes for every package that imports one.
pkgs=$(grep -rhoE '^import +([a-zA-Z0-9_]+\.)+R(\.|$|;| )' $T/src | sed -E 's/^import +//; s/\.R(\.|;| )?$//' | grep -v '^com\.peldarex\.android$' | sort -u)
FW=/usr/share/android-framework-res/framework-res.apk
[ -s $T/fw-attrs.txt ] || aapt dump resources $FW | grep -oE 'android:attr/[A-Za-z]+' | sed 's|android:attr/||' | sort -u > $T/fw-attrs.txt
libres=()
for d in $T/aars/*/; do
  n=$(basename "$d")
  if [ -d "$d/res" ]; then
    [ -d $T/libres/$n ] || python3 tools/fix-res.py "$d/res" $T/libres/$n $T/fw-attrs.txt
    libres+=(-S $T/libres/$n)
  fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && [ -d "$d/res" ] && pkgs="$pkgs $p"
  fi
done
extra=$(echo $pkgs | tr ' ' '\n' | sort -u | paste -sd: -)
mkdir -p $T/assets $T/flat
for d in "${libres[@]}"; do
  [ "$d" = -S ] && continue
  z=$T/flat/lib-$(basename "$d").zip
  [ -f "$z" ] || aapt2 compile --dir "$d" -o "$z"
done
aapt2 compile --dir src/main/res -o $T/flat/app.zip
aapt2 link --auto-add-overlay --no-version-vectors -I $FW --manifest src/main/AndroidManifest.xml \
  $(for z in $T/flat/lib-*.zip; do echo -R $z; done) -R $T/flat/app.zip -A $T/assets \
  --java $T/src --extra-packages "$extra" -o $T/resources.ap_
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$T/assets
android_custom_package=com.peldarex.android
PROPS
