#!/bin/bash
# Compiles the resources with Debian's aapt: R for the app, for the welvara dialogs and for every unpacked
# library that has resources of its own (all with the same ids), and the binary resource package that
# Robolectric loads. Argument: the build directory, whose aars/ holds the AARs the build copied there.
set -e
out=$1
for aar in "$out"/aars/*.aar; do
    lib=$out/aar/$(basename "$aar" .aar)
    if [ ! -d "$lib" ] || [ "$aar" -nt "$lib" ]; then
        rm -rf "$lib" && mkdir -p "$lib" && (cd "$lib" && jar xf "$aar")
    fi
done
args=(-S src/main/res)
packages=com.welvara.android
for lib in "$out"/aar/*/; do
    if [ -s "$lib/R.txt" ]; then
        [ -d "$lib/res" ] && args+=(-S "$lib/res")
        packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -n 1)
    fi
done
[ -d src/main/assets ] && args+=(-A src/main/assets)
mkdir -p "$out/generated-sources/r" "$out/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out/generated-sources/r" --extra-packages "$packages" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.lanririo.android
PROPS
