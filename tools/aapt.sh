#!/bin/bash
# Compile Android resources with Debian's aapt (v1) for Robolectric.
#  in : src/main/AndroidManifest.xml, src/main/res, src/main/assets, target/aar/main/*/{res,assets,AndroidManifest.xml}
#  out: target/generated-sources/r/**/R.java   (app package + EXTRA_PACKAGES: full R, same ids;
#                                               every AAR package: a stub R whose nested classes extend the app's)
#       target/android/resources.ap_          (resource apk: resources.arsc + compiled xml + assets)
#       $TEST_CLASSES/com/android/tools/test_config.properties  (read by RobolectricTestRunner)
set -euo pipefail
: "${BASEDIR:?}" "${TARGET:?}" "${APP_PACKAGE:?}" "${TEST_CLASSES:?}"
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
EXTRA_PACKAGES=${EXTRA_PACKAGES:-}
GEN=$TARGET/generated-sources/r
OUT=$TARGET/android
mkdir -p "$GEN" "$OUT" "$TEST_CLASSES/com/android/tools"

command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "missing $FRAMEWORK_RES: apt-get install android-framework-res" >&2; exit 1; }

res_args=(-S "$BASEDIR/src/main/res")
asset_args=()
[ -d "$BASEDIR/src/main/assets" ] && asset_args+=(-A "$BASEDIR/src/main/assets")
lib_pkgs=()
# app resources first: with several -S, aapt gives the left-most directory precedence (overlay semantics)
for d in "$TARGET"/aar/main/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkg=$(grep -o '[[:space:]]package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | sed 's/.*package="\([^"]*\)"/\1/')
    [ -n "$pkg" ] && lib_pkgs+=("$pkg")
  fi
  [ -d "$d/assets" ] && asset_args+=(-A "$d/assets")
done

# aapt2-era library resources -> aapt v1 / API-29 framework compatible (idempotent, runs once per unpack)
known="$OUT/framework-public-attrs.txt"
[ -s "$known" ] || aapt dump resources "$FRAMEWORK_RES" | grep -o 'android:attr/[A-Za-z0-9_]*: <bag> (PUBLIC)' \
  | sed 's#android:attr/##; s#: .*##' | sort -u > "$known"
stamp="$OUT/fixres.stamp"
if [ ! -f "$stamp" ] || [ -n "$(find "$TARGET"/aar/main -name .done -newer "$stamp" | head -1)" ]; then
  lib_res=()
  for ((i = 3; i < ${#res_args[@]}; i += 2)); do lib_res+=("${res_args[$i]}"); done
  # a second run sees already-fixed res and drops nothing: keep what earlier runs dropped
  java "$BASEDIR/tools/FixRes.java" "$known" 29 "$OUT/dropped-now.txt" "${lib_res[@]}"
  touch "$OUT/dropped-styleable-attrs.txt"
  sort -u "$OUT/dropped-now.txt" "$OUT/dropped-styleable-attrs.txt" -o "$OUT/dropped-styleable-attrs.txt"
  touch "$stamp"
fi

rm -rf "$GEN" && mkdir -p "$GEN"
extra=()
[ -n "$EXTRA_PACKAGES" ] && extra=(--extra-packages "$EXTRA_PACKAGES")

aapt package -f -m --auto-add-overlay --no-crunch \
  --min-sdk-version 24 --target-sdk-version 34 \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" "${asset_args[@]}" \
  -J "$GEN" "${extra[@]}" \
  --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"

# Make the app R's nested classes extendable, then give each AAR package an R whose nested classes
# extend them: library bytecode does getstatic androidx/appcompat/R$attr.foo, and JVM field
# resolution also searches superclasses, so one real R serves every library package.
app_r="$GEN/${APP_PACKAGE//.//}/R.java"
sed -i 's/public static final class /public static class /' "$app_r"
for p in ${EXTRA_PACKAGES//:/ }; do sed -i 's/public static final class /public static class /' "$GEN/${p//.//}/R.java"; done
# library code still reads e.g. R.styleable.ColorStateListItem_android_lStar: alias it to the app-namespace twin
while read -r s attr; do
  if grep -q "int ${s}_${attr} *=" "$app_r"; then
    sed -i "0,/public static class styleable {/s//public static class styleable {\n        public static final int ${s}_android_${attr} = R.styleable.${s}_${attr};/" "$app_r"
  else
    echo "aapt.sh: warning: R.styleable.${s}_android_${attr} dropped (API > 29 attr), no alias" >&2
  fi
done < "$OUT/dropped-styleable-attrs.txt"
kinds=$(grep -o 'public static class [a-z_]*' "$app_r" | awk '{print $4}')
declare -A seen=([$APP_PACKAGE]=1)
for p in ${EXTRA_PACKAGES//:/ }; do seen[$p]=1; done
for p in "${lib_pkgs[@]}"; do
  [ -n "${seen[$p]:-}" ] && continue
  seen[$p]=1
  f="$GEN/${p//.//}/R.java"
  mkdir -p "$(dirname "$f")"
  {
    echo "package $p;"
    echo "public final class R {"
    for k in $kinds; do echo "  public static final class $k extends $APP_PACKAGE.R.$k {}"; done
    echo "}"
  } > "$f"
done

cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASEDIR/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
echo "aapt: ${#lib_pkgs[@]} library packages, $(( ${#res_args[@]} / 2 )) res dirs -> $OUT/resources.ap_"
