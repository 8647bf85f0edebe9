#!/usr/bin/env bash
# Run by Maven at generate-sources. Unpacks the AARs that Maven copied to target/aar, puts their
# classes where javac and the tests see them, links the app's resources with theirs in one aapt run
# (R for the app and every library package, and the resource apk), and tells Robolectric where the
# manifest and the resource apk are.
set -euo pipefail
cd "$(dirname "$0")"
top=$PWD
rm -rf target/aar-unpacked
mkdir -p target/aar-unpacked target/classes target/test-classes/com/android/tools target/generated-sources/r
libres=()
packages=()
for aar in target/aar/*.aar; do
    dir=target/aar-unpacked/$(basename "$aar" .aar)
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$top/$aar")
    case $(basename "$aar") in
        androidx.test.*) out=target/test-classes ;;
        *) out=target/classes ;;
    esac
    if [ -f "$dir/classes.jar" ]; then (cd "$out" && jar xf "$top/$dir/classes.jar"); fi
    if [ -d "$dir/res" ]; then libres+=(-S "$dir/res"); fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${libres[@]}" -A src/main/assets \
    -J target/generated-sources/r -F target/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > target/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$top/target/resources.ap_
android_custom_package=com.dratavex.voicetyping
EOF
