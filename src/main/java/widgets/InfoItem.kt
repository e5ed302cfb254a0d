package widgets

import android.graphics.drawable.Drawable

/** One info row: icon, title, description and whether the arrow shows. */
class InfoItem(val icon: Drawable?, val title: String?, val description: String?, val showArrow: Boolean)
