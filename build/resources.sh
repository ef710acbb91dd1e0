#!/usr/bin/env bash
# Resource step of the Maven build (generate-sources), after the AARs are copied to target/aars:
# unpacks each AAR (classes.jar into target/classes, androidx.test's into target/test-classes),
# rewrites the libraries' res/ so that Debian's aapt 10 reads them, runs aapt over the app's res
# and theirs (R for the app and every library package, target/resources.ap_) and writes the
# test_config.properties that tells Robolectric where they are. See ../shared/android-build.md.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk
X=$T/aar-x
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r"

if [ ! -f "$X/.done" ] || [ pom.xml -nt "$X/.done" ]; then
  rm -rf "$X"; mkdir -p "$X"
  for aar in "$T"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    d=$X/$name
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d" 'res/*' AndroidManifest.xml classes.jar 'libs/*.jar' 2>/dev/null || true
    dest=$T/classes
    case "$name" in monitor-*) dest=$T/test-classes;; esac
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest" -x 'META-INF/*' >/dev/null
    done
  done
  python3 build/rewrite_res.py "$X"
  touch "$X/.done"
fi

libres=(); pkgs=()
for d in "$X"/*/; do
  case "$d" in */monitor-*) continue;; esac
  [ -d "$d/res" ] && libres+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${libres[@]}" \
  -I "$FW" -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$extra"

# androidx.core reads ColorStateListItem_android_lStar, whose attribute aapt 10 lacks.
find "$T/generated-sources/r" -name R.java -exec \
  sed -i -E 's/^(\s*)public static (final )?int ColorStateListItem_lStar\s*=\s*([0-9]+);/&\n\1public static \2int ColorStateListItem_android_lStar = \3;/' {} +

mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.draleria.app2026
PROPS
