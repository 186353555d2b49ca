#!/usr/bin/env python3
"""Keeps pending.txt (the sources that do not compile yet) settled.

  tools/settle-pending.py                 compile; add each file with an error to pending.txt; repeat
                                          until the build compiles
  tools/settle-pending.py --try PREFIX..  first take the pending files under each PREFIX off the list
                                          (they come back if they still fail)
  tools/settle-pending.py --reset         start from an empty list
The list only shrinks over time: a file leaves it once it and everything it uses compile.
"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
PENDING = os.path.join(ROOT, 'pending.txt')
ERR = re.compile(r'/target/src/(\S+?\.(?:java|kt))(?::\[\d+,\d+\]|: \(\d+, \d+\)|:\d+:\d+)')


def read():
    if not os.path.exists(PENDING):
        return set()
    return {l.split('#')[0].strip() for l in open(PENDING) if l.split('#')[0].strip()}


def write(items):
    with open(PENDING, 'w') as f:
        f.write('# Sources that do not compile yet; tools/prepare.sh leaves them out of the build.\n')
        f.write('# See README.md ("The pending list").\n')
        for p in sorted(items):
            f.write(p + '\n')


def source_path(rel):
    for base in ('src/main/java/', 'stubs/java/'):
        if os.path.exists(os.path.join(ROOT, base + rel)):
            return base + rel
    return 'src/main/java/' + rel


def main(args):
    pending = set() if '--reset' in args else read()
    if '--try' in args:
        prefixes = [a for a in args[args.index('--try') + 1:] if not a.startswith('--')]
        pending = {p for p in pending if not any(p.startswith(x) for x in prefixes)}
    offline = [] if '--online' in args else ['-o']
    for round_no in range(1, 200):
        write(pending)
        r = subprocess.run(['mvn', '-q', '-B', *offline, 'compile'], cwd=ROOT, capture_output=True, text=True)
        out = r.stdout + r.stderr
        bad = {source_path(m.group(1)) for m in ERR.finditer(out)}
        if r.returncode == 0:
            print(f'compiles; {len(pending)} files pending')
            return 0
        if not bad:
            print(out[-4000:])
            print('build failed with no file to blame')
            return 1
        print(f'round {round_no}: {len(bad)} failing files', flush=True)
        pending |= bad
    return 1


if __name__ == '__main__':
    sys.exit(main(sys.argv[1:]))
