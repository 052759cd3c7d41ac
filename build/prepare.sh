#!/usr/bin/env bash
# Puts the AARs' classes on the class path and makes R and the resource package with aapt,
# as Android's own build would, and the stand-in server's TLS key. Run by Maven in
# generate-sources (see pom.xml).
set -e
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=() pkgs=()
for aar in $t/aar/main/*.aar $t/aar/test/*.aar; do
  [ -f "$aar" ] || continue
  d=$t/aar/x/$(basename "$aar" .aar)
  out=$t/classes; case "$aar" in $t/aar/test/*) out=$t/test-classes;; esac
  mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $out
  done
  if [ $out = $t/classes ] && [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" -A src/main/assets \
  -J $t/generated-sources/r --extra-packages "$extra" -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.telbedor.id
P
if [ ! -f $t/stub-trust.p12 ]; then
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=api.service-host.example \
    -ext san=dns:api.service-host.example,dns:api.chirp.example,dns:api.app.example \
    -keystore $t/stub-key.p12 -storetype PKCS12 -storepass changeit -keypass changeit
  keytool -exportcert -alias stub -keystore $t/stub-key.p12 -storepass changeit -file $t/stub.cer
  keytool -importcert -noprompt -alias stub -file $t/stub.cer -keystore $t/stub-trust.p12 -storetype PKCS12 -storepass changeit
fi
