package com.sydavel.app.ui.screens.login

import android.content.Intent
import android.os.Bundle
import com.sydavel.app.MainActivity
import com.sydavel.app.R
import dagger.hilt.android.AndroidEntryPoint

/** The launcher: shows the brand and hands on to the main shell, whose first screen is login. */
@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
