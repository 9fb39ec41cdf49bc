#!/bin/bash
# Builds the app and runs all tests, with the stub API server running for them.
cd "$(dirname "$0")/.."
. tools/server.sh
mvn -B test "$@"
