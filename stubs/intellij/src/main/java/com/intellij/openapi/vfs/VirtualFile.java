// Stand-in for the IntelliJ platform: a file or folder of the local file system.
package com.intellij.openapi.vfs;

import java.io.File;
import java.io.IOException;

public class VirtualFile {

    private final File file;

    /**
     * Host side.
     */
    public VirtualFile(File file) {
        this.file = file;
    }

    /**
     * @return the canonical path, the absolute one when it cannot be resolved
     */
    public String getCanonicalPath() {
        try {
            // Uses the system separator; the platform's paths use '/'.
            return file.getCanonicalPath();
        } catch (IOException e) {
            return file.getAbsolutePath();
        }
    }

    /**
     * The file's name, as the project view shows it.
     */
    @Override
    public String toString() {
        return file.getName();
    }
}
