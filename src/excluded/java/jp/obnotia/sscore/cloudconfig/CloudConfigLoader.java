/*
 * Loads a cloud config for a requested version, answering from an in-memory cache first, then over
 * HTTP, then from a disk cache. loadCloudConfig reads "configVersion" and "testMode" from the
 * options and returns a live in-memory entry directly. Otherwise it calls requestCloudConfig on
 * the primary or secondary endpoint. Each HTTP outcome goes to handleLoadResult, which completes
 * on success, retries a failed primary call on the secondary endpoint, and after a failed
 * secondary call answers from the disk cache entry if there is one. Both caches share one key
 * built from the version value, and a successful download writes both before completing.
 */
package jp.obnotia.sscore.cloudconfig;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.net.MalformedURLException;
import java.util.Map;
import java.util.Objects;

import jp.obnotia.sscore.cache.SSCoreCache;
import jp.obnotia.sscore.cache.SSCoreCacheIO;
import jp.obnotia.sscore.cache.SSCoreCacheItem;
import jp.obnotia.sscore.cache.SSCoreCacheWritingException;
import jp.obnotia.sscore.http.SSCoreHttp;
import jp.obnotia.sscore.http.SSCoreHttpAggregation;
import jp.obnotia.sscore.http.SSCoreHttpClient;
import jp.obnotia.sscore.http.SSCoreHttpRequest;
import jp.obnotia.sscore.http.SSCoreHttpResponse;
import jp.obnotia.sscore.logger.SSCoreLogger;
import jp.obnotia.sscore.type.Optional;
import jp.obnotia.sscore.type.Result;

import org.json.JSONObject;

import static jp.obnotia.sscore.cloudconfig.SSCoreCloudConfigException.connectionError;
import static jp.obnotia.sscore.cloudconfig.SSCoreCloudConfigException.invalidFormatForResponseData;
import static jp.obnotia.sscore.cloudconfig.SSCoreCloudConfigException.invalidResponse;

final class CloudConfigLoader implements SSCoreCloudConfigLoadable {

    @SuppressWarnings("SpellCheckingInspection")
    public static class API {
        /**
         * The address that requestCloudConfig builds its request from.
         */
        public final String url;

        public API(@NonNull String url) {
            this.url = url;
        }

        /**
         * handleLoadResult compares endpoints by identity, so only this exact instance gets a
         * retry on SECONDARY after a failure.
         */
        public static final API PRIMARY = new API("https://config-primary.example/config.json");
        public static final API SECONDARY = new API("https://config-secondary.example/config.json");
    }

    /**
     * Freshly held period of the cache
     */
    public static class CacheSpec {
        /**
         * Applied only to the disk cache item; the in-memory item is built without a validity
         * argument.
         */
        public static final SSCoreCacheItem.DurationForCacheValidity validity = SSCoreCacheItem.DurationForCacheValidity.inDays(30L);
    }

    /**
     * Each dependency may be empty. An empty httpClient makes every request fail, and an empty
     * cache is skipped for both reads and writes.
     */
    @NonNull public final Optional<SSCoreHttpClient> httpClient;
    @NonNull public final Optional<SSCoreCacheIO> diskCache;
    @NonNull public final Optional<SSCoreCacheIO> memoryCache;

    public CloudConfigLoader(@NonNull Context context) {
        this(
                Optional.of(new SSCoreHttpAggregation(SSCoreHttp.newClient())),
                openDiskCache(context),
                Optional.of(SSCoreCache.IN_MEMORY)
        );
    }

    @NonNull
    public static Optional<SSCoreCacheIO> openDiskCache(@NonNull Context context) {
        try {
            return Optional.of(SSCoreCache.getDisk(context));
        } catch (@NonNull RuntimeException e) {
            return Optional.empty();
        }
    }

