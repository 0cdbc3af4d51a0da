package app.ads2

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.graphics.a_2

import com.vungle.ads.internal.util.Logger

/**
 * All three constructors call initView, so imageView is set before mainImage or destroy can read
 * it.
 */
class NativeAdImageView : RelativeLayout {

	constructor(context: Context) : super(context) {
		initView(context)
	}

	constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
		initView(context)
	}

	constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
		context, attributeSet, defStyleAttr
	) {
		initView(context)
	}

	internal val mainImage: ImageView
		get() = imageView

	private lateinit var imageView: ImageView

	private fun initView(context: Context) {
		imageView = ImageView(context)

		// Create the layout parameters for the image, centered in the parent.
		val layoutParams = a_2.d(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT,
			CENTER_IN_PARENT
		)

		// Center the image in the parent layout
		imageView.layoutParams = layoutParams
		imageView.adjustViewBounds = true

		addView(imageView)
		requestLayout()
	}

	fun destroy() {
		try {
			val drawable: Drawable? = imageView.drawable

			if (drawable is BitmapDrawable) {
				// Already recycled bitmaps are skipped; any exception is only logged, so the view
				// is still cleared and detached below.
				if (!drawable.bitmap.isRecycled) {
					drawable.bitmap.recycle()
				}
			}
		} catch (e:Exception) {
			Logger.w("NativeAd", "error msg: ${e.localizedMessage}")
		}

		// Drops the view's reference to the drawable whose bitmap may now be recycled.
		imageView.setImageDrawable(null)

		// Removes the image only when it is attached; the parent is assumed to be a ViewGroup.
		if (imageView.parent != null) {
			(imageView.parent as ViewGroup).removeView(imageView)
		}
	}
}
