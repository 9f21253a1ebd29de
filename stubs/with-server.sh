#!/bin/bash
# Runs a command with the site's stand-in server (stubs/server/SiteServer.java) listening on
# 127.0.0.1:443, and stops the server after it. The app's hosts point there through stubs/hosts.
set -u
cd "$(dirname "$0")/.."
log="${TMPDIR:-/tmp}/jxfactor-site-server.log"
java stubs/server/SiteServer.java 443 > "$log" 2>&1 &
server=$!
trap 'kill $server 2>/dev/null' EXIT
for _ in $(seq 1 60); do
  if (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null && [ -f stubs/keys/stub-truststore.p12 ]; then
    break
  fi
  if ! kill -0 $server 2>/dev/null; then
    cat "$log"; exit 1
  fi
  sleep 1
done
"$@"
