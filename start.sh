#!/usr/bin/env bash
# Builds the app and starts it under Robolectric (start/AppStart.java): the splash, then each
# activity it opens. Saves the screen it reaches as target/start.png and prints its name.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p target
mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false > target/start.log && grep -E '^Started: ' target/start.log
