#!/usr/bin/env python3
"""Build step (generate-sources): the source tree that Kotlin and javac compile, target/src.

It is src/main/java as a whole, less the files that README.md's section "Classes left out of the build"
names: each item of its lists begins with their paths under src/main/java in backticks, where `{A, B}`
names several files of one folder, `*` any name in one folder and `**` every file under a folder. target/src holds a link to each
file that is built."""
import os
import re
import shutil

SECTION = '## Classes left out of the build'
SOURCES = 'src/main/java'
TARGET = 'target/src'


def left_out_patterns(readme):
    text = open(readme, encoding='utf-8').read()
    section = text.split(SECTION, 1)[1].split('\n## ', 1)[0]
    patterns = []
    for line in re.sub(r'\n +', ' ', section).splitlines():
        lead = re.match(r'- ((?:`[^`]+`(?:,\s*|\s+and\s+)?)+)', line)
        if not lead:
            continue
        for path in re.findall(r'`([^`]+)`', lead.group(1)):
            braces = re.match(r'(.*)\{([^}]*)\}(.*)', path)
            names = [n.strip() for n in braces.group(2).split(',')] if braces else ['']
            for name in names:
                patterns.append(braces.group(1) + name + braces.group(3) if braces else path)
    return patterns


def matcher(pattern):
    regex = ''
    for part in re.split(r'(\*\*/?|\*)', pattern):
        if part.startswith('**'):
            regex += '.*'
        elif part == '*':
            regex += '[^/]*'
        else:
            regex += re.escape(part)
    return re.compile(regex + '$')


def main():
    os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
    rules = [matcher(p) for p in left_out_patterns('README.md')]
    shutil.rmtree(TARGET, ignore_errors=True)
    for folder, _, files in os.walk(SOURCES):
        for name in files:
            if not name.endswith(('.kt', '.java')):
                continue
            path = os.path.relpath(os.path.join(folder, name), SOURCES).replace(os.sep, '/')
            if any(rule.match(path) for rule in rules):
                continue
            link = os.path.join(TARGET, path)
            os.makedirs(os.path.dirname(link), exist_ok=True)
            os.symlink(os.path.abspath(os.path.join(SOURCES, path)), link)


if __name__ == '__main__':
    main()
