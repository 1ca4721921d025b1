# Stand-in for the taxi service's server. CLIENTS.json maps each known phone to its current orders.
import json, sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlsplit

clients = json.load(open(sys.argv[1]))


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        orders = clients.get(parse_qs(url.query).get("phone", [None])[0])
        result = {"/is_authorized": orders is not None, "/has_orders": bool(orders)}.get(url.path, False)
        self.send_response(200)
        self.end_headers()
        self.wfile.write(str(result).lower().encode())


HTTPServer(("localhost", 8123), Handler).serve_forever()
