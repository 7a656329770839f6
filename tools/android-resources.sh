#!/usr/bin/env bash
# Android resource step of the Maven build (generate-sources), run by exec-maven-plugin.
# Unpacks the AARs that maven-dependency-plugin copied, puts their classes on the classpath,
# compiles all resources with Debian's aapt into one resource APK, writes the R class of the app
# and of every library package, and the test_config.properties through which Robolectric finds
# the APK, the manifest and the app's package.
# Usage: android-resources.sh <project dir> <target dir> <framework-res.apk> <app package>
set -euo pipefail
base=$1 target=$2 framework=$3 app_package=$4
work=$target/android
gen=$target/generated-sources/r
rm -rf "$work" "$gen"
mkdir -p "$work/aar" "$work/ids/values" "$gen" "$target/classes" "$target/test-classes" \
  "$target/generated-test-resources/com/android/tools"

# Unpack each AAR; its classes go to target/classes (runtime) or target/test-classes (test only).
unpack() { # <aar> <classes dir>
  local aar=$1 dir=$work/aar/$(basename "$1" .aar)
  [ -d "$dir" ] && return 0
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
  done
  return 0
}
for aar in "$target"/aars/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/test-aars/*.aar; do
  [ -e "$target/aars/$(basename "$aar")" ] || unpack "$aar" "$target/test-classes"
done

# aapt 10 predates some forms that newer libraries use: <id name=".."/> in values, a format on
# re-declared android: attributes, and @id references to ids that a later file declares.
dirs=()
[ -d "$base/src/main/res" ] && dirs+=("$base/src/main/res")
for dir in "$work"/aar/*/res; do
  [ -d "$dir" ] || continue
  find "$dir" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
  dirs+=("$dir")
done
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  { find "${dirs[@]}" -name '*.xml' -exec grep -ohE '@\+id/[A-Za-z0-9_.]+' {} + || true; } | sort -u \
    | sed -E 's#@\+id/(.*)#  <item type="id" name="\1"/>#'
  echo '</resources>'
} > "$work/ids/values/ids.xml"
dirs+=("$work/ids")
res_dirs=()
for dir in "${dirs[@]}"; do res_dirs+=(-S "$dir"); done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --no-crunch --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res_dirs[@]}" "${assets[@]}" -I "$framework" \
  -J "$gen" --output-text-symbols "$work" -F "$target/resources.ap_" \
  | { grep -v "^nothing matches overlay file" || true; }

# Each library's R holds the symbols of its own R.txt with the final ids from the app's R.txt.
for dir in "$work"/aar/*; do
  [ -s "$dir/R.txt" ] || continue
  pkg=$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && [ "$pkg" != "$app_package" ] && cat "$dir/R.txt" >> "$work/symbols-$pkg.txt"
done
for symbols in "$work"/symbols-*.txt; do
  [ -e "$symbols" ] || continue
  pkg=${symbols##*/symbols-}; pkg=${pkg%.txt}
  out=$gen/${pkg//.//}
  mkdir -p "$out"
  awk -v pkg="$pkg" '
    NR == FNR { wanted[$2 " " $3] = 1; next }
    !(($2 " " $3) in wanted) { next }
    $2 != type {
      if (type != "") print "  }"
      type = $2
      print "  public static final class " type " {"
    }
    $1 == "int[]" { name = $3; sub(/^[^{]*/, ""); print "    public static final int[] " name " = " $0 ";"; next }
    { print "    public static final int " $3 " = " $4 ";" }
    BEGIN { print "package " pkg ";\n\npublic final class R {" }
    END { if (type != "") print "  }"; print "}" }
  ' "$symbols" "$work/R.txt" > "$out/R.java"
done

cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=$app_package
PROPS
