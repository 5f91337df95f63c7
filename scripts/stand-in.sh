#!/usr/bin/env bash
# Sourced by test.sh and start.sh: installs what a clean machine lacks, points the code's server
# names at this machine, makes the certificate the test JVM trusts, and starts the game's SDK
# server stand-in (stubs/server). stop_server ends it.
set -euo pipefail
cd "$(dirname "${BASH_SOURCE[0]}")/.."
DIR=target/stand-in
mkdir -p "$DIR"

if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi

grep -q 'gamesdk.example' /etc/hosts || echo '127.0.0.1 gamesdk.example sdk-server.example' >> /etc/hosts
grep -q 'api.example' /etc/hosts || echo '127.0.0.2 api.example ipv4.icanhazip.com' >> /etc/hosts

if ! keytool -list -v -alias api -keystore "$DIR/truststore.p12" -storepass changeit 2>/dev/null | grep -q sdk-server.example; then
  rm -f "$DIR/truststore.p12" "$DIR/server.p12"
  keytool -genkeypair -alias api -keyalg RSA -validity 3650 -dname CN=api.example \
    -ext SAN=dns:api.example,dns:ipv4.icanhazip.com,dns:gamesdk.example,dns:sdk-server.example -keystore "$DIR/server.p12" -storepass changeit
  JAVA_HOME=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v java)")")")}
  keytool -importkeystore -srckeystore "$JAVA_HOME/lib/security/cacerts" -srcstorepass changeit \
    -destkeystore "$DIR/truststore.p12" -deststorepass changeit -noprompt 2>/dev/null
  keytool -exportcert -alias api -keystore "$DIR/server.p12" -storepass changeit \
    | keytool -importcert -noprompt -alias api -keystore "$DIR/truststore.p12" -storepass changeit
fi

[ -f "$DIR/gson.jar" ] || mvn -q dependency:copy -Dartifact=com.google.code.gson:gson:2.11.0 \
  -DoutputDirectory="$DIR" -Dmdep.stripVersion=true

stop_server() {
  if [ -f "$DIR/server.pid" ]; then
    local pid; pid=$(cat "$DIR/server.pid"); rm -f "$DIR/server.pid"
    kill "$pid" 2>/dev/null || true
    while kill -0 "$pid" 2>/dev/null; do sleep 0.1; done
  fi
}
stop_server
java -cp "$DIR/gson.jar" stubs/server/GameServer.java stubs/server "$DIR/server.p12" changeit > "$DIR/server.log" 2>&1 &
echo $! > "$DIR/server.pid"
trap stop_server EXIT
for _ in $(seq 1 300); do
  grep -q READY "$DIR/server.log" && break
  kill -0 "$(cat "$DIR/server.pid")" 2>/dev/null || { cat "$DIR/server.log"; exit 1; }
  sleep 0.1
done
grep -q READY "$DIR/server.log" || { echo "stand-in server did not start"; cat "$DIR/server.log"; exit 1; }
