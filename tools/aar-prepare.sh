#!/usr/bin/env bash
# Runs in Maven's generate-sources phase, after maven-dependency-plugin has copied every AAR
# (copy-dependencies, includeTypes=aar) into target/aars/{main,test}/.
#  0. src/main/java less tools/excluded-sources.txt -> target/included-sources (the compiled sources)
#  1. classes.jar (+ libs/*.jar) of each main AAR -> target/classes, of each test-only AAR -> target/test-classes
#  2. aapt: R.java for the app and every library package, and the resource APK target/resources.ap_
#  3. target/test-classes/com/android/tools/test_config.properties so Robolectric finds that APK
set -euo pipefail
BASE=$1; T=$2; AAPT=${3:-aapt}; FW=${4:-/usr/share/android-framework-res/framework-res.apk}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW not found: apt-get install android-framework-res" >&2; exit 1; }

# sources: src/main/java less the files that tools/excluded-sources.txt lists (paths below src/main/java)
SRC="$T/included-sources"; rm -rf "$SRC"; mkdir -p "$SRC"; cp -r "$BASE/src/main/java/." "$SRC/"
{ grep -v '^#' "$BASE/tools/excluded-sources.txt" || true; } | while read -r f; do [ -n "$f" ] && rm -f "$SRC/$f"; done

# 0. unpack each copied .aar (target/aars/{main,test}/<group>.<artifact>-<version>.aar) beside itself
for a in "$T"/aars/main/*.aar "$T"/aars/test/*.aar; do
  [ -e "$a" ] || continue
  d="${a%.aar}"
  if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
    # aapt2-only syntax that aapt v1 rejects: <id name="x"/> in values -> <item type="id" name="x"/>
    if [ -d "$d/res" ]; then find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +; fi
    # API 31 attribute unknown to the API 29 framework-res.apk: drop it (only in core >= 1.6; harmless before)
    if [ -d "$d/res" ]; then find "$d/res" -name '*.xml' -exec sed -i -E '/<attr name="android:lStar"[[:space:]]*\/>/d; s# android:lStar="[^"]*"##g' {} +; fi
  fi
done

# 1. classes
extract() { # $1 = folder of unpacked AARs, $2 = destination class folder
  [ -d "$1" ] || return 0
  mkdir -p "$2"
  find "$1" \( -name classes.jar -o -path '*/libs/*.jar' \) -print0 | sort -z |
    while IFS= read -r -d '' j; do unzip -qo "$j" -d "$2" -x 'META-INF/MANIFEST.MF'; done
}
extract "$T/aars/main" "$T/classes"
extract "$T/aars/test" "$T/test-classes"

# 2. resources: app res first (wins), then each library's res; R classes for every library package
RES=(-S "$BASE/src/main/res")
PKGS=()
MERGED_ASSETS="$T/merged-assets"; rm -rf "$MERGED_ASSETS"; mkdir -p "$MERGED_ASSETS"
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$MERGED_ASSETS/"
while IFS= read -r -d '' m; do
  d=$(dirname "$m")
  pkg=$(grep -o 'package="[^"]*"' "$m" | head -1 | cut -d'"' -f2)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then PKGS+=("$pkg"); fi
  if [ -d "$d/assets" ]; then cp -rn "$d/assets/." "$MERGED_ASSETS/"; fi
done < <(find "$T/aars/main" -name AndroidManifest.xml -print0 2>/dev/null | sort -z)

GEN="$T/generated-sources/aapt"; rm -rf "$GEN"; mkdir -p "$GEN"
EXTRA=$(IFS=:; echo "${PKGS[*]}")
set -x
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FW" \
  "${RES[@]}" \
  -A "$MERGED_ASSETS" \
  -J "$GEN" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -F "$T/resources.ap_"
set +x

# 3. Robolectric's binary-resources configuration
mkdir -p "$T/test-classes/com/android/tools"
PKG=$(grep -o 'package="[^"]*"' "$BASE/src/main/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$MERGED_ASSETS
android_custom_package=$PKG
PROPS
