#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources (after the recipe in ../shared/android-build).
#  1. explodes the AARs that maven-dependency-plugin:build-classpath listed; their classes.jar and libs/*.jar
#     go into target/classes (main AARs) or target/test-classes (test-only AARs);
#  2. pins the ids that the first commit's R files give (tools/pin-ids.py -> src/main/res/values/public.xml);
#  3. runs aapt v1 over the app's res and every AAR's res: R.java for com.elrodex.freewifi, for every package
#     whose R the code imports or holds, and for every AAR package; target/resources.ap_ for Robolectric;
#  4. compiles those R classes (and R2, ButterKnife's copy of the app's R) into target/classes. They are not a
#     source root: the given R files at the same paths stay out of the compile.
# usage: android-prepare.sh BASEDIR BUILDDIR
set -euo pipefail
base=$1; build=$2
aars=$build/aars
gen=$build/generated-sources/aapt
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

unz() { # unz ZIP DESTDIR
  if command -v unzip >/dev/null; then
    unzip -q -o "$1" -d "$2"
  else
    python3 -c 'import sys,zipfile; zipfile.ZipFile(sys.argv[1]).extractall(sys.argv[2])' "$1" "$2"
  fi
}

explode() { # explode LIST CLASSDIR: prints the unpacked dirs in list order
  local list=$1 classes=$2 aar d j
  mkdir -p "$classes"
  [ -s "$list" ] || return 0
  for aar in $(tr ':' ' ' < "$list"); do
    d=$aars/$(basename "$aar" .aar)
    if [ ! -f "$d/.done" ] || [ ! -f "$classes/.aars-done" ]; then
      rm -rf "$d"; mkdir -p "$d"
      unz "$aar" "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unz "$j" "$classes"; fi
      done
      touch "$d/.done"
    fi
    echo "$d"
  done
}

explode "$aars/main.txt" "$build/classes" > "$aars/main.dirs"
explode "$aars/test.txt" "$build/test-classes" > "$aars/test.dirs"
touch "$build/classes/.aars-done" "$build/test-classes/.aars-done"

python3 "$base/tools/pin-ids.py" "$base"

args=(-S "$base/src/main/res")
if [ -d "$base/src/main/assets" ]; then args+=(-A "$base/src/main/assets"); fi
pkgs=()
while read -r d; do
  if [ -d "$d/res" ]; then args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done < "$aars/main.dirs"
# packages whose R the code imports, and the packages of the given R files
while read -r p; do pkgs+=("$p"); done < <(
  { grep -rhoE '^import +[a-zA-Z0-9_.]+\.R;' "$base/src/main/java" "$base/stubs/java" 2>/dev/null \
      | sed -E 's/^import +//; s/\.R;$//'
    find "$base/src/main/java" -name 'R.java' -o -name 'R$*.java' | sed -E "s|^$base/src/main/java/||; s|/[^/]*$||; s|/|.|g"
  } | sort -u)
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx 'com.elrodex.freewifi' | sort -u | paste -sd: -)

rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  "${args[@]}" \
  -I "$framework" \
  -J "$gen" \
  --extra-packages "$extra" \
  -F "$build/resources.ap_"

app=$gen/com/elrodex/freewifi
sed 's/public final class R {/public final class R2 {/' "$app/R.java" > "$app/R2.java"
javac -nowarn -encoding UTF-8 --release 17 -d "$build/classes" $(find "$gen" -name '*.java')
# the stand-in for the game SDK native library native-gamesdk (stubs/native), for the tests' java.library.path
bash "$base/stubs/native/build.sh" "$build"
