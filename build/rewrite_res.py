"""Rewrites the unpacked libraries' res/ folders (never the app's) so that Debian's aapt 10 reads
them; the rules are those of ../shared/android-build.md."""
import os
import re
import shutil
import sys

root = sys.argv[1]
res_dirs = [os.path.join(root, d, 'res') for d in sorted(os.listdir(root))
            if os.path.isdir(os.path.join(root, d, 'res'))]

# Folders qualified -v30 and above use framework resources of API 31 on.
for res in res_dirs:
    for sub in os.listdir(res):
        m = re.search(r'-v(\d+)$', sub)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, sub))

files = [os.path.join(dp, f) for res in res_dirs for dp, _, fs in os.walk(res)
         for f in fs if f.endswith('.xml')]
macro_re = re.compile(r'^\s*<macro name="([^"]+)">(.*?)</macro>\s*$', re.M)
macros = {}
texts = {}
for path in files:
    with open(path, encoding='utf-8') as fh:
        texts[path] = fh.read()
    for name, value in macro_re.findall(texts[path]):
        macros[name] = value

for path, text in texts.items():
    new = macro_re.sub('', text)
    new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
    new = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', new)
    new = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>',
                 r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
    new = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', new)
    if os.sep + 'layout' in path:
        new = new.replace('"@id/', '"@+id/')
    if new != text:
        with open(path, 'w', encoding='utf-8') as fh:
            fh.write(new)
