#!/usr/bin/env bash
# Called by Maven (generate-sources): copies each source root, less the files named in the excluded
# list (paths from the project root, one a line, '#' comments), to the directory the build compiles.
# The list only shrinks; a list named "none" compiles the whole tree.
# Usage: select-sources.sh <list> <project dir> <root>=<copy> ...
set -euo pipefail
list=$1 base=$2; shift 2
declare -A skip=()
if [ "$(basename "$list")" != none ]; then
  while read -r f; do [ -n "$f" ] && skip[$f]=1; done < <(sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$list")
fi
for pair in "$@"; do
  root=${pair%%=*} out=${pair#*=}
  rm -rf "$out"; mkdir -p "$out"
  [ -d "$base/$root" ] || continue
  (cd "$base" && find "$root" -type f \( -name '*.java' -o -name '*.kt' \)) | while read -r f; do
    [ -n "${skip[$f]:-}" ] && continue
    mkdir -p "$out/$(dirname "${f#"$root"/}")"
    cp "$base/$f" "$out/${f#"$root"/}"
  done
done
