#!/usr/bin/env bash
# Builds the stand-in for native-gamesdk (gamesdk.c) for this machine into BUILDDIR/native, where the tests'
# java.library.path (pom.xml surefire argLine) finds it. usage: build.sh BUILDDIR
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
out=$1/native
mkdir -p "$out"
so=$out/libnative-gamesdk.so
[ "$so" -nt "$here/gamesdk.c" ] && exit 0
jhome=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
gcc -shared -fPIC -O2 -I"$jhome/include" -I"$jhome/include/linux" -o "$so" "$here/gamesdk.c"
