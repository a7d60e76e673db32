#!/usr/bin/env bash
# Builds and runs the tests: PostgreSQL with the cellar data first, then Maven under Xvfb.
# The tests' hosts file adds this machine's name, which the ORB looks up.
set -e
cd "$(dirname "$0")"
./001_rmi/postgres.sh
mkdir -p target
printf '127.0.0.1 rmi-host.example localhost %s\n' "$(uname -n)" > target/hosts
xvfb-run -a mvn -B test
