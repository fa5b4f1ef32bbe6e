#!/bin/bash
# Usage: tools/check-compiled-once.sh [project dir]   (run by `mvn verify`, phase verify; or by hand after a build)
# Asserts that every committed class is compiled exactly once, from its committed source (the committed sources are
# src/main/java less the left-out list of pom.xml, i.e. target/stage/java, written by tools/StageSources.java):
#  1. no generated source (kapt output, Dagger output) has the fully qualified name of a committed source (a "twin"
#     would be compiled in a later stage and silently overwrite the committed class file);
#  2. every committed and every generated source has its class file;
#  3. the processing-only copies fed to Dagger (target/hilt/roots, target/hilt/overlay: committed files + scope /
#     ViewModel-qualifier annotations) were never compiled: the class files carry none of the added annotations
#     (except the component copy that stands in for a left-out committed component, target/hilt/component).
set -euo pipefail
cd "${1:-.}"
fqcn() { for f in "$@"; do p=$(grep -m1 -oP '^package\s+\K[\w.]+' "$f" || true); echo "${p:+$p.}$(basename "$f" .java)"; done; }
javas() { [ -d "$1" ] && find "$1" -name '*.java' || true; }
committed=$(fqcn $(javas target/stage/java) | sort)
all=$(fqcn $(javas src/main/java) | sort)
kapt=$(fqcn $(javas target/generated-sources/kapt/compile) | sort)
dagger=$(fqcn $(javas target/generated-sources/dagger) | sort)
generated=$(printf '%s\n%s\n' "$kapt" "$dagger" | grep . | sort || true)
echo "committed sources: $(echo "$committed" | grep -c .)"
echo "kapt-generated:    $(echo $kapt)"
echo "dagger-generated:  $(echo $dagger)"
fail=0
dups=$(comm -12 <(echo "$all") <(echo "$generated") | grep . || true)
[ -z "$dups" ] || { echo "FAIL: generated twins of committed classes: $dups"; fail=1; }
for c in $committed $generated; do
  [ -f "target/classes/${c//.//}.class" ] || { echo "FAIL: no class file for $c"; fail=1; }
done
classes=()
for f in $(javas target/hilt/roots) $(javas target/hilt/overlay); do
  [ -f "target/hilt/component/${f#target/hilt/*/}" ] && continue
  c=$(fqcn "$f"); base="target/classes/${c//.//}"
  for cls in "$base.class" "$base"\$*.class; do [ -f "$cls" ] && classes+=("$cls"); done
done
if [ ${#classes[@]} -gt 0 ]; then
  bad=$(javap -v -p "${classes[@]}" | awk '/^Classfile /{cls=$2} /Ldagger\/hilt\/android\/scopes\/|Ldagger\/hilt\/android\/internal\/lifecycle\/HiltViewModelMap/{print cls}' | sort -u)
  [ -z "$bad" ] || { echo "FAIL: compiled from a processing-only copy (target/hilt): $bad"; fail=1; }
  echo "processing-only copies not compiled: ${#classes[@]} class files checked"
fi
[ $fail = 0 ] || exit 1
echo "OK: every committed class compiled once from its committed source; no generated twin; overlay never compiled"
