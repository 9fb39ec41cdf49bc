"""Stand-in for the app's own backend, which can't be had.

Serves the endpoints of network.api.EssayApi and MeiziTuApi on 127.0.0.1 with the JSON the app's
screens parse. Users, posts, letters, messages and uploaded images live in memory, seeded from
data.json beside this file; pictures are served from files/ (and uploads from memory) under /files/,
and every picture or head-image address returned is a full http URL on this server.

Run: python3 stubs/server/api_server.py PORT
"""
import base64
import json
import os
import struct
import sys
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "data.json"), encoding="utf-8") as f:
    DATA = json.load(f)
USERS = {u["id"]: u for u in DATA["users"]}
POSTS = DATA["posts"]            # oldest first; lists are answered newest first
LETTERS = DATA["letters"]
UPLOADS = {}                     # file name -> bytes
LOCK = threading.Lock()


def now():
    return time.strftime("%Y-%m-%d %H:%M:%S")


def image_size(data):
    """Width and height of a PNG or JPEG, (0, 0) if unknown."""
    if data[:8] == b"\x89PNG\r\n\x1a\n":
        return struct.unpack(">II", data[16:24])
    i = 2
    while data[:2] == b"\xff\xd8" and i + 9 < len(data):
        marker, length = data[i + 1], struct.unpack(">H", data[i + 2:i + 4])[0]
        if 0xC0 <= marker <= 0xCF and marker not in (0xC4, 0xC8, 0xCC):
            h, w = struct.unpack(">HH", data[i + 5:i + 9])
            return w, h
        i += 2 + length
    return 0, 0


def save_upload(b64):
    data = base64.b64decode(b64)
    name = "up%d.%s" % (len(UPLOADS) + 1, "png" if data[:4] == b"\x89PNG" else "jpg")
    UPLOADS[name] = data
    return name


def file_bytes(name):
    if name in UPLOADS:
        return UPLOADS[name]
    path = os.path.join(HERE, "files", os.path.basename(name))
    if name and os.path.isfile(path):
        with open(path, "rb") as f:
            return f.read()
    return None


def page_of(items, p):
    """Newest first, pages counted from 1."""
    page, num = max(int(p.get("page", "1")), 1), max(int(p.get("pageNum", "20")), 1)
    return list(reversed(items))[(page - 1) * num:page * num]


class Handler(BaseHTTPRequestHandler):

    def url(self, name):
        return "http://%s/files/%s" % (self.headers.get("Host", "127.0.0.1"), name) if name else ""

    def user_json(self, u):
        return {"id": u["id"], "username": u["username"], "position": u["position"],
                "headimage": self.url(u["headimage"])}

    def feed_json(self, post):
        u = USERS.get(post["userid"], {"username": "", "headimage": ""})
        w, h = image_size(file_bytes(post.get("picurl", "")) or b"")
        return {"id": post["id"], "userid": post["userid"], "username": u["username"],
                "headimage": self.url(u["headimage"]), "content": post["content"],
                "picurl": self.url(post.get("picurl", "")), "timeline": post["timeline"],
                "pmax": post["pmax"], "isPraise": 0, "width": w, "height": h}

    def do_GET(self):
        self.handle_api(parse_qs(urlparse(self.path).query))

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length", "0"))).decode("utf-8")
        self.handle_api(parse_qs(body, keep_blank_values=True))

    def handle_api(self, qs):
        path = urlparse(self.path).path
        if path.startswith("/files/"):
            data = file_bytes(path[len("/files/"):])
            if data is None:
                return self.send_error(404)
            return self.reply(data, "image/png" if data[:4] == b"\x89PNG" else "image/jpeg")
        p = {k: v[0] for k, v in qs.items()}
        action = getattr(self, "api_" + path[len("/api/"):], None) if path.startswith("/api/") else None
        if action is None:
            return self.send_error(404)
        with LOCK:
            result = action(p)
        self.reply(json.dumps(result, ensure_ascii=False).encode("utf-8"), "application/json; charset=utf-8")

    def reply(self, data, ctype):
        self.send_response(200)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def api_checkVersion(self, p):
        v = DATA["version"].get(p.get("projectName"))
        if v is None:
            return {"result": 0}
        info = "%s;%s;%s" % (v["text"], self.url(v["file"]), v["downloadtype"])
        return {"result": 1, "versionNum": v["versionNum"], "updateInfo": info}

    def api_login(self, p):
        name = p.get("username", "").strip()
        if not name:
            return {"result": 0}
        u = next((u for u in USERS.values() if u["username"] == name), None)
        if u is None:
            u = {"id": str(max(int(i) for i in USERS) + 1), "username": name, "position": "", "headimage": ""}
            USERS[u["id"]] = u
        return {"result": 1, "user": self.user_json(u)}

    def api_getUserInfo(self, p):
        u = USERS.get(p.get("userid"))
        return {"result": 1, "user": self.user_json(u)} if u else {"result": 0}

    def api_editUserInfo(self, p):
        u = USERS.get(p.get("userid"))
        if u is None or not p.get("username"):
            return {"result": 0}
        u["username"], u["position"] = p["username"], p.get("sign", "")
        return {"result": 1, "user": self.user_json(u)}

    def api_upLoadHead(self, p):
        u = USERS.get(p.get("userid"))
        if u is None or not p.get("image"):
            return {"result": 0}
        u["headimage"] = save_upload(p["image"])
        return {"result": 1, "user": self.user_json(u)}

    def api_getFeed(self, p):
        kind, uid = p.get("type", "0"), p.get("userid")
        if kind == "1":
            posts = [x for x in POSTS if x["userid"] == uid]
        elif kind == "2":
            posts = [x for x in POSTS if x["id"] in DATA["collects"].get(uid, [])]
        else:
            posts = POSTS
        return {"result": 1, "feedInfoList": [self.feed_json(x) for x in page_of(posts, p)]}

    def api_feedPublish(self, p):
        if p.get("userid") not in USERS or not p.get("content"):
            return {"result": 0}
        post = {"id": str(max(int(x["id"]) for x in POSTS) + 1), "userid": p["userid"],
                "content": p["content"], "timeline": now(), "pmax": "0"}
        if p.get("image"):
            post["picurl"] = save_upload(p["image"])
        POSTS.append(post)
        return {"result": 1}

    def api_getEssay(self, p):
        return {"result": 1, "reportlist": page_of(LETTERS, p)}

    def api_letterPublish(self, p):
        if not p.get("content"):
            return {"result": 0}
        LETTERS.append({"id": str(max(int(x["id"]) for x in LETTERS) + 1), "userid": p.get("userid", ""),
                        "title": p.get("title", ""), "text": p["content"], "url": "", "createTime": now()})
        return {"result": 1}

    def api_sendMessage(self, p):
        if not p.get("content"):
            return {"result": 0}
        DATA["messages"].append({"userid": p.get("userid", ""), "receiverid": p.get("receiverid", ""),
                                 "content": p["content"], "createTime": now()})
        return {"result": 1}

    def api_getWanAn(self, p):
        pics = [dict(x, headimage=self.url(x["headimage"])) for x in DATA["pictures"]]
        return {"result": 1, "reportlist": page_of(pics, p)}


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()
