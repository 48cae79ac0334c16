/*
 * Decodes a base64 image string, with or without a data-URI prefix, into a Bitmap on a background
 * thread, then saves it as a PNG named after the MD5 of that string. doInBackground produces the
 * bitmap and onFail shows the error text. onSuccess chooses the directory, then reuses the file if
 * it already exists or writes it, then either shares it or shows a success toast. When toAlbum is
 * set, it also asks the media scanner to index the file.
 */
package app.share

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.os.Environment
import android.util.Base64

import app.common.util.CommonUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.SDCardUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.google.common.ui.PageNavigator
import com.google.i18n.R

import java.io.File

/**
 * 将 base64 图片数据保存为文件，用于分享或存入相册
 */
class SaveImageTask(
    private val source: String,
    private val toAlbum: Boolean,
    private val share: Boolean
) : ThreadUtils.SimpleTask<Bitmap>() {

    override fun doInBackground(): Bitmap {
        val data = if (source.startsWith("data:image")) {
            if (source.contains("base64,")) {
                // Index 1 is the text between the first and second comma, so
                // "data:image/png;base64,AAAA" yields "AAAA".
                val splits = source.split(",")
                splits[1]
            } else {
                source
            }
        } else {
            source
        }
        // Malformed base64 throws IllegalArgumentException here, which the task reports through
        // onFail.
        val decode = Base64.decode(data, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(decode, 0, decode.size)
    }

    override fun onFail(t: Throwable?) {
        ToastUtils.showShort(t?.message)
    }

    override fun onSuccess(result: Bitmap?) {
        // A null bitmap ends here without dismissing PageNavigator.dialog or showing any message.
        result ?: return

        // Hashing the whole source string gives the same image the same file name, so a repeat
        // request finds the existing file and skips writing.
        val srcPath = EncryptUtils.encryptMD5ToString(source)
        val dir = if (toAlbum) {
            PathUtils.getExternalDcimPath()
        } else if (SDCardUtils.isSDCardEnableByEnvironment()) {
            // If this directory is unavailable, dir is "" and the path becomes "/share_<md5>.png".
            Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_DCIM)?.absolutePath ?: ""
        } else {
            ""
        }

        val targetFile = "${dir}/share_${srcPath}.png"

        // 文件已存在时直接使用，否则先写入
        if (FileUtils.isFileExists(targetFile) || ImageUtils.save(
                result, targetFile, Bitmap.CompressFormat.PNG
            )
        ) {
            PageNavigator.dialog?.dismiss()
            if (share) {
                CommonUtils.shareImage(targetFile)
            } else {
                val text = Utils.getApp().resources.getString(R.string.save_pic_to_album_success)
                ToastUtils.showLong(text)
            }

            // Only album saves are scanned, so only they are added to the device's media index.
            if (toAlbum) {
                val scannerTargetFile = File(targetFile)
                MediaScannerConnection.scanFile(
                    Utils.getApp(),
                    arrayOf(scannerTargetFile.absolutePath),
                    null,
                    MediaScanListener()
                )
            }


        }
    }

}
