/*
 * When the image loader succeeds, sets the loaded bitmap as the background of the register/login
 * screen's background view; the width and height are ignored.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import app.util.ImageLoader
import com.google.common.ui.YTXRegisterLoginContentFragment

class RegisterBackgroundCallback(private val fragment: YTXRegisterLoginContentFragment) :
    ImageLoader.ImageLoadCallback {

    override fun onSuccess(b: Bitmap, width: Int, height: Int) {
        fragment.mViewDataBinding.backgroundView.background = BitmapDrawable(fragment.resources, b)
    }
}
