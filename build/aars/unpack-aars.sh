#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to TARGET/aar-files: its classes (and libs/*.jar) into
# TARGET/classes, the module's jar; the whole AAR into TARGET/aar/NAME for aapt (res/, manifest).
set -euo pipefail
target=$1
rm -rf "$target/aar"
mkdir -p "$target/aar" "$target/classes"
for f in "$target"/aar-files/*.aar; do
    name=$(basename "$f" .aar)
    dir="$target/aar/$name"
    unzip -q -o "$f" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -x "META-INF/*" -d "$target/classes"; fi
    done
done
# Debian's aapt predates the short form <id name="..."/>: write it as <item type="id" .../>.
grep -rl --include='*.xml' '<id name=' "$target/aar" | xargs -r sed -i 's/<id name=/<item type="id" name=/g'
