#!/usr/bin/env bash
# The start: the stub server on a free port of this machine, then the app from MainActivity under
# Robolectric, pointed at it. An optional file of commands drives it (see StartApp.kt); the screen
# is printed after each, and target/screen.png shows the window at the end.
#   bash build/start.sh [commands-file]
set -euo pipefail
cd "$(dirname "$0")/.."
script=""
[ $# -gt 0 ] && script=$(realpath "$1")
mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dmovi.script="$script" -Dmovi.quietTests=false \
  -DtrimStackTrace=false -Dsurefire.useFile=false 2>&1 | grep -v '^\[Robolectric\] WARN' | sed -n '/^stub server at/,$p'
