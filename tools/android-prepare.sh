#!/bin/sh
# Run by Maven at generate-sources (see pom.xml), from the project's folder.
# Unpacks the AARs, which Maven puts on no class path: the classes of the app's AARs go to
# target/classes, those of test-only AARs to target/test-classes. Then Debian's aapt makes R from
# src/main/res and the AARs' resources, and the resource package Robolectric loads.
# Arguments: the app's package, the app's AARs, all AARs (class-path lists).
set -e
package="$1"
main_aars="$2"
all_aars="$3"
out=target
aars="$out/aars"
mkdir -p "$aars" "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/aapt"

res_args=""
extra=""
for aar in $(echo "$all_aars" | tr ':' ' '); do
  name=$(basename "$aar" .aar)
  dir="$aars/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
  fi
  case ":$main_aars:" in
    *":$aar:"*) classes="$out/classes"
      [ -d "$dir/res" ] && res_args="$res_args -S $dir/res"
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
      [ -n "$pkg" ] && extra="$extra:$pkg" ;;
    *) classes="$out/test-classes" ;;
  esac
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes"
done

assets=""
[ -d src/main/assets ] && assets="-A src/main/assets"
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res $res_args $assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/aapt" --extra-packages "${extra#:}" \
  -F "$out/resources.ap_"

base=$(pwd)
cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/$out/resources.ap_
android_custom_package=$package
EOF
