/*
 * Runs the app end to end on the Robolectric host. It prints the started Application class and the
 * ARouter route set HostProcessShadow stored, then points the API base URL at Host's local server.
 * Next it opens the launcher activity named in the manifest and draws its window into
 * target/launcher.png. NATIVE graphics mode makes Bitmap and Canvas draw real pixels, so the PNG
 * shows the screen.
 */
package com.google.app

import android.graphics.Bitmap
import android.graphics.Canvas
import app.config.AppConfig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The README's start: the app on the Robolectric host, its launcher opened, a screenshot left. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // null when no route set was stored under ROUTER_MAP.
        val routes = app.getSharedPreferences("SP_AROUTER_CACHE", 0).getStringSet("ROUTER_MAP", null)
        println("Started ${app.javaClass.name} in process com.example.app, ARouter routes from the cache: $routes")
        Host.useApiServer()
        println("API server stand-in: ${AppConfig.baseApiUrl}")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The activity class comes from the launch intent. setup runs create, start and resume,
        // and visible attaches the window, so the decor view is laid out with a real size.
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(android.app.Activity::class.java), launch).setup().visible().get()
        println("Opened the launcher ${activity.javaClass.name} on ${AppConfig.baseWebUrl}")
        val view = activity.window.decorView
        // createBitmap throws if the decor view still has zero width or height.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the working directory, and the target directory must already
        // exist or outputStream throws.
        val png = File("target/launcher.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${png.absolutePath} (${bitmap.width}x${bitmap.height})")
    }
}
