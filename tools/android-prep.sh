#!/usr/bin/env bash
# Android build prep for a plain-Maven + Robolectric build (no Gradle/AGP).
# Called by Maven (exec-maven-plugin) in the generate-sources phase:
#
#   android-prep.sh <basedir> <build-dir> <aar-list-file> <runtime-aar-list-file>
#
#   <aar-list-file>:         ':'-separated absolute paths of every resolved .aar (all scopes), in
#                            Maven's resolution order (written by dependency:build-classpath).
#   <runtime-aar-list-file>: the same for compile+runtime scope only; aars only in the first list
#                            are test-scope (e.g. androidx.test:monitor from Robolectric) and their
#                            classes go to test-classes instead of classes.
# What it does
#   1. unzips every aar to <build-dir>/aar/NNN-name, and the aar's classes.jar + libs/*.jar
#      into <build-dir>/classes (test-scope aars: test-classes), so that they are on javac's and
#      surefire's classpath (Maven itself never puts an .aar on a classpath);
#   2. patches library res/ for aapt v1 (see PATCHES below) and refuses aapt2-only input;
#   3. runs aapt v1 once over app res + all library res (app first = highest priority), writing
#      <build-dir>/resources.ap_ and the table's symbol list (aapt --output-text-symbols);
#   4. checks that every checked-in R.java id that the table defines has the same value
#      (public.xml pinning); aapt's own app R.java is thrown away (the checked-in one is compiled);
#   5. writes one R.java per library package (androidx.appcompat.R, ...) into
#      <build-dir>/generated-sources/aapt: the library's R.txt names with this table's values;
#   6. writes com/android/tools/test_config.properties for Robolectric (binary resources);
#   7. makes a throwaway self-signed TLS keystore + hosts file for the HTTPS stand-in server.
# Needs: bash, aapt + android-framework-res (Debian), unzip, sed, awk, grep, keytool (JDK).
set -euo pipefail

BASE=$(cd "$1" && pwd)
T=$(mkdir -p "$2" && cd "$2" && pwd)
AAR_LIST=$3
RUNTIME_AAR_LIST=$4
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
FRAMEWORK_API=${ANDROID_FRAMEWORK_API:-29}          # API level of $FRAMEWORK_RES
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
APP_R_JAVA=$BASE/src/main/java/$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1 | tr . /)/R.java
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
TLS_HOSTS=${TLS_HOSTS:-ride-service.example}        # names the HTTPS stand-in answers for

for tool in aapt unzip keytool; do
  command -v "$tool" >/dev/null || { echo "android-prep: '$tool' not found (apt-get install aapt android-framework-res unzip)" >&2; exit 1; }
done
[ -f "$FRAMEWORK_RES" ] || { echo "android-prep: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }

AAR_DIR=$T/aar
GEN=$T/generated-sources/aapt
CLASSES=$T/classes
rm -rf "$AAR_DIR" "$GEN" "$T/aapt-symbols"
mkdir -p "$AAR_DIR" "$GEN" "$CLASSES" "$T/aapt-symbols" "$T/test-classes/com/android/tools"

# ---- 1. unpack -------------------------------------------------------------------------
RES_ARGS=()
LIB_RTXT=()      # "package|R.txt path"
i=0
IFS=':' read -r -a AARS < "$AAR_LIST" || true   # file has no trailing newline
RUNTIME_AARS=:$(cat "$RUNTIME_AAR_LIST"):
for aar in "${AARS[@]}"; do
  [ -n "$aar" ] || continue
  case "$aar" in *.aar) ;; *) continue ;; esac
  i=$((i + 1))
  d=$AAR_DIR/$(printf '%03d' "$i")-$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  case "$RUNTIME_AARS" in *":$aar:"*) dest=$CLASSES ;; *) dest=$T/test-classes ;; esac
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ] && [ "$pkg" != "$APP_PKG" ]; then
    LIB_RTXT+=("$pkg|$d/R.txt")
  fi
done
echo "android-prep: unpacked $i aars; $(( ${#RES_ARGS[@]} / 2 )) have res/"

# ---- 2. PATCHES for aapt v1 (API-$FRAMEWORK_API framework-res) --------------------------
# a) aapt2-only '<id name="x"/>' -> '<item type="id" name="x"/>'   (activity 1.8, lifecycle 2.6, savedstate 1.2)
# b) core >= 1.6 declares '<attr name="android:lStar"/>' (API 31) in styleable ColorStateListItem.
#    Replace it by an app-local float attr called 'android_lStar' so the generated field is still
#    named ColorStateListItem_android_lStar (core's code reads it; a missing field = NoSuchFieldError).
#    No XML ever sets it, so core falls back to its own app:lStar, which is what happens < API 31.
# c) constraintlayout 2.x re-declares framework attrs with a format inside a styleable
#    ('<attr format="dimension" name="android:translationX"/>'): aapt v1 says "already defined";
#    a format on an android: attr reference means nothing, so it is dropped.
# d) drop resource dirs qualified for an API newer than framework-res (none in the chosen versions).
while IFS= read -r -d '' f; do
  sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
    "$f"
