package androidx.mediarouter.app

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The Cast button of the expanded player: hidden, shown, or shown but not usable (a stream that
 * cannot be cast).
 */
class CastingMediaRouteButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MediaRouteButton(context, attrs) {

    sealed class CastState {
        data object Gone : CastState()
        data object Visible : CastState()
        data object Disabled : CastState()
    }

    /** Whether the stream can be cast: a tap offers the Cast devices only then. */
    var isCastable = true
        private set

    fun setCastState(state: CastState) {
        visibility = if (state == CastState.Gone) View.GONE else View.VISIBLE
        isCastable = state == CastState.Visible
        alpha = if (state == CastState.Disabled) DISABLED_ALPHA else 1f
    }

    /** A stream that can't be cast still hears the tap (to say so), but offers no devices. */
    override fun performClick(): Boolean = if (isCastable) super.performClick() else callOnClick()

    private companion object {
        const val DISABLED_ALPHA = 0.4f
    }
}
