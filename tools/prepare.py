#!/usr/bin/env python3
"""Prepares what plain Maven can't do for an Android app; run it from the project's root before mvn.

1. Resolves the "libraries" profile of pom.xml as Gradle would (the highest version of each
   groupId:artifactId wins, hard version ranges included), fetches every artifact flat, turns each AAR
   into a jar (classes.jar plus libs/*.jar) and keeps its res/ and assets/, then installs the
   aggregator POM com.sylerio.guacamole.libs:libraries:1.0 that pom.xml depends on.
2. Compiles the resources with Debian's aapt (src/main/res and every AAR's res/, on a copy mended for
   aapt v1) and every AAR's assets/ into target/app-res.apk and R.java for com.sylerio.guacamole;
   every other package that needs an R gets one whose nested classes extend the app's.
3. Lays target/app-sources: src/main/java and stubs/ less the files named in left-out.txt, plus the Rs.
4. Writes com/android/tools/test_config.properties for Robolectric.
"""
import hashlib, json, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
M2 = os.path.join(os.path.expanduser("~"), ".m2", "repository")
WORK = os.path.join(TARGET, "prepare")
DEP_PLUGIN = "org.apache.maven.plugins:maven-dependency-plugin:3.8.1"
FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.sylerio.guacamole"
NS = "{http://maven.apache.org/POM/4.0.0}"


def log(*args):
    print("prepare:", *args, flush=True)


def mvn(pom, *goals):
    logfile = os.path.join(os.path.dirname(pom), "mvn.log")
    with open(logfile, "w") as out:
        rc = subprocess.call(["mvn", "-B", "-f", pom, *goals], stdout=out, stderr=subprocess.STDOUT)
    return rc, open(logfile).read()


def version_key(v):
    parts = []
    for p in re.split(r"[.\-]", v):
        if p.isdigit():
            parts.append((2, int(p), ""))
        else:
            rank = {"alpha": 0, "a": 0, "beta": 1, "b": 1, "rc": 2, "cr": 2}.get(re.sub(r"\d+", "", p.lower()), 3)
            num = re.sub(r"\D", "", p)
            parts.append((1 if rank < 3 else 2, rank, int(num) if num else 0))
    while parts and parts[-1] == (2, 0, ""):
        parts.pop()
    return parts


def repo_dir(g, a, v):
    return os.path.join(M2, *g.split("."), a, v)


# ---------------------------------------------------------------- 1. libraries
def profile_libraries():
    pom = ET.parse(os.path.join(ROOT, "pom.xml")).getroot()
    for profile in pom.iter(NS + "profile"):
        if profile.findtext(NS + "id") == "libraries":
            deps = [(d.findtext(NS + "groupId"), d.findtext(NS + "artifactId"), d.findtext(NS + "version"))
                    for d in profile.find(NS + "dependencies")]
            pins = {}
            dm = profile.find(NS + "dependencyManagement")
            if dm is not None:
                for d in dm.iter(NS + "dependency"):
                    pins[(d.findtext(NS + "groupId"), d.findtext(NS + "artifactId"))] = d.findtext(NS + "version")
            return deps, pins
    sys.exit("prepare: pom.xml has no 'libraries' profile")


def dep_xml(g, a, v, typ=None, exclude_all=False):
    s = f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
    if typ:
        s += f"<type>{typ}</type>"
    if exclude_all:
        s += "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>"
    return s + "</dependency>"


def write_pom(path, artifact, deps, managed="", packaging="jar", group="com.sylerio.guacamole.libs"):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write(f"""<?xml version="1.0" encoding="UTF-8"?>
<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>{group}</groupId><artifactId>{artifact}</artifactId><version>1.0</version>
<packaging>{packaging}</packaging>
<dependencyManagement><dependencies>{managed}</dependencies></dependencyManagement>
<dependencies>
{deps}
</dependencies></project>
""")


TREE_LINE = re.compile(r"([\w.\-]+):([\w.\-]+):([\w\-]+)(?::([\w.\-]+))?:([\w.\-]+):(compile|runtime|provided|test|system)")


