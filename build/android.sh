#!/usr/bin/env bash
# Android part of the Maven build (run by exec-maven-plugin in generate-sources):
# unpacks the AARs that maven-dependency-plugin copied to target/aar, puts their classes on the
# class path (target/classes; Robolectric's own test AARs go to target/test-classes), runs Debian's
# aapt over the app's resources and every AAR's res/ to make R for the app and each library
# package, copies OpenCV's native library where System.loadLibrary("opencv_java3") finds it, and
# writes the test_config.properties through which Robolectric finds the app's resources.
# Argument: the build directory (target by default).
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
t=${1:-$top/target}
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aar-unpacked" "$t/generated-sources/r"
rm -rf "$t/native"
mkdir -p "$t/aar-unpacked" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools" "$t/native"

res_args=()
packages=()
for aar in "$t"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$t/aar-unpacked/$name"
  unzip -q -o "$aar" -d "$dir"
  case "$name" in
    androidx.test*) out="$t/test-classes" ;;
    *) out="$t/classes" ;;
  esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -qq -o "$jar" -d "$out" || true; }  # an empty classes.jar is no error
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$framework" -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$extra"

# OpenCV's Java classes come from org.openpnp:opencv, which carries the natives for each machine.
case "$(uname -m)" in
  aarch64|arm64) arch=ARMv8 ;;
  *) arch=x86_64 ;;
esac
unzip -q -o -j "$t"/opencv/*.jar "nu/pattern/opencv/linux/$arch/*.so" -d "$t/native"
mv "$t"/native/libopencv_java*.so "$t/native/libopencv_java3.so"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$t/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.prinotra.alphanote
EOF
