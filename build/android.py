#!/usr/bin/env python3
"""The Android build steps that Maven has no plugin for (Android's Gradle plugin does them elsewhere).

usage: android.py TARGET_DIR FRAMEWORK_RES_APK
1. Links src/main/java and stubs/ into TARGET/src, less the files listed in build/out-of-build.txt.
2. Unpacks the AARs listed in TARGET/aars.txt: classes into TARGET/classes, resources into TARGET/aars.
3. Runs Debian's aapt over the app's and the AARs' resources: R for the app and for each library package,
   and TARGET/resources.ap_, which Robolectric loads through com/android/tools/test_config.properties.
4. Generates a view binding class com.dorvotia.databinding.<Layout>Binding for each app layout.
"""
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile

ANDROID = '{http://schemas.android.com/apk/res/android}'
target, framework = os.path.abspath(sys.argv[1]), sys.argv[2]
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
gen = os.path.join(target, 'generated-sources', 'android')


def link_sources():
    out = set()
    with open(os.path.join(root, 'build', 'out-of-build.txt')) as f:
        for line in f:
            line = line.split('#')[0].strip()
            if line:
                out.add(line)
    farm = os.path.join(target, 'src')
    shutil.rmtree(farm, ignore_errors=True)
    for base in (os.path.join(root, 'src', 'main', 'java'), os.path.join(root, 'stubs')):
        for dirpath, _, files in os.walk(base):
            for name in files:
                path = os.path.join(dirpath, name)
                rel = os.path.relpath(path, base)
                if name.endswith(('.kt', '.java')) and rel not in out:
                    os.makedirs(os.path.join(farm, os.path.dirname(rel)), exist_ok=True)
                    os.symlink(path, os.path.join(farm, rel))


def fix_values(path):
    """Rewrites the resource forms that aapt v1 rejects into forms it reads."""
    text = open(path, encoding='utf-8').read()
    fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    fixed = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', fixed)
    fixed = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', fixed)
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', fixed))
    fixed = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', fixed)
    for name, value in macros.items():
        fixed = fixed.replace('@macro/' + name, value)

    def styleable(m):
        seen, lines = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr\b[^>]*\bname="([^"]+)"', line)
            if a:
                if a.group(1) in seen and line.strip().endswith('/>'):
                    continue
                seen.add(a.group(1))
                if a.group(1).startswith('android:'):
                    line = re.sub(r'\s*format="[^"]*"', '', line)
            lines.append(line)
        return '\n'.join(lines)
    fixed = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, fixed, flags=re.S)
    if fixed != text:
        open(path, 'w', encoding='utf-8').write(fixed)


def unpack_aars():
    aars = [a for a in open(os.path.join(target, 'aars.txt')).read().strip().split(os.pathsep) if a]
    stamp = os.path.join(target, 'aars.stamp')
    if not os.path.exists(stamp) or open(stamp).read() != '\n'.join(aars):
        shutil.rmtree(os.path.join(target, 'aars'), ignore_errors=True)
        shutil.rmtree(os.path.join(target, 'classes'), ignore_errors=True)
    classes = os.path.join(target, 'classes')
    res_dirs, packages = [], []
    for aar in aars:
        dest = os.path.join(target, 'aars', os.path.basename(aar)[:-4])
        if not os.path.exists(dest):
            with zipfile.ZipFile(aar) as z:
                z.extractall(dest)
            libs = os.path.join(dest, 'libs')
            jars = [os.path.join(dest, 'classes.jar')]
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(classes, [n for n in z.namelist()
                                            if not n.startswith('META-INF/') or n.endswith('.kotlin_module')])
            res = os.path.join(dest, 'res')
            if os.path.isdir(res):
                for folder in os.listdir(res):
                    v = re.search(r'-v(\d+)', folder)
                    if v and int(v.group(1)) > 29:
                        shutil.rmtree(os.path.join(res, folder))
                    elif folder.startswith('values'):
                        for name in os.listdir(os.path.join(res, folder)):
                            fix_values(os.path.join(res, folder, name))
        if os.path.isdir(os.path.join(dest, 'res')):
            res_dirs.append(os.path.join(dest, 'res'))
            manifest = open(os.path.join(dest, 'AndroidManifest.xml')).read()
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
    open(stamp, 'w').write('\n'.join(aars))
    return res_dirs, packages


