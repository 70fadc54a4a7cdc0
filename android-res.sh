#!/usr/bin/env bash
# Build step, run by pom.xml at validate with the androidx jars and AARs as arguments: unpacks
# their classes into target/classes, builds the app's resources into target/vaisacademy.apk
# with Debian's aapt, and writes R for each androidx package that has ids.
set -e
rm -rf target/aar target/res target/gen
mkdir -p target/classes target/aar target/gen
cp -r src/main/res target/res
packages=
for f in "$@"; do
  case $f in
    *.aar)
      d=target/aar/$(basename "$f" .aar)
      unzip -qo "$f" -d "$d"
      if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d target/classes; fi
      if grep -qs '^int id ' "$d/R.txt"; then
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
      fi ;;
    */kotlin-stdlib-*) ;;
    *) unzip -qo "$f" -d target/classes ;;
  esac
done
{
  echo '<resources>'
  sed -n 's/^int id \([^ ]*\) .*/<item type="id" name="\1"\/>/p' target/aar/*/R.txt | sort -u
  echo '</resources>'
} > target/res/values/ids.xml
packages=${packages#:}
aapt package -f -m -M src/main/AndroidManifest.xml -S target/res \
  -I /usr/share/android-framework-res/framework-res.apk -F target/vaisacademy.apk -J target/gen \
  --custom-package "${packages%%:*}" --extra-packages "${packages#*:}"
javac -nowarn -d target/classes $(find target/gen -name '*.java')
