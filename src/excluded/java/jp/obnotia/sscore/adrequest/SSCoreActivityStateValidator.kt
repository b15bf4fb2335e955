/*
 * Fails with ActivityDestroyedException when the context given at construction is an Activity that
 * is finishing or destroyed; non-Activity contexts and Activities already collected pass.
 */
package jp.obnotia.sscore.adrequest

import android.app.Activity
import android.content.Context
import java.lang.ref.WeakReference
import jp.obnotia.sscore.type.Result

/**
 * 【概 要】Activityが生存しているか確認するバリデーター
 * 【詳 細】
 * ・Activityが終了中または既に破棄されている場合は、不正なリクエストとして判定
 */
class SSCoreActivityStateValidator(context: Context): SSCoreAdRequestValidation {
    /**
     * The weak reference does not keep the Activity alive, and it is null for non-Activity
     * contexts.
     */
    private val activityRef: WeakReference<Activity>? = (context as? Activity)?.let { WeakReference(it) }

    override fun validate(adRequest: SSCoreAdRequest): Result {
        val activity = activityRef?.get()
        return when {
            activity != null && (activity.isFinishing || activity.isDestroyed) ->
                Result.failure(SSCoreRuntimeError.ActivityDestroyedException())
            else -> Result.success()
        }
    }
}
