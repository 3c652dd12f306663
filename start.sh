#!/usr/bin/env bash
# Builds the MIDlet suite and opens it in a MicroEmulator window at 240x320. The score-server
# stand-in runs on this machine while the window is open, and the emulator's HTTP goes through it.
set -e
cd "$(dirname "$0")"
mvn -q package -DskipTests
EMULATOR=$HOME/.m2/repository/org/microemu/microemulator/2.0.4/microemulator-2.0.4.jar
PORT=${SCORE_PORT:-8765}
java stubs/scoreserver/ScoreServer.java "$PORT" &
SERVER=$!
trap 'kill $SERVER' EXIT
java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$PORT" -cp "$EMULATOR:target/StrikeTheDude.jar" \
	org.microemu.app.Main --resizableDevice 240 320 StrikeTheDude_N240_320
