#!/usr/bin/env bash
# Build step that Maven runs in generate-sources (see pom.xml):
#  1. unpacks each AAR dependency (target/aar) and puts its classes into target/classes, with
#     the support-library references of the older ones pointed at AndroidX (tools/Jetify.java);
#  2. runs aapt over src/main/res and the AARs' res/ folders: R.java for the app, for the
#     library packages the code imports R from and for each AAR, and target/resources.ap_;
#  3. fills target/src (the compile source root) with hard links to src/main/java and
#     stubs/java, less the files listed in pending.txt (the ones that do not compile yet);
#  4. writes Robolectric's test_config.properties, which points it at the resources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

mkdir -p $T/aar-x $T/classes
resdirs=(); pkgs=()
for aar in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/classes -x 'META-INF/*'
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/classes -x 'META-INF/*'; done
    touch "$d/.done"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    resdirs+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

# Glide, okdownload and rxlifecycle-components are built on the support library: point their
# classes at the AndroidX classes of the same names, as Gradle's jetifier does.
asm=$T/tools/asm.jar:$T/tools/asm-commons.jar
[ -f $T/jetify/Jetify.class ] || javac -nowarn -d $T/jetify -cp $asm tools/Jetify.java
java -cp $asm:$T/jetify Jetify $T/classes com/bumptech com/liulishuo com/trello

# R for the packages the code imports it from; com.zenvevio.lib.zml, com.zenvevio.lib_helper and
# com.cyvozo.media* keep their own first-commit R files.
pkgs+=(com.zenvevio.chat.library com.zenvevio.lib.lesson com.zenvevio.lib.play)
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" "${assets[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"

rm -rf $T/src; mkdir -p $T/src
cp -al src/main/java/. $T/src/
[ -d stubs/java ] && cp -al stubs/java/. $T/src/
sed -e 's/#.*//' -e 's/[[:space:]]*$//' pending.txt | while read -r f; do
  [ -n "$f" ] || continue
  f=${f#src/main/java/}; f=${f#stubs/java/}
  rm -f "$T/src/$f"
done

mkdir -p $T/generated-test-resources/com/android/tools
root=$(pwd)
{
  echo "android_resource_apk=$root/$T/resources.ap_"
  echo "android_merged_manifest=$root/src/main/AndroidManifest.xml"
  [ -d src/main/assets ] && echo "android_merged_assets=$root/src/main/assets"
  echo "android_custom_package=com.zenvevio.chat.apad"
} > $T/generated-test-resources/com/android/tools/test_config.properties
