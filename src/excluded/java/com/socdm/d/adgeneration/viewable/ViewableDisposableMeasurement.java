/*
 * Wraps one Viewable so that its measurement can be started at most once and then ended for good.
 * startMeasurement sets a flag and forwards to the wrapped model with a callback that passes
 * results on only to a non-null listener. stopMeasurement stops the model and drops it, so any
 * later start does nothing.
 */
package com.socdm.d.adgeneration.viewable;

import androidx.annotation.Nullable;

import jp.obnotia.sscore.type.Optional;

/**
 * {@link Viewable}の実装。任意の{@link Viewable}を内包して一度だけ線形測定を開始することができる
 */
public final class ViewableDisposableMeasurement implements Viewable {

    // 測定の開始は一度のみ
    private boolean started = false;
    private Optional<Viewable> viewable;


    /**
     * The null check lets callers pass a null listener while the model always gets a non-null
     * callback.
     */
    private static void notifyListener(final @Nullable OnViewableChangeListener listener,
                                       final boolean viewable, final String log) {
        if (listener != null) {
            listener.onViewableChanged(viewable, log);
        }
    }

    private static void startMeasurementOn(final OnViewableChangeListener listener, final Viewable model) {
        model.startMeasurement((isViewable, log) -> notifyListener(listener, isViewable, log));
    }

    /**
     * 一度だけ使い捨てのView測定器を構築する。インスタンスが不要になった場合
     * {@link #stopMeasurement()}を呼び出し、このインスタンスを終了させる必要がある
     *
     * @param measurement View測定器
     */
    public ViewableDisposableMeasurement(final Viewable measurement) {
        this.viewable = Optional.of(measurement);
    }

    /**
     * 一度のみViewは測定され、このインスタンスが利用できなくなるまでインスタンスは測定器として有効である。
     * 一度測定した後再度測定しようとした場合、そのリクエストが無視される
     * <br/>
     */
    @Override
    public void startMeasurement(@Nullable OnViewableChangeListener listener) {
        if (started) {
            return;
        }
        started = true;
        viewable.ifPresent(model -> startMeasurementOn(listener, model));
    }

    @Override
    public void stopMeasurement() {
        viewable.ifPresent(model -> model.stopMeasurement());
        // Emptying the Optional turns later stop and start calls into no-ops on the old model.
        viewable = Optional.empty();
    }

    @Override
    public String toString() {
        return "ViewableDisposableMeasurement { " + viewable + " }";
    }
}
