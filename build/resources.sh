#!/usr/bin/env bash
# Links the app's res with every AAR's res through Debian's aapt, writes R for com.ellania and each AAR
# package, puts the AARs' classes on the class path and tells Robolectric where the resources are.
# Usage: build/resources.sh <build dir>   (run by Maven in generate-sources)
set -euo pipefail
out=$(cd "$1" && pwd)
base=$(cd "$(dirname "$0")/.." && pwd)
aars="$out/aars"
framework=/usr/share/android-framework-res/framework-res.apk
[ -f "$framework" ] || { echo "missing $framework: apt-get install aapt android-framework-res" >&2; exit 1; }

# unpack each AAR once, in the repository layout (two AARs are both named runtime-1.1.1)
while IFS= read -r aar; do
  dir="$aars/${aar#$out/aar-files/}"; dir="${dir%.aar}"
  [ -d "$dir" ] || { mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"; }
done < <(find "$out/aar-files" -name '*.aar')

args=(); packages=()
while IFS= read -r manifest; do
  dir=$(dirname "$manifest")
  [ -d "$dir/res" ] || continue
  args+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)")
done < <(find "$aars" -name AndroidManifest.xml | sort)

mkdir -p "$out/generated-sources/r" "$out/classes" "$out/test-classes/com/android/tools"
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${args[@]}" "${assets[@]}" \
  -I "$framework" -J "$out/generated-sources/r" -F "$out/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"

# the AARs' classes (and the jars they carry) go where javac and the tests find them
stamp="$out/aars/.classes-unpacked"
if [ ! -f "$stamp" ]; then
  find "$aars" -name '*.jar' | while IFS= read -r jar; do unzip -qo "$jar" -x 'META-INF/*' -d "$out/aar-classes"; done
  touch "$stamp"
fi
if [ ! -f "$out/classes/.aar-classes" ]; then
  cp -r "$out/aar-classes/." "$out/classes/" && touch "$out/classes/.aar-classes"
fi

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.ellania
PROPS
