/*
 * Extracts a native library from the app's APK files into a target file, acting as a ReLinker
 * library installer. installLibrary asks findLibraryEntry to locate lib/<abi>/<name> in the base
 * APK and any split APKs from getApplicationSourceDirs. It then copies the entry with copyStream,
 * retrying up to five times until the file length matches the bytes copied. findLibraryEntry
 * returns an open ZipFile inside an ApkLibraryEntry, and installLibrary closes it in its finally
 * block.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import pl.droidsonroids.relinker.MissingLibraryException;
import pl.droidsonroids.relinker.ReLinker;
import pl.droidsonroids.relinker.ReLinkerInstance;

public class LibraryExtractor implements ReLinker.LibraryInstaller {
    @Override
    public void installLibrary(Context context, String[] supportedAbis, String libName, File libraryFile, ReLinkerInstance extractionLogger) {
        // Extraction is tried up to this many times; each attempt rewrites the target file from
        // the start.
        int attempts = 5;
        boolean extracted = false;
        ApkLibraryEntry entry = null;

        try {
            entry = findLibraryEntry(context, supportedAbis, libName, extractionLogger);
            // No APK holds the library for any supported ABI, so this is reported as ReLinker's
            // MissingLibraryException.
            if (entry == null) throw new MissingLibraryException(libName, supportedAbis, new String[0]);

            for (int i = 0; i < attempts; i++) {
                extractionLogger.log("Found %s! Extracting...", libName);
                try {
                    // exists() is checked first because createNewFile() returns false for an
                    // existing file, which would otherwise skip the attempt.
                    if (libraryFile.exists() || libraryFile.createNewFile()) {
                        InputStream inputStream = null;
                        OutputStream outputStream = null;
                        try {
                            inputStream = entry.zipFile.getInputStream(entry.zipEntry);
                            outputStream = new FileOutputStream(libraryFile);
                            // The descriptor is synced before the length is read so the on-disk
                            // size covers every written byte; a mismatch or an IOException moves
                            // on to the next attempt.
                            long expectedCopyLength = copyStream(inputStream, outputStream);
                            ((FileOutputStream) outputStream).getFD().sync();
                            long actualCopyLength = libraryFile.length();
                            if (expectedCopyLength == actualCopyLength) {
                                extracted = true;
                                break;
                            }
                        } catch (IOException ignored) {
                        } finally {
                            closeQuietly(inputStream);
                            closeQuietly(outputStream);
                        }
                    }
                } catch (IOException ignored) {
                }
            }

            // After five failed attempts the failure is only logged; no exception reaches the
            // caller.
            if (!extracted) {
                extractionLogger.log("FATAL! Couldn't extract the library from the APK!");
                return;
            }

            // Readable and executable by everyone; setWritable(true) grants write access to the
            // owner only.
            libraryFile.setReadable(true, false);
            libraryFile.setExecutable(true, false);
            libraryFile.setWritable(true);
        } finally {
            try {
                // Closes the ZipFile that findLibraryEntry left open, whether extraction
                // succeeded, failed or threw.
                if (entry != null && entry.zipFile != null) entry.zipFile.close();
            } catch (IOException ignored) {
            }
        }
    }

    public final void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Copies in 4096-byte chunks until end of stream and returns the byte count; a 10,000-byte
     * entry takes reads of 4096, 4096 and 1808. Neither stream is closed here.
     */
    public final long copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        long size = 0L;
        byte[] temp = new byte[4096];
        do {
            int len = inputStream.read(temp);
            if (len == -1) {
                outputStream.flush();
                return size;
            }

            outputStream.write(temp, 0, len);
            size += (long) len;
        } while (true);
    }

    /**
     * Searches APKs in source-dir order and, within each, ABIs in supportedAbis order, so the
     * caller's ABI preference wins; returns null if nothing matches.
     */
    public final ApkLibraryEntry findLibraryEntry(Context context, String[] supportedAbis, String libraryName, ReLinkerInstance extractionLogger) {
        ZipFile zipFile = null;
        ZipEntry zipEntry = null;

        String[] sourceDirs = getApplicationSourceDirs(context);
        for (String sourceDir : sourceDirs) {
            zipFile = null;

            // Opening each APK is tried up to five times; an APK that never opens is skipped.
            for (int attempt = 0; attempt < 5; attempt++) {
                try {
                    zipFile = new ZipFile(new File(sourceDir), ZipFile.OPEN_READ);
                    break;
                } catch (IOException ignored) {
                }
            }

            if (zipFile == null) {
                continue;
            }

            // The whole ABI scan repeats up to five times per APK before that zip is closed and
            // the next APK is tried.
            for (int attempt = 0; attempt < 5; attempt++) {
                for (String libraryArch : supportedAbis) {
                    String zipEntryName = "lib" + File.separatorChar + libraryArch + File.separatorChar + libraryName;
                    extractionLogger.log("Looking for %s in APK %s...", zipEntryName, sourceDir);
                    zipEntry = zipFile.getEntry(zipEntryName);
                    if (zipEntry != null) {
                        // The zip stays open here; the caller owns it and must close it.
                        return new ApkLibraryEntry(zipFile, zipEntry);
                    }
                }
            }

            try {
                zipFile.close();
            } catch (IOException ignored) {
            }
        }

        return null;
    }

    /**
     * Base APK first, followed by split APKs when the platform reports any; otherwise the base APK
     * alone.
     */
    public final String[] getApplicationSourceDirs(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  // API 21
            String[] splitSourceDirs = applicationInfo.splitSourceDirs;
            if (splitSourceDirs != null && splitSourceDirs.length != 0) {
                String[] sourceDirs = new String[splitSourceDirs.length + 1];
                sourceDirs[0] = applicationInfo.sourceDir;
                System.arraycopy(splitSourceDirs, 0, sourceDirs, 1, splitSourceDirs.length);
                return sourceDirs;
            }
        }
        return new String[]{applicationInfo.sourceDir};
    }

    public static class ApkLibraryEntry {
        public ZipFile zipFile;
        public ZipEntry zipEntry;

        public ApkLibraryEntry(ZipFile zipFile, ZipEntry zipEntry) {
            this.zipFile = zipFile;
            this.zipEntry = zipEntry;
        }
    }
}
