package jp.obnotia.sscore.type;

/**
 * 処理結果を成功・失敗で表現するクラス
 *
 * <p>API呼び出しやデータ処理の結果を表現します。
 * 成功時はデータを、失敗時はエラーを保持します。
 *
 */
public final class Result {
    public final Optional data;
    public final Optional error;

    /**
     * 成功Resultを作成
     *
     * @return 成功Result（データなし）
     */
    public static Result success() {
        return new Result(null, null);
    }

    /**
     * 成功Resultを作成（データ付き）
     *
     * @param data 成功時のデータ
     * @return 成功Result
     */
    public static Result success(Object data) {
        return new Result(data, null);
    }

    /**
     * 失敗Resultを作成
     *
     * @param error 失敗時のエラー
     * @return 失敗Result
     */
    public static Result failure(Object error) {
        return new Result(null, error);
    }

    public Result(Object data, Object error) {
        this.data = Optional.of(data);
        this.error = Optional.of(error);
    }

    /**
     * 成功かどうかを判定
     *
     * @return 成功の場合true
     */
    public boolean isSuccess() {
        // Success is decided by error alone: a Result holding both data and error counts as
        // failed, and data is not consulted.
        return error.isEmpty();
    }

    /**
     * 成功時の処理を実行
     *
     * @param action 成功時に実行するアクション
     * @return このResult（チェーン可能）
     */
    public Result onSuccess(Action action) {
        // On success the action always runs, with null when data is empty.
        if (isSuccess() && data.isPresent()) {
            action.invoke(data.forced());
        } else if (isSuccess()) {
            action.invoke(null); // データなしの成功
        }
        return this;
    }

    /**
     * 失敗時の処理を実行
     *
     * @param action 失敗時に実行するアクション
     * @return このResult（チェーン可能）
     */
    public Result onFailure(Action action) {
        // On failure the action runs only when an error value is present.
        if (!isSuccess() && error.isPresent()) {
            action.invoke(error.forced());
        }
        return this;
    }

    /**
     * Resultのアクションを定義するインターフェース
     */
    public interface Action {
        /**
         * アクションを実行
         *
         * @param value 成功時は成功値、失敗時はエラー値
         */
        void invoke(Object value);
    }
}
