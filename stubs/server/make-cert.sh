#!/bin/sh
# Makes the content-server stand-in's key (keystore.jks) and the trust store the app's JVM uses
# (truststore.jks). Run from stubs/server. Password of both: changeit.
set -e
cd "$(dirname "$0")"
rm -f keystore.jks truststore.jks stubserver.crt
keytool -genkeypair -alias stubserver -keyalg RSA -keysize 2048 -validity 36500 \
  -dname "CN=stubserver, OU=stand-in content servers, O=local test, C=NP" \
  -ext "SAN=dns:calendar-api.example,dns:api-host.example,dns:backend.example,dns:feed-backend.example,dns:quiz-api.example,dns:script.google.com,dns:docs.google.com,dns:www.google.com,dns:assets.example,dns:localhost,ip:127.0.0.1" \
  -keystore keystore.jks -storetype JKS -storepass changeit -keypass changeit
keytool -exportcert -alias stubserver -keystore keystore.jks -storepass changeit -rfc -file stubserver.crt
keytool -importcert -noprompt -alias stubserver -file stubserver.crt \
  -keystore truststore.jks -storetype JKS -storepass changeit
rm -f stubserver.crt
