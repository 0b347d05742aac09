#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied, runs aapt once for R and the resource apk,
# and writes the config through which Robolectric finds the app. Argument: Maven's target folder.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
assets=$target/merged-assets
rm -rf "$target/aar/x" "$assets"
mkdir -p "$target/aar/x" "$assets" "$target/classes" "$target/test-classes/com/android/tools"
cp -r "$base/stubs/assets/." "$assets/"
res=(-S "$base/src/main/res" -S "$base/stubs/res")
packages=()
for aar in "$target"/aar/all/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar/x/$name
  unzip -q -o "$aar" -d "$dir"
  out=$target/test-classes
  [ -f "$target/aar/main/$name.aar" ] && out=$target/classes
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
  done
  [ "$out" = "$target/classes" ] || continue
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$assets/"
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" -A "$assets" \
  -I "$framework" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$assets
android_custom_package=com.melratra.rny
EOF
