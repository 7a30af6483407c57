#!/usr/bin/env bash
# Makes what Android's own build would: unpacks the AARs that Maven copied to target/aar into
# target/classes, links the app's resources with theirs through aapt, compiles the R classes and
# tells Robolectric where the linked resources and the manifest lie.
set -eu
cd "$(dirname "$0")"
t=target
mkdir -p $t/classes $t/gen $t/test-classes/com/android/tools
res=() pkgs=()
for a in $t/aar/*.aar; do
  d=${a%.aar}
  rm -rf "$d" && unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J $t/gen -F $t/app.apk
javac -nowarn -d $t/classes $(find $t/gen -name R.java)
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' $t/app.apk src/main/AndroidManifest.xml \
  > $t/test-classes/com/android/tools/test_config.properties
