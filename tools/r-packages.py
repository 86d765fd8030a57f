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
open(main, 'w').write(src)
inner = re.findall(r'public static class (\w+) \{', src)
for pkg in sorted(set(packages) - {app}):
    body = ''.join(f'    public static class {n} extends {app}.R.{n} {{}}\n' for n in inner)
    out = os.path.join(gen, *pkg.split('.'), 'R.java')
    os.makedirs(os.path.dirname(out), exist_ok=True)
    open(out, 'w').write(f'package {pkg};\n\npublic final class R {{\n{body}}}\n')
