/*
 * Lists the fully qualified names of the classes that sit directly in one package by walking every
 * entry of the JVM class path. Directory entries are listed under the package's folder, and jar
 * entries are scanned by name. Each name ending in .class becomes a dotted class name, and
 * Robolectric puts this in place of the ARouter method named in @Implements.
 */
package com.jalnovio.us;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Host side of ARouter: on a device ARouter lists its generated route tables by scanning the APK's dex files;
 * Robolectric has none, so this lists the classes of the package from the JVM class path instead.
 */
@Implements(className = "com.alibaba.android.arouter.utils.ClassUtils")
public class ShadowARouterClassUtils {

    /**
     * Returns a set, so a class found both in a directory and in a jar is listed once. Subpackages
     * are never descended into, and the context is not used.
     */
    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        Set<String> names = new HashSet<>();
        // The trailing slash keeps the jar prefix test exact: with "com/x/", an entry such as
        // "com/xy/A.class" does not match.
        String path = packageName.replace('.', '/') + "/";
        // The class path is split on the platform's separator, which is ':' on Unix and ';' on
        // Windows.
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            File file = new File(entry);
            if (file.isDirectory()) {
                // listFiles returns null when this entry has no folder for the package; the loop
                // condition then skips it.
                File[] classes = new File(file, path).listFiles();
                for (int i = 0; classes != null && i < classes.length; i++) {
                    add(names, path + classes[i].getName());
                }
            } else if (file.isFile() && entry.endsWith(".jar")) {
                // An unreadable jar throws an IOException out of the whole method;
                // try-with-resources closes the jar either way.
                try (JarFile jar = new JarFile(file)) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String name = e.nextElement().getName();
                        // Keeps entries that sit directly in the package. With path "a/b/",
                        // "a/b/C.class" passes, but "a/b/c/D.class" has a '/' after the prefix and
                        // fails.
                        if (name.startsWith(path) && name.indexOf('/', path.length()) < 0) {
                            add(names, name);
                        }
                    }
                }
            }
        }
        return names;
    }

    private static void add(Set<String> names, String classFile) {
        if (classFile.endsWith(".class")) {
            // Drops the 6 characters of ".class", so "a/b/C$1.class" becomes "a.b.C$1". Nested
            // classes are kept, and folder names are skipped.
            names.add(classFile.substring(0, classFile.length() - 6).replace('/', '.'));
        }
    }
}
