# Sourced by test.sh and start.sh: starts the stub API server on 127.0.0.1:8088 and stops it on exit.
python3 stubs/server/api_server.py 8088 > /tmp/light-api-server.log 2>&1 &
server=$!
trap 'kill $server 2>/dev/null' EXIT
for i in $(seq 1 50); do (echo > /dev/tcp/127.0.0.1/8088) 2>/dev/null && break; sleep 0.2; done
