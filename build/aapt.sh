#!/usr/bin/env bash
# Puts each AAR's classes on the class path (target/classes or target/test-classes)
# and makes R and target/resources.ap_ with Debian's aapt from src/main/res and the AARs' res.
set -eu
cd "$(dirname "$0")/.."
T=${1:-target}
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/aar/res
res=() pkgs=()
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for aar in $T/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); dir=$T/aar/res/$name
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" classes.jar AndroidManifest.xml 'res/*' -d "$dir" 2>/dev/null || true
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $out
    if [ $scope = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res+=(-S "$dir/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  "${assets[@]}" ${extra:+--extra-packages "$extra"} \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_
