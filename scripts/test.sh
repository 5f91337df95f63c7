#!/usr/bin/env bash
# Builds and runs the tests against the stand-in server, then stops it.
source "$(dirname "$0")/stand-in.sh"
mvn -B -Dstyle.color=never test "$@"
