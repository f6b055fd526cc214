#!/usr/bin/env bash
# Run by Maven in generate-sources, with the build folder as $1. Unpacks the AARs that
# maven-dependency-plugin copied to $1/aar, puts their classes where javac, kotlinc and surefire
# see them, runs aapt once over the app's and the libraries' resources (R.java for the libraries,
# resources.ap_ for Robolectric) and writes Robolectric's test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")" && pwd)
out=$(cd "$1" && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$out/aar/x" "$out/generated-sources/r"
mkdir -p "$out/aar/x" "$out/generated-sources/r" "$out/classes" "$out/test-classes/com/android/tools"

res=()
packages=()
for scope in main test; do
  classes=$out/classes
  [ "$scope" = test ] && classes=$out/test-classes
  for aar in "$out/aar/$scope"/*.aar; do
    dir=$out/aar/x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes"
    [ "$scope" = main ] || continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      # aapt rejects the <id name="x"/> shorthand that lifecycle and savedstate use.
      find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
      res+=(-S "$dir/res")
      package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
      # androidx.fragment.R is a source of the app's own and keeps its values.
      [ "$package" = androidx.fragment ] || packages+=("$package")
    fi
  done
done

extra=$(IFS=:; echo "${packages[*]:1}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" -S "$base/src/main/res" "${res[@]}" \
  -J "$out/generated-sources/r" --custom-package "${packages[0]}" --extra-packages "$extra" \
  -F "$out/resources.ap_"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$out/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.zenrira.smalitools
EOF
