package jp.obnotia.sscore.video.base

/**
 * プレイヤー Viewからのライフサイクル・ユーザーアクションイベントの受け取りインターフェース。
 */
interface BasePlayerViewListener {
    /** プレイヤーの準備が完了し、再生可能になったとき */
    fun onPlayerPrepared(playerView: BasePlayerView)

    /** プレイヤーの再生が完了したとき。終了画面のコンテンツを返す */
    fun onPlayerCompleted(playerView: BasePlayerView): SSCoreEndCardContent?

    /** プレイヤーの再生中に進行状況が更新されたとき */
    fun onPlayerProgress(playerView: BasePlayerView, currentMs: Int, durationMs: Int)

    /** プレイヤーの再生中にエラーが発生したとき */
    fun onPlayerError(playerView: BasePlayerView, error: SSCorePlayerError)

    /** プレイヤーから通知された一時停止しているものを再開したとき */
    fun onPlayerResumed(playerView: BasePlayerView)

    /** プレイヤーから通知された再生しているものを一時停止したとき */
    fun onPlayerPaused(playerView: BasePlayerView)

    /** プレイヤーからの通知でバッファリング中の進捗率が変化したとき */
    fun onPlayerBuffering(playerView: BasePlayerView, percent: Int)

    /** ミュート状態が変化したとき */
    fun onMuteStateChanged(playerView: BasePlayerView)

    /** 指定されたクリック可能エリアがタップされたとき */
    fun onClickableAreaTapped(playerView: BasePlayerView, areaKey: String)

    /** 動画領域自体がタップされたとき */
    fun onPlayerTapped(playerView: BasePlayerView)
}
