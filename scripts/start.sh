#!/usr/bin/env bash
# Starts the program: MainActivity under Robolectric as Android creates it, driven by the game's
# part in stubs/example, against the stand-in server; prints each UnitySendMessage the game gets.
source "$(dirname "$0")/stand-in.sh"
mvn -q -Dtest=GameExample -Dsurefire.failIfNoSpecifiedTests=false test
