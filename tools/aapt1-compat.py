#!/usr/bin/env python3
"""Rewrites an AAR's res/ folder in place into what Debian's aapt 1 reads (build step, called by
android-resources.sh): <id name="x"/> becomes <item type="id" name="x"/>, the API 31 attribute
android:lStar and the folders for API 30 and later (the framework-res here is API 29) are dropped, a format given again to an android: attribute is dropped, and aapt 2's
<macro> values are expanded where @macro/ names them; an id that a layout names before it is declared
is declared there (@+id); a percentage dimension is written as a fraction item."""
import os, re, shutil, sys

res = sys.argv[1]
for d in os.listdir(res):
    m = re.search(r'-v(\d+)$', d)
    if m and int(m.group(1)) >= 30:
        shutil.rmtree(os.path.join(res, d))
files = [os.path.join(r, f) for r, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
macros = {}
for f in files:
    if os.sep + 'values' in f:
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
            macros[name] = value
for f in files:
    s = open(f, encoding='utf-8').read()
    t = s
    if os.sep + 'values' in f:
        t = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'<id name="([^"]*)">\s*</id>', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', t)
        t = re.sub(r'<attr format="[^"]*" name="(android:[^"]*)"', r'<attr name="\1"', t)
        t = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
        t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
    else:
        t = t.replace('"@id/', '"@+id/')
    t = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], t)
    if t != s:
        open(f, 'w', encoding='utf-8').write(t)
