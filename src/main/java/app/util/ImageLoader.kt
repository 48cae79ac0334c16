package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** Loads images through Glide. */
object ImageLoader {
    interface ImageLoadCallback {
        fun onSuccess(b: Bitmap, width: Int, height: Int)
    }

    /** Loads model (a URL, file or resource id) as a bitmap for callback. */
    fun load(context: Context, model: Any, callback: ImageLoadCallback) {
        Glide.with(context.applicationContext).asBitmap().load(model).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) =
                callback.onSuccess(resource, resource.width, resource.height)

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }
}
