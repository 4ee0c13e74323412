/*
 * Reports whether something exists at the path, whether it is a file or a directory.
 */
package com.jalnovio.us.utils;

import java.io.File;

public class FileUtils {

    public static boolean isFileExists(String path) {
        return new File(path).exists();
    }
}
