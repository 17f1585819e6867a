#!/usr/bin/env python3
"""Writes plain placeholder art: one solid shape per image, in a colour taken from its name, so
that different images (and a control's states) tell apart.

Usage: build/placeholder.py res/mipmap-xhdpi/name.png [...]   (a name ending in _bg gives a
full rectangle; any other name a filled circle)
"""
import hashlib, struct, sys, zlib

def png(path, size=48):
    name = path.rsplit("/", 1)[-1].rsplit(".", 1)[0]
    h = hashlib.md5(name.encode()).digest()
    r, g, b = (40 + h[0] % 160, 40 + h[1] % 160, 40 + h[2] % 160)
    full = name.endswith("_bg")
    rows = []
    c = (size - 1) / 2
    for y in range(size):
        row = bytearray([0])
        for x in range(size):
            inside = full or (x - c) ** 2 + (y - c) ** 2 <= (size / 2 - 1) ** 2
            row += bytes((r, g, b, 255)) if inside else bytes(4)
        rows.append(bytes(row))
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xffffffff)
    data = (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 6, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(b"".join(rows), 9)) + chunk(b"IEND", b""))
    with open(path, "wb") as f:
        f.write(data)

for p in sys.argv[1:]:
    png(p)
