#!/usr/bin/env bash
# Installs the Debian packages the build needs (aapt, the framework resources it links against, unzip,
# python3), where they are missing. Maven brings everything else.
set -euo pipefail
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ] \
    || ! command -v unzip >/dev/null || ! command -v python3 >/dev/null; then
  apt-get update
  apt-get install -y aapt android-framework-res unzip python3
fi
