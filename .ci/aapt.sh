#!/usr/bin/env bash
# Run by Maven (generate-sources) after the AARs were copied to target/aar-files/{main,test}:
# unpacks each AAR (classes onto target/classes or target/test-classes), links the app's and the
# libraries' resources with Debian's aapt into target/app-resources.apk, writes R for the app and
# each library package, and tells Robolectric where the packaged resources are.
set -euo pipefail
T=target
APP_PKG=com.benefits.usa
MANIFEST=src/main/AndroidManifest.xml
FINGERPRINT=$(ls $T/aar-files/main $T/aar-files/test 2>/dev/null | md5sum | cut -c1-32)
if [ "$(cat $T/aar/.fingerprint 2>/dev/null)" != "$FINGERPRINT" ]; then
  rm -rf $T/aar $T/classes $T/test-classes
  mkdir -p $T/aar && echo "$FINGERPRINT" > $T/aar/.fingerprint
fi
mkdir -p $T/classes $T/test-classes
RES=(-S src/main/res)
PKGS=()
for scope in main test; do
  [ -d $T/aar-files/$scope ] || continue
  classes=$T/classes; [ $scope = test ] && classes=$T/test-classes
  for aar in $T/aar-files/$scope/*.aar; do
    dir=$T/aar/$scope/$(basename "$aar" .aar)
    if [ ! -f "$dir/.done" ]; then
      rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"; done
      if [ -d "$dir/res" ]; then
        # aapt v1 knows neither <id/> items, format= on android: attrs, % dimens nor @id/ forward refs
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
          -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
          -e 's#<dimen name="([^"]*)">([0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
        find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      fi
      touch "$dir/.done"
    fi
    [ -d "$dir/res" ] && RES+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
      PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
done
GEN=$T/generated-sources/aapt
rm -rf $GEN && mkdir -p $GEN
aapt package -f -m --auto-add-overlay --max-res-version 29 -M $MANIFEST \
  -I /usr/share/android-framework-res/framework-res.apk "${RES[@]}" -J $GEN -F $T/app-resources.apk
# each library's R$type extends the app's R$type, so library code finds its ids through it
APP_R=$GEN/${APP_PKG//.//}/R.java
sed -i 's/public static final class /public static class /' "$APP_R"
TYPES=$(sed -n 's/^    public static class \([a-z_]*\) {$/\1/p' "$APP_R")
for pkg in $(printf '%s\n' "${PKGS[@]}" | sort -u); do
  [ -z "$pkg" ] || [ "$pkg" = "$APP_PKG" ] && continue
  d=$GEN/${pkg//.//}; mkdir -p "$d"
  { echo "package $pkg;"; echo "public final class R {"
    for t in $TYPES; do echo "    public static final class $t extends $APP_PKG.R.$t {}"; done
    echo "}"; } > "$d/R.java"
done
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$(pwd)/$MANIFEST
android_resource_apk=$(pwd)/$T/app-resources.apk
android_custom_package=$APP_PKG
PROPS
