/*
 * Resources wraps a ContextStringProvider so that mappers can load drawables and formatted strings
 * by id without holding a Context. ItemMapperProvider supplies the interactor used as the list
 * mapper.
 */
package mappers

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.calrovik.domain.CalroVikInteractor
import app.prefs.ContextStringProvider

/** App resources by id, read through the context's ContextStringProvider. */
class Resources(private val helper: ContextStringProvider) {
    fun drawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(helper.context, id)
    /**
     * args fill the string's format placeholders in order.
     */
    fun string(@StringRes id: Int, vararg args: Any): String = helper.getString(id, *args)
}

/** Gives the Earn list its row mappers. */
interface ItemMapperProvider {
    val listMapper: CalroVikInteractor
}
