package com.philips.cdp.ohc.pririren

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * Starts the app as a launcher does, under Robolectric (not a test: ordinary runs don't pick it up):
 *   mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.action=ACTION] [-Dstart.uri=URI]
 * The manifest's application class starts first; then the launcher activity (or the activity that the
 * action or deep link resolves to) opens, followed through the activities it starts itself. Prints the
 * view tree of the screen shown and writes target/screenshots/start.png. The backend stand-in
 * (stubs/backend) runs on a loopback port meanwhile; the app reaches it through its service-discovery settings.
 */
@RunWith(AppHostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    companion object {
        @JvmStatic @BeforeClass fun startBackend() = println("backend: " + backend.server.LocalBackend.start())
        @JvmStatic @AfterClass fun stopBackend() = backend.server.LocalBackend.stop()
    }

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        println("application: ${app.javaClass.name}")
        val action = System.getProperty("start.action")?.takeIf { it.isNotBlank() }
        val uri = System.getProperty("start.uri")?.takeIf { it.isNotBlank() }
        var intent: Intent? = when {
            uri != null -> Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            action != null -> Intent(action)
            else -> app.packageManager.getLaunchIntentForPackage(app.packageName)
        }
        var shown: Activity? = null
        var hops = 0
        while (intent != null && hops++ < 5) {
            val target = intent.component?.className?.takeIf { intent.component?.packageName == app.packageName }
                ?: app.packageManager.resolveActivity(intent.setPackage(app.packageName), 0)?.activityInfo?.name
            if (target == null) { println("asks the system: $intent"); break }
            intent.setClassName(app.packageName, target)
            println("opening $target")
            @Suppress("UNCHECKED_CAST")
            val activity = Robolectric.buildActivity(Class.forName(target) as Class<Activity>, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            shown = activity
            intent = shadowOf(activity).nextStartedActivity
        }
        val activity = shown ?: error("nothing opened")
        println("screen: ${activity.javaClass.name}")
        dump(activity.window.decorView, "")
        println("screenshot: " + screenshot(activity).absolutePath)
    }

    private fun dump(v: View, indent: String) {
        val text = (v as? TextView)?.text?.let { " \"$it\"" } ?: ""
        println("$indent${v.javaClass.simpleName}$text")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$indent  ")
    }

    private fun screenshot(activity: Activity): File {
        val root = activity.window.decorView
        val bmp = Bitmap.createBitmap(root.width.takeIf { it > 0 } ?: 1080, root.height.takeIf { it > 0 } ?: 1920,
            Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val dir = File(System.getProperty("screenshot.dir", "target/screenshots")).apply { mkdirs() }
        return File(dir, "start.png").also { f -> FileOutputStream(f).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }
}