done < <(find "$AAR_DIR" -path '*/res/values*' -name '*.xml' -print0)
while IFS= read -r dir; do
  v=$(basename "$dir" | sed -n 's/.*-v\([0-9][0-9]*\)$/\1/p')
  if [ -n "$v" ] && [ "$v" -gt "$FRAMEWORK_API" ]; then
    echo "android-prep: dropping $dir (needs API $v)"; rm -rf "$dir"
  fi
done < <(find "$AAR_DIR" -mindepth 3 -maxdepth 3 -type d -path '*/res/*')
# e) aapt2 resolves forward references '@id/x' to an id that a later element (or file) creates with
#    '@+id/x'; aapt v1 does not (material 1.4.0 layouts do this). Declare every such id in values.
for res in "$AAR_DIR"/*/res; do
  [ -d "$res" ] || continue
  comm -23 \
    <(grep -rhoE '@id/[A-Za-z0-9_.:]+' "$res" --include='*.xml' | grep -v ':' | sed 's#^@id/##' | sort -u) \
    <(grep -rhoE 'type="id" name="[^"]+"|name="[^"]+" type="id"' "$res"/values* 2>/dev/null \
        | sed -E 's/.*name="([^"]+)".*/\1/; s/^name="([^"]+)".*/\1/' | sort -u) > "$res.fwd-ids"
  if [ -s "$res.fwd-ids" ]; then
    mkdir -p "$res/values"
    { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
      sed 's#.*#    <item type="id" name="&"/>#' "$res.fwd-ids"; echo '</resources>'; } > "$res/values/aapt1-forward-ids.xml"
  fi
  rm -f "$res.fwd-ids"
done
# refuse what aapt v1 cannot express instead of failing obscurely later
if bad=$(grep -rlE '<macro |<staging-public-group|<overlayable|@android:color/system_|android:lStar=' "$AAR_DIR"/*/res 2>/dev/null) && [ -n "$bad" ]; then
  echo "android-prep: aapt2-only resources found (pick older library versions or extend the patches):" >&2
  echo "$bad" | head -20 >&2
  exit 1
fi

# ---- 3. aapt v1 ----------------------------------------------------------------------
# One resource table for app + libraries (aapt v1 has a single package 0x7f). '-S' order = priority:
# the app first, then the libraries in Maven resolution order. The table's symbols (every type,
# name and id, incl. styleable indices) go to $SYM/R.txt; aapt's own R.java is not used.
# The app's res is copied and given a values/public.xml derived from the checked-in R.java: a first
# run lists what the table defines, and every such R.java entry (anim aside, see step 4) is pinned.
SYM=$T/aapt-symbols; mkdir -p "$SYM/java"
RES_COPY=$T/app-res; rm -rf "$RES_COPY"; cp -r "$APP_RES" "$RES_COPY"
run_aapt() {
  aapt package -f -m --auto-add-overlay \
    -M "$MANIFEST" -I "$FRAMEWORK_RES" \
    -S "$RES_COPY" "${RES_ARGS[@]}" \
    --output-text-symbols "$SYM" \
    -J "$SYM/java" -F "$T/resources.ap_" 2> >(grep -v 'libpng warning' >&2)
}
run_aapt
awk '
  NR == FNR { if ($1 == "int") have[$2 " " $3] = 1; next }
  /class [a-z_]+ *\{/ { for (k = 1; k <= NF; k++) if ($k == "class") { cls = $(k + 1); sub(/\{.*/, "", cls) } }
  /static int [A-Za-z0-9_]+ *= *[0-9]+;/ && cls != "anim" {
    line = $0; sub(/.*static int /, "", line); sub(/;.*/, "", line); gsub(/ /, "", line)
    split(line, kv, "="); name = kv[1]; if (cls == "style") gsub(/_/, ".", name)
    if ((cls " " kv[1]) in have) printf "    <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", cls, name, kv[2] }
  BEGIN { print "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>" } END { print "</resources>" }
' "$SYM/R.txt" "$APP_R_JAVA" > "$RES_COPY/values/public.xml"
# aapt v1 only pins ids that values declare ('@+id/' in a layout is not enough)
{ echo '<resources>'; sed -n 's#.*<public type="id" name="\([^"]*\)".*#    <item type="id" name="\1"/>#p' "$RES_COPY/values/public.xml"
  echo '</resources>'; } > "$RES_COPY/values/pinned-ids.xml"
run_aapt
rm -rf "$SYM/java"

