#!/usr/bin/env python3
"""Build step for Maven: puts the AARs' classes on the class paths and makes R with Debian's aapt.

Usage: android.py <target dir> <framework-res.apk>
- target/aars/main/*.aar: classes.jar unzipped into target/classes, res/ linked with the app's resources.
- target/aars/test/*.aar that are not main ones: classes.jar unzipped into target/test-aar-classes (on Surefire's class path).
- aapt writes R (final ids) for the app and every AAR package into target/generated-sources/r,
  and the resources into target/resources.ap_ (read by Robolectric through test_config.properties).
"""
import io, os, re, subprocess, sys, zipfile

target, framework = sys.argv[1], sys.argv[2]
base = os.path.dirname(target)
main_dir, test_dir = os.path.join(target, 'aars', 'main'), os.path.join(target, 'aars', 'test')


def aars(folder):
    return sorted(f for f in os.listdir(folder) if f.endswith('.aar')) if os.path.isdir(folder) else []


def unpack_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        if 'classes.jar' in z.namelist():
            with zipfile.ZipFile(io.BytesIO(z.read('classes.jar'))) as jar:
                jar.extractall(dest)


res_dirs, packages = [], []
for name in aars(main_dir):
    aar = os.path.join(main_dir, name)
    unpack_classes(aar, os.path.join(target, 'classes'))
    out = os.path.join(target, 'aars', 'unpacked', name[:-4])
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    res = os.path.join(out, 'res')
    if os.path.isdir(res) and any(os.scandir(res)):
        res_dirs.append(res)
    with open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8') as f:
        packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))

main_names = set(aars(main_dir))
for name in aars(test_dir):
    if name not in main_names:
        unpack_classes(os.path.join(test_dir, name), os.path.join(target, 'test-aar-classes'))

r_dir = os.path.join(target, 'generated-sources', 'r')
os.makedirs(r_dir, exist_ok=True)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
       '-M', os.path.join(base, 'src', 'main', 'AndroidManifest.xml'), '-I', framework,
       '-S', os.path.join(base, 'src', 'main', 'res')]
for res in res_dirs:
    cmd += ['-S', res]
cmd += ['--extra-packages', ':'.join(sorted(set(packages))), '-J', r_dir, '-F', os.path.join(target, 'resources.ap_')]
sys.exit(subprocess.call(cmd))
