#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin
# has copied every AAR of the dependency graph to target/aars/<groupId>.<artifactId>-<version>.aar
#   0. unzip each AAR to target/aars-unpacked/<name>/
#   1. every AAR's classes.jar (and libs/*.jar) -> target/classes  (compile + test class path)
#   2. AAR res dirs: copy, rewrite what Android 10's aapt can't read
#   3. aapt: app res + AAR res -> target/generated-sources/r (R.java for the app and every
#      AAR package) and target/android/resources.ap_
#   4. target/generated-test-resources/android/com/android/tools/test_config.properties
# usage: android-prep.sh <basedir> <builddir> <app-package>
set -euo pipefail

BASE=$1
BUILD=$2
APP_PKG=$3

MANIFEST=$BASE/src/main/AndroidManifest.xml
RES=$BASE/src/main/res
ASSETS=$BASE/src/main/assets
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

AAR_FILES=$BUILD/aars
AARS=$BUILD/aars-unpacked
CLASSES=$BUILD/classes
GEN=$BUILD/generated-sources/r
WORK=$BUILD/android
APK=$WORK/resources.ap_
CFG_DIR=$BUILD/generated-test-resources/android/com/android/tools

command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

mkdir -p "$CLASSES" "$WORK"
rm -rf "$GEN" "$WORK/res" && mkdir -p "$GEN" "$WORK/res" "$CFG_DIR"

# ---- 0. unzip AARs ----------------------------------------------------------------------
shopt -s nullglob
rm -rf "$AARS" && mkdir -p "$AARS"
for aar in "$AAR_FILES"/*.aar; do
  unzip -qo "$aar" -d "$AARS/$(basename "$aar" .aar)"
done

# ---- 1. classes -------------------------------------------------------------------------
for jar in "$AARS"/*/classes.jar "$AARS"/*/libs/*.jar; do
  unzip -qqo "$jar" -d "$CLASSES"
done

rm -f "$CLASSES"/META-INF/MANIFEST.MF "$CLASSES"/META-INF/*.SF "$CLASSES"/META-INF/*.RSA "$CLASSES"/META-INF/*.DSA

# ---- 2. AAR resources -------------------------------------------------------------------
# Android attrs that the API 29 framework knows (for attrs newer than the framework)
FW_ATTRS=$WORK/framework-attrs.txt
if [ ! -s "$FW_ATTRS" ]; then
  aapt dump resources "$FRAMEWORK" | sed -n 's/.*spec resource 0x0101[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' | sort -u > "$FW_ATTRS"
fi

S_ARGS=()
# the app's code imports R from these packages too
EXTRA_PKGS=(com.google.base com.google.common com.google.i18n)
for dir in "$AARS"/*/; do
  name=$(basename "$dir")
  # pre-AndroidX support AARs (ARouter's ActivityCompat) bring classes only: their attrs clash with androidx
  case "$name" in com.android.support.*) continue ;; esac
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" 2>/dev/null | head -1)
  # an AAR whose code uses R has a non-empty R.txt: aapt writes <its package>.R too
  if [ -n "$pkg" ] && [ -s "$dir/R.txt" ] && [ "$pkg" != "$APP_PKG" ]; then EXTRA_PKGS+=("$pkg"); fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "$WORK/res/$name"
    S_ARGS+=(-S "$WORK/res/$name")
  fi
done

# aapt gets a copy of the manifest (a decompiled manifest may carry attrs newer than API 29,
# e.g. android:dataExtractionRules); Robolectric reads the original
cp "$MANIFEST" "$WORK/AndroidManifest.xml"

# aapt2 syntax that aapt (v1) rejects, and android: attrs newer than API 29 (android:lStar,
# used by androidx.core >= 1.7.0 in <declare-styleable name="ColorStateListItem">)
COMPAT_RES=$WORK/res/zz-compat
perl -e '
  my ($attrs, $outdir, @files) = @ARGV;
  open my $fh, "<", $attrs or die; my %known = map { chomp; ($_ => 1) } <$fh>;
  my %new;
  for my $f (@files) {
    local $/; open my $in, "<", $f or die "$f: $!"; my $s = <$in>; close $in; my $o = $s;
    # <id name="x"/>  ->  <item type="id" name="x"/>
    $s =~ s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    # <declare-styleable> entry <attr name="android:NEW"/>  ->  local stand-in attr android_NEW:
    # the R field keeps its name (Styleable_android_NEW); TypedArray.hasValue() on it is false,
    # as on an API 29 device
    $s =~ s{<attr\s+name="android:(\w+)"\s*/>}{ $known{$1} ? $& : do { $new{$1} = 1; "<attr name=\"android_$1\"/>" } }ge;
    # style items / XML attributes that set an android:NEW attr: dropped
    $s =~ s{<item\s+name="android:(\w+)"[^>]*>.*?</item>\s*}{ $known{$1} ? $& : "" }gse;
    $s =~ s{\sandroid:(\w+)="[^"]*"}{ $known{$1} ? $& : "" }ge;
    if ($s ne $o) { open my $out, ">", $f or die; print $out $s; close $out; }
  }
  if (%new) {
    system("mkdir", "-p", "$outdir/values") == 0 or die;
    open my $out, ">", "$outdir/values/attrs.xml" or die;
    print $out "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n";
    print $out "    <attr name=\"android_$_\" format=\"reference|string|integer|float|boolean|color|dimension|fraction\"/>\n" for sort keys %new;
    print $out "</resources>\n";
    print "android-prep: stand-ins for android attrs newer than API 29: ", join(" ", sort keys %new), "\n";
  }
' "$FW_ATTRS" "$COMPAT_RES" "$WORK/AndroidManifest.xml" $(find "$WORK/res" -name '*.xml')
[ -d "$COMPAT_RES" ] && S_ARGS+=(-S "$COMPAT_RES")

# ---- 3. aapt ----------------------------------------------------------------------------
EXTRA=$(IFS=:; echo "${EXTRA_PKGS[*]:-}")
A_ARGS=()
[ -d "$ASSETS" ] && A_ARGS=(-A "$ASSETS")
aapt package -f -m --auto-add-overlay \
  -M "$WORK/AndroidManifest.xml" \
  -S "$RES" "${S_ARGS[@]}" \
  "${A_ARGS[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -F "$APK"

# ---- 4. Robolectric config --------------------------------------------------------------
cat > "$CFG_DIR/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PKG
EOF
echo "android-prep: $(ls -d "$AARS"/*/ | wc -l) AARs, ${#EXTRA_PKGS[@]} extra R packages, $(stat -c %s "$APK") bytes resources.ap_"
