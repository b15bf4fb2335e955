/*
 * Parses a VAST document on a background thread pool. For each Wrapper ad, it loads the VAST named
 * by the wrapper's tag URI through a replaceable loader and attaches it as that wrapper's chained
 * VAST. parseAndResolve starts one load per ad and tracks completion with a CountDownLatch sized
 * to the ad count. Loaded ads are collected by index in a map and errors in a queue. Once every
 * load has finished, it rebuilds the Vast with the resolved ads in their original positions. The
 * helper methods walk ads and, recursively, chained VASTs to gather impressions, tracking events
 * and media files.
 */
package jp.obnotia.sscore.vast;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import jp.obnotia.sscore.type.Result;
import jp.obnotia.sscore.vast.model.Ad;
import jp.obnotia.sscore.vast.model.Creative;
import jp.obnotia.sscore.vast.model.TrackingEvent;
import jp.obnotia.sscore.vast.model.Vast;
import jp.obnotia.sscore.vast.model.Wrapper;

/**
 * VAST処理の中心的なマネージャークラス
 *
 * <p>VAST XMLの読み込み・解析・管理を担当する統一インターフェースです。 VastLoadableを通じてローダーの差し替えをサポートします。
 *
 */
public final class VastManager {

    /**
     * The shared instance is created eagerly, but the constructor is public, so other instances
     * with their own thread pools can still exist.
     */
    public static final VastManager instance = new VastManager();
    public final ExecutorService executor;
    /**
     * Each parseAndResolve reads this value when it starts waiting; setLoadTimeoutSeconds clamps
     * what it stores.
     */
    public long loadTimeoutSeconds = 15; // デフォルトタイムアウト

