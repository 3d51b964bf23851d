#!/usr/bin/env bash
# Starts the local replacements of AWS on 127.0.0.1 (the ports that src/main/res/values/servers.xml
# names): dynalite for DynamoDB, s3rver for S3 with the bucket airemindimage. Waits until both
# listen, creates the tables of tables.txt, and keeps the pids in .pids for stop.sh.
set -e
cd "$(dirname "$0")"
[ -d node_modules ] || npm ci --no-audit --no-fund
DDB_PORT=${DDB_PORT:-4567} S3_PORT=${S3_PORT:-4568}
rm -rf .s3data && mkdir -p .s3data
node node_modules/dynalite/cli.js --host 127.0.0.1 --port "$DDB_PORT" --createTableMs 0 > .dynalite.log 2>&1 &
echo $! > .pids
node node_modules/s3rver/bin/s3rver.js -a 127.0.0.1 -p "$S3_PORT" -d .s3data --silent \
  --allow-mismatched-signatures --configure-bucket airemindimage > .s3rver.log 2>&1 &
echo $! >> .pids
for port in "$DDB_PORT" "$S3_PORT"; do
  for i in $(seq 100); do
    (exec 3<>/dev/tcp/127.0.0.1/"$port") 2>/dev/null && break
    [ "$i" = 100 ] && { echo "nothing listens on $port"; bash stop.sh; exit 1; }
    sleep 0.1
  done
done
node create-tables.js "http://127.0.0.1:$DDB_PORT"
