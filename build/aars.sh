#!/usr/bin/env bash
# Puts the AAR libraries on the class path and makes R: Maven does neither for Android archives.
# Each AAR's classes.jar (and libs/*.jar) is unpacked into target/classes (test-only AARs into
# target/test-classes), then Debian's aapt compiles src/main/res with the libraries' res into
# target/resources.ap_ and writes R.java for the app and every library package that has resources.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/aars" "$target/aar-jars" "$target/classes" "$target/test-classes/com/android/tools" \
  "$target/assets" "$target/generated-sources/r"
main_aars=" $(tr ':' ' ' < "$target/aars-main.txt") "
res_dirs=() packages=()
for aar in $(tr ':' ' ' < "$target/aars.txt"); do
  name=$(basename "$aar" .aar)
  dir="$target/aars/$name"
  out="$target/classes"
  [[ "$main_aars" == *" $aar "* ]] || out="$target/test-classes"
  if [ ! -e "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      cp "$jar" "$target/aar-jars/$name-$(basename "$jar")"
      unzip -q -o "$jar" -d "$out"
    done
    touch "$dir/.done"
  fi
  [ "$out" = "$target/classes" ] || continue
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$target/assets/"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_dirs+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# A class path of every library, for compiling a few files alone.
echo "$(cat "$target/jars.txt"):$(ls "$target"/aar-jars/*.jar | tr '\n' ':')" > "$target/cp.txt"
printf '%s\n' "${res_dirs[@]}" | grep -v '^-S$' > "$target/aar-res.txt" || true
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res_dirs[@]}" -A "$target/assets" -J "$target/generated-sources/r" \
  --custom-package com.jalvavan.pudding --extra-packages "$extra" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.jalvavan.pudding
PROPS
