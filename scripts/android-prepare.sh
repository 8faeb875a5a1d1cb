#!/usr/bin/env bash
# Build step run by maven-antrun in generate-sources: unpacks the AARs that Maven copied into
# target/aar (classes onto target/classes, androidx.test's onto target/test-aar-classes, which
# surefire adds to the test class path), runs aapt
# over the app's and the libraries' resources to make R and target/resources.ap_, and writes the
# config through which Robolectric finds the app.
set -euo pipefail
cd "$(dirname "$0")/.."
t=${1:-target}
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p $t/classes $t/test-aar-classes $t/test-classes/com/android/tools $t/generated-sources/r $t/aar-unpacked

# A class that stubs/ replaces (the library's version lacks a member the app calls) is not unpacked.
overrides=('META-INF/*')
while IFS= read -r src; do
    cls=${src#stubs/src/main/java/}; cls=${cls%.java}
    overrides+=("$cls.class" "$cls\$*.class")
done < <(find stubs/src/main/java -name '*.java' 2>/dev/null)

jar_into() { # jar dir: an empty jar (support-v4's) makes unzip exit 11
    unzip -q -o "$1" -d "$2" -x "${overrides[@]}" || [ $? -eq 11 ]
}

unpack() { # aar-file classes-dir
    local name dir
    name=$(basename "$1" .aar); dir=$t/aar-unpacked/$name
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$1" -d "$dir"
    [ -f "$dir/classes.jar" ] && jar_into "$dir/classes.jar" "$2"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && jar_into "$jar" "$2"; done
    return 0
}

res_args=(); packages=()
for aar in $t/aar/*.aar; do
    unpack "$aar" $t/classes
    dir=$t/aar-unpacked/$(basename "$aar" .aar)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
for aar in $t/aar-test/*.aar; do [ -f "$aar" ] && unpack "$aar" $t/test-aar-classes; done

assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
    -I $framework -J $t/generated-sources/r --extra-packages "$extra" -F $t/resources.ap_

cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd $t && pwd)/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.veldaza.shop_online
PROPS
