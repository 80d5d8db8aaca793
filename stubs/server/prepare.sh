#!/usr/bin/env bash
# Makes what the stand-in servers need before the tests' JVM starts (nothing here is committed):
#   <out>/hosts            every host name the app's code names -> 127.0.0.1 (for -Djdk.net.hosts.file)
#   <out>/server.p12       a key + self-signed certificate for those names (the HTTPS stand-in, port 443)
#   <out>/truststore.p12   that certificate alone (for -Djavax.net.ssl.trustStore)
# Usage: prepare.sh [out-dir]   (default target/standin)
set -euo pipefail
base="$(cd "$(dirname "$0")/../.." && pwd)"
out="${1:-$base/target/standin}"
mkdir -p "$out"
hosts=$( { grep -rhoE 'https?://[A-Za-z0-9.-]+' "$base/src/main/java" | sed -E 's#https?://##'; echo localhost; } \
  | grep -vE '^[0-9.]+$' | sort -u)
{ for h in $hosts; do echo "127.0.0.1 $h"; done; } > "$out/hosts"
keytool=keytool
[ -n "${JAVA_HOME:-}" ] && [ -x "$JAVA_HOME/bin/keytool" ] && keytool="$JAVA_HOME/bin/keytool"
san=$(for h in $hosts; do printf 'dns:%s,' "$h"; done)ip:127.0.0.1
if [ ! -s "$out/server.p12" ] || [ "$(cat "$out/san" 2>/dev/null)" != "$san" ]; then
  rm -f "$out/server.p12" "$out/truststore.p12" "$out/standin.cer"
  "$keytool" -genkeypair -noprompt -alias standin -keyalg RSA -keysize 2048 -validity 30 \
    -dname "CN=standin.local" -ext "SAN=$san" -storetype PKCS12 \
    -keystore "$out/server.p12" -storepass changeit -keypass changeit >/dev/null 2>&1
  "$keytool" -exportcert -alias standin -keystore "$out/server.p12" -storepass changeit -rfc -file "$out/standin.cer" >/dev/null 2>&1
  "$keytool" -importcert -noprompt -alias standin -file "$out/standin.cer" -storetype PKCS12 \
    -keystore "$out/truststore.p12" -storepass changeit >/dev/null 2>&1
  echo "$san" > "$out/san"
fi
echo "stand-in: $(wc -l < "$out/hosts") host names, keys in $out"
