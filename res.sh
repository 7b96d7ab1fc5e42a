#!/bin/sh
set -e
mkdir -p target/public/values
awk '/ class [a-z]+ \{/ { t = $5 }
  /=0x/ { split($4, f, /[=;]/); n = f[1]; if (t == "style") gsub("_", ".", n)
    print "  <public type=\"" t "\" name=\"" n "\" id=\"" f[2] "\"/>" }
  BEGIN { print "<resources>" } END { print "</resources>" }' \
  src/main/java/com/almevio/R.java > target/public/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -S target/public --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk -F target/app.apk
