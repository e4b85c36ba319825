#!/usr/bin/env bash
# Build step run by Maven at generate-sources (pom.xml, exec-maven-plugin):
#  1. unpacks each AAR's classes into target/classes (test-only AARs into target/test-classes),
#     with dagger-android-support 2.16 rewritten from the old support library to androidx (Jetify.java);
#  2. builds R for com.midetor.movi and every library package, and the resource apk, with Debian's aapt;
#  3. tells Robolectric where the manifest and the resource apk are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FW ] || { echo "prepare.sh: needs Debian's aapt and android-framework-res" >&2; exit 1; }
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aar-res
if [ ! -f $T/aar-res/.done ]; then
  rm -rf $T/aar-res/*
  for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar); dir=$T/aar-res/$name
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    dest=$T/classes; case $name in monitor-*) dest=$T/test-classes;; esac
    jar=$dir/classes.jar
    if [[ $name == dagger-android-support-* ]]; then
      java -cp "$T/tools/*" build/Jetify.java "$jar" "$dir/classes-androidx.jar"; jar=$dir/classes-androidx.jar
    fi
    for j in "$jar" "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$dest" -x 'META-INF/MANIFEST.MF'; done
    # aapt v1 does not know the aapt2 shorthand <id name="x"/>
    [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
  done
  touch $T/aar-res/.done
fi
res=() pkgs=()
for dir in $T/aar-res/*/; do
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FW -J $T/generated-sources/r \
  -F $T/resources.ap_ -S src/main/res "${res[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.midetor.movi
PROPS
