package mappers

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.calrovik.domain.CalroVikInteractor

/** App resources by id. */
interface Resources {
    fun drawable(@DrawableRes id: Int): Drawable?
    fun string(@StringRes id: Int, vararg args: Any): String
}

interface ResourcesHolder {
    val resources: Resources
}

/** Gives the Earn list its row mappers. */
interface ItemMapperProvider {
    val listMapper: CalroVikInteractor
}
