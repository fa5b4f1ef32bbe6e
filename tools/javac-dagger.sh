#!/usr/bin/env bash
# javac for Dagger stage 2 (pom.xml, execution dagger-generate, forked): the arguments maven-compiler-plugin gives,
# plus the Kotlin classes tools/HiltPrepare.java listed in target/hilt/dagger-classes.txt, named by class so that
# javac hands them to Dagger's processor (an @argfile cannot name them: the plugin puts its own options in one).
list="$(dirname "$0")/../target/hilt/dagger-classes.txt"
javac="${JAVA_HOME:+$JAVA_HOME/bin/}javac"
case "$*" in
  *@*) exec "$javac" "$@" $( [ -f "$list" ] && cat "$list" ) ;;
  *) exec "$javac" "$@" ;;
esac
