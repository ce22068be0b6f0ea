#!/usr/bin/env python3
"""Builds common_mb.db (beside this script) from common_mb.sql.

Run from any directory:  python3 src/main/assets/make_common_mb.py
The file is rebuilt from scratch, so the result depends only on common_mb.sql.
"""
import os
import sqlite3

here = os.path.dirname(os.path.abspath(__file__))
target = os.path.join(here, 'common_mb.db')
if os.path.exists(target):
    os.remove(target)
with open(os.path.join(here, 'common_mb.sql'), encoding='utf-8') as f:
    script = f.read()
con = sqlite3.connect(target)
# Small pages keep the file small; the data is only a few rows.
con.execute('PRAGMA page_size = 1024')
con.executescript(script)
con.commit()
con.execute('VACUUM')
con.close()