    @RestrictTo(RestrictTo.Scope.TESTS)
    public CloudConfigLoader(@NonNull Optional<SSCoreHttpClient> httpClient,
                      @NonNull Optional<SSCoreCacheIO> diskCache,
                      @NonNull Optional<SSCoreCacheIO> memoryCache) {
        this.httpClient = httpClient;
        this.diskCache = diskCache;
        this.memoryCache = memoryCache;
    }

    /**
     * A write failure is logged and swallowed, so a successful download still completes with
     * success.
     */
    private void writeMemoryCache(@NonNull SSCoreCacheItem cacheItem,
                                  @NonNull SSCoreCloudConfig.Version coreVersion,
                                  @NonNull SSCoreCacheIO cache) {
        try {
            cache.writeCache(cacheItem, "jp.obnotia.sscore.CloudConfig." + coreVersion.value);
        } catch (SSCoreCacheWritingException e) {
            SSCoreLogger.DEFAULT.error("Failed to write the cloud config to in-memory cache:", e);
        }
    }

    /**
     * Same key scheme as the memory write, which lets handleLoadResult find this entry later.
     */
    private void writeDiskCache(final SSCoreCacheItem cacheItem,
                                final SSCoreCloudConfig.Version coreVersion,
                                final SSCoreCacheIO cache) {
        try {
            cache.writeCache(cacheItem, "jp.obnotia.sscore.CloudConfig." + coreVersion.value);
        } catch (SSCoreCacheWritingException e) {
            SSCoreLogger.DEFAULT.error("Failed to write the cloud config to disk cache:", e);
        }
    }

