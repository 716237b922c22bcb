#!/bin/bash
# Builds the plug-in, assembles the Eclipse IDE with it and starts the IDE in the plug-in's perspective.
# usage: eclipse/start.sh [-fresh] [extra eclipse args]   (workspace: eclipse/run/ws; -fresh starts from an empty one)
# DISPLAY must name an X display (under Xvfb: Xvfb :99 & export DISPLAY=:99).
# Side by side runs: BUILD_DIR_NAME (Maven output folder name), ECLIPSE_DIR (the assembled IDE), RUN (workspace).
set -euo pipefail
H=$(cd "$(dirname "$0")" && pwd); ROOT=$(dirname "$H"); RUN=${RUN:-$H/run}
B=${BUILD_DIR_NAME:-target}; export ECLIPSE_DIR=${ECLIPSE_DIR:-$H/eclipse}
if [ "${1:-}" = "-fresh" ]; then rm -rf "$RUN"; shift; fi
mvn -q -B -f "$ROOT/pom.xml" -Dbuild.dir.name=$B -pl com.renmetec.cxviewer -am install -DskipTests
"$H/assemble.sh" "$ROOT"/com.renmetec.cxviewer/$B/com.renmetec.cxviewer-*.jar
rm -rf "$RUN/cfg"; mkdir -p "$RUN/cfg"; cp "$ECLIPSE_DIR/configuration/config.ini" "$RUN/cfg/"
exec java ${JAVA_OPTS:-} -jar "$(ls $ECLIPSE_DIR/plugins/org.eclipse.equinox.launcher_*.jar)" \
  -install "$ECLIPSE_DIR" -configuration "$RUN/cfg" -data "$RUN/ws" \
  -application org.eclipse.ui.ide.workbench -consoleLog -nosplash \
  -perspective com.renmetec.cxviewer.ui.perspectives.CxViewerPerspective "$@"
