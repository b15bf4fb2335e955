/*
 * Checked exception for file cache failures, carrying an ErrorCode and an optional underlying
 * Throwable. buildMessage turns the code into fixed text and appends the cause's message when
 * there is a cause.
 */
package jp.obnotia.sscore.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SSCoreFileCacheException extends Exception {

    public final ErrorCode errorCode;
    public final Throwable underlyingError;

    public enum ErrorCode {
        /**
         * Caches directory not found
         */
        CACHES_DIRECTORY_NOT_FOUND,

        /**
         * Failed to create cache directory
         */
        FAILED_TO_CREATE_CACHE_DIRECTORY,

        /**
         * Failed to get hash value from key
         */
        FAILED_TO_GENERATE_HASHED_KEY,

        /**
         * Failure in writing data to cache
         */
        FAILED_TO_WRITE_DATA
    }

    public SSCoreFileCacheException(@NonNull final ErrorCode errorCode) {
        // With no cause, both the Throwable cause and underlyingError are null, so the message is
        // just the code's text.
        this(errorCode, null);
    }

    public SSCoreFileCacheException(@NonNull final ErrorCode errorCode, @Nullable final Throwable underlyingError) {
        // underlyingError is also passed to super as the cause, so getCause and getUnderlyingError
        // return the same object.
        super(buildMessage(errorCode, underlyingError), underlyingError);
        this.errorCode = errorCode;
        this.underlyingError = underlyingError;
    }

    @NonNull
    public static String buildMessage(@NonNull ErrorCode errorCode, @Nullable Throwable underlyingError) {
        String description;
        switch (errorCode) {
            case CACHES_DIRECTORY_NOT_FOUND:
                description = "Caches directory not found";
                break;
            case FAILED_TO_CREATE_CACHE_DIRECTORY:
                description = "Failed to create cache directory";
                break;
            case FAILED_TO_GENERATE_HASHED_KEY:
                description = "Failed to generate hashed key";
                break;
            case FAILED_TO_WRITE_DATA:
                description = "Failed to write data";
                break;
            // Reached only by an ErrorCode constant that has no case above.
            default:
                description = "Unknown error";
                break;
        }
        if (underlyingError != null) {
            description += ": " + underlyingError.getMessage();
        }
        return description;
    }

    @NonNull
    public ErrorCode getErrorCode() {
        return this.errorCode;
    }

    @Nullable
    public Throwable getUnderlyingError() {
        return this.underlyingError;
    }

}