    @Override
    public void loadCloudConfig(@NonNull Completable completable) {
        // Empty options mean the DEFAULT version and the PRIMARY endpoint.
        this.loadCloudConfig(Optional.empty(), completable);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void loadCloudConfig(@NonNull Optional<Map<String, Object>> options, @NonNull Completable completable) {
        SSCoreCloudConfig.Version coreVersion = SSCoreCloudConfig.Version.DEFAULT;
        try {
            // Absent options, or options without "configVersion", keep the DEFAULT version.
            String versionString = (String) Objects.requireNonNull(options.unwrap().get("configVersion"));
            coreVersion = new SSCoreCloudConfig.Version(versionString);
        } catch (Optional.NotPresentException | NullPointerException ignored) {}

        // Attempt to utilize the in-memory cache unless expired.
        try {
            // The key is the fixed prefix plus coreVersion.value, the same key both writers and
            // the disk fallback use. A missing cache or entry throws NotPresentException, which is
            // caught so that control goes on to the network.
            SSCoreCacheItem item = this.memoryCache.unwrap().cache("jp.obnotia.sscore.CloudConfig." + coreVersion.value).unwrap();
            // An expired entry is skipped here, and a fresh download rewrites the same key.
            if (item.isAlive()) {
                SSCoreLogger.DEFAULT.debug("Use the cloud config in-memory cache.");
                completable.onComplete(Result.success(
                        (SSCoreCloudConfig) item.data().unwrap()
                ));
                return;
            }
        } catch (Optional.NotPresentException e) {}

        // testMode picks SECONDARY as the first endpoint, so a failure there goes straight to the
        // disk cache without any PRIMARY attempt.
        boolean testMode = false;
        try {
            testMode = (Boolean) Objects.requireNonNull(options.unwrap().get("testMode"));
        } catch (Optional.NotPresentException | NullPointerException ignored) {}

        this.requestCloudConfig(
                testMode ? API.SECONDARY : API.PRIMARY,
                coreVersion,
                completable
        );
    }

    @SuppressWarnings("OptionalUsedAsFieldOrParameterType")
    public final void requestCloudConfig(@NonNull API api,
                                    @NonNull SSCoreCloudConfig.Version coreVersion,
                                    @NonNull Completable completable) {
        // These early failures complete directly and bypass handleLoadResult, so neither the
        // secondary retry nor the disk fallback happens.
        if (this.httpClient.isEmpty()) {
            Exception httpUnavailableException = new Exception("HTTP client is not available");
            completable.onComplete(Result.failure(connectionError(httpUnavailableException)));
            return;
        }

        SSCoreLogger.DEFAULT.debug("Loading the cloud config from " + api.url);

        SSCoreHttpRequest request;
        try {
            request = new SSCoreHttpRequest.Builder(api.url).build();
        } catch (MalformedURLException | SSCoreHttpRequest.InvalidRequestParameterException e) {
            completable.onComplete(Result.failure(connectionError(e)));
            return;
        }

        // The callback runs its checks in order and throws an SSCoreCloudConfigException at the
        // first problem. The catch below passes that failure to handleLoadResult, the same route a
        // success takes.
        this.httpClient.forced().request(request, result -> {
            try {
                if (result.error.isPresent()) {
                    throw connectionError(result.error.forced());
                }

                if (!result.data.isPresent()) {
                    throw invalidResponse();
                }

                SSCoreHttpResponse response = result.data.forced();
                // Only exactly 200 is accepted; any other status, even another 2xx, counts as an
                // invalid response.
                if (response.statusCode != 200) {
                    throw invalidResponse(response.statusCode);
                }

                SSCoreCloudConfig cloudConfig = null;
                try {
                    // A body that is not JSON, or that SSCoreCloudConfig rejects, becomes an
                    // invalid-format error.
                    cloudConfig = new SSCoreCloudConfig((JSONObject) response.readJson().unwrap(), coreVersion);
                } catch (SSCoreCloudConfig.InvalidParameterException | Optional.NotPresentException e) {
                    throw invalidFormatForResponseData(e);
                }

                // Both caches are written before completing, so a later load for the same version
                // can hit memory. Only the disk copy carries the 30-day validity.
                SSCoreCacheItem item = new SSCoreCacheItem(cloudConfig);
                this.memoryCache.ifPresent((it) -> this.writeMemoryCache(item, coreVersion, it));
                SSCoreCacheItem diskCacheItem = new SSCoreCacheItem(cloudConfig, CacheSpec.validity);
                this.diskCache.ifPresent((it) -> this.writeDiskCache(diskCacheItem, coreVersion, it));

                SSCoreLogger.DEFAULT.debug("Loaded the cloud config from " + api.url);
                SSCoreLogger.DEVELOPMENT.debug("Loaded the cloud config: " + cloudConfig);
                this.handleLoadResult(coreVersion, api, completable, Result.success(cloudConfig));
            } catch (SSCoreCloudConfigException e) {
                SSCoreLogger.DEFAULT.error("Failed to load the cloud config from " + api.url, e);
                this.handleLoadResult(coreVersion, api, completable, Result.failure(e));
            }
        });
    }

    /**
     * Example: PRIMARY returns status 500 and SECONDARY then fails to connect. If the disk holds
     * an entry for the version, the call completes with that config; if not, it completes with the
     * SECONDARY error.
     */
    public final void handleLoadResult(@NonNull SSCoreCloudConfig.Version coreVersion,
                                  @NonNull API api,
                                  @NonNull Completable completable,
                                  Result<SSCoreCloudConfig, SSCoreCloudConfigException> result) {
        if (result.isSuccess()) {
            completable.onComplete(result);
            return;
        }

        if (api == API.PRIMARY) {
            SSCoreLogger.DEFAULT.debug("Try to load from the secondary server.");
            this.requestCloudConfig(
                    API.SECONDARY,
                    coreVersion,
                    completable
            );
            return;
        }

        // Fall back to the disk cache when both servers failed.
        try {
            // Unlike the in-memory path, no isAlive check is made on this entry.
            SSCoreCacheItem item = this.diskCache.unwrap().cache("jp.obnotia.sscore.CloudConfig." + coreVersion.value).unwrap();
            completable.onComplete(Result.success(
                    (SSCoreCloudConfig) item.data().unwrap()
            ));
            return;
        } catch (Optional.NotPresentException e) {
            // On this path result.error is normally present; connectionError(e) is used only when
            // it is absent.
            completable.onComplete(Result.failure(result.error.orElse(connectionError(e))));
        }
    }

}
