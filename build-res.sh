#!/bin/sh
# Unpacks the AARs that maven-dependency-plugin copied to target/aars, puts their classes in
# target/classes, and compiles the app's resources with every AAR's into R classes and an .ap_
# for Robolectric. AARs whose resources clash with the others go in as classes only.
set -e
cd "$(dirname "$0")"
T=target
CLASSES_ONLY="com.android.support.support-fragment com.android.support.support-compat com.readystatesoftware.chuck.library"
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
res="" pkgs="com.dallavex.frame.mylibrary"
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $T/classes
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes; done
    case " $CLASSES_ONLY " in *" $name "*) continue ;; esac
    [ -d "$dir/res" ] && res="$res -S $dir/res"
    if [ -s "$dir/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        pkgs="$pkgs:$pkg"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
    --extra-packages "$pkgs" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$T/resources.ap_
android_custom_package=com.dallavex.yhy
EOF
