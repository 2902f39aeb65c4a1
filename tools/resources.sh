#!/usr/bin/env bash
# Builds the app's resources with Debian's aapt2 and puts the AARs' classes on the class path.
# Called by Maven (generate-sources) with the build directory; pom.xml copies the AARs to
# TARGET/aars and android-all 14 (whose framework resources aapt2 can read) to TARGET/aapt.
set -euo pipefail
TARGET=$1
ROOT=$(cd "$(dirname "$0")/.." && pwd)
APP=rk.android.app.pixelsearch
OUT=$TARGET/aapt
GEN=$TARGET/generated-sources/aapt
mkdir -p "$OUT/compiled" "$TARGET/aar" "$TARGET/classes" "$TARGET/test-classes/com/android/tools"
rm -rf "$GEN" && mkdir -p "$GEN"

# The AARs' classes (and their libs/*.jar) go where javac and the tests find them.
for aar in "$TARGET"/aars/*.aar; do
    dir=$TARGET/aar/$(basename "$aar" .aar)
    [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
done
for jar in "$TARGET"/aar/*/classes.jar "$TARGET"/aar/*/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$TARGET/classes"; fi
done

# material uses <macro> resources, which this aapt2 doesn't know: put each macro's value in place.
python3 - "$TARGET"/aar/material-*/res <<'PY'
import glob, os, re, sys
res = sys.argv[1]
macros = {}
for f in glob.glob(res + '/values*/*.xml'):
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f).read()):
        macros[name] = value
for f in glob.glob(res + '/**/*.xml', recursive=True):
    text = open(f).read()
    new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], new)
    if new != text:
        open(f, 'w').write(new)
PY

# Every resource keeps the id that the committed R classes hold.
python3 - "$APP" "$OUT/stable-ids.txt" "$ROOT"/src/main/res "$ROOT"/src/main/java/rk/android/app/pixelsearch/R.java \
    "$ROOT"/src/main/java/androidx/recyclerview/R.java "$ROOT"/src/main/java/androidx/swiperefreshlayout/R.java <<'PY'
import glob, re, sys
app, out, res, files = sys.argv[1], sys.argv[2], sys.argv[3], sys.argv[4:]
# R names a style with '_' for '.': take the name that res/ declares
styles = {}
for f in glob.glob(res + '/values*/*.xml'):
    for name in re.findall(r'<style\s+name="([^"]+)"', open(f).read()):
        styles[name.replace('.', '_')] = name
ids = {}
for f in files:
    kind, arrays, indices = None, {}, {}
    for line in open(f):
        m = re.search(r'static final class (\w+)', line)
        if m:
            kind = m.group(1)
            continue
        m = re.search(r'static final int\[\] (\w+) = \{([^}]*)\}', line)
        if m:
            arrays[m.group(1)] = [int(x, 0) for x in m.group(2).replace(' ', '').split(',') if x]
            continue
        m = re.search(r'static final int (\w+) = (-?(?:0x)?[0-9a-fA-F]+);', line)
        if not m:
            continue
        name, value = m.group(1), int(m.group(2), 0)
        if kind == 'styleable':
            indices[name] = value
        else:
            ids[f'{kind}/{styles.get(name, name) if kind == "style" else name}'] = value
    # attrs named only inside styleables (library attrs) are pinned through the arrays
    for key, index in indices.items():
        for array, values in arrays.items():
            if key.startswith(array + '_') and index < len(values):
                attr = key[len(array) + 1:]
                if not attr.startswith('android_') and values[index] >> 24 == 0x7f:
                    ids.setdefault(f'attr/{attr}', values[index])
with open(out, 'w') as o:
    for key, value in sorted(ids.items()):
        o.write(f'{app}:{key} = 0x{value:08x}\n')
PY

# Compile each library's res/ (once) and the app's res/, then link them against the framework.
libs=()
packages=()
for dir in "$TARGET"/aar/*/; do
    name=$(basename "$dir")
    [ -f "$dir/AndroidManifest.xml" ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
    if [ ! -f "$OUT/compiled/$name.zip" ]; then
        aapt2 compile --dir "$dir/res" -o "$OUT/compiled/$name.zip"
    fi
    libs+=(-R "$OUT/compiled/$name.zip")
    case "$pkg" in androidx.recyclerview|androidx.swiperefreshlayout|"") ;; *) packages+=("$pkg") ;; esac
done
rm -f "$OUT/app.zip" "$OUT/app.apk"
aapt2 compile --dir "$ROOT/src/main/res" -o "$OUT/app.zip"
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -I "$OUT/framework.jar" --manifest "$ROOT/src/main/AndroidManifest.xml" \
    --stable-ids "$OUT/stable-ids.txt" --auto-add-overlay --no-version-vectors \
    --java "$GEN" --extra-packages "$extra" -o "$OUT/app.apk" "$OUT/app.zip" "${libs[@]}" 2>&1 \
    | grep -v "Unknown chunk type '200'" || true
[ -f "$OUT/app.apk" ] || { echo "aapt2 link failed" >&2; exit 1; }
# The app's R and the two committed androidx R classes are kept in the tree; drop aapt2's copies.
rm -rf "$GEN/rk" "$GEN/androidx/recyclerview" "$GEN/androidx/swiperefreshlayout"

cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$OUT/app.apk
android_custom_package=$APP
PROPS
