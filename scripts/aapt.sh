#!/bin/bash
# Build step. Puts every AAR's classes.jar into target/classes (compile + test class path), and generates R.java (app + one R per library package) and a resources .ap_ for Robolectric
# with Debian's aapt 10 (which only knows the API 29 framework), plus
# com/android/tools/test_config.properties for Robolectric.
#
# usage: aapt.sh <project.basedir> <project.build.directory> <app package>
# expects every AAR copied to <build>/aar/<artifactId>.aar (maven-dependency-plugin:copy, stripVersion)
set -euo pipefail
BASE=$1; OUT=$2; PKG=$3
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
  echo "aapt.sh: needs Debian's aapt and $FW (apt-get install -y aapt android-framework-res)" >&2
  exit 1
fi

WORK=$OUT/aapt; GEN=$OUT/generated-sources/r; TCFG=$OUT/generated-test-resources/robolectric
rm -rf "$WORK" "$GEN" "$TCFG"
mkdir -p "$WORK/libres" "$WORK/ids/values" "$GEN" "$TCFG/com/android/tools"

# attributes the API 29 framework defines; a library styleable naming any other android:X (e.g. android:lStar
# in androidx.core >= 1.7) gets a private attr "android_X" instead, so R.styleable.Foo_android_X still exists.
aapt dump resources "$FW" | grep -oE 'spec resource 0x0101[0-9a-f]{4} android:attr/[A-Za-z0-9_]+' \
  | sed 's#.*attr/##' | sort -u > "$WORK/framework-attrs.txt"
NEWATTRS=()

SRES=(); PKGS=()
mkdir -p "$OUT/classes"
for a in "$OUT"/aar/*.aar; do
  d=${a%.aar}; rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
done
for d in "$OUT"/aar/*/; do
  name=$(basename "$d")
  [ -f "$d/AndroidManifest.xml" ] || continue
  # classes: a system-scope dependency on target/aar/x/classes.jar cannot work, because Maven
  # resolves the whole plan's dependencies before the first mojo (the unpack) runs.
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$OUT/classes"
  done
  rm -rf "$OUT/classes/META-INF"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != "$PKG" ] && PKGS+=("$pkg")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  r=$WORK/libres/$name
  cp -r "$d/res" "$r"
  # aapt 10 links against API 29: folders qualified for API 30+ may name newer framework
  # symbols (e.g. @android:color/system_accent1_* in material's values-v31): drop them.
  find "$r" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])$' -exec rm -rf {} +
  # aapt 1 quirks in AARs built by aapt2:
  #  - <attr name="android:x" format="..."/> inside a declare-styleable is taken as a redefinition
  #  - <dimen>30%</dimen> is rejected ("Fraction types not allowed")
  #  - the <id name="x"/> short form is unknown ("Found tag id where item is expected")
  find "$r" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<dimen name="([^"]*)">([^<]*%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
      -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' {} +
  for x in $(grep -rhoE '<attr name="android:[A-Za-z0-9_]+"' "$r" --include='*.xml' | sed -E 's/.*android:([^"]*)"/\1/' | sort -u); do
    if ! grep -qx "$x" "$WORK/framework-attrs.txt"; then
      grep -rlE "<attr name=\"android:$x\"" "$r" --include='*.xml' | xargs sed -i -E "s#<attr name=\"android:$x\"#<attr name=\"android_$x\"#g"
      NEWATTRS+=("$x")
    fi
  done
  SRES+=(-S "$r")
done
if [ ${#NEWATTRS[@]} -gt 0 ]; then
  mkdir -p "$WORK/newattrs/values"
  { echo '<resources>'; printf '%s\n' "${NEWATTRS[@]}" | sort -u | sed -E 's#(.*)#  <attr name="android_\1" format="float|dimension|integer|color|reference|boolean|string"/>#'; echo '</resources>'; } > "$WORK/newattrs/values/attrs.xml"
  SRES+=(-S "$WORK/newattrs")
  echo "aapt.sh: renamed framework attrs unknown to API 29: ${NEWATTRS[*]}"
fi

# aapt 1 does not accept forward references (@id/x before @+id/x is seen): declare every id up front.
{
  echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$BASE/src/main/res" "$WORK/libres" 2>/dev/null \
    | sort -u | sed -E 's#@\+id/(.*)#  <item type="id" name="\1"/>#'
  echo '</resources>'
} > "$WORK/ids/values/ids.xml"

EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" \
  -S "$BASE/src/main/res" "${SRES[@]}" -S "$WORK/ids" \
  --extra-packages "$EXTRA" \
  -J "$GEN" -F "$WORK/resources.ap_"

cat > "$TCFG/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$WORK/resources.ap_
android_custom_package=$PKG
EOF
echo "aapt.sh: R for $PKG + ${#PKGS[@]} library packages, $(( ${#SRES[@]} / 2 )) library res dirs -> $WORK/resources.ap_"
