#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs, puts each unpacked AAR's classes.jar on the class path (target/classes),
# runs aapt once over the app's and the AARs' resources to write R for the app and each library package,
# and writes the resource configuration Robolectric reads.
set -euo pipefail
framework=$1
cd "$(dirname "$0")/.."
target=target
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools" "$target/no-sourcepath"
res_args=()
packages=()
for file in "$target"/aar/*.aar; do
    aar=${file%.aar}
    [[ -d $aar ]] || unzip -qo "$file" -d "$aar"
    aar=$aar/
    if [[ -f $aar/classes.jar ]]; then
        (cd "$target/classes" && unzip -qo "../../$aar/classes.jar" -x 'META-INF/*')
    fi
    if [[ -d $aar/res && -n $(ls -A "$aar/res") ]]; then
        res_args+=(-S "$aar/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
    fi
done
assets=()
[[ -d src/main/assets ]] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    ${extra:+--extra-packages "$extra"} -I "$framework" "${assets[@]}" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
root=$(pwd)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$target/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=com.jallavio.cloud_keyuan
PROPS
