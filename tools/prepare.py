#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Lays out target/src-in: every file of src/main/java but those on tools/not-yet.txt (symlinks).
2. Unpacks the AARs that Maven copied to target/aars: classes into target/classes (test-only ones
   into target/test-classes), res/ into target/aar-res, rewritten where Debian's aapt 1 can't read it.
3. Runs aapt over src/main/res and the AARs' res: R for the app, every library package and every
   app package the code imports R from, and the resources apk Robolectric loads.
4. Writes the resource-id holders (app.ids.LayoutIds and the others below) from R.
5. Writes com/android/tools/test_config.properties for Robolectric.
"""
import fnmatch
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, "target")
SRC = os.path.join(ROOT, "src", "main", "java")
SRC_IN = os.path.join(TARGET, "src-in")
RES = os.path.join(ROOT, "src", "main", "res")
ASSETS = os.path.join(ROOT, "src", "main", "assets")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
R_DIR = os.path.join(TARGET, "generated-sources", "r")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"

# The app packages whose R the code imports.
APP_R_PACKAGES = [
    "com.zenvetia.appblogic", "com.zenvetia.module.bbs", "com.zenvetia.course", "com.zenvetia.calligraphy",
    "com.zenvetia.bf", "com.zenvetia.core", "app.ids", "app.router", "res", "core", "resources", "bbs", "bf", "commonres",
]

# One holder a kind, written from R: holder class -> R's inner class.
HOLDERS = {
    "app.ids.LayoutIds": "layout",
    "app.ids.ViewIds": "id",
    "app.ids.DrawableRes": "drawable",
    "app.ids.ColorRes": "color",
    "app.ids.StyleIds": "style",
    "app.ids.AnimRes": "anim",
    "app.ids.ArrayResources": "array",
    "app.ids.RawRes": "raw",
    "app.ids.DimenRes": "dimen",
}


def not_yet():
    """tools/not-yet.txt, plus a developer's own list named by $NOT_YET_EXTRA for a local build."""
    patterns = []
    for path in (os.path.join(ROOT, "tools", "not-yet.txt"), os.environ.get("NOT_YET_EXTRA")):
        if path and os.path.exists(path):
            for line in open(path, encoding="utf-8"):
                line = line.split("#", 1)[0].strip()
                if line:
                    patterns.append(line)
    return patterns


def matches(rel, p):
    return rel.startswith(p) if p.endswith("/") else fnmatch.fnmatchcase(rel, p)


def excluded(rel, patterns):
    """Left out when a pattern matches it and no later '!pattern' takes it back."""
    out = False
    for p in patterns:
        if p.startswith("!"):
            out = out and not matches(rel, p[1:])
        elif matches(rel, p):
            out = True
    return out


