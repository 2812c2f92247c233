#!/usr/bin/env bash
# Unpacks the AAR dependencies that Maven copied to target/aars and target/test-aars, puts their
# classes on the class path (target/classes, target/test-classes) and links the app's resources
# with Debian's aapt into R classes (target/generated-sources/r) and target/resources.ap_.
set -euo pipefail
root=$(pwd)
t=${1:-$root/target}
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/unpacked"
res_args=()
packages=()
unpack() { # aar, classes folder
    local name dir
    name=$(basename "$1" .aar)
    dir=$t/unpacked/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        (cd "$dir" && jar xf "$1")
    fi
    # Old support-library AARs keep part of their classes in libs/*.jar (internal_impl).
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then
            (cd "$2" && jar xf "$jar" && rm -rf META-INF)
        fi
    done
    # emoji's layouts need appcompat's attributes; only its classes are used (a field type).
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && [ "${name%%-[0-9]*}" != emoji ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
}
for aar in "$t"/aars/*.aar; do unpack "$aar" "$t/classes"; done
for aar in "$t"/test-aars/*.aar; do
    [ -e "$t/aars/$(basename "$aar")" ] || unpack "$aar" "$t/test-classes"
done
# The first commit reads com.yalantis.ucrop.R.id.progress_circular (an id of backimage_data): the
# ucrop AAR's package is among the packages above, so that R class is written too.
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I "$fw" -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$extra"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$t/resources.ap_
android_custom_package=com.drarivel.malayalamtypingkeyboard
PROPS
