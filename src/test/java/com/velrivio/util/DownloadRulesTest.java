/*
 * Checks FileHasher.verifyHash and StorageUtils.unzip on files made in a temporary folder, with no
 * Android runtime or server involved.
 */
package com.velrivio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The checks a stage download rests on: the sha1 of the zip, then its unzipping. */
public class DownloadRulesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void verifyHashMatchesSha1InEitherCaseAndRefusesOthers() throws Exception {
        File file = tmp.newFile("stage.zip");
        Files.write(file.toPath(), "abc".getBytes(StandardCharsets.US_ASCII));
        // The digest expected for the three bytes written; its uppercase form must also match and
        // any other digest must not.
        String sha1 = "a9993e364706816aba3e25717850c26c9cd0d89d";
        assertTrue(FileHasher.verifyHash(file, sha1));
        assertTrue(FileHasher.verifyHash(file, sha1.toUpperCase()));
        assertFalse(FileHasher.verifyHash(file, "da39a3ee5e6b4b0d3255bfef95601890afd80709"));
    }

    @Test
    public void unzipWritesFilesAndFoldersAndSkipsEntriesOutsideTheTarget() throws Exception {
        File zip = tmp.newFile("stage.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // Names ending in "/" are directory entries; "2/" holds no files, so the test shows
            // that empty folders are still created.
            out.putNextEntry(new ZipEntry("1/"));
            out.putNextEntry(new ZipEntry("1/mark.txt"));
            out.write("1|2|3|4\n".getBytes(StandardCharsets.US_ASCII));
            out.putNextEntry(new ZipEntry("2/"));
            // "../x" would resolve beside the target, so unzip must skip it and no x may appear
            // next to "out/7".
            out.putNextEntry(new ZipEntry("../x"));
            out.write("outside".getBytes(StandardCharsets.US_ASCII));
        }
        // The target does not exist yet, so unzip has to create it together with its parent
        // folder.
        File target = new File(tmp.getRoot(), "out/7");

        StorageUtils.unzip(zip, target);

        assertEquals("1|2|3|4\n", new String(Files.readAllBytes(new File(target, "1/mark.txt").toPath()),
                StandardCharsets.US_ASCII));
        assertTrue(new File(target, "2").isDirectory());
        assertFalse(new File(target.getParentFile(), "x").exists());
    }
}
