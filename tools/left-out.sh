#!/usr/bin/env bash
# Usage: tools/left-out.sh [--keep [REGEX]]
# Recomputes the left-out list of pom.xml (between "BEGIN left-out" and "END left-out"): the files of the first commit
# that cannot compile yet. It starts from an empty list (--keep: from the current one), runs the build up to the
# Dagger stages, adds every first-commit file that kapt, kotlinc or javac reports an error in, and builds again, until
# the build compiles. New files (not of the first commit) must compile: an error in one stops the script.
# --keep REGEX: start from the current list less the paths that match REGEX (grep -E), e.g. after writing the
# classes a package needed: tools/left-out.sh --keep 'business/settings/'.
set -euo pipefail
cd "$(dirname "$0")/.."
first=$(git rev-list --max-parents=0 HEAD | tail -1)
declare -A folder=([java]=src/main/java [kapt]=src/main/java [core]=src/core/kotlin [featureflag]=src/featureflag/kotlin [telemetry]=src/telemetry/kotlin
                   [challenge]=src/challenge/kotlin [util]=src/util/kotlin [shared]=src/shared/kotlin
                   [biometrics]=src/biometrics/kotlin [app]=src/main/kotlin)
list=$(mktemp); log=$(mktemp); trap 'rm -f "$list" "$log"' EXIT
if [ "${1:-}" = --keep ]; then
  awk '/END left-out/{f=0} f&&NF{print $1} /BEGIN left-out/{f=1}' pom.xml | { if [ -n "${2:-}" ]; then grep -vE "$2" || true; else cat; fi; } > "$list"
fi

write_list() {
  sort -u "$list" -o "$list"
  awk -v L="$list" '
    /END left-out/ { while ((getline l < L) > 0) print "  " l; skip=0 }
    !skip { print }
    /BEGIN left-out/ { skip=1 }
  ' pom.xml > pom.xml.new
  mv pom.xml.new pom.xml
}

kotlin_sets="core featureflag telemetry challenge util shared biometrics app"
# a kapt stub (target/kaptStubs/compile/<package>/<Class>.java) -> "<set> <path>" of the Kotlin file that declares it
stub_source() {
  local dir name s f
  dir=$(dirname "$1"); name=$(basename "$1" .java)
  for s in $kotlin_sets; do
    for f in "target/stage/$s/$dir/$name.kt" "target/stage/$s/$dir/${name%Kt}.kt"; do
      [ -f "$f" ] && { echo "$s ${f#target/stage/$s/}"; return; }
    done
  done
  for s in $kotlin_sets; do
    [ -d "target/stage/$s/$dir" ] || continue
    f=$(grep -lE "(class|interface|object)[[:space:]]+$name\b" "target/stage/$s/$dir"/*.kt 2>/dev/null | head -1 || true)
    [ -n "$f" ] && { echo "$s ${f#target/stage/$s/}"; return; }
  done
  echo "unknown $1"
}

round=0
while :; do
  round=$((round + 1))
  write_list
  echo "[left-out] round $round: $(wc -l < "$list") files left out"
  if mvn -B -ntp -o process-classes > "$log" 2>&1; then
    echo "[left-out] the build compiles with $(wc -l < "$list") files left out"
    exit 0
  fi
  found=0; bad=0
  while read -r set rel; do
    [ "$set" = unknown ] && { echo "[left-out] no Kotlin source found for the kapt stub $rel"; bad=1; continue; }
    src="${folder[$set]}/$rel"
    if git cat-file -e "$first:src/main/java/$rel" 2>/dev/null; then
      grep -qxF "$src" "$list" || { echo "$src" >> "$list"; found=$((found + 1)); }
    else
      echo "[left-out] error in a file that is not of the first commit: $src"; bad=1
    fi
  done < <({ grep -E '^\[ERROR\]|^e: ' "$log" | grep -oE 'target/stage/[a-z]+/[^:[:space:]]+\.(kt|java)' \
             | sed -E 's|target/stage/([a-z]+)/|\1 |'
           for stub in $(grep -E '^\[ERROR\]' "$log" | grep -oE 'target/kaptStubs/compile/[^:[:space:]]+\.java' | sort -u); do
             stub_source "${stub#target/kaptStubs/compile/}"
           done; } | sort -u)
  if [ $bad = 1 ] || [ $found = 0 ]; then
    grep -E '^\[ERROR\]|^e: ' "$log" | head -40
    echo "[left-out] stopped: the errors above are not in first-commit files that could be left out"
    exit 1
  fi
done