def lay_out_sources():
    patterns = not_yet()
    if os.path.isdir(SRC_IN):
        shutil.rmtree(SRC_IN)
    count = 0
    for dirpath, _, files in os.walk(SRC):
        for name in files:
            full = os.path.join(dirpath, name)
            rel = os.path.relpath(full, SRC)
            if excluded(rel, patterns):
                continue
            dest = os.path.join(SRC_IN, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            os.symlink(full, dest)
            count += 1
    print(f"prepare: {count} source files in the build")


def manifest_package(data):
    m = re.search(rb'package\s*=\s*"([^"]+)"', data)
    return m.group(1).decode() if m else None


def rewrite_values(text):
    # aapt 1 reads no <id name=.../> inside <resources>, nor macros.
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro\b[^>]*>.*?</macro>', '', text, flags=re.S)
    # attrs that re-declare an android: attr keep no format.
    text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
    # 30% dimens
    text = re.sub(r'<dimen\s+name="([^"]+)">([0-9.]+)%</dimen>', r'<item type="fraction" name="\1">\2%</item>', text)
    return text


def rewrite_layout(text):
    return re.sub(r'"@id/', '"@+id/', text)


def unpack_aars():
    packages = []
    res_dirs = []
    for kind, classes_dir in (("main", os.path.join(TARGET, "classes")), ("test", os.path.join(TARGET, "test-classes"))):
        aar_dir = os.path.join(TARGET, "aars", kind)
        main_names = set(os.listdir(os.path.join(TARGET, "aars", "main"))) if kind == "test" else set()
        for aar in sorted(glob.glob(os.path.join(aar_dir, "*.aar"))):
            name = os.path.basename(aar)
            if name in main_names:
                continue
            stamp = os.path.join(classes_dir, ".aar-" + name)
            res_out = os.path.join(TARGET, "aar-res", name[:-4])
            with zipfile.ZipFile(aar) as z:
                if kind == "main":
                    pkg = manifest_package(z.read("AndroidManifest.xml"))
                    if pkg:
                        packages.append(pkg)
                    if any(n.startswith("res/") and not n.endswith("/") for n in z.namelist()):
                        res_dirs.append(os.path.join(res_out, "res"))
                if os.path.exists(stamp):
                    continue
                os.makedirs(classes_dir, exist_ok=True)
                for entry in z.namelist():
                    if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                        jar_path = os.path.join(TARGET, "aar-jars", name + "-" + entry.replace("/", "_"))
                        os.makedirs(os.path.dirname(jar_path), exist_ok=True)
                        with open(jar_path, "wb") as f:
                            f.write(z.read(entry))
                        with zipfile.ZipFile(jar_path) as jar:
                            for e in jar.namelist():
                                if e.endswith("/") or (e.startswith("META-INF/") and not e.startswith("META-INF/services")
                                                                   and not e.endswith(".kotlin_module")):
                                    continue
                                dest = os.path.join(classes_dir, e)
                                os.makedirs(os.path.dirname(dest), exist_ok=True)
                                with open(dest, "wb") as f:
                                    f.write(jar.read(e))
                    elif kind == "main" and entry.startswith("res/") and not entry.endswith("/"):
                        dest = os.path.join(res_out, entry)
                        os.makedirs(os.path.dirname(dest), exist_ok=True)
                        data = z.read(entry)
                        if entry.endswith(".xml"):
                            text = data.decode("utf-8")
                            if entry.startswith("res/values"):
                                text = rewrite_values(text)
                            elif entry.startswith("res/layout"):
                                text = rewrite_layout(text)
                            data = text.encode("utf-8")
                        with open(dest, "wb") as f:
                            f.write(data)
            open(stamp, "w").close()
    return packages, res_dirs


def run_aapt(packages, res_dirs):
    os.makedirs(R_DIR, exist_ok=True)
    apk = os.path.join(TARGET, "resources.ap_")
    extra = sorted(set(packages + APP_R_PACKAGES))
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", MANIFEST, "-S", RES]
    for d in res_dirs:
        cmd += ["-S", d]
    cmd += ["-I", FRAMEWORK, "-J", R_DIR, "--extra-packages", ":".join(extra), "-F", apk]
    if os.path.isdir(ASSETS):
        cmd += ["-A", ASSETS]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("prepare: aapt failed")
    return apk


def write_holders(app_pkg):
    r_java = open(os.path.join(R_DIR, *app_pkg.split("."), "R.java"), encoding="utf-8").read()
    for holder, kind in HOLDERS.items():
        m = re.search(r"public static final class " + kind + r" \{(.*?)\n    \}", r_java, re.S)
        body = m.group(1) if m else ""
        pkg, cls = holder.rsplit(".", 1)
        out = os.path.join(R_DIR, *pkg.split("."), cls + ".java")
        os.makedirs(os.path.dirname(out), exist_ok=True)
        with open(out, "w", encoding="utf-8") as f:
            f.write(f"/* Written by tools/prepare.py from R.{kind}. */\npackage {pkg};\n\n"
                    f"public final class {cls} {{{body}\n}}\n")


def write_test_config(apk, app_pkg):
    out = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={MANIFEST}\n")
        f.write(f"android_resource_apk={apk}\n")
        f.write(f"android_merged_assets={ASSETS}\n")
        f.write(f"android_custom_package={app_pkg}\n")


def main():
    lay_out_sources()
    packages, res_dirs = unpack_aars()
    apk = run_aapt(packages, res_dirs)
    app_pkg = manifest_package(open(MANIFEST, "rb").read())
    write_holders(app_pkg)
    write_test_config(apk, app_pkg)


if __name__ == "__main__":
    main()
