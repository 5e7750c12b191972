#!/usr/bin/env bash
# Build step (called by the pom in the initialize phase): unpacks each AAR, puts its classes.jar into the
# classes folder, makes R (app and AAR packages) and the resource apk with Debian's aapt, and
# writes the test_config.properties that Robolectric reads; the test-only AARs' classes go to aar-test-classes,
# which surefire adds to the tests' class path.
set -euo pipefail
B=$1
top=$(cd "$(dirname "$0")/.." && pwd)
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$B/classes" "$B/generated-sources/r" "$B/test-classes/com/android/tools"
res=() pkgs=()
for a in "$B"/aar/*.aar; do
  d=${a%.aar}
  [ "$a" -nt "$d" ] && rm -rf "$d" && unzip -qo "$a" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$B/classes" || [ $? = 11 ]; fi  # 11: an empty jar
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ] && pkgs+=("$p")
done
for a in "$B"/aar-test/*.aar; do  # AARs that only the tests use (Robolectric's androidx.test)
  if [ ! -f "$B/aar/${a##*/}" ]; then
    unzip -p "$a" classes.jar > "$B/test.jar"
    unzip -qo "$B/test.jar" -d "$B/aar-test-classes" || [ $? = 11 ]
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
assets=()
[ -d "$top/src/main/assets" ] && assets=(-A "$top/src/main/assets")
aapt package -f -m --auto-add-overlay -J "$B/generated-sources/r" -M "$top/src/main/AndroidManifest.xml" \
  -S "$top/src/main/res" "${res[@]}" "${assets[@]}" -I "$fw" --extra-packages "$extra" -F "$B/resources.apk" \
  || echo "ERROR: aapt failed (above); R is not made and the compile will fail" >&2
cat > "$B/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$B/resources.apk
android_merged_assets=$top/src/main/assets
android_custom_package=com.synerio.wohenhao
PROPS
