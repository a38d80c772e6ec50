#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars (their classes go to target/classes),
# then links the app's and the libraries' resources with aapt2 into target/resources.ap_ and writes R for
# the app and for every library package into target/generated-sources/r.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/res-flat" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/res-flat" "$T/generated-sources/r" "$T/classes"
libs=()
packages=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$T/classes"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes"; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o "$T/res-flat/$name.zip"
    libs+=(-R "$T/res-flat/$name.zip")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
aapt2 compile --dir src/main/res -o "$T/res-flat/app.zip"
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -o "$T/resources.ap_" -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml \
  --java "$T/generated-sources/r" --auto-add-overlay --extra-packages "$extra" \
  "${libs[@]}" "$T/res-flat/app.zip"
