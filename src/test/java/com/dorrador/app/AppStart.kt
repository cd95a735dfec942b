package com.dorrador.app

import androidx.test.core.app.ApplicationProvider
import chatbackend.ChatBackend
import java.io.File
import java.net.URI
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The program's start (README): the app's own start, MainApplication and MainActivity, under Robolectric on the
 * React Native host stand-in, with the chat backend stand-in listening where SalesforceConfig.json points; then
 * the calls file (-Dcalls=..., one call a line: module method [JSON arguments]) stands for the JavaScript side.
 * Each promise's result and each event emitted to JavaScript is printed.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val url = JSONObject(app.assets.open("SalesforceConfig.json").reader().readText()).getString("Url")
        val backend = ChatBackend.start(URI(url).port)
        try {
            val host = app.reactHost
            host.eventListener = { name, body -> println("event  $name ${JSONObject.wrap(body)}") }
            Robolectric.buildActivity(MainActivity::class.java).setup()
            println("started ${app.javaClass.simpleName}; modules: ${host.moduleNames.joinToString()}")
            val calls = File(System.getProperty("calls") ?: "examples/start.calls").readLines()
            for (line in calls.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
                val parts = line.split(Regex("\\s+"), limit = 3)
                println("call   $line")
                val promise = host.call(parts[0], parts[1], if (parts.size > 2) parts[2] else "[]")
                val deadline = System.currentTimeMillis() + 30_000
                while ((!host.isIdle() || promise?.settled == false) && System.currentTimeMillis() < deadline) {
                    ShadowLooper.idleMainLooper()
                    Thread.sleep(10)
                }
                ShadowLooper.idleMainLooper()
                when {
                    promise == null -> println("done   ${parts[0]}.${parts[1]}")
                    !promise.settled -> println("pending ${parts[0]}.${parts[1]}: no answer within 30 s")
                    promise.error != null -> println("reject ${JSONObject.wrap(promise.error)}")
                    else -> println("resolve ${JSONObject.wrap(promise.value) ?: JSONArray().put(promise.value)}")
                }
                host.failures.forEach { println("error  ${parts[0]}.${parts[1]}: $it") }
                host.failures.clear()
            }
        } finally {
            backend.stop()
        }
    }
}
