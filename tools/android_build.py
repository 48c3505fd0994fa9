#!/usr/bin/env python3
"""The Android part of the Maven build (pom.xml runs it at generate-sources).

target/aar/ holds the AARs that Maven copied. This script unpacks each one, then
1. puts each AAR's classes.jar (and libs/*.jar) into target/classes, where the compilers and the tests find them;
2. copies each library's res/ with the changes Debian's aapt needs (shared/ANDROID-BUILD.md);
3. runs aapt over the app's res and the libraries' res: R.java for the app's package and the packages whose code
   reads R, and the resource table Robolectric loads (target/resources.ap_); each library package gets an R
   with the symbols of its R.txt;
4. writes com/android/tools/test_config.properties for Robolectric into target/test-classes;
5. copies Room's schemas (src/main/schemas) into target/schemas.
Usage: android_build.py <target dir>
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.dravono.apps.android.leap'
# Packages whose code reads R without importing the app's R (shared/GUIDE.md, "R classes").
CODE_R_PACKAGES = ['com.dravono.apps.feature.people', 'com.dravono.apps.maps', 'com.dravono.apps.core.ui.widget',
                   'ui.compose']


def unpack_classes(aars, classes):
    marker = os.path.join(classes, '.aar-classes')
    done = set(open(marker).read().split()) if os.path.exists(marker) else set()
    os.makedirs(classes, exist_ok=True)
    for name in aars:
        if name in done:
            continue
        base = os.path.join(AAR_DIR, name)
        jars = [os.path.join(base, 'classes.jar')]
        libs = os.path.join(base, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for entry in z.namelist():
                        if entry.endswith('.class') and not entry.startswith('META-INF/versions/'):
                            z.extract(entry, classes)
                        elif entry.startswith('META-INF/') and entry.endswith(('.kotlin_module', 'services/')):
                            z.extract(entry, classes)
        done.add(name)
    with open(marker, 'w') as f:
        f.write('\n'.join(sorted(done)))


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'android:attr/([A-Za-z_]+)', out))


def fix_values(text, known, extra_attrs):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'<attr\s+(?:format="[^"]*"\s+)?name="android:([A-Za-z_]+)"(?:\s+format="[^"]*")?\s*/>',
                  r'<attr name="android:\1"/>', text)

    def styleable(m):
        seen = set()
        def attr(a):
            name, whole = a.group(1) or a.group(2), a.group(0)
            if name.startswith('android:') and name[8:] not in known:
                extra_attrs.add(name[8:])
                name = 'android_' + name[8:]
                whole = '<attr name="%s"/>' % name
            if name in seen:
                return ''
            seen.add(name)
            return whole
        body = re.sub(r'<attr\s+name="([^"]+)"[^>]*?/>|<attr\s+name="([^"]+)"[^>]*>.*?</attr>', attr, m.group(2), flags=re.S)
        return m.group(1) + body + m.group(3)
    text = re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', styleable, text, flags=re.S)

    def item(m):
        return '' if m.group(1) not in known else m.group(0)
    text = re.sub(r'<item\s+name="android:([A-Za-z_]+)"[^>]*>.*?</item>', item, text, flags=re.S)
    text = re.sub(r'<item\s+name="android:([A-Za-z_]+)"[^>]*/>', item, text)
    return text


def fix_xml(text, known):
    text = text.replace('"@id/', '"@+id/')
    return re.sub(r'\s+android:([A-Za-z_]+)="[^"]*"',
                  lambda m: m.group(0) if m.group(1) in known else '', text)


def copy_library_res(src, dst, known, extra_attrs):
    macros = {}
    for folder in os.listdir(src):
        if folder.startswith('values'):
            for name in os.listdir(os.path.join(src, folder)):
                text = open(os.path.join(src, folder, name), encoding='utf-8').read()
                for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', text, flags=re.S):
                    macros[m.group(1)] = m.group(2).strip()
    for folder in os.listdir(src):
        v = re.search(r'-v(\d+)$', folder)
        if v and int(v.group(1)) >= 30:
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, name)
            if not name.endswith('.xml'):
                shutil.copy(path, os.path.join(dst, folder, name))
                continue
            text = open(path, encoding='utf-8').read()
            text = re.sub(r'<macro\s+name="[^"]+"\s*>.*?</macro>', '', text, flags=re.S)
            text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], text)
            text = fix_values(text, known, extra_attrs) if folder.startswith('values') else fix_xml(text, known)
            with open(os.path.join(dst, folder, name), 'w', encoding='utf-8') as f:
                f.write(text)


def parse_r(path):
    """(type, name) -> the field's declaration, from the R.java that aapt wrote."""
    fields, kind = {}, None
    text = re.sub(r'/\*.*?\*/', '', open(path).read(), flags=re.S)
    for m in re.finditer(r'public static final class (\w+) \{|public static final int(\[\])? (\w+)\s*=\s*([^;]+);', text):
        if m.group(1):
            kind = m.group(1)
        else:
            fields[(kind, m.group(3))] = 'public static final int%s %s=%s;' % (m.group(2) or '', m.group(3),
                                                                                 ' '.join(m.group(4).split()))
    return fields


