#!/usr/bin/env python3
"""Build step: writes R.java for each package given, as subclasses of the app's R that aapt made.
Usage: r-packages.py GEN_DIR PACKAGE..."""
import glob, os, re, sys

gen, packages = sys.argv[1], sys.argv[2:]
main = glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True)[0]
src = open(main).read()
app = re.search(r'^package ([\w.]+);', src, re.M).group(1)
# Inner classes that can be extended.
src = src.replace('public static final class', 'public static class')
# android:lStar (API 31, 0x01010647), which aapt 1 does not know, goes back into the colour state list
# item's attributes, where androidx reads it by index.
m = re.search(r'(int\[\] ColorStateListItem = \{\s*)([^}]*)\}', src)
ids = [int(v, 16) for v in re.findall(r'0x[0-9a-f]+', m.group(2))]
at = sum(1 for v in ids if v < 0x01010647)
ids.insert(at, 0x01010647)
src = src[:m.start(2)] + ', '.join('0x%08x' % v for v in ids) + '\n        ' + src[m.end(2):]
src = re.sub(r'(int ColorStateListItem_\w+ = )(\d+);', lambda f: f.group(1) + str(int(f.group(2)) + (int(f.group(2)) >= at)) + ';', src)
src = src.replace('public static int ColorStateListItem_alpha', 'public static int ColorStateListItem_android_lStar = %d;\n        public static int ColorStateListItem_alpha' % at, 1)
open(main, 'w').write(src)
inner = re.findall(r'public static class (\w+) \{', src)
for pkg in sorted(set(packages) - {app}):
    body = ''.join(f'    public static class {n} extends {app}.R.{n} {{}}\n' for n in inner)
    out = os.path.join(gen, *pkg.split('.'), 'R.java')
    os.makedirs(os.path.dirname(out), exist_ok=True)
    open(out, 'w').write(f'package {pkg};\n\npublic final class R {{\n{body}}}\n')
