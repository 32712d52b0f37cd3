/*
 * Builds a vertical menu entry from an inflated layout that holds a container, a primary and a
 * secondary icon, and a title, then applies XML attributes to it. The constructor inflates the
 * layout and looks up the four child views first, so that the attribute block and the public
 * setters can work on them. Each setter does nothing when its view was not found. Attributes are
 * read only when an AttributeSet is passed.
 */
package acr.browser.xbrowser.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.xmobile.downloader.adblock.privacy.vidmate.xvideos.xbrowser.R

class KMenuItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    companion object {
        private const val TAG = "KMenuLayout"
    }


    private var container: RelativeLayout? = null
    private var icon: ImageView? = null
    private var secondaryIcon: ImageView? = null
    private var title: TextView? = null


    init {

        orientation = VERTICAL

        // Using this as the root attaches the layout's children directly to this LinearLayout,
        // which the findViewById lookups below rely on.
        inflate(context, R.layout.bm, this)

        container = findViewById<View>(R.id.js) as RelativeLayout
        icon = findViewById<View>(R.id.jv) as ImageView
        secondaryIcon = findViewById<View>(R.id.jw) as ImageView
        title = findViewById<View>(R.id.jx) as TextView

        attrs?.let {
            val attributes = context.obtainStyledAttributes(attrs, R.styleable.KMenuItem)
            try {

                // Weights are read by raw styleable index. A height of 0 lets weight alone divide
                // the vertical space, so by default the container and title split it 3 to 2.
                val containerWeight = attributes.getFloat(9, 3f)
                if (container != null) {
                    container!!.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 0, containerWeight)
                }

                val titleWeight = attributes.getFloat(10, 2f)
                if (title != null) {
                    title!!.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 0, titleWeight)
                }

                // A missing drawable or string yields null: setIcon then keeps the current image,
                // while setTitle clears the text.
                val iconAttrs = attributes.getDrawable(2)
                setIcon(iconAttrs)

                val text = attributes.getString(3)
                setTitle(text)

                // The TextView textSize setter interprets the value in scaled pixels, defaulting
                // here to 10.
                val textSize = attributes.getFloat(4, 10f)
                if (title != null) {
                    title!!.textSize = textSize
                }


                // When attributes are given, each icon becomes GONE unless its flag is true.
                val iconVisibility = attributes.getBoolean(8, false)
                if (icon != null) {
                    icon!!.visibility = if (iconVisibility) View.VISIBLE else View.GONE
                }


                val secondaryIconVisibility =
                        attributes.getBoolean(6, false)
                if (secondaryIcon != null) {
                    secondaryIcon!!.visibility =
                            if (secondaryIconVisibility) View.VISIBLE else View.GONE
                }


            } catch (e: Exception) {
                // A failure is only logged, and the values applied before it stay in place.
                Log.d(TAG, "e = $e")
            } finally {
                // Recycling in finally returns the TypedArray even after an exception.
                attributes.recycle()
            }
        }


    }


    fun setTitleColor(color: Int) {
        if (title != null) {
            title!!.setTextColor(color)
        }
    }

    fun setIcon(drawable: Drawable?) {
        if (icon != null && drawable != null) {
            icon!!.setImageDrawable(drawable)
        }
    }


    fun setTitle(title: CharSequence?) {
        if (this.title != null) {
            this.title!!.text = title
        }
    }
}