# ---- 4. pinned ids must equal the checked-in R.java --------------------------------------
if [ -f "$APP_R_JAVA" ]; then
  awk -v out="$SYM/id-check.txt" '
    function num(s,   n, k) { if (s !~ /^0x/) return s + 0
      n = 0; s = tolower(substr(s, 3))
      for (k = 1; k <= length(s); k++) n = n * 16 + index("0123456789abcdef", substr(s, k, 1)) - 1
      return n }
    NR == FNR { if ($1 == "int") got[$2 "." $3] = num($4); next }
    /class [a-z_]+ *\{/ { for (k = 1; k <= NF; k++) if ($k == "class") { cls = $(k + 1); sub(/\{.*/, "", cls) } }
    /static int [A-Za-z0-9_]+ *= *[0-9]+;/ {
      line = $0; sub(/.*static int /, "", line); sub(/;.*/, "", line); gsub(/ /, "", line)
      split(line, kv, "="); want[cls "." kv[1]] = kv[2] + 0 }
    END {
      bad = 0; ok = 0; anim = 0; absent = 0
      for (k in want) {
        if (!(k in got)) { absent++; continue }
        if (got[k] == want[k]) ok++
        else if (k ~ /^anim\./) { anim++; printf "  anim not pinnable: R.%s = 0x%x in R.java, 0x%x in table\n", k, want[k], got[k] > out }
        else { bad++; printf "  MISMATCH R.%s: R.java 0x%x, table 0x%x\n", k, want[k], got[k] > out }
      }
      printf "android-prep: R.java ids: %d match the table, %d differ, %d not defined in res/, %d anim differ (type 0x01 must be attr in aapt v1)\n", ok, bad, absent, anim
      exit (bad > 0)
    }' "$SYM/R.txt" "$APP_R_JAVA" || { cat "$SYM/id-check.txt" >&2; echo "android-prep: pin these in res/values/public.xml (ids also in values, e.g. ids.xml)" >&2; exit 1; }
fi

# ---- 5. one slim R class per library package (what AGP does for non-namespaced libraries) -------
# Fields = the library's own R.txt names, values = this table's. Names the table lacks are dependency
# version drift (the library was built against older appcompat/material...) and are skipped, as AGP
# does; only if the library's bytecode names a skipped field is that a real NoSuchFieldError -> error.
gen_r() {  # gen_r <package> <table R.txt> <library R.txt>...  -> R.java on stdout, skipped names on fd 3
  awk -v pkg="$1" '
    FNR == 1 { file++ }
    file == 1 { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[$2 " " $3] = v; kind[$2 " " $3] = $1; next }
    { k = $2 " " $3; if (k in seen) next; seen[k] = 1
      if (!(k in val)) { print $3 > "/dev/fd/3"; next }
      if (!($2 in body)) order[++nt] = $2
      v = val[k]; if (kind[k] == "int[]") { gsub(/[{}]/, "", v); v = "{" v "}" }
      body[$2] = body[$2] "    public static " kind[k] " " $3 " = " v ";\n" }
    END { print "package " pkg ";\n\npublic final class R {\n  private R() {}"
          for (i = 1; i <= nt; i++) printf "  public static final class %s {\n    private %s() {}\n%s  }\n", order[i], order[i], body[order[i]]
          print "}" }' "${@:2}"
}
: > "$SYM/missing.txt"
bad=0
for pkg in $(printf '%s\n' "${LIB_RTXT[@]}" | cut -d'|' -f1 | sort -u); do
  rtxts=(); jars=()
  for entry in "${LIB_RTXT[@]}"; do
    [ "${entry%%|*}" = "$pkg" ] || continue
    rtxts+=("${entry#*|}"); [ -f "$(dirname "${entry#*|}")/classes.jar" ] && jars+=("$(dirname "${entry#*|}")/classes.jar")
  done
  out=$GEN/$(echo "$pkg" | tr . /); mkdir -p "$out"
  gen_r "$pkg" "$SYM/R.txt" "${rtxts[@]}" > "$out/R.java" 3> "$out/R.skipped"
  if [ -s "$out/R.skipped" ]; then
    used=$(for j in "${jars[@]}"; do unzip -p "$j"; done | grep -a -o -w -F -f "$out/R.skipped" | sort -u | tr '\n' ' ' || true)
    echo "$pkg: $(wc -l < "$out/R.skipped") R.txt names not in the table; named in its bytecode: ${used:-none}" >> "$SYM/missing.txt"
    [ -z "$used" ] || { echo "android-prep: $pkg needs R fields the table lacks: $used" >&2; bad=1; }
  fi
  rm -f "$out/R.skipped"
done
[ "$bad" -eq 0 ] || exit 1
echo "android-prep: wrote R classes for $(printf '%s\n' "${LIB_RTXT[@]}" | cut -d'|' -f1 | sort -u | wc -l) library packages"

# ---- 6. Robolectric binary-resources config ----------------------------------------------
mkdir -p "$T/merged-assets"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_merged_assets=$T/merged-assets
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
EOF

# ---- 7. throwaway TLS material + hosts file for the HTTPS stand-in ------------------------
TLS=$T/test-tls
rm -rf "$TLS"; mkdir -p "$TLS"
san=$(for h in $TLS_HOSTS; do printf 'dns:%s,' "$h"; done)dns:localhost,ip:127.0.0.1
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 30 \
  -dname "CN=$(echo "$TLS_HOSTS" | awk '{print $1}')" -ext "SAN=$san" \
  -storetype PKCS12 -keystore "$TLS/standin.p12" -storepass changeit -keypass changeit >/dev/null 2>&1
{ for h in $TLS_HOSTS; do echo "127.0.0.1 $h"; done; echo "127.0.0.1 localhost $(hostname 2>/dev/null || true)"; } > "$TLS/hosts"
echo "android-prep: ok"
