package jp.obnotia.sscore.cache;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantLock;

import jp.obnotia.sscore.logger.SSCoreLogger;

import static jp.obnotia.sscore.cache.SSCoreFileCacheException.ErrorCode.CACHES_DIRECTORY_NOT_FOUND;
import static jp.obnotia.sscore.cache.SSCoreFileCacheException.ErrorCode.FAILED_TO_CREATE_CACHE_DIRECTORY;
import static jp.obnotia.sscore.cache.SSCoreFileCacheException.ErrorCode.FAILED_TO_GENERATE_HASHED_KEY;
import static jp.obnotia.sscore.cache.SSCoreFileCacheException.ErrorCode.FAILED_TO_WRITE_DATA;

/**
 * Cache files are named by the SHA-1 hex of the key plus the key's extension. After each store,
 * the oldest files by lastModified are trimmed down to fileCacheMaxNumber. File access in this
 * instance goes through one lock.
 */
public final class SSCoreFileCache {

    /**
     * Created lazily by getInstance. Constructing with the public constructor does not set this
     * field.
     */
    @Nullable
    public static SSCoreFileCache instance = null;

    /** Maximum number of cache files */
    public static int fileCacheMaxNumber = 50;
	
	public final File cacheDirectory;
	
	/**
	 * Guards existence checks, writes and trimming within this instance only. Another instance on
	 * the same directory has its own lock.
	 */
	public final ReentrantLock lock;

    @Nullable
    public final SSCoreLogger logger;
	
	/**
	 * @param context The context used to find the system cache directory.
	 * @param logger The SSCoreLogger instance.
	 * @param cacheDirectoryPath A pathname of the cache directory, or `null` to use the default directory.
	 * @throws SSCoreFileCacheException
	 */
	@VisibleForTesting
	public SSCoreFileCache(@NonNull Context context, @Nullable SSCoreLogger logger, @Nullable String cacheDirectoryPath) throws SSCoreFileCacheException {
        this.lock   = new ReentrantLock();
        this.logger = logger;

        //If no path is specified, use the default directory.
        File cacheDirectory;
        if (cacheDirectoryPath != null) {
            cacheDirectory = new File(cacheDirectoryPath);
        } else {
            // The external cache directory is preferred. Android returns null for it when shared
            // storage is unavailable, so the internal cache directory is tried next.
            File systemCacheDirectory = context.getExternalCacheDir();
            if (systemCacheDirectory == null) {
                systemCacheDirectory = context.getCacheDir();
            }
            if (systemCacheDirectory == null) {
                throw new SSCoreFileCacheException(CACHES_DIRECTORY_NOT_FOUND);
            }
            cacheDirectory = new File(systemCacheDirectory, "jp.obnotia.sscore.FileCache");
        }

        //Create a directory if the directory does not exist.
        this.cacheDirectory = cacheDirectory;
        // A missing directory is created with its parents. A path that exists as a regular file is
        // rejected rather than reused.
        if (!this.cacheDirectory.exists()) {
            if (!this.cacheDirectory.mkdirs()) {
                throw new SSCoreFileCacheException(
                        FAILED_TO_CREATE_CACHE_DIRECTORY,
                        new IOException("Failed to create directory: " + this.cacheDirectory)
                );
            }
        } else if (!this.cacheDirectory.isDirectory()) {
            throw new SSCoreFileCacheException(
                    FAILED_TO_CREATE_CACHE_DIRECTORY,
                    new IOException("Path exists but is not a directory: " + this.cacheDirectory)
            );
        }
	}

    /**
     * Returns 40 lowercase hex characters, e.g. "abc" gives
     * "a9993e364706816aba3e25717850c26c9cd0d89d". Lowercasing with Locale.US keeps file names the
     * same under every default locale.
     */
    public static String sha1Hex(String input) throws NoSuchAlgorithmException {
        StringBuilder hexString = new StringBuilder();
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        byte[] inputBytes = input.getBytes(StandardCharsets.UTF_8);
        md.update(inputBytes, 0, inputBytes.length);
        byte[] digest = md.digest();
        for (byte b: digest) {
            hexString.append(String.format("%02X", b));
        }
        return hexString.toString().toLowerCase(Locale.US);
    }

	/** Returns a singleton instance of the 'SSCoreFileCache' class.
	 *
	 * @param context The context used to find the system cache directory.
	 * @return An instance
	 * @throws SSCoreFileCacheException
	 */
    public static synchronized SSCoreFileCache getInstance(final Context context) throws SSCoreFileCacheException {
		// Generates an instance of `SSCoreFileCache` if one does not exist.
		if (instance == null) {
			// Use the default logger.
			instance = new SSCoreFileCache(context, SSCoreLogger.DEFAULT, null);
		}
		return instance;
	}
	
	/**
	 * Checks whether the cached data for a key exists.
	 *
	 * @param key A string of the key.
	 * @return `true` if the cached data for the key exists, otherwise, `false`.
	 */
	public boolean cachedDataExists(@NonNull final String key) {
		// Generates the file path from the key.
		try {
			// The path is hashed outside the lock because hashing touches no files.
			final String filePath = this.retrieveFilePath(key);
			// lock
			lock.lock();
			try {
				// Checks whether the file exists or not.
				return (new File(filePath).exists());
			} finally {
				// unlock
				lock.unlock();
			}
		} catch (final SSCoreFileCacheException e) {
            if (this.logger != null) {
                this.logger.error("Failed to check cached data existence: " + e.getMessage());
            }
            // A hashing failure is reported as "not cached" instead of being thrown.
            return false;
        }
	}
	
