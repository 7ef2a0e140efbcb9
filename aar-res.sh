#!/usr/bin/env bash
# Build step, run by the pom: unpacks each AAR that Maven resolved (target/aars.properties),
# puts its classes into target/classes, and has aapt make R for the app and each library,
# and the resource apk that Robolectric reads (target/res.apk).
set -e
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/generated-sources/r
res=(-S src/main/res)
packages=
while IFS='=' read -r key aar; do
    case "$key" in *:aar) ;; *) continue ;; esac
    dir=$t/aar/${key//[^a-zA-Z0-9.-]/_}
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $t/classes -x 'META-INF/*'
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
done < $t/aars.properties
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    --extra-packages "${packages#:}" -J $t/generated-sources/r -F $t/res.apk
