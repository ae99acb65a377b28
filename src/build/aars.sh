#!/bin/sh
# Unpacks the AARs that Maven copied to target/aar (and target/aar-test): their jars go to
# target/classes (target/test-classes), and aapt makes the R classes of su.j2e.af and of every
# AAR, and target/resources.ap_ for Robolectric, from src/main/res and the AARs' resources.
set -e
t=target
res=
packages=
for kind in aar aar-test; do
	classes=$t/classes
	[ $kind = aar-test ] && classes=$t/test-classes
	mkdir -p $classes
	for aar in $t/$kind/*.aar; do
		[ -e "$aar" ] || continue
		out=$t/unpacked/$(basename "$aar" .aar)
		rm -rf "$out"
		mkdir -p "$out"
		unzip -qo "$aar" -d "$out"
		for jar in "$out"/classes.jar "$out"/libs/*.jar; do
			if [ -e "$jar" ]; then unzip -qo "$jar" -d $classes -x 'META-INF/*'; fi
		done
		if [ $kind = aar ] && [ -d "$out/res" ]; then
			res="$res -S $out/res"
			packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -n 1)"
		fi
	done
done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
	-I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res \
	--extra-packages "${packages#:}" -J $t/generated-sources/r -F $t/resources.ap_