	/**
	 * Deletes all cached files or data. The file cache can support the storage up to 50 caches and
	 * delete the oldest cache as a general rule. This method deletes all files without the
	 * conditions. Failed removals are logged.
	 */
	public void removeAllCachedFiles() {
		lock.lock();
		try {
			// listFiles returns null when the directory is missing or cannot be read.
			File[] files = this.cacheDirectory.listFiles();
			if (files == null) {
				if (this.logger != null) {
					this.logger.error("Failed to read directory contents");
				}
				return; // Do nothing.
			}

			for (File file : files) {
				// Subdirectories are left in place; only regular files are deleted.
				if (file.exists() && file.isFile()) {
					if(!file.delete()){
						if (this.logger != null) {
							this.logger.error(
									"Failed to remove file: " + file.getAbsolutePath()
							);
						}
					}
				}
			}
		} finally {
			lock.unlock();
		}
	}
	
	/**
	 * Gets a path of the cached file for the key.<br>
	 * This method does not check the existance or validity of file.
	 *
	 * @param key A file name of the cached file.
	 * @return The path of the cached file.
	 * @throws SSCoreFileCacheException if the hashed key could not be generated.
	 */
	@NonNull
	public String retrieveFilePath(@NonNull final String key) throws SSCoreFileCacheException {
		// Generates a file path.
		int indexOfDot = key.lastIndexOf('.');
		// The extension is kept only when the last dot follows the last slash and is not the first
		// character. "img/a.png" gives ".png", "a.b/c" gives "", ".png" gives "".
		int indexOfSlash = key.lastIndexOf('/');
		
		String fileExtension = "";
		if (indexOfDot > indexOfSlash && indexOfDot > 0) {
			fileExtension = key.substring(indexOfDot);
		}

		try {
			// The hash covers the whole key, extension included, so the extension does not affect
			// which file a key maps to.
			final String hashedKey = sha1Hex(key);
			final String filePathString = hashedKey + fileExtension;
			final File file = new File(this.cacheDirectory, filePathString);
			// Absolute, so store can compare it against the absolute paths of listed files.
			return file.getAbsolutePath();
		} catch (final NoSuchAlgorithmException e) {
			throw new SSCoreFileCacheException(FAILED_TO_GENERATE_HASHED_KEY, e);
		}
	}
	
	/**
	 * Writes the specified data to the file cache.
	 *
	 * @param data A data object to cache.
	 * @param key A file name of the cache.
	 * @throws SSCoreFileCacheException
	 */
	public void store(@NonNull final byte[] data, @NonNull final String key) throws SSCoreFileCacheException {
		// Hashing happens before locking. A hash failure throws without ever taking the lock.
		final String filePath = this.retrieveFilePath(key);

		lock.lock();
		try {
			// Writes the data to file.
			File cacheFile = new File(filePath);
			// FileOutputStream truncates an existing file, so storing the same key again
			// overwrites it and refreshes its lastModified.
			try (FileOutputStream fileStream = new FileOutputStream(cacheFile)) {
				fileStream.write(data);
			} catch (final IOException e) {
				throw new SSCoreFileCacheException(FAILED_TO_WRITE_DATA, e);
			}

			// Listed after the write, so the count includes the new file. The new file is then
			// excluded from deletion candidates.
			File[] files = this.cacheDirectory.listFiles();

			// Determines whether the maximum number of files is reached or not.
			if (files != null && files.length > fileCacheMaxNumber) {
				// Collects the files except the written file
				ArrayList<File> candidateFiles = new ArrayList<>();

				for (File file : files) {
					if (!file.getAbsolutePath().equals(filePath)) {
						candidateFiles.add(file);
					}
				}

				// If candidateFiles is empty, exit the function
				if (candidateFiles.isEmpty()) {
					// Reached only when fileCacheMaxNumber is 0 or less and the directory holds
					// just the written file.
					return;
				}

				// Sort candidate files by lastModifiedTime
				File[] candidateFilesArray = candidateFiles.toArray(new File[0]);
				// Ascending order, oldest first. Arrays.sort on objects is stable, so equal
				// timestamps keep listing order.
				Arrays.sort(candidateFilesArray, new Comparator<File>() {
					@Override
					public int compare(File f1, File f2) {
						if (f1.lastModified() < f2.lastModified()) {
							return -1;
						} else if (f1.lastModified() > f2.lastModified()) {
							return 1;
						} else {
							return 0;
						}
					}
				});

				// Delete extra files
				int numberOfFilesToTrim = files.length - fileCacheMaxNumber;
				for (int i = 0; i < numberOfFilesToTrim; i++) {
					// There are fewer candidates than files to trim only when the limit is below
					// 1.
					if (i >= candidateFilesArray.length) {
						break;
					}
					File file = candidateFilesArray[i];
					// A file may have vanished since listing. Failed deletions are logged, not
					// thrown, so the count can stay above the limit.
					if (file.exists() && !file.delete()) {
						if (this.logger != null) {
							this.logger.error("Failed to remove file: " + file.getAbsolutePath());
						}
					}
				}
			}
		} finally {
			lock.unlock();
		}
	}

}
