#!/usr/bin/env bash
# The start command: the stand-in API server (stubs/server) on a free local port, then the app under
# Robolectric from the application and the splash to the main screen, which is printed (its tabs and
# the feed items it lists). An argument names another data file for the server.
set -e
cd "$(dirname "$0")/.."
PORT=${PORT:-8089}
javac -d target/server stubs/server/*.java
java -cp target/server ApiServer "$PORT" "${1:-stubs/server/data.tsv}" &
SERVER=$!
trap 'kill $SERVER' EXIT
sleep 3
mvn -q -o test -Dkotlin.compiler.daemon=false -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
    -Dpeldarex.api.url="http://127.0.0.1:$PORT/" 2>&1 | grep -E '^(Splash|Main screen|Tabs|Feed|  )' || true
