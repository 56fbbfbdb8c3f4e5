#!/usr/bin/env bash
# Turns the AARs that maven-dependency-plugin copied to target/aars/{main,test} into what javac and Robolectric use:
#  1. classes.jar (+ libs/*.jar) of each main AAR -> target/classes, of each test AAR -> target/test-classes
#  2. Debian's aapt over the app's manifest/res + every AAR's res/: R.java for the app package and for
#     each library package with a non-empty R.txt, and a binary resource apk for Robolectric
#  3. Debian's aidl over src/main/aidl -> target/generated-sources/aidl
#  4. com/android/tools/test_config.properties, which tells Robolectric where the apk is
# Usage: android-prep.sh BASEDIR BUILD_DIR APP_PACKAGE MIN_SDK TARGET_SDK
set -euo pipefail
base=$1 target=$2 app_pkg=$3 min_sdk=$4 target_sdk=$5
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$fw" ] || { echo "$fw missing: apt-get install android-framework-res" >&2; exit 1; }

unjar() { unzip -qo "$1" -d "$2"; }
# explode each copied AAR into a folder of the same name (again only when the AAR changed)
for a in "$target"/aars/*/*.aar; do
  [ -e "$a" ] || continue
  d=${a%.aar}
  if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"; touch "$d"; fi
done

res_args=() pkgs=()
for d in "$target"/aars/main/*/; do
  d=${d%/}
  [ -f "$d/classes.jar" ] && unjar "$d/classes.jar" "$target/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unjar "$j" "$target/classes"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
for d in "$target"/aars/test/*/; do
  d=${d%/}
  [ -f "$d/classes.jar" ] && unjar "$d/classes.jar" "$target/test-classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unjar "$j" "$target/test-classes"; done
done

extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx "$app_pkg" | sort -u | paste -sd: -)
manifest="$base/src/main/AndroidManifest.xml"
gen="$target/generated-sources/r"
apk="$target/resources.ap_"
rm -rf "$gen"; mkdir -p "$gen"
app_res=(); [ -d "$base/src/main/res" ] && app_res=(-S "$base/src/main/res")
assets=();  [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
cmd=(aapt package -f -m --auto-add-overlay
  --min-sdk-version "$min_sdk" --target-sdk-version "$target_sdk"
  -M "$manifest" "${app_res[@]}" "${res_args[@]}" "${assets[@]}"
  -I "$fw" --extra-packages "$extra"
  -J "$gen" -F "$apk")
printf '%q ' "${cmd[@]}" > "$target/aapt-command.txt"
# quiet on success; aapt's warnings stay in target/aapt.log
"${cmd[@]}" > "$target/aapt.log" 2>&1 || { cat "$target/aapt.log" >&2; exit 1; }
# aapt -m also writes Manifest.java when the manifest declares <permission>s; the sources already
# carry com/telleren/pyar/Manifest.java, so drop generated files that the sources already have
(cd "$gen" && find . -name '*.java') | while read -r f; do
  if [ -f "$base/src/main/java/$f" ]; then rm "$gen/$f"; fi
done

aidl_out="$target/generated-sources/aidl"
rm -rf "$aidl_out"; mkdir -p "$aidl_out"
if [ -d "$base/src/main/aidl" ]; then
  command -v aidl >/dev/null || { echo "aidl missing: apt-get install aidl" >&2; exit 1; }
  printf 'parcelable android.os.Bundle;\n' > "$target/framework.aidl"
  find "$base/src/main/aidl" -name '*.aidl' | while read -r f; do
    aidl --lang=java -p"$target/framework.aidl" -I"$base/src/main/aidl" -o"$aidl_out" "$f"
  done
fi

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_merged_resources=$base/src/main/res
android_merged_assets=$base/src/main/assets
android_resource_apk=$apk
android_custom_package=$app_pkg
PROPS
