#!/bin/bash
# Starts the app under Robolectric: the stub API server, then the launcher activity (or the activity named as the
# first argument, e.g. com.qualatro.moequest.module.lie.EyeActivity); writes a PNG of its window.
cd "$(dirname "$0")/.."
. tools/server.sh
png=$PWD/target/start.png
mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dstart.activity="$1" -Dstart.png="$png" \
    && echo "window: $png"
