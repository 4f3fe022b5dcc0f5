#!/usr/bin/env bash
# Run by the build with every AAR: unpacks them, mends what aapt v1 can't read, makes R and the .ap_.
set -e
rm -rf target/aar
mkdir -p target/aar target/classes target/generated-sources/r
res=() pkgs=()
for aar in "$@"; do
  d=target/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d target/classes
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  [ -d "$d/res" ] || continue
  rm -rf "$d"/res/*-v31
  find "$d/res" -name '*.xml' -exec perl -pi -e '
    s/<id (name="[^"]*")\s*(\/>|><\/id>)/<item type="id" $1\/>/g;
    s/"\@id\//"\@+id\//g;
    s/<dimen (name="[^"]*")>([^<]*%)<\/dimen>/<item type="dimen" $1>$2<\/item>/g;
    s/<attr format="[^"]*" (name="android:translation[XYZ]")/<attr $1/g;' {} +
  res+=(-S "$d/res")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  -F target/app.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
