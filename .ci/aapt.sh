#!/bin/bash
# Makes the R classes and the resource package: aapt over src/main/res and every unpacked AAR's res.
# Usage: bash .ci/aapt.sh R_DIR RESOURCE_APK   (run from the project root, after the AARs are in target/aar)
set -e
RES=$(for d in target/aar/*/res; do printf -- '-S %s ' "$d"; done)
PKGS=com.tuya.smart.homepage:com.tuya.smart.panel:com.tuya.smart.family:com.tuya.smart.tuyaconfig:com.tuya.smart.bluemesh:com.tuya.smart.bugly:com.tuyasmart.stencil
for m in target/aar/*/AndroidManifest.xml; do
    PKGS=$PKGS:$(grep -o 'package="[^"]*"' "$m" | head -1 | cut -d'"' -f2)
done
mkdir -p "$1"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
    -I /usr/share/android-framework-res/framework-res.apk -J "$1" -F "$2" --extra-packages "$PKGS"
