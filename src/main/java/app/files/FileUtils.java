/*
 * Deletes a file or a whole directory tree by path, and packs a list of files into a flat zip
 * archive. Both work on java.io.File directly. Deletion ignores any failure, while zipping logs a
 * failure and rethrows it.
 */
package app.files;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class FileUtils {
    /**
     * Null, empty or nonexistent paths do nothing. A directory is emptied depth-first before its
     * own delete, because File.delete fails on a non-empty directory; the delete results are
     * ignored.
     */
    public static void deleteRecursively(String str) {
        File file;
        if (!TextUtils.isEmpty(str) && (file = new File(str)).exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                // listFiles returns null on an I/O error; the children are then skipped and the
                // directory delete is still attempted.
                File[] children = file.listFiles();
                if (children != null) {
                    for (File file2 : children) {
                        if (file2.isFile()) {
                            file2.delete();
                        } else if (file2.isDirectory()) {
                            deleteRecursively(file2.getAbsolutePath());
                        }
                    }
                }
                file.delete();
            }
        }
    }

    /**
     * Each non-directory File in the list becomes a top-level entry. Any exception is logged and
     * rethrown, so callers see the declared IOException instead of a short archive.
     */
    public static void zipFiles(File file, ArrayList arrayList) throws IOException {
        try (FileOutputStream fileOutputStream = new FileOutputStream(file);
             ZipOutputStream zipOutputStream = new ZipOutputStream(fileOutputStream)) {
            // One 128-byte buffer is reused for every entry; a 1000-byte file takes seven full
            // reads, one of 104 bytes, then a -1.
            byte[] bArr = new byte[128];
            for (int i = 0; i < arrayList.size(); i++) {
                File file2 = (File) arrayList.get(i);
                if (!file2.isDirectory()) {
                    // Only the file name is used, so two files with the same name in different
                    // folders give a duplicate entry, which ZipOutputStream rejects with a
                    // ZipException that is logged and rethrown.
                    ZipEntry zipEntry = new ZipEntry(file2.getName());
                    try (FileInputStream fileInputStream = new FileInputStream(file2)) {
                    zipOutputStream.putNextEntry(zipEntry);
                    while (true) {
                        int read = fileInputStream.read(bArr);
                        if (read == -1) {
                            break;
                        }
                        zipOutputStream.write(bArr, 0, read);
                    }
                    zipOutputStream.closeEntry();
                    fileInputStream.close();
                    }
                }
            }
            // try-with-resources closes both streams again; closing an already closed stream has
            // no further effect.
            zipOutputStream.close();
            fileOutputStream.close();
        } catch (Exception e) {
            AppLog.logMessage("com.zenretix.nearby.app.util.FileUtils", "zipFiles error,msg:" + e.getLocalizedMessage());
            throw e;
        }
    }
}
