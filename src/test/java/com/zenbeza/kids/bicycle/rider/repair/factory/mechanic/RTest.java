/*
 * Builds an APK with aapt, dumps its resource table and checks that each field in R's nested
 * classes appears there with its own id, package, type and name.
 */
package com.zenbeza.kids.bicycle.rider.repair.factory.mechanic;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Scanner;
import org.junit.Test;

public class RTest {
	@Test
	public void everyIdNamesItsResource() throws Exception {
		assertEquals(0, new ProcessBuilder("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res", "-F", "target/app.apk").inheritIO().start().waitFor());
		// The "\A" delimiter makes next() return the whole dump as one token.
		String dump = new Scanner(new ProcessBuilder("aapt", "dump", "resources", "target/app.apk").start().getInputStream()).useDelimiter("\\A").next();
		for (Class<?> c : R.class.getClasses()) {
			String type = c.getSimpleName();
			if (type.equals("styleable")) continue;
			for (Field f : c.getFields()) {
				// Style fields hold underscores where the dump shows dots, e.g. Theme_App is
				// looked up as Theme.App.
				String name = type.equals("style") ? f.getName().replace('_', '.') : f.getName();
				// An id of 0x7f010000 is padded to eight hex digits, giving e.g. "0x7f010000
				// pkg:string/name:".
				assertTrue(name, dump.contains(String.format("0x%08x %s:%s/%s:", f.getInt(null), R.class.getPackage().getName(), type, name)));
			}
		}
	}
}
