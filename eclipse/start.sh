#!/bin/bash
# Builds the plug-in, assembles the Eclipse IDE with it and starts the IDE in the plug-in's perspective.
# usage: eclipse/start.sh [-fresh] [extra eclipse args]   (workspace: eclipse/run/ws; -fresh starts from an empty one)
# DISPLAY must name an X display (under Xvfb: Xvfb :99 & export DISPLAY=:99).
set -euo pipefail
H=$(cd "$(dirname "$0")" && pwd); ROOT=$(dirname "$H"); RUN=${RUN:-$H/run}
if [ "${1:-}" = "-fresh" ]; then rm -rf "$RUN"; shift; fi
mvn -q -B -f "$ROOT/pom.xml" -pl 004_cxviewer -am install -DskipTests
"$H/assemble.sh" "$ROOT"/004_cxviewer/target/com.renmetec.cxviewer-*.jar
rm -rf "$RUN/cfg"; mkdir -p "$RUN/cfg"; cp "$H/eclipse/configuration/config.ini" "$RUN/cfg/"
exec java ${JAVA_OPTS:-} -jar "$(ls $H/eclipse/plugins/org.eclipse.equinox.launcher_*.jar)" \
  -install "$H/eclipse" -configuration "$RUN/cfg" -data "$RUN/ws" \
  -application org.eclipse.ui.ide.workbench -consoleLog -nosplash \
  -perspective com.renmetec.cxviewer.ui.perspectives.CxViewerPerspective "$@"
