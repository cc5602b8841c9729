#!/bin/sh -e
mvn -q dependency:copy-dependencies -DoutputDirectory=target/lib
npm install
cap=node_modules/@capacitor/android/capacitor/src/main
cd target
pkgs=
for aar in lib/*.aar; do
  n=${aar%.aar}
  rm -rf $n && unzip -q $aar -d $n
  mv $n/classes.jar $n.jar
  [ -d $n/res ] && aapt2 compile -o $n.zip --dir $n/res
  pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $n/AndroidManifest.xml)
done
aapt2 compile -o capacitor.zip --dir ../$cap/res
aapt2 link -o app.apk -I lib/android-all-*.jar --manifest ../src/main/AndroidManifest.xml -A ../$cap/assets -A ../src/main/assets --java gen --custom-package com.getcapacitor.android --extra-packages ${pkgs#:} *.zip lib/*.zip
cp=$(echo lib/*.jar | tr ' ' :)
javac -nowarn -d classes -cp $cp $(find ../src/main/java ../src/test/java ../$cap/java gen -name '*.java')
mkdir -p classes/com/android/tools
echo "android_resource_apk=$PWD/app.apk
android_merged_manifest=$(dirname $PWD)/src/main/AndroidManifest.xml" > classes/com/android/tools/test_config.properties
java -cp classes:$cp org.junit.runner.JUnitCore com.dradebex.customer.MainActivityTest
