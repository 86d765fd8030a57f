#!/usr/bin/env bash
# Build step (generate-sources): what the Android Gradle plugin would do for the build.
# Unpacks the AARs that maven-dependency-plugin copied to target/aar, puts their classes on the class
# path (target/classes), and links src/main/res with every AAR's resources through Debian's aapt into
# R classes (compiled into target/classes) and a resource package (target/resources.ap_) that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
AARS=$T/aar-unpacked
mkdir -p $T/classes $T/gen

# 1. Unpack each AAR once (again when the pom changes).
if [ ! -f $AARS/.stamp ] || [ pom.xml -nt $AARS/.stamp ]; then
  rm -rf $AARS $T/assets
  mkdir -p $AARS $T/assets
  for aar in $T/aar/*.aar; do
    d=$AARS/$(basename "$aar" .aar)
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/classes -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/MANIFEST.MF'
    for jar in "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes -x 'META-INF/MANIFEST.MF'; done
    [ -d "$d/assets" ] && cp -r "$d/assets/." $T/assets/
    [ -d "$d/res" ] && python3 tools/aapt1-compat.py "$d/res"
  done
  touch $AARS/.stamp
  rm -f $T/resources.ap_
fi

# 2. Link the resources when the app's own resources or manifest changed.
if [ -f $T/resources.ap_ ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml src/main/assets -newer $T/resources.ap_ 2>/dev/null | head -1)" ]; then
  exit 0
fi
args=() pkgs=()
for d in $AARS/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# The R packages that the app's own code names.
pkgs+=(net.zenvatra.novaplus.main net.zenvatra.novaplus.base net.zenvatra.novaplus.login net.zenvatra.novaplus.streams
  net.zenvatra.novaplus.profiles.ui net.zenvatra.novaplus.detail net.zenvatra.novaplus.subscription
  net.zenvatra.novaplus.playerTheo net.zenvatra.novaplus.playerCra net.zenvatra.novaplus.user
  net.zenvatra.novaplus.screenblocker net.zenvatra.novaplus.notifications net.zenvatra.novaplus.browseall
  com.evnorix.ottplayer.nova.controller com.evnorix.ottplayer.nova com.valsafen.android resources)
[ -d src/main/assets ] && cp -r src/main/assets/. $T/assets/
own=()
[ -d src/main/res ] && own=(-S src/main/res)
rm -rf $T/gen && mkdir -p $T/gen
aapt package -f -m -J $T/gen -M src/main/AndroidManifest.xml "${own[@]}" "${args[@]}" -A $T/assets \
  --auto-add-overlay --no-version-vectors \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_ --non-constant-id
# Every other R package (each library's, and the app's own sub-packages) is a class whose inner classes
# extend the app's R: the same ids, without a copy of the whole table per package.
python3 tools/r-packages.py $T/gen "${pkgs[@]}"
javac -nowarn -d $T/classes $(find $T/gen -name '*.java')
