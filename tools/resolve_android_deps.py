#!/usr/bin/env python3
"""Resolve AndroidX/AAR dependency closures the way Gradle would (Gradle module
metadata, highest version wins, KMP roots redirected to their -android/-jvm
variant) and print a flat, fully pinned <dependency> list for a Maven pom.

Downloads go through Maven itself (mvn dependency:resolve on a throw-away pom),
so only Maven Central is contacted, with Maven's ordinary client.

usage: resolve_android_deps.py roots.txt > deps.xml
roots.txt: one groupId:artifactId:version per line ('#' comments allowed)
"""
import json, os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

M2 = os.path.expanduser(os.environ.get("M2_REPO", "~/.m2/repository"))
NS = {"m": "http://maven.apache.org/POM/4.0.0"}


def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ""))
        else:  # alpha/beta/rc sort below release
            out.append((1, 0, p))
    out.append((1.5, 0, ""))
    return out


def path(g, a, v, ext):
    return os.path.join(M2, *g.split("."), a, v, f"{a}-{v}.{ext}")


def mvn_fetch(coords, ext):
    """Download g:a:v.ext for all coords that are not yet in ~/.m2."""
    need = [c for c in coords if not os.path.exists(path(*c, ext))]
    if not need:
        return
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
        f"<type>{ext}</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
        f"</exclusion></exclusions></dependency>" for g, a, v in need)
    pom = ("<project xmlns='http://maven.apache.org/POM/4.0.0'><modelVersion>4.0.0</modelVersion>"
           "<groupId>x</groupId><artifactId>fetch</artifactId><version>1</version>"
           f"<dependencies>{deps}</dependencies></project>")
    with tempfile.TemporaryDirectory() as d:
        open(os.path.join(d, "pom.xml"), "w").write(pom)
        r = subprocess.run(["mvn", "-B", "-q", "dependency:resolve"], cwd=d,
                           capture_output=True, text=True)
        if r.returncode != 0:
            missing = re.findall(r"([\w.\-]+:[\w.\-]+:%s:[\w.\-]+)" % ext, r.stdout)
            sys.stderr.write(r.stdout[-1500:])
            raise SystemExit(f"mvn fetch of .{ext} failed; not on the repository: {sorted(set(missing))} "
                             "-- pin an existing version of it in the roots file")


def read_pom(g, a, v):
    t = ET.parse(path(g, a, v, "pom")).getroot()
    pk = t.findtext("m:packaging", "jar", NS)
    props = {"project.version": v, "version": v, "pom.version": v}
    for e in t.find("m:properties", NS) or []:
        props[e.tag.split("}")[1]] = (e.text or "").strip()
    deps = []
    for d in t.findall("m:dependencies/m:dependency", NS):
        scope = d.findtext("m:scope", "compile", NS)
        if scope not in ("compile", "runtime") or d.findtext("m:optional", "false", NS) == "true":
            continue
        dv = re.sub(r"\$\{([^}]*)\}", lambda m: props.get(m.group(1), m.group(0)),
                    (d.findtext("m:version", "", NS) or "")).strip("[]")
        if not dv or "$" in dv:
            continue
        deps.append((d.findtext("m:groupId", None, NS), d.findtext("m:artifactId", None, NS), dv))
    return pk, deps, "published-with-gradle-metadata" in open(path(g, a, v, "pom")).read()


def pick_variant(mod):
    best = None
    for var in mod.get("variants", []):
        at = var.get("attributes", {})
        if at.get("org.gradle.category", "library") != "library":
            continue
        if "org.gradle.docstype" in at:
            continue
        plat = at.get("org.jetbrains.kotlin.platform.type")
        usage = at.get("org.gradle.usage", "")
        env = at.get("org.gradle.jvm.environment")
        score = 0
        if plat == "androidJvm" or env == "android":
            score += 100
        elif plat in ("jvm",) or env == "standard-jvm":
            score += 50
        elif plat in (None,):
            score += 40
        else:
            continue  # js/native/wasm/common
        if "runtime" in usage:
            score += 10
        elif "api" in usage:
            score += 5
        if at.get("com.android.build.api.attributes.BuildTypeAttr", "release") != "release":
            continue
        if best is None or score > best[0]:
            best = (score, var)
    return best[1] if best else None


