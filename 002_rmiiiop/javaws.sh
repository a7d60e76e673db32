#!/usr/bin/env bash
# Starts IIOPCountApplet in IcedTea-Web's javaws (RMI_IIOPCountServer must be running).
# The JNLP gets this project's folder as its code base; javaws gets settings of its own in target/javaws:
# no start dialog, and applet.policy for the applet's permissions.
set -e
cd "$(dirname "$0")/.."
mvn -B -q package -DskipTests dependency:copy-dependencies -DincludeScope=runtime -DoutputDirectory=target/lib
sed "s|<jnlp |<jnlp codebase=\"file:$PWD/\" |" 002_rmiiiop/IIOPCountApplet.jnlp > target/IIOPCountApplet.jnlp
export XDG_CONFIG_HOME=$PWD/target/javaws
mkdir -p target/javaws/icedtea-web
printf '%s\n' "deployment.manifest.attributes.check=NONE" \
  "deployment.system.security.policy=file\:$PWD/002_rmiiiop/applet.policy" > target/javaws/icedtea-web/deployment.properties
exec javaws target/IIOPCountApplet.jnlp
