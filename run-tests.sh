#!/usr/bin/env bash
# One command from a clean checkout: installs Debian's aapt and the API 29 framework resources if
# missing, then builds (Kotlin + Java), compiles the resources with aapt and runs the tests.
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -q
  DEBIAN_FRONTEND=noninteractive apt-get install -y -q aapt android-framework-res
fi
# no -q: Surefire's "Tests run:" lines must reach the log
exec mvn -B test "$@"
