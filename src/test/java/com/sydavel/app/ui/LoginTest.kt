/*
 * Covers the login screen's two ways in, plus restoring a saved login. An activation code is sent
 * to the licence server, while a username and password are checked against the server an earlier
 * activation saved. A restored login goes straight to home, with the first categories already
 * stored. app is nullable and assigned inside each test, because each test builds RunningApp with
 * its own options; close skips it when it was never set.
 */
package com.sydavel.app.ui

import android.widget.TextView
import app.settings.SettingsRepository
import com.sydavel.app.R
import testsupport.AppGraph
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.ActivationServer
import testsupport.RunningApp

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private var app: RunningApp? = null

    @After
    fun close() { app?.close() }

    private fun error() = app!!.view<TextView>(R.id.errorText).text.toString()

    @Test
    fun activationCodeIsCheckedByTheLicenceServer() {
        // An empty code is refused on the device: the error shows and the activation server
        // records no request.
        val app = RunningApp().launch().also { app = it }
        app.waitForScreen(R.id.loginFragment)
        app.click(R.id.activateButton)
        assertEquals("Código de ativação inválido", error())
        assertEquals(0, app.activation.requests)

        // A non-empty code reaches the server exactly once. The server's refusal text is shown,
        // and the app stays on the login screen.
        app.type(R.id.activationCodeInput, "ABC-123")
        app.click(R.id.activateButton)
        app.waitFor { error() == ActivationServer.REFUSAL }
        assertEquals(1, app.activation.requests)
        assertEquals(R.id.loginFragment, app.navController.currentDestination?.id)
    }

    @Test
    fun credentialsAreCheckedAgainstTheSavedServer() {
        // An earlier activation left the server's DNS; its saved password no longer logs in.
        val app = RunningApp(savedLogin = true, savedPassword = "expired").launch().also { app = it }
        app.waitForScreen(R.id.loginFragment)
        // The test waits for statusText to be empty before clicking, so the checks below start
        // once that status has cleared.
        app.waitFor { app.view<TextView>(R.id.statusText).text.isEmpty() }

        // With both fields empty, the error appears at once, without any server call being
        // awaited.
        app.click(R.id.loginButton)
        assertEquals("Preencha usuário e senha", error())
        app.type(R.id.usernameInput, "demo")
        app.type(R.id.passwordInput, "wrong")
        app.click(R.id.loginButton)
        app.waitFor { error() == "Usuário ou senha inválidos no servidor app" }

        // The right password logs in, and the saved server config then holds the new password in
        // place of the expired one.
        app.type(R.id.passwordInput, "demo123")
        app.click(R.id.loginButton)
        app.waitForScreen(R.id.homeFragment)
        assertEquals("demo123", AppGraph.await { SettingsRepository(app.context).getServerConfig()?.password })
    }

    @Test
    fun aSavedLoginIsRestoredAndTheFirstCategoriesPreloaded() {
        val app = RunningApp(savedLogin = true).launch().also { app = it }
        app.waitForScreen(R.id.homeFragment)
        // Home has already stored channels, movies and series from the server. searchChannels with
        // an empty query and a limit of 10 must include both named channels.
        app.database { db ->
            assertTrue(db.channelDao.searchChannels("", 10, 0).map { it.name }.containsAll(listOf("Jornal Regional", "Notícias 24h")))
            assertEquals("Fuga Noturna", db.movieDao.getMovie(1001)?.name)
            assertEquals("Cidade Alta", db.seriesDao.getSeries(501)?.name)
        }
    }
}
