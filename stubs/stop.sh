#!/usr/bin/env bash
# Ends the servers that start.sh started, and only those.
cd "$(dirname "$0")"
[ -f .pids ] && kill $(cat .pids) 2>/dev/null
rm -f .pids
exit 0
