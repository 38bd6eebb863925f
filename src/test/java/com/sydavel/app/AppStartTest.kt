package com.sydavel.app

import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.RunningApp

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private var app: RunningApp? = null

    @After
    fun close() { app?.close() }

    @Test
    fun aFreshInstallStartsAtLogin() {
        val app = RunningApp().launch().also { app = it }
        app.waitForScreen(R.id.loginFragment)
        app.waitFor { app.screen!!.requireView().findViewById<TextView>(R.id.statusText).text.isEmpty() }
    }

    @Test
    fun aSavedLoginReachesHome() {
        val app = RunningApp(savedLogin = true).launch().also { app = it }
        app.waitForScreen(R.id.homeFragment)
        assertEquals(R.id.homeFragment, app.navController.currentDestination?.id)
    }
}
