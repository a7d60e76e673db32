#!/usr/bin/env bash
# Starts PostgreSQL 15 on 127.0.0.1:5432 (data in /tmp/cellar-pg, owned by postgres) and loads cellar.sql.
set -e
bin=/usr/lib/postgresql/15/bin
data=/tmp/cellar-pg
if [ ! -d "$data" ]; then
  install -d -o postgres -g postgres "$data"
  runuser -u postgres -- "$bin/initdb" -D "$data" -A trust -U postgres >/dev/null
fi
runuser -u postgres -- "$bin/pg_ctl" status -D "$data" >/dev/null ||
  runuser -u postgres -- "$bin/pg_ctl" start -w -D "$data" -l "$data/log" -o "-c listen_addresses=127.0.0.1 -p 5432 -k $data"
runuser -u postgres -- psql -q -h 127.0.0.1 -p 5432 -U postgres -v ON_ERROR_STOP=1 < "$(dirname "$0")/cellar.sql"