    public VastManager() {
        // The threads are daemons, so pending parses do not keep the JVM alive. The cached pool
        // reuses idle threads and creates new ones when all are busy.
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r);
            t.setDaemon(true);
            t.setName("VastManager-" + t.getId());
            return t;
        });
    }

    /**
     * VastManagerのシングルトンインスタンスを取得
     *
     * @return VastManagerのインスタンス
     */
    public static VastManager getInstance() {
        return instance;
    }

    /**
     * VAST XMLを非同期で解析し、Wrapper広告のチェーン先VASTをローダーで取得して解決します。
     *
     * @param vastXmlData 解析対象のVAST XMLデータ
     * @param vastLoader VASTローダーのインスタンス（nullの場合はデフォルトを使用）
     * @param listener 解析結果のコールバックリスナー
     */
    public void parseVastWithChaining(final String vastXmlData, final VastLoadable vastLoader,
            final OnVastParseListener listener) {
        final byte[] xmlData = vastXmlData.getBytes(StandardCharsets.UTF_8);
        parseVastAsync(xmlData, listener, vastLoader);
    }

    /**
     * VAST XMLの非同期解析（カスタムローダー対応）。
     *
     * @param xmlData 解析対象のVAST XMLデータ
     * @param listener 解析結果のコールバックリスナー
     * @param vastLoader カスタムVASTローダーのインスタンス
     */
    public final void parseVastAsync(final byte[] xmlData, final OnVastParseListener listener,
            final VastLoadable vastLoader) {
        // Returns at once, and the listener is later called on a pool thread. After cleanup() has
        // shut the executor down, submit throws RejectedExecutionException.
        executor.submit(() -> parseAndResolve(xmlData, listener, vastLoader));
    }

    /**
     * VAST XMLを解析し、各Wrapper広告のチェーン先VASTを解決します。
     *
     * @param xml 解析対象のXMLデータ
     * @param handler 解析結果のコールバックハンドラ
     * @param loader カスタムVASTローダー（nullの場合はデフォルトを使用）
     */
    private void parseAndResolve(final byte[] xml, final OnVastParseListener handler,
            final VastLoadable loader) {
        // 1. 同期的に最初のVAST XMLを解析
        final Vast initialVast;
        try {
            initialVast = VastParser.parse(xml);
        } catch (final VastParserException e) {
            // A failure to parse the initial document is reported directly, and no wrapper loads
            // are started.
            handler.onVastParsed(Result.failure(e));
            return;
        }

        // 2. Wrapper広告の解決待機リスト（未解決数のみ追跡）と、各Adに対応する最終Ad/エラー
        final List<Ad> ads = initialVast.getAds();
        // There is one count per ad, not just per wrapper, because loadWrappedAd counts down once
        // for every ad. With zero ads the latch starts at zero, so await returns true at once.
        final CountDownLatch latch = new CountDownLatch(ads.size());
        final ConcurrentLinkedQueue<Object> errors = new ConcurrentLinkedQueue<>();

        // 3. デフォルトのローダーを準備（指定がない場合）
        final VastLoadable effectiveLoader = loader != null ? loader : new VastLoader();

        // Keying by ad index lets loads that finish in any order land in the right slot.
        final ConcurrentHashMap<Integer, Ad> resolvedAds = new ConcurrentHashMap<>();

        // 4. 解析されたAdをループし、Wrapperを処理
        for (int i = 0; i < ads.size(); i++) {
            loadWrappedAd(i, ads.get(i), effectiveLoader, latch, errors, resolvedAds);
        }

        // 5. 全てのタスクが完了するまで待機(指定時間)
        boolean isCompleted;
        try {
            // Waits at most loadTimeoutSeconds (15 by default). On timeout, loads still running
            // are not cancelled, but their later writes to the map and queue are ignored because
            // the listener has already been called.
            isCompleted = latch.await(loadTimeoutSeconds, TimeUnit.SECONDS);

            if (!isCompleted) {
                handler.onVastParsed(Result.failure(
                        VastParserException.parseError("VAST parsing timed out.")));
                return;
            }

        } catch (final InterruptedException e) {
            // Restores the interrupt flag that await cleared, so the pool thread still sees the
            // interruption.
            Thread.currentThread().interrupt();
            handler.onVastParsed(
                    Result.failure(VastParserException.parseError("VAST parsing was interrupted.")));
            return;
        }

        // 6. 最終的な結果を作成してコールバックを呼び出し
        final VastParserException hadErr = (VastParserException) errors.peek();
        final Result finalResult;
        if (hadErr != null) {
            finalResult = Result.failure(hadErr);
        } else {
            // Starts from a copy of the original ads. Ads with no map entry, such as inline ads or
            // wrappers with a blank or malformed URI, keep their original values. For example,
            // with ads [inline, wrapper], only index 1 is replaced.
            final ArrayList<Ad> newAds = new ArrayList<>(initialVast.getAds());
            for (final Map.Entry<Integer, Ad> e : resolvedAds.entrySet()) {
                newAds.set(e.getKey(), e.getValue());
            }
            // toBuilder keeps every other field of the parsed Vast and swaps in only the ad list.
            final Vast updatedVast = initialVast.toBuilder().ads(newAds).build();
            finalResult = Result.success(updatedVast);
        }
        handler.onVastParsed(finalResult);
    }

    /* ------------------------------------------------------------
     * タイムアウト設定
     * ------------------------------------------------------------ */

    /**
     * VASTロード/解析のタイムアウト（秒）を設定します。
     *
     * @param seconds 秒（1以上を推奨）
     */
    public void setLoadTimeoutSeconds(long seconds) {
        // Clamps to the range 1 to 300; for example, 0 becomes 1, 500 becomes 300, and 30 stays
        // 30.
        this.loadTimeoutSeconds = Math.max(1, Math.min(seconds, 300)); // 1秒〜300秒に制限
    }

    /**
     * 現在のVASTロード/解析タイムアウト（秒）を取得します。
     *
     * @return 秒
     */
    public long getLoadTimeoutSeconds() {
        return loadTimeoutSeconds;
    }

    /* ------------------------------------------------------------
     * Tracking URL Helper Methods
     * ------------------------------------------------------------ */

    /**
     * VASTからImpressionイベントのURLを取得します
     *
     * @param vast 対象のVAST
     * @return Impressionイベントのリスト
     */
    public List getImpressions(Vast vast) {
        List impressions = new ArrayList<>();

        for (Ad ad : vast.getAds()) {
            // If an ad has an inline part, only that part is used and any wrapper on the same ad
            // is skipped.
            if (ad.getInline() != null) {
                impressions.addAll(ad.getInline().getImpressions());
            } else if (ad.getWrapper() != null) {
                impressions.addAll(ad.getWrapper().getImpressions());

                // チェーン先VastからもImpressionを取得
                Vast chainedVast = ad.getWrapper().getChainedVast();
                if (chainedVast != null) {
                    // Recursing into the chained VAST adds its impressions after the wrapper's
                    // own.
                    impressions.addAll(getImpressions(chainedVast));
                }
            }
        }

        return impressions;
    }

    /**
     * VASTから指定されたイベントのトラッキングイベントを取得します
     *
     * @param vast 対象のVAST
     * @param eventName 取得したいイベント名（"start", "complete", "firstQuartile"など）
     * @return 指定されたイベントのトラッキングイベントリスト
     */
    public List<TrackingEvent> getTrackingEvents(Vast vast, String eventName) {
        List<TrackingEvent> events = new ArrayList<>();

        for (Ad ad : vast.getAds()) {
            if (ad.getInline() != null) {
                for (Creative creative : ad.getInline().getCreatives()) {
                    if (creative.getLinear() != null) {
                        for (TrackingEvent tracking : creative.getLinear().getTrackingEvents()) {
                            // The match ignores case, so an event named "Start" matches a request
                            // for "start".
                            if (tracking.getEvent().equalsIgnoreCase(eventName)) {
                                events.add(tracking);
                            }
                        }
                    }
                }
            } else if (ad.getWrapper() != null) {
                // ラッパー先のクリエイティブからもトラッキングイベントを取得
                for (Creative creative : ad.getWrapper().getCreatives()) {
                    if (creative.getLinear() != null) {
                        for (TrackingEvent tracking : creative.getLinear().getTrackingEvents()) {
                            if (tracking.getEvent().equalsIgnoreCase(eventName)) {
                                events.add(tracking);
                            }
                        }
                    }
                }

                // チェーン先Vastからもトラッキングイベントを取得
                Vast chainedVast = ad.getWrapper().getChainedVast();
                if (chainedVast != null) {
                    // The wrapper's own tracking events come first in the list, followed by those
                    // found in the chained VAST.
                    events.addAll(getTrackingEvents(chainedVast, eventName));
                }
            }
        }

        return events;
    }

    /**
     * VASTからMediaFileのリストを取得します
     *
     * @param vast 対象のVAST
     * @return MediaFileのリスト
     */
    public List getMediaFiles(Vast vast) {
        List mediaFiles = new ArrayList<>();

        for (Ad ad : vast.getAds()) {
            if (ad.getInline() != null) {
                // Only creatives with a Linear part contribute media files; other creatives are
                // filtered out before flattening.
                mediaFiles.addAll(ad.getInline().getCreatives().stream()
                        .filter(creative -> creative.getLinear() != null)
                        .flatMap(creative -> creative.getLinear().getMediaFiles().stream())
                        .collect(Collectors.toList()));
            } else if (ad.getWrapper() != null) {
                mediaFiles.addAll(ad.getWrapper().getCreatives().stream()
                        .filter(creative -> creative.getLinear() != null)
                        .flatMap(creative -> creative.getLinear().getMediaFiles().stream())
                        .collect(Collectors.toList()));

                // チェーン先Vastからもメディアファイルを取得
                Vast chainedVast = ad.getWrapper().getChainedVast();
                if (chainedVast != null) {
                    mediaFiles.addAll(getMediaFiles(chainedVast));
                }
            }
        }

        return mediaFiles;
    }

    /**
     * リソースをクリーンアップし、スレッドプールをシャットダウンします。
     */
    public void cleanup() {
        if (!executor.isShutdown()) {
            // shutdown lets tasks already running finish but rejects new ones. Called on the
            // shared instance, it stops asynchronous parsing for every user of that instance.
            executor.shutdown();
        }
    }

    /**
     * Wrapper広告のVASTAdTagURIからチェーン先VASTを取得し、解決したAdを格納します。
     * 取得に失敗した場合はエラーキューにエラーを追加します。完了時にラッチをカウントダウンします。
     *
     * @param index Ad配列のインデックス
     * @param ad WrapperAdである可能性のある広告
     * @param vastLoader VASTローダー
     * @param latch 完了管理用のラッチ
     * @param errors エラーキュー
     * @param resolvedAds 解決されたAdの格納先
     */
    public static void loadWrappedAd(final int index, final Ad ad,
            final VastLoadable vastLoader, final CountDownLatch latch,
            final ConcurrentLinkedQueue<Object> errors,
            final ConcurrentHashMap<Integer, Ad> resolvedAds) {
        final Wrapper wrapper = ad.getWrapper();

        // A non-wrapper ad counts down at once and leaves no map entry, so it keeps its original
        // value.
        if (wrapper == null) {
            latch.countDown();
            return;
        }
        String tagUri = wrapper.getVastAdTagURI();
        if (tagUri == null || tagUri.trim().isEmpty()) {
            latch.countDown();
            return;
        }

        final URL url;
        try {
            url = new URL(tagUri);
        } catch (final MalformedURLException e) {
            // A malformed URI is skipped without queuing an error, so the parse can still succeed
            // with that wrapper unresolved.
            latch.countDown();
            return;
        }

        // On a result with data, copies of the wrapper and the ad are built with toBuilder, with
        // the loaded Vast set as the chained VAST, and the new ad is stored under its index.
        VastParser.loadAndParse(url, vastLoader, result -> {
            try {
                result.data.ifPresentOrElse(vast -> {
                    final Wrapper newWrapper =
                            wrapper.toBuilder().chainedVast((Vast) vast).build();
                    final Ad resolvedAd = ad.toBuilder().wrapper(newWrapper).build();
                    resolvedAds.put(index, resolvedAd);
                }, () -> result.error.ifPresent(errors::add));
            } finally {
                // Counting down in finally means an exception while building the resolved ad
                // cannot leave the latch waiting until the timeout.
                latch.countDown();
            }
        });
    }
}
