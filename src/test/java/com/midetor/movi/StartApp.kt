package com.midetor.movi

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.inputmethod.EditorInfo
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (build/start.sh, not part of the test run): the stub server, then the app from
 * MainActivity under Robolectric. It runs the commands of the file named by movi.script, one a
 * line, printing the screen after each, and saves a screenshot of the window under target/:
 *
 *   type ID TEXT | tap ID | tap-text LABEL | pick ID LABEL | enter ID | done ID | drawer | back | dismiss
 *   wait SECONDS | allow | fix LATITUDE LONGITUDE [SPEED] | network on|off | server | restart
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val server = StubServer()

    @Test
    fun start() {
        println("stub server at ${server.url}")
        var app = Driver()
        app.settle(1000)
        show(app, "start")
        val script = System.getProperty("movi.script")?.takeIf { it.isNotBlank() }?.let { File(it).readLines() } ?: emptyList()
        for (line in script.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
            val words = line.split(" ", limit = 3)
            val id = { app.activity.resources.getIdentifier(words[1], "id", app.activity.packageName) }
            when (words[0]) {
                "type" -> app.type(id(), words.getOrElse(2) { "" })
                "tap" -> app.tap(id())
                "pick" -> app.pick(id(), words[2])
                "tap-text" -> app.tap(line.substringAfter(" "))
                "enter" -> app.action(id(), EditorInfo.IME_ACTION_SEND)
                "done" -> app.action(id(), EditorInfo.IME_ACTION_DONE)
                "drawer" -> app.openDrawer()
                "back" -> app.activity.onBackPressed()
                "dismiss" -> app.openDialog()?.dismiss()
                "wait" -> Thread.sleep((words[1].toDouble() * 1000).toLong())
                "fix" -> Driver.fix(words[1].toDouble(), words[2].split(" ")[0].toDouble(), words[2].split(" ").getOrNull(1)?.toFloat() ?: 0f)
                "network" -> Driver.network(words[1] == "on")
                "allow" -> Driver.allowLocation()
                "server" -> server.state().let { state ->
                    // the trips still going, and the latest of what the app sent
                    state.getAsJsonArray("trips").filter { it.asJsonObject["endDate"].isJsonNull }.forEach { println("trip: $it") }
                    listOf("pulses", "events", "checks", "hub").forEach { key ->
                        state.getAsJsonArray(key).toList().takeLast(5).forEach { println("$key: $it") }
                    }
                }
                "restart" -> app = Driver()
                else -> println("unknown command: $line")
            }
            app.settle(800)
            show(app, line)
        }
        screenshot(app)
    }

    private fun show(app: Driver, step: String) = println("== $step\n${app.screen()}")

    private fun screenshot(app: Driver) {
        val view = app.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        app.openDialog()?.window?.decorView?.let { dialog ->
            val canvas = Canvas(bitmap)
            canvas.translate(((view.width - dialog.width) / 2).toFloat(), ((view.height - dialog.height) / 2).toFloat())
            dialog.draw(canvas)
        }
        val file = File("target/screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }
}
