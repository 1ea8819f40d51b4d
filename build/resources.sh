#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class path,
# and links src/main/res with their resources through Debian's aapt into R and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/aar-unpacked
gen=target/generated-sources/r
rm -rf "$out" "$gen.new"
mkdir -p "$out" "$gen.new" target/classes target/test-classes/com/android/tools
res_args=()
packages=()
for aar in target/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$out/$name
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  classes=target/classes
  case "$name" in monitor-*) classes=target/test-classes ;; esac
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes" 
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt links against Android 10: drop v31+ folders and rewrite what it cannot read.
    find "$dir/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[1-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
    find "$dir/res" -name '*.xml' -exec sed -i -E \
      -e 's|<id name="([^"]*)"[[:space:]]*/>|<item type="id" name="\1"/>|g' \
      -e 's|(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"|\1|g' \
      -e 's|<attr format="[^"]*"[[:space:]]+name="android:|<attr name="android:|g' {} +
    # aapt reads layouts in one pass: a forward @id reference needs the + that declares it.
    find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's|"@id/|"@+id/|g' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
# The app installs under the id its code names (its application id), while its classes and R stay in
# the manifest's package: the merged manifest names the id and each class in full.
app_id=com.example.riverboatgambler
namespace=alnovio.danny.riverboatgambler
sed -e "s|package=\"$namespace\"|package=\"$app_id\"|" -e "s|android:name=\"\.|android:name=\"$namespace.|g" \
  src/main/AndroidManifest.xml > target/AndroidManifest.xml
aapt package -f -m -J "$gen.new" -M target/AndroidManifest.xml -S src/main/res -A src/main/assets "${res_args[@]}" \
  --auto-add-overlay --custom-package "$namespace" --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
rm -rf "$gen" && mv "$gen.new" "$gen"
# The compiler leaves out androidx/recyclerview, where the tree holds an old copy of this R.
javac -nowarn -d target/classes "$gen/androidx/recyclerview/R.java"
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/target/AndroidManifest.xml
android_custom_package=$namespace
PROPS
