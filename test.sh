#!/usr/bin/env bash
# Builds and runs the tests: PostgreSQL with the cellar data first, then Maven under Xvfb.
# The tests' hosts file is 001_rmi/hosts with this machine's name added, which the ORB looks up.
set -e
cd "$(dirname "$0")"
./001_rmi/postgres.sh
mkdir -p target
echo "$(cat 001_rmi/hosts) $(uname -n)" > target/hosts
xvfb-run -a mvn -B test
