#!/usr/bin/env bash
# Installs what the build needs, prepares libraries, resources and sources, then runs mvn with the
# given goals (default: test). Usage: bash tools/build.sh [mvn goals and flags...]
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
fi
python3 tools/prepare.py
mvn -B -ntp "${@:-test}"
