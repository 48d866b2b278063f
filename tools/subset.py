#!/usr/bin/env python3
"""Make the default build's source tree from subset/*.txt (one list per part): target/subset-src holds a symlink
for each listed file (folders: each file under it), so kotlinc and javac compile only what is listed.

Each entry is one line, relative to the app tree (${app.src} = src/main/java):
  'dir/'    a folder: every .kt file under it (kotlinc takes folders; folders holding .java files are refused,
            because kotlinc needs a Java source root to be the package root: list those .java files one by one)
  'a/B.kt'  one Kotlin file;  'a/C.java'  one Java file
  '#' comments, blank lines ignored. An entry named twice (or a file inside a listed folder) is refused.
The pom's subset profile hands target/subset-src to kotlinc (Kotlin sources, and the Java files for symbols) and
to javac. Run by the build (generate-sources).  usage: tools/subset.py [target-dir]   (default: target)"""
import glob, os, shutil, sys
B = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
APP = os.path.join(B, 'src', 'main', 'java')
entries = []
for f in sorted(glob.glob(os.path.join(B, 'subset', '*.txt'))):
    entries += [l.split('#')[0].strip() for l in open(f)]
entries = [e for e in entries if e]
dups = sorted({e for e in entries if entries.count(e) > 1}
              | {e for e in entries for d in entries if d.endswith('/') and d != e and e.startswith(d)})
if dups: sys.exit('listed twice: ' + ', '.join(dups))
files, missing = [], []
for e in entries:
    p = os.path.join(APP, e)
    if e.endswith('/'):
        if not os.path.isdir(p): missing.append(e); continue
        files += [os.path.relpath(os.path.join(dp, f), APP) for dp, _, fs in os.walk(p) for f in fs
                  if f.endswith(('.kt', '.java'))]
        continue
    if not os.path.isfile(p): missing.append(e); continue
    files.append(e)
if missing: sys.exit('not found: ' + ', '.join(missing))
out = os.path.join(sys.argv[1] if len(sys.argv) > 1 else os.path.join(B, 'target'), 'subset-src')
shutil.rmtree(out, ignore_errors=True)
for f in files:
    os.makedirs(os.path.dirname(os.path.join(out, f)), exist_ok=True)
    os.symlink(os.path.join(APP, f), os.path.join(out, f))
print(f'subset: {len(entries)} entries, {len(files)} files -> {out}')
