#!/usr/bin/env bash
# Run by Maven (generate-sources) after the AARs are copied to target/aar: puts their classes in
# target/classes, as an APK carries them, links the app's and their resources with Debian's aapt
# into target/app.ap_ (Robolectric loads it), compiles the libraries' R classes beside them and the
# stubs/ stand-in into target/stubs. The app's own R stays src/main/java's R.java.
set -euo pipefail
t=target
gen=$t/generated-sources/r
rm -rf $gen $t/stubs
mkdir -p $gen $t/classes $t/stubs
res=(-S src/main/res)
pkgs=()
for aar in $t/aar/*.aar; do
  d=${aar%.aar}
  rm -rf $d
  unzip -qo $aar -d $d
  unzip -qo $d/classes.jar -d $t/classes
  if [ -d $d/res ]; then res+=(-S $d/res); fi
  if [ -s $d/R.txt ]; then pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)); fi
done
unzip -qo $t/test-aar/monitor.aar classes.jar -d $t/test-aar
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F $t/app.ap_ -J $gen \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
rm $gen/com/rallano/wallpapertrukoleng/R.java
javac -nowarn -d $t/classes $(find $gen -name R.java)
javac -d $t/stubs $(find stubs -name '*.java')
