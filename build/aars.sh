#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars (and target/aars-test), puts their classes on the
# class path and has Debian's aapt make the R classes from src/main/res and every AAR's res/.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/aar $T/generated-sources/r
res_args=(); pkgs=(com.hhjz.adlib com.umeng com.svkj.weatherlib com.qq.e)
unpack() { # $1 = aar file, $2 = where its classes go
  local name dir; name=$(basename "$1" .aar); dir=$T/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$1" -d "$dir"
    # aapt v1 does not know <id name="x"/> in values files
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
  fi
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  local p; p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
  return 0
}
for f in $T/aars/*.aar; do unpack "$f" $T/classes; done
for f in $T/aars-test/*.aar; do [ -e "$T/aars/$(basename "$f")" ] || unpack "$f" $T/test-classes; done
extra=$(printf '%s\n' "${pkgs[@]}" | grep -v '^com.hh.wallpaper.tutu$' | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A src/main/assets -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"
# Robolectric finds the app's resources and manifest through this file
mkdir -p $T/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" \
  > $T/test-classes/com/android/tools/test_config.properties