def resolve_graph(deps, pins):
    """Highest version of every groupId:artifactId in the graph, to a fixpoint."""
    best = dict(pins)
    for g, a, v in deps:
        best.setdefault((g, a), v)
    pom = os.path.join(WORK, "resolve", "pom.xml")
    for round_ in range(1, 15):
        # Management is keyed by type too: POMs name AARs both ways.
        managed = "".join(dep_xml(g, a, v, t) for (g, a), v in sorted(best.items()) for t in ("jar", "aar"))
        write_pom(pom, "resolve", "\n".join(dep_xml(g, a, best[(g, a)]) for g, a, _ in deps), managed)
        tree = os.path.join(WORK, "resolve", "tree.txt")
        rc, out = mvn(pom, f"{DEP_PLUGIN}:tree", "-Dverbose", f"-DoutputFile={tree}")
        if rc != 0:
            # A hard range ([x] or [x,y)) that the registry can't meet: the group's highest version so far.
            # A conflict between hard ranges: the highest of them.
            m = re.search(r"No versions available for ([\w.\-]+):([\w.\-]+):\w+:\S+ within", out)
            conflict = re.search(r"Could not resolve version conflict among \[(.*)\] -> \[Help", out)
            if conflict:
                ends = [re.split(r"\s*->\s*", c)[-1].split(":") for c in re.split(r",\s*(?=[a-z][\w.\-]*:)", conflict.group(1))]
                key, version = (ends[0][0], ends[0][1]), max((e[3].strip("[]").split(",")[0] for e in ends), key=version_key)
            elif m:
                key = (m.group(1), m.group(2))
                same_group = [v for (g, _), v in best.items() if g == key[0]]
                version = max(same_group, key=version_key) if same_group else None
            if not (conflict or m) or version is None or best.get(key) == version:
                sys.exit("prepare: dependency:tree failed, see " + os.path.join(WORK, "resolve", "mvn.log"))
            best[key] = version
            log(f"pinned {key[0]}:{key[1]} to {version}")
            continue
        changed = False
        for line in open(tree):
            for m in TREE_LINE.finditer(line):
                g, a, _typ, _cls, v, scope = m.groups()
                if scope in ("test", "provided", "system"):
                    continue
                if (g, a) in pins:
                    continue
                old = best.get((g, a))
                if old is None or version_key(v) > version_key(old):
                    best[(g, a)] = v
                    changed = True
        # A Kotlin Multiplatform root and its -jvm/-android variant go together, as Gradle's metadata has it.
        for (g, a), v in list(best.items()):
            for variant in ((g, a + "-jvm"), (g, a + "-android")):
                if variant in best:
                    top = max(best[variant], best[(g, a)], key=version_key)
                    for key in ((g, a), variant):
                        if key not in pins and best[key] != top:
                            best[key] = top
                            changed = True
        log(f"graph round {round_}: {len(best)} artifacts")
        if not changed:
            # Only what the final tree reaches.
            reached = set()
            for line in open(tree):
                for m in TREE_LINE.finditer(line):
                    if m.group(6) not in ("test", "provided", "system") and "omitted for" not in line[m.end():]:
                        reached.add((m.group(1), m.group(2)))
            return {k: v for k, v in best.items() if k in reached}
    sys.exit("prepare: the dependency graph did not settle")


def packaging(g, a, v):
    pom = os.path.join(repo_dir(g, a, v), f"{a}-{v}.pom")
    try:
        text = open(pom).read()
    except OSError:
        return "jar"
    m = re.search(r"<packaging>\s*([\w\-]+)\s*</packaging>", re.sub(r"<parent>.*?</parent>", "", text, flags=re.S))
    return m.group(1) if m else "jar"


def fetch(graph):
    kinds = {}
    for (g, a), v in graph.items():
        if not os.path.exists(os.path.join(repo_dir(g, a, v), f"{a}-{v}.pom")):
            kinds[(g, a)] = "pom"  # a guessed variant that the registry doesn't have
            continue
        p = packaging(g, a, v)
        kinds[(g, a)] = "aar" if p == "aar" else ("pom" if p == "pom" else "jar")
    pom = os.path.join(WORK, "fetch", "pom.xml")
    for _ in range(5):
        want = [(g, a, graph[(g, a)], t) for (g, a), t in sorted(kinds.items()) if t != "pom"]
        write_pom(pom, "fetch", "\n".join(dep_xml(g, a, v, t, True) for g, a, v, t in want))
        rc, out = mvn(pom, f"{DEP_PLUGIN}:resolve")
        if rc == 0:
            return kinds
        missing = re.findall(r"([\w.\-]+):([\w.\-]+):(jar|aar):([\w.\-]+)", out.split("could not be resolved", 1)[-1])
        if not missing:
            sys.exit("prepare: fetching the libraries failed, see " + os.path.join(WORK, "fetch", "mvn.log"))
        for g, a, t, v in missing:
            # An artifact published only as metadata, or an AAR that its POM calls a jar.
            kinds[(g, a)] = {"jar": "aar", "aar": "pom"}[t] if kinds[(g, a)] == t else kinds[(g, a)]
    sys.exit("prepare: fetching the libraries failed, see " + os.path.join(WORK, "fetch", "mvn.log"))


def has_classes(g, a, v):
    with zipfile.ZipFile(os.path.join(repo_dir(g, a, v), f"{a}-{v}.jar")) as z:
        return any(n.endswith(".class") for n in z.namelist())


