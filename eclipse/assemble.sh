#!/bin/bash
# Assembles the Eclipse 4.31 IDE runtime from Maven Central into eclipse/eclipse (plugins/ + configuration/config.ini)
# and adds the bundle jars given as arguments (the plug-in).   usage: eclipse/assemble.sh [bundle jars...]
set -euo pipefail
H=$(cd "$(dirname "$0")" && pwd); E=${ECLIPSE_DIR:-$H/eclipse}
case "$(uname -m)" in aarch64|arm64) PLATFORM=gtk.linux.aarch64;; *) PLATFORM=gtk.linux.x86_64;; esac
if [ ! -f $H/platform/jars.ok ]; then
  rm -rf $H/platform/jars
  mvn -q -B -f $H/platform-pom.xml org.apache.maven.plugins:maven-dependency-plugin:3.6.1:copy-dependencies \
      -Dosgi.platform=$PLATFORM -DoutputDirectory=$H/platform/jars
  mvn -q -B -f $H/wrap/pom.xml package
  touch $H/platform/jars.ok
fi
rm -rf $E/plugins; mkdir -p $E/plugins $E/configuration
bsn_ver() {  # prints "bsn version" from a jar's manifest, nothing for a plain (non-OSGi) jar
  unzip -p "$1" META-INF/MANIFEST.MF 2>/dev/null | tr -d '\r' | sed -e ':a;N;$!ba;s/\n //g' |
    awk -F': ' '/^Bundle-SymbolicName: /{split($2,a,";"); b=a[1]} /^Bundle-Version: /{v=$2} END{if(b!="") print b, (v==""?"0.0.0":v)}'
}
for j in $H/platform/jars/*.jar $H/wrap/*/target/*.jar "$@"; do
  read -r b v < <(bsn_ver "$j") || true
  if [ -z "${b:-}" ]; then continue; fi
  cp "$j" "$E/plugins/${b}_${v}.jar"; b=""; v=""
done
{ # config.ini: every bundle listed in osgi.bundles (no p2 needed)
  echo "osgi.bundles.defaultStartLevel=4"
  echo "eclipse.application=org.eclipse.ui.ide.workbench"
  echo "eclipse.p2.data.area=@config.dir/p2"
  printf "osgi.bundles="
  first=1
  for f in $E/plugins/*.jar; do
    b=$(basename $f .jar); b=${b%_*}
    case $b in
      org.eclipse.osgi|org.eclipse.equinox.launcher) continue;;
      org.apache.felix.scr|org.eclipse.equinox.common|org.eclipse.equinox.event) e="$b@2:start";;
      org.eclipse.core.runtime) e="$b@start";;
      *) e="$b";;
    esac
    [ $first = 1 ] && first=0 || printf ",\\\\\n  "
    printf "%s" "$e"
  done
  echo
} > $E/configuration/config.ini
echo "plugins: $(ls $E/plugins | wc -l) jars"
