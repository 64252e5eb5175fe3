#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks each AAR of target/aars.txt (classes into target/classes),
# makes R and target/resources.ap_ with aapt, and points Robolectric at the manifest and that apk.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=()
n=0
for aar in $(tr ':' ' ' < "$t/aars.txt"); do
    n=$((n + 1))
    unzip -qo "$aar" -d "$t/aar/$n"
    if [ -f "$t/aar/$n/classes.jar" ]; then unzip -qo "$t/aar/$n/classes.jar" -d "$t/classes"; fi
    if [ -d "$t/aar/$n/res" ]; then res+=(-S "$t/aar/$n/res"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$t/resources.ap_" \
    --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOT
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.dalrivel.effortlessenglish
EOT