FORCED_GROUPS = {}
FORCED = {}  # (g,a) -> version that wins over anything (roots lines ending in '!')


def main():
    roots = []
    for line in open(sys.argv[1]):
        line = line.split("#")[0].strip()
        if line:
            force = line.endswith("!")
            g, a, v = line.rstrip("!").split(":")
            if a == "*":  # g:*:v! pins every artifact of the group (and its -android variants)
                FORCED_GROUPS[g] = v
                continue
            roots.append((g, a, v))
            if force:
                FORCED[(g, a)] = v
    chosen = {}      # (g,a) -> version (max seen)
    info = {}        # (g,a,v) -> (real_g, real_a, real_v, ext, deps)
    frontier = set(roots)
    for g, a, v in roots:
        chosen[(g, a)] = v
    def bump(ga, v):
        if ga in FORCED:
            return False
        if ga[0] in FORCED_GROUPS:
            v = FORCED_GROUPS[ga[0]]
            if chosen.get(ga) == v:
                return False
            chosen[ga] = v
            return True
        if ga not in chosen or vkey(v) > vkey(chosen[ga]):
            chosen[ga] = v
            return True
        return False

    while frontier:
        frontier = {c for c in frontier if c not in info}
        if not frontier:
            break
        mvn_fetch(sorted(frontier), "pom")
        mods = []
        poms = {}
        for c in frontier:
            poms[c] = read_pom(*c)
            if poms[c][2]:
                mods.append(c)
        mvn_fetch(sorted(mods), "module")
        new = set()
        for c in frontier:
            g, a, v = c
            pk, pdeps, hasmod = poms[c]
            if hasmod:
                mod = json.load(open(path(g, a, v, "module")))
                var = pick_variant(mod)
                if var is None:
                    info[c] = None
                    continue
                if "available-at" in var:
                    r = var["available-at"]
                    tgt = (r["group"], r["module"], r["version"])
                    info[c] = ("redirect", tgt)
                    new.add(tgt)
                    bump(tgt[:2], tgt[2])
                    continue
                files = var.get("files", [])
                ext = None
                for f in files:
                    if f["name"].endswith(".aar"):
                        ext = "aar"
                    elif f["name"].endswith(".jar") and ext is None:
                        ext = "jar"
                deps = []
                for d in var.get("dependencies", []):
                    if d.get("attributes", {}).get("org.gradle.category") in ("platform", "enforced-platform"):
                        continue
                    ver = d.get("version", {})
                    dv = ver.get("strictly") or ver.get("requires") or ver.get("prefers")
                    if not dv:
                        continue
                    deps.append((d["group"], d["module"], dv.strip("[]")))
                for d in var.get("dependencyConstraints", []):
                    ga = (d["group"], d["module"])
                    ver = d.get("version", {})
                    dv = ver.get("strictly") or ver.get("requires")
                    if dv and ga in chosen:
                        bump(ga, dv.strip("[]"))
                info[c] = ("art", ext, deps)
            else:
                ext = "aar" if pk == "aar" else ("jar" if pk in ("jar", "bundle") else None)
                info[c] = ("art", ext, pdeps)
            for d in info[c][2]:
                ga = d[:2]
                bump(ga, d[2])
        # only (g,a) at the chosen version matter
        frontier = {(g, a, chosen[(g, a)]) for (g, a) in chosen}
    # collect artifacts reachable at chosen versions
    out = {}
    for (g, a), v in chosen.items():
        i = info.get((g, a, v))
        if i and i[0] == "art" and i[1]:
            out[(g, a)] = (v, i[1])
    # a redirect target is chosen via chosen[] too
    for (g, a) in sorted(out):
        v, ext = out[(g, a)]
        t = "" if ext == "jar" else f"<type>{ext}</type>"
        print(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}"
              f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
    sys.stderr.write(f"{len(out)} artifacts, {sum(1 for x in out.values() if x[1]=='aar')} aars\n")


if __name__ == "__main__":
    main()
