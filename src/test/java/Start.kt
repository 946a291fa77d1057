/*
 * Runs the app headless under Robolectric at 360 by 700 dp with native graphics. It starts the
 * local server, launches the activity named by the launcher intent, lets it load, then draws its
 * decor view into a PNG.
 */
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import appserver.AppServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The start: serves the server stand-in, opens the launcher activity and writes it to target/screen.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h700dp")
class Start {
    @Test
    fun start() {
        AppServer.start()
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val screen = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val view = Robolectric.buildActivity(screen, intent).setup().get().window.decorView
        // The real-time sleep lets worker threads answer; idle then runs their posted results on
        // the main looper.
        Thread.sleep(2000)
        shadowOf(Looper.getMainLooper()).idle()
        // Ends drawable transitions so that the capture shows their final state.
        view.jumpDrawablesToCurrentState()
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        AppServer.stop()
    }
}
