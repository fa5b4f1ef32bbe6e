#!/usr/bin/env bash
# Builds the stand-in for the native entry library (src/lib.h says what it is) for this machine, into
# <target>/classes/<JNA platform prefix>/, where JNA finds it on the class path.
# Usage: stubs/commonrust/build.sh <target dir>   (run by the Maven build at generate-resources)
# Needs gcc and, from Debian, libssl-dev libzbar-dev libpng-dev libjpeg-dev libsodium-dev libcjson-dev libzip-dev.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
case "$(uname -m)" in
  x86_64|amd64) prefix=linux-x86-64 ;;
  aarch64|arm64) prefix=linux-aarch64 ;;
  *) echo "commonrust stand-in: unsupported machine $(uname -m)" >&2; exit 1 ;;
esac
out="$1/native/libproton_authenticator_common_mobile.so"
mkdir -p "$1/native" "$1/classes/$prefix"
if [ ! -f "$out" ] || [ -n "$(find "$here/src" "$0" -newer "$out")" ]; then
  gcc -std=c11 -D_GNU_SOURCE -O2 -Wall -Wextra -Wno-deprecated-declarations -fPIC -shared -fvisibility=hidden \
    -o "$out" "$here"/src/*.c -lssl -lcrypto -lzbar -lpng -ljpeg -lsodium -lcjson -lzip -lpthread
fi
cp "$out" "$1/classes/$prefix/"