def unpack_aars(graph, kinds):
    """Each AAR's jars go into the local repository under com.sylerio.guacamole.libs.aar; its res/ and assets/ stay."""
    coords, libs = [], []
    for (g, a), t in sorted(kinds.items()):
        v = graph[(g, a)]
        if t == "jar":
            coords.append((g, a, v))
            continue
        if t != "aar":
            continue
        aar = os.path.join(repo_dir(g, a, v), f"{a}-{v}.aar")
        out = os.path.join(TARGET, "aar", f"{g}-{a}-{v}")
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            if not os.path.isdir(out):
                z.extractall(out)
        package = None
        manifest = os.path.join(out, "AndroidManifest.xml")
        if os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest).read())
            package = m.group(1) if m else None
        jars = [n for n in names if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]
        for i, name in enumerate(jars):
            art = f"{g}_{a}" + ("" if name == "classes.jar" else f"_lib{i}")
            d = repo_dir("com.sylerio.guacamole.libs.aar", art, v)
            os.makedirs(d, exist_ok=True)
            jar = os.path.join(d, f"{art}-{v}.jar")
            if not os.path.exists(jar) or os.path.getsize(jar) != os.path.getsize(os.path.join(out, name)):
                shutil.copyfile(os.path.join(out, name), jar)
            with open(os.path.join(d, f"{art}-{v}.pom"), "w") as f:
                f.write(f'<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                        f'<groupId>com.sylerio.guacamole.libs.aar</groupId><artifactId>{art}</artifactId>'
                        f'<version>{v}</version></project>\n')
            coords.append(("com.sylerio.guacamole.libs.aar", art, v))
        res, assets = os.path.join(out, "res"), os.path.join(out, "assets")
        libs.append({"name": f"{g}:{a}", "package": package,
                     "res": res if os.path.isdir(res) and os.listdir(res) else None,
                     "assets": assets if os.path.isdir(assets) and os.listdir(assets) else None})
    return coords, libs


def libraries():
    deps, pins = profile_libraries()
    stamp = hashlib.sha256(json.dumps([deps, sorted(pins.items()), open(__file__).read()]).encode()).hexdigest()
    cache = os.path.join(WORK, "libraries.json")
    aggregator = repo_dir("com.sylerio.guacamole.libs", "libraries", "1.0")
    if os.path.exists(cache):
        data = json.load(open(cache))
        if data["stamp"] == stamp and os.path.exists(os.path.join(aggregator, "libraries-1.0.pom")) \
                and all(l["res"] is None or os.path.isdir(l["res"]) for l in data["libs"]):
            log("libraries unchanged")
            return data["libs"]
    while True:
        graph = resolve_graph(deps, pins)
        kinds = fetch(graph)
        # A Multiplatform root whose POM doesn't name its JVM variant: ask for the variants by name.
        guesses = [(g, a + suffix, graph[(g, a)]) for (g, a), t in kinds.items() if t == "jar" and not has_classes(g, a, graph[(g, a)])
                   for suffix in ("-jvm", "-android") if (g, a + suffix) not in graph and not a.endswith(("-jvm", "-android"))]
        guesses = [d for d in guesses if d not in deps]
        if not guesses:
            break
        deps = deps + guesses
    coords, libs = unpack_aars(graph, kinds)
    write_pom(os.path.join(aggregator, "libraries-1.0.pom"), "libraries",
              "\n".join(dep_xml(g, a, v, None, True) for g, a, v in coords), packaging="pom")
    json.dump({"stamp": stamp, "libs": libs}, open(cache, "w"), indent=1)
    log(f"{len(coords)} jars, {sum(1 for l in libs if l['res'])} resource folders")
    return libs


# ---------------------------------------------------------------- 2. resources
def mend_values(text):
    """Makes a library's values file readable by aapt v1."""
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    text = re.sub(r"<id name=", '<item type="id" name=', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]+"', r"\1", text)
    text = re.sub(r'(<attr) format="[^"]+" (name="android:[^"]+")', r"\1 \2", text)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+)</dimen>', r'<item type="dimen" format="float" name="\1">\2</item>', text)
    return text


