/*
 * Derives a release ID for a zip file as the lowercase hex SHA-256 of its entries' CRC-32 values,
 * taken in the zip's entry order. Entry names and timestamps do not affect the ID. A read failure
 * is sent to Crashlytics and yields null, and any run slower than two seconds is logged there as
 * well.
 */
package app.core;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ReleaseIdCalculator {
    public final String tag = "ApkUtils";

    public final String calculateReleaseId(final File file) {
        Logger.INSTANCE.debug(tag, "Calculating release id for " + file.getPath());
        long startMillis = System.currentTimeMillis();
        int entryCount = 0;
        String hash = null;
        try {
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                // Collects 8 bytes per entry, so n entries give the digest an 8n-byte input; an
                // empty zip hashes the empty input.
                ArrayList<Byte> crcs = new ArrayList<>();

                ZipFile zipFile = new ZipFile(file);
                try {
                    Enumeration<? extends ZipEntry> entries = zipFile.entries();
                    while (entries.hasMoreElements()) {
                        ZipEntry entry = entries.nextElement();
                        ++entryCount;
                        // CRC as 8 big-endian bytes
                        long crc = entry.getCrc();
                        byte[] crcBytes = new byte[8];
                        // Fills the array from the last index backwards, so CRC 0x1234ABCD becomes
                        // 00 00 00 00 12 34 AB CD; an unknown CRC of -1 becomes eight ff bytes.
                        for (int i = 7; i >= 0; i--) {
                            crcBytes[i] = (byte) (crc & 0xffL);
                            crc >>= 8;
                        }
                        for (byte value : crcBytes) {
                            crcs.add(value);
                        }
                    }
                } catch (Throwable t) {
                    // Closes the zip before rethrowing, so a failure partway through enumeration
                    // still releases the file.
                    zipFile.close();
                    throw t;
                }

                zipFile.close();
                StringBuilder sb = new StringBuilder();
                for (byte byteValue : digest.digest(kotlin.collections.CollectionsKt.toByteArray(crcs))) {
                    // Formatter prints a negative byte as unsigned, so -1 becomes ff; the 32
                    // digest bytes give 64 hex characters.
                    sb.append(String.format("%02x", byteValue));
                }
                hash = sb.toString();
            } catch (IOException e) {
                CrashLogger.logException(e);
            } finally {
                // Runs on success and failure alike, so the timing and the partial entry count are
                // logged even when hash is still null.
                long elapsed = System.currentTimeMillis() - startMillis;
                if (elapsed > 2000) {
                    CrashLogger.log("Long id calculation time " + elapsed
                        + " ms and " + entryCount + " entries for " + file.getPath());
                }
                Logger.INSTANCE.debug(tag, "Finished calculating "
                    + entryCount + " entries in " + elapsed + " ms");
                Logger.INSTANCE.debug(tag, file.getPath() + " hashes to " + hash);
            }
        } catch (NoSuchAlgorithmException e) {
            throw sneakyThrow(e);
        }
        return hash;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
