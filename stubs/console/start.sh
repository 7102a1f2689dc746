#!/bin/bash
# The start: builds the app, then runs it in Robolectric with the shop server stand-in and the console
# (stubs/console/console/ConsoleSession.java). Pass --resume to start from the data the previous run left.
set -euo pipefail
cd "$(dirname "$0")/../.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/test.cp -Dmdep.includeScope=test
exec java --add-opens=java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -cp "target/test-classes:target/classes:$(cat target/test.cp)" console.ConsoleSession "$@"