def run_aapt(res_dirs, packages):
    app_res = os.path.join(root, 'src', 'main', 'res')
    # ids that layouts name with @id/ before any @+id/ defines them
    ids = set()
    for d in [app_res] + res_dirs:
        for dirpath, _, files in os.walk(d):
            for name in files:
                if name.endswith('.xml'):
                    ids.update(re.findall(r'"@id/([A-Za-z0-9_]+)"', open(os.path.join(dirpath, name),
                                                                          encoding='utf-8').read()))
    extra = os.path.join(target, 'extra-res', 'values')
    os.makedirs(extra, exist_ok=True)
    with open(os.path.join(extra, 'ids.xml'), 'w') as f:
        f.write('<resources>\n%s</resources>\n' % ''.join('<item type="id" name="%s"/>\n' % i for i in sorted(ids)))
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M',
           os.path.join(root, 'src', 'main', 'AndroidManifest.xml'), '-I', framework, '-J', gen,
           '-F', os.path.join(target, 'resources.ap_'), '-S', app_res]
    for d in res_dirs + [os.path.dirname(extra)]:
        cmd += ['-S', d]
    subprocess.run(cmd, check=True)
    r_path = os.path.join(gen, 'com', 'dorvotia', 'R.java')
    r = open(r_path).read().replace('public static final class', 'public static class')
    open(r_path, 'w').write(r)
    kinds = re.findall(r'public static class (\w+) \{', r)
    for package in sorted(set(packages) - {'com.dorvotia'}):
        folder = os.path.join(gen, *package.split('.'))
        os.makedirs(folder, exist_ok=True)
        with open(os.path.join(folder, 'R.java'), 'w') as f:
            f.write('package %s;\npublic final class R {\n%s}\n' % (package, ''.join(
                '    public static final class %s extends com.dorvotia.R.%s {}\n' % (k, k) for k in kinds)))
    config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.dorvotia\n' % (
            os.path.join(root, 'src', 'main', 'AndroidManifest.xml'), os.path.join(target, 'resources.ap_')))


def view_type(tag):
    if '.' in tag:
        return tag
    if tag in ('View', 'ViewStub', 'SurfaceView', 'TextureView', 'include', 'view'):
        return 'android.view.View' if tag in ('include', 'view') else 'android.view.' + tag
    if tag == 'WebView':
        return 'android.webkit.WebView'
    return 'android.widget.' + tag


def camel(name):
    return re.sub(r'_([a-zA-Z0-9])', lambda m: m.group(1).upper(), name)


def generate_bindings():
    layouts = os.path.join(root, 'src', 'main', 'res', 'layout')
    out = os.path.join(gen, 'com', 'dorvotia', 'databinding')
    os.makedirs(out, exist_ok=True)
    for name in sorted(os.listdir(layouts)) if os.path.isdir(layouts) else []:
        layout = name[:-4]
        cls = ''.join(p[:1].upper() + p[1:] for p in layout.split('_')) + 'Binding'
        tree = ET.parse(os.path.join(layouts, name)).getroot()
        root_type = view_type(tree.tag) if tree.tag != 'merge' else 'android.view.View'
        fields = {}
        for e in tree.iter():
            vid = e.get(ANDROID + 'id', '')
            if vid.startswith('@+id/') or vid.startswith('@id/'):
                fields.setdefault(vid.split('/', 1)[1], view_type(e.tag))
        decl = ''.join('    public final %s %s;\n' % (t, camel(i)) for i, t in fields.items())
        params = ''.join(', %s %s' % (t, camel(i)) for i, t in fields.items())
        assign = ''.join('        this.%s = %s;\n' % (camel(i), camel(i)) for i in fields)
        finds = ''.join(', (%s) rootView.findViewById(com.dorvotia.R.id.%s)' % (t, i) for i, t in fields.items())
        with open(os.path.join(out, cls + '.java'), 'w') as f:
            f.write('''package com.dorvotia.databinding;

public final class %(cls)s implements androidx.viewbinding.ViewBinding {
    private final %(root)s rootView;
%(decl)s
    private %(cls)s(%(root)s rootView%(params)s) {
        this.rootView = rootView;
%(assign)s    }

    @Override
    public %(root)s getRoot() {
        return rootView;
    }

    public static %(cls)s inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static %(cls)s inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attach) {
        android.view.View root = inflater.inflate(com.dorvotia.R.layout.%(layout)s, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static %(cls)s bind(android.view.View rootView) {
        return new %(cls)s((%(root)s) rootView%(finds)s);
    }
}
''' % dict(cls=cls, root=root_type, decl=decl, params=params, assign=assign, layout=layout, finds=finds))


link_sources()
res_dirs, packages = unpack_aars()
run_aapt(res_dirs, packages)
generate_bindings()
