/*
 * Checks SSCoreFileCache, which writes each stored byte array to a file in one directory, names
 * the file by the SHA-1 hex of its key plus the key's extension, and deletes older files once a
 * count limit is passed. Each test gets a new cache over a cache subfolder of a temporary folder
 * that the test itself does not create. fileCacheMaxNumber is static and shared between tests, so
 * tearDown restores it to 50 after a test lowers it.
 */
package jp.obnotia.sscore.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SSCoreFileCacheTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private File directory;
    private SSCoreFileCache cache;

    @Before
    public void setUp() throws Exception {
        directory = new File(folder.getRoot(), "cache");
        cache = new SSCoreFileCache(RuntimeEnvironment.getApplication(), null, directory.getPath());
    }

    @After
    public void tearDown() {
        SSCoreFileCache.fileCacheMaxNumber = 50;
    }

    /**
     * Stores the key's own UTF-8 bytes under that key and returns the file that the cache reports
     * for it.
     */
    private File stored(String key) throws Exception {
        cache.store(key.getBytes(StandardCharsets.UTF_8), key);
        return new File(cache.retrieveFilePath(key));
    }

    @Test
    public void storedDataExistsUnderTheSha1OfItsKeyPlusTheExtension() throws Exception {
        stored("img/a.png");
        assertTrue(cache.cachedDataExists("img/a.png"));
        assertFalse(cache.cachedDataExists("img/b.png"));
        // The extension comes only from the last path segment, and only when the dot is not that
        // segment's first character. So img/a.png keeps .png, a.b/c has none because its dot is in
        // a directory name, and a bare .png counts as no extension.
        for (List<String> keyAndExtension : List.of(List.of("img/a.png", ".png"), List.of("a.b/c", ""), List.of(".png", ""))) {
            String key = keyAndExtension.get(0);
            String sha1 = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(key.getBytes(StandardCharsets.UTF_8)));
            assertEquals(new File(directory, sha1 + keyAndExtension.get(1)).getAbsolutePath(), cache.retrieveFilePath(key));
        }
    }

    @Test
    public void storingPastTheLimitDeletesTheOldestButNeverTheNewFile() throws Exception {
        SSCoreFileCache.fileCacheMaxNumber = 3;
        // Dated after the new file, so only the rule that spares it keeps it.
        long future = System.currentTimeMillis() + 100_000;
        // With the limit at 3, storing a fourth file must delete one. The timestamps are set after
        // storing, so the dates, not the order of the writes, decide which file goes.
        File first = stored("first"), oldest = stored("oldest"), last = stored("last");
        first.setLastModified(future + 2000);
        oldest.setLastModified(future + 1000);
        last.setLastModified(future + 3000);
        // fresh has the earliest date of the four, yet it survives because the file just written
        // is not a candidate; oldest, the next earliest, is deleted.
        File fresh = stored("fresh");
        assertTrue(fresh.exists() && first.exists() && last.exists());
        assertFalse(oldest.exists());
    }

    @Test
    public void removeAllCachedFilesDeletesEveryFile() throws Exception {
        File a = stored("a.txt"), b = stored("b.txt");
        cache.removeAllCachedFiles();
        assertFalse(a.exists() || b.exists());
    }

    @Test
    public void aRegularFileAsCacheDirectoryFails() throws Exception {
        File file = folder.newFile("plain");
        SSCoreFileCacheException e = assertThrows(SSCoreFileCacheException.class,
                () -> new SSCoreFileCache(RuntimeEnvironment.getApplication(), null, file.getPath()));
        assertEquals(SSCoreFileCacheException.ErrorCode.FAILED_TO_CREATE_CACHE_DIRECTORY, e.errorCode);
        // A path that exists as a regular file gives FAILED_TO_CREATE_CACHE_DIRECTORY, with the
        // path appended to the message.
        assertEquals("Failed to create cache directory: Path exists but is not a directory: " + file, e.getMessage());
        assertEquals("Caches directory not found",
                new SSCoreFileCacheException(SSCoreFileCacheException.ErrorCode.CACHES_DIRECTORY_NOT_FOUND).getMessage());
    }
}