def mended_copy(src, dest):
    """A copy of a library's res/ that aapt v1 accepts: no macros, no -v30+ folders, older syntax."""
    files = []
    for folder in sorted(os.listdir(src)):
        m = re.search(r"-v(\d+)$", folder)
        if not (m and int(m.group(1)) >= 30):
            files += [(folder, n) for n in os.listdir(os.path.join(src, folder))]
    macros = {}
    for folder, name in files:
        if folder.startswith("values") and name.endswith(".xml"):
            macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(src, folder, name)).read()))
    def inline(text):
        for _ in range(5):
            text = re.sub(r'([>"])@macro/([\w.]+)([<"])', lambda m: m.group(1) + macros[m.group(2)].strip() + m.group(3), text)
        return text
    for folder, name in files:
        path = os.path.join(src, folder, name)
        os.makedirs(os.path.join(dest, folder), exist_ok=True)
        if not name.endswith(".xml"):
            shutil.copyfile(path, os.path.join(dest, folder, name))
            continue
        text = inline(open(path, encoding="utf-8").read())
        if folder.startswith("values"):
            text = mend_values(text)
        else:
            text = re.sub(r'"@id/', '"@+id/', text).replace("android:lStar", "app:android_lStar")
        with open(os.path.join(dest, folder, name), "w", encoding="utf-8") as f:
            f.write(text)


def resources(libs):
    res_dirs = [os.path.join(ROOT, "src", "main", "res")]
    mended = os.path.join(TARGET, "res-mended")
    for lib in libs:
        if lib["res"]:
            dest = os.path.join(mended, os.path.basename(os.path.dirname(lib["res"])))
            if not os.path.isdir(dest):
                mended_copy(lib["res"], dest)
            res_dirs.append(dest)
    gen = os.path.join(WORK, "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"), "-I", FRAMEWORK_RES,
           "-J", gen, "-F", os.path.join(TARGET, "app-res.apk")]
    for d in res_dirs:
        cmd += ["-S", d]
    for lib in libs:
        if lib.get("assets"):
            cmd += ["-A", lib["assets"]]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.exit("prepare: aapt failed:\n" + r.stderr[-6000:])
    r_java = open(os.path.join(gen, *APP_PACKAGE.split("."), "R.java")).read()
    return re.sub(r"public static final class", "public static class", r_java)


# ---------------------------------------------------------------- 3. sources
def left_out():
    entries = []
    for line in open(os.path.join(ROOT, "left-out.txt")):
        line = line.split("#", 1)[0].strip()
        if line:
            entries.append(line)
    return entries


def sources(r_java, libs):
    out = os.path.join(TARGET, "app-sources")
    # Classes of files that are no longer in would still satisfy their users: compile afresh.
    for d in (out, os.path.join(TARGET, "classes"), os.path.join(TARGET, "test-classes")):
        shutil.rmtree(d, ignore_errors=True)
    skip = left_out()
    files = []
    for base in ("src/main/java", "stubs"):
        for dirpath, _, names in os.walk(os.path.join(ROOT, base)):
            for n in names:
                if not n.endswith((".kt", ".java")):
                    continue
                rel = os.path.relpath(os.path.join(dirpath, n), ROOT)
                if any(rel == s or (s.endswith("/") and rel.startswith(s)) for s in skip):
                    continue
                files.append(rel)
    declared_r, needs_r = set(), set()
    for rel in files:
        text = open(os.path.join(ROOT, rel), encoding="utf-8", errors="replace").read()
        pkg = re.search(r"^\s*package\s+([\w.]+)", text, re.M)
        pkg = pkg.group(1) if pkg else ""
        if os.path.basename(rel) in ("R.java", "R.kt"):
            declared_r.add(pkg)
        imported = re.findall(r"^\s*import\s+([\w.]+)\.R\b", text, re.M)
        needs_r.update(imported)
        if re.search(r"(?<![\w.])R\.[a-z]", text) and not re.search(r"^\s*import\s+[\w.]+\.R\s*$", text, re.M):
            needs_r.add(pkg)
        dest = os.path.join(out, os.path.relpath(rel, "stubs" if rel.startswith("stubs") else "src/main/java"))
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        os.symlink(os.path.join(ROOT, rel), dest)
    app_r = os.path.join(out, *APP_PACKAGE.split("."), "R.java")
    os.makedirs(os.path.dirname(app_r), exist_ok=True)
    open(app_r, "w").write(r_java)
    kinds = re.findall(r"public static class (\w+)", r_java)
    packages = (needs_r | {l["package"] for l in libs if l["package"]}) - declared_r - {APP_PACKAGE, ""}
    for pkg in sorted(packages):
        body = "".join(f"  public static final class {k} extends {APP_PACKAGE}.R.{k} {{}}\n" for k in kinds)
        path = os.path.join(out, *pkg.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, "w").write(f"package {pkg};\n\npublic final class R {{\n{body}}}\n")
    log(f"{len(files)} source files, {len(packages) + 1} R classes")


def test_config():
    d = os.path.join(TARGET, "test-config", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')}\n"
                f"android_resource_apk={os.path.join(TARGET, 'app-res.apk')}\n"
                f"android_custom_package={APP_PACKAGE}\n")


if __name__ == "__main__":
    os.makedirs(WORK, exist_ok=True)
    libs = libraries()
    r_java = resources(libs)
    sources(r_java, libs)
    test_config()
