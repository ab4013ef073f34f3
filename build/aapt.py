#!/usr/bin/env python3
"""The resource step of the Maven build (generate-sources).

Packages src/main/res with the res/ of every AAR that maven-dependency-plugin unpacked to
target/aar through Debian's aapt (v1) against framework-res.apk, generates R for the app and
for every library package that has resources, and writes the test config Robolectric reads.

aapt v1 predates some AAR resource syntax; a copy of each AAR's res/ is rewritten first (see
BUILD-NOTES): folders for API 30 and up are left out, Material's macros are expanded, and so on.

Usage: aapt.py <project dir> <build dir>
"""
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"

project, target = sys.argv[1], sys.argv[2]
aar_dir = os.path.join(target, "aar")
res_copy = os.path.join(target, "aar-res")
gen = os.path.join(target, "generated-sources", "r")
manifest = os.path.join(project, "src", "main", "AndroidManifest.xml")


def api_level(folder):
    m = re.search(r"-v(\d+)(?:-|$)", folder)
    return int(m.group(1)) if m else 0


def rewrite(text, macros, layout):
    text = re.sub(r'<attr name="android:lStar"\s*/>', "", text)
    text = re.sub(r'(<attr) format="[^"]*" (name="android:[^"]*"\s*/>)', r"\1 \2", text)
    text = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]*)">(-?[\d.]+%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    if macros:
        text = re.sub(r'<macro name="[^"]*">[^<]*</macro>', "", text)
        text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
    if layout:
        text = text.replace('"@id/', '"@+id/')
    return text


def copy_res(src, dst):
    macros = {}
    for root, _, names in os.walk(src):
        for name in names:
            if name.endswith(".xml"):
                with open(os.path.join(root, name), encoding="utf-8") as f:
                    for m in re.finditer(r'<macro name="([^"]*)">([^<]*)</macro>', f.read()):
                        macros[m.group(1)] = m.group(2)
    for folder in os.listdir(src):
        if api_level(folder) >= 30:
            continue
        os.makedirs(os.path.join(dst, folder))
        for name in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, name), os.path.join(dst, folder, name)
            if not name.endswith(".xml"):
                shutil.copyfile(s, d)
                continue
            with open(s, encoding="utf-8") as f:
                text = rewrite(f.read(), macros, folder.startswith("layout"))
            with open(d, "w", encoding="utf-8") as f:
                f.write(text)


def main():
    shutil.rmtree(res_copy, ignore_errors=True)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    res_args, packages = [], []
    app_res = os.path.join(project, "src", "main", "res")
    if os.path.isdir(app_res):
        res_args += ["-S", app_res]
    for aar in sorted(os.listdir(aar_dir)):
        out = os.path.join(aar_dir, aar)
        r_txt = os.path.join(out, "R.txt")
        if not os.path.exists(r_txt) or os.path.getsize(r_txt) == 0:
            continue
        lib_manifest = ET.parse(os.path.join(out, "AndroidManifest.xml")).getroot()
        packages.append(lib_manifest.get("package"))
        if os.path.isdir(os.path.join(out, "res")):
            copy = os.path.join(res_copy, aar)
            copy_res(os.path.join(out, "res"), copy)
            res_args += ["-S", copy]
    apk = os.path.join(target, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest] + res_args + [
        "-I", FRAMEWORK, "-J", gen, "-F", apk, "--extra-packages", ":".join(packages)]
    assets = os.path.join(project, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    subprocess.run(cmd, check=True)

    # core's styleable lost android:lStar above; its index is the one of the app attribute lStar
    core_r = os.path.join(gen, "androidx", "core", "R.java")
    with open(core_r, encoding="utf-8") as f:
        text = f.read()
    if "ColorStateListItem_android_lStar" not in text:
        value = re.search(r"int ColorStateListItem_lStar\s*=\s*(\d+);", text).group(1)
        text = text.replace("public static final int ColorStateListItem_lStar",
                            "public static final int ColorStateListItem_android_lStar=" + value
                            + ";\n        public static final int ColorStateListItem_lStar", 1)
        with open(core_r, "w", encoding="utf-8") as f:
            f.write(text)

    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\n"
                "android_custom_package=com.alrolio.endocrino\n" % (apk, manifest))


main()
