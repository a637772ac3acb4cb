#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin copied the
# AARs. Maven puts no AAR on a class path, so this script
#  1. unzips each AAR into $AAR_WORK/{main,test}/<groupId.artifactId-version>/,
#  2. extracts its classes.jar and libs/*.jar into target/classes (AARs the app needs at run time)
#     or target/test-classes (AARs only tests need, e.g. androidx.test:monitor from Robolectric),
#  3. links the app's res/ with every AAR's res/ using Debian's aapt, writing R.java for the app
#     package and for each library package (--extra-packages), and the resource package (.ap_)
#     that Robolectric loads through com/android/tools/test_config.properties.
# Inputs come as environment variables (see the pom); AAPT_TOOL=aapt2 links with aapt2 instead.
set -euo pipefail
: "${AAR_FILES:?}" "${AAR_TEST_FILES:?}" "${AAR_WORK:?}" "${CLASSES_DIR:?}" "${TEST_CLASSES_DIR:?}"
: "${MANIFEST:?}" "${APP_RES:?}" "${FRAMEWORK_RES:?}" "${R_DIR:?}" "${RESOURCE_APK:?}"

need() { command -v "$1" >/dev/null || { echo "android-resources.sh: no $1; run: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }; }
need aapt; need unzip
[ -f "$FRAMEWORK_RES" ] || { echo "android-resources.sh: no $FRAMEWORK_RES; run: apt-get install -y android-framework-res" >&2; exit 1; }

rm -rf "$AAR_WORK"; mkdir -p "$AAR_WORK/main" "$AAR_WORK/test" "$CLASSES_DIR" "$TEST_CLASSES_DIR"

# AARs are built with aapt2; Debian's aapt (v1) rejects three things they contain. Rewrite them:
#  - <id name="x"/>                      -> <item type="id" name="x"/>   (aapt1 knows only the long form)
#  - <attr format="f" name="android:x"/> -> <attr name="android:x"/>     (aapt1: "already been defined")
#  - "@id/x" in layouts etc.             -> "@+id/x"  (aapt1: forward reference to an id declared later)
fix_res_for_aapt1() {
  find "$1" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
  find "$1" -name '*.xml' ! -path '*/values*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
}

# 1 + 2: unpack AARs, extract their jars
unpack() { # $1 = dir with *.aar, $2 = where the AARs go, $3 = class output dir
  local aar d jar
  shopt -s nullglob
  for aar in "$1"/*.aar; do
    d="$2/$(basename "$aar" .aar)"
    mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    [ -d "$d/res" ] && fix_res_for_aapt1 "$d/res"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      # all of it, META-INF too: kotlinc finds top-level functions through META-INF/*.kotlin_module
      unzip -qo "$jar" -d "$3"
    done
  done
  shopt -u nullglob
}
unpack "$AAR_FILES" "$AAR_WORK/main" "$CLASSES_DIR"
unpack "$AAR_TEST_FILES" "$AAR_WORK/test" "$TEST_CLASSES_DIR"

# 3: aapt
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
res_args=(-S "$APP_RES")          # first -S wins on a clash: the app overrides its libraries
declare -A seen=(["$app_pkg"]=1)
pkgs=()
for d in "$AAR_WORK"/main/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  # a library needs its own R class when its code refers to resources (non-empty R.txt)
  [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ -z "${seen[$pkg]:-}" ] || continue
  seen[$pkg]=1; pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")

rm -rf "$R_DIR"; mkdir -p "$R_DIR" "$(dirname "$RESOURCE_APK")"
if [ "${AAPT_TOOL:-aapt}" = aapt2 ]; then
  # alternative, same Debian package: aapt2 compile each res dir, then link them as overlays
  flat="$AAR_WORK/flat"; mkdir -p "$flat"; overlays=(); n=0
  for ((k=${#res_args[@]}-1; k>=1; k-=2)); do      # libraries first, the app last: a later -R wins
    n=$((n+1)); aapt2 compile --dir "${res_args[$k]}" -o "$flat/$n.zip"; overlays+=(-R "$flat/$n.zip")
  done
  aapt2 link --auto-add-overlay -I "$FRAMEWORK_RES" --manifest "$MANIFEST" "${overlays[@]}" \
    --java "$R_DIR" -o "$RESOURCE_APK" ${extra:+--extra-packages "$extra"}
else
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$MANIFEST" "${res_args[@]}" -I "$FRAMEWORK_RES" \
    -J "$R_DIR" -F "$RESOURCE_APK" ${extra:+--extra-packages "$extra"}
fi
