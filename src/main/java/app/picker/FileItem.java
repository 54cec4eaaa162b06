/*
 * Wraps one File as a single entry in the picker list.
 */
package app.picker;

import java.io.File;

public class FileItem {

    public File file;

    public FileItem(File file) {
        this.file = file;
    }
}