def write_r(path, package, fields):
    """An R.java with only the given fields, without aapt's comments."""
    by_kind = {}
    for (kind, name), decl in fields:
        by_kind.setdefault(kind, []).append(decl)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as f:
        f.write('package %s;\n\npublic final class R {\n' % package)
        for kind in sorted(by_kind):
            f.write('  public static final class %s {\n' % kind)
            for decl in by_kind[kind]:
                f.write('    %s\n' % decl)
            f.write('  }\n')
        f.write('}\n')


def write_library_r(r_dir, libraries):
    """Each library package's R holds the symbols its R.txt lists, with the app's final values (as Android's
    build does); the app's and the code packages' R lose aapt's comments."""
    app = os.path.join(r_dir, *APP_PACKAGE.split('.'), 'R.java')
    fields = parse_r(app)
    for package in [APP_PACKAGE] + CODE_R_PACKAGES:
        write_r(os.path.join(r_dir, *package.split('.'), 'R.java'), package, sorted(fields.items()))
    written = set([APP_PACKAGE] + CODE_R_PACKAGES)
    for lib in libraries:
        package = manifest_package(os.path.join(lib, 'AndroidManifest.xml'))
        symbols = os.path.join(lib, 'R.txt')
        if not package or package in written or not os.path.exists(symbols):
            continue
        written.add(package)
        wanted = []
        for line in open(symbols):
            parts = line.split()
            if len(parts) >= 3:
                key = (parts[1], parts[2])
                default = 'public static final int[] %s={};' if parts[0] == 'int[]' else 'public static final int %s=0;'
                wanted.append((key, fields.get(key, default % parts[2])))
        write_r(os.path.join(r_dir, *package.split('.'), 'R.java'), package, wanted)


def manifest_package(path):
    m = re.search(r'package="([^"]+)"', open(path, encoding='utf-8').read())
    return m.group(1) if m else None


def main(target):
    global AAR_DIR
    AAR_DIR = os.path.join(target, 'aar')
    root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
    # Room reads the exported schemas (the older versions that auto-migrations start from) and writes the
    # current ones beside them.
    shutil.copytree(os.path.join(root, 'src', 'main', 'schemas'), os.path.join(target, 'schemas'), dirs_exist_ok=True)
    aars = []
    for file in sorted(os.listdir(AAR_DIR)):
        if file.endswith('.aar'):
            aars.append(file[:-4])
            if not os.path.isdir(os.path.join(AAR_DIR, aars[-1])):
                with zipfile.ZipFile(os.path.join(AAR_DIR, file)) as z:
                    z.extractall(os.path.join(AAR_DIR, aars[-1]))
    unpack_classes(aars, os.path.join(target, 'classes'))

    res_root = os.path.join(target, 'aar-res')
    known = None
    extra_attrs = set()
    res_dirs, packages = [], []
    for name in aars:
        base = os.path.join(AAR_DIR, name)
        pkg = manifest_package(os.path.join(base, 'AndroidManifest.xml'))
        if pkg and pkg not in packages and pkg != APP_PACKAGE:
            packages.append(pkg)
        src, dst = os.path.join(base, 'res'), os.path.join(res_root, name)
        if not os.path.isdir(src) or not os.listdir(src):
            continue
        if not os.path.isdir(dst):
            known = known if known is not None else framework_attrs()
            copy_library_res(src, dst + '.tmp', known, extra_attrs)
            os.rename(dst + '.tmp', dst)
        res_dirs.append(dst)
    attrs_file = os.path.join(res_root, 'attrs', 'values', 'android_attrs.xml')
    if extra_attrs or not os.path.exists(attrs_file):
        old = set(re.findall(r'name="android_([A-Za-z_]+)"', open(attrs_file).read())) if os.path.exists(attrs_file) else set()
        os.makedirs(os.path.dirname(attrs_file), exist_ok=True)
        with open(attrs_file, 'w') as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
            for a in sorted(extra_attrs | old):
                f.write('  <attr name="android_%s" format="reference|string|float|dimension|color|integer|boolean"/>\n' % a)
            f.write('</resources>\n')

    r_dir = os.path.join(target, 'generated-sources', 'r')
    os.makedirs(r_dir, exist_ok=True)
    apk = os.path.join(target, 'resources.ap_')
    manifest = os.path.join(root, 'src', 'main', 'AndroidManifest.xml')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest,
           '-S', os.path.join(root, 'src', 'main', 'res')]
    for d in res_dirs + [os.path.join(res_root, 'attrs')]:
        cmd += ['-S', d]
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    # Library assets (the phone-number metadata) go into the package, where the asset manager finds them.
    assets = os.path.join(target, 'assets')
    for name in aars:
        if os.path.isdir(os.path.join(AAR_DIR, name, 'assets')):
            shutil.copytree(os.path.join(AAR_DIR, name, 'assets'), assets, dirs_exist_ok=True)
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', FRAMEWORK, '-J', r_dir, '-F', apk, '--extra-packages', ':'.join(CODE_R_PACKAGES)]
    subprocess.run(cmd, check=True)
    write_library_r(r_dir, [os.path.join(AAR_DIR, n) for n in aars])

    config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n'
                % (apk, manifest, APP_PACKAGE))


if __name__ == '__main__':
    main(os.path.abspath(sys.argv[1]))
