#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes into target/classes, resources for aapt) and makes R
# for the app and every library that has resources.
set -euo pipefail
target="$1"; gen="$2"
base="$(cd "$(dirname "$0")" && pwd)"
mkdir -p "$target/classes" "$gen" "$target/aar-x"
res_args=(); pkgs=(); ids=""
for aar in "$target"/aars/*.aar; do
  name="$(basename "$aar" .aar)"; dir="$target/aar-x/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes"
  fi
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    ids+="$(awk '$1=="int" && $2=="id" {print $3}' "$dir/R.txt")"$'\n'
  fi
done
# aapt can't resolve forward @id/ references in some library layouts: declare every id first.
idres="$target/aar-ids/values"; mkdir -p "$idres"
{ echo '<resources>'; printf '%s\n' $ids | sort -u | sed 's/.*/  <item type="id" name="&"\/>/'; echo '</resources>'; } > "$idres/ids.xml"
extra="$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)"
aapt package -f -m -J "$gen" -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  -S "$target/aar-ids" "${res_args[@]}" --auto-add-overlay --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_"
