#!/usr/bin/env bash
# Links the app's resources with every AAR's res/ by Debian's aapt against the API 29 framework:
# R classes for the app's packages and each library's package, the resource package Robolectric
# loads, and com/android/tools/test_config.properties that points Robolectric at them.
set -euo pipefail
root=$(cd "$1" && pwd); aars=$2; target=$3
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
args=(-S "$root/src/main/res")
packages=ru.talnotec.guest.beerhouse:ru.talnotec.guest.core
for dir in "$aars"/*/; do
    [ -d "$dir/res" ] && args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    packages="$packages:$pkg"
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$root/src/main/AndroidManifest.xml" "${args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$packages" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=ru.talnotec.guest
PROPS
