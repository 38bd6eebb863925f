/*
 * Hosts the app's single screen: it keeps the display on, runs full-screen and routes
 * bottom-navigation taps into the Navigation component's NavController. onCreate inflates the
 * binding first, because every helper in the companion object reads the binding and navController
 * fields of the activity it is given. The listeners are installed only when the NavHost fragment
 * is found, which is also the only place navController is assigned. Taps become navigate calls,
 * and destination changes flow back to check the matching menu item and show or hide the bar. Back
 * presses either step up the graph or close the activity.
 */
package com.sydavel.app

import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import core.ViewIds
import dagger.hilt.android.AndroidEntryPoint
import com.sydavel.app.databinding.MainActivityBinding

/**
 * activity principal — a navegação vive no NavHost.
 */
@AndroidEntryPoint
class MainActivity : BaseActivity() {

    private lateinit var binding: MainActivityBinding
    /**
     * Assigned only when the NavHost fragment is found; reading it before then throws, which is
     * why the back callback checks isInitialized.
     */
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The display does not time out while this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        hideSystemUi()

        // A null tint list makes both navigation views draw menu icons in their own colors instead
        // of tinting them.
        binding.bottomNav.itemIconTintList = null
        binding.sideNav.itemIconTintList = null

        // sem NavHost nao ha navegacao a configurar
        val navHostFragment = supportFragmentManager.findFragmentById(ViewIds.navHostFragment) as? NavHostFragment
        if (navHostFragment != null) {
            navController = navHostFragment.navController
            setupBottomNavListener(this)
            setupDestinationListener(this)
            setupBackPressHandler(this)
        }
    }

    /**
     * Lays content out behind the status and navigation bars and hides both; the sticky immersive
     * flag lets a swipe show them briefly before they hide again.
     */
    private fun hideSystemUi() {
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    companion object {
        private fun setupBottomNavListener(mainActivity: MainActivity) {
            mainActivity.binding.bottomNav.setOnItemSelectedListener { menuItem: MenuItem ->
                when (menuItem.itemId) {
                    // The exit item closes this activity and the ones below it in the task instead
                    // of navigating.
                    ViewIds.exitItem -> {
                        mainActivity.finishAffinity()
                        return@setOnItemSelectedListener true
                    }
                    else -> {
                        // Reselecting the current destination's item counts as handled and does
                        // not navigate. Otherwise the stack is popped down to the home
                        // destination, which is kept, and the popped entries' state is saved. The
                        // target's saved state is then restored, so each tab keeps its screen.
                        // singleTop avoids stacking a second copy.
                        return@setOnItemSelectedListener if (getNavController(mainActivity).currentDestination?.id == menuItem.itemId) {
                            true
                        } else {
                            try {
                                mainActivity.navController.navigate(menuItem.itemId, null, 
                                    NavOptions.Builder()
                                        .setLaunchSingleTop(true)
                                        .setRestoreState(true)
                                        .setPopUpTo(
                                            ViewIds.homeDestination,
                                            inclusive = false,
                                            saveState = true
                                        )
                                        .build())
                                true
                            } catch (e: Exception) {
                                // Returning false when navigate throws, for example for an id that
                                // is not in the graph, leaves the tapped item unselected.
                                false
                            }
                        }
                    }
                }
            }
        }

        private fun setupDestinationListener(mainActivity: MainActivity) {
            // Keeps the bar in step with every navigation, including back presses and code. The
            // item whose id equals the destination id gets checked, and a destination with no such
            // item leaves the selection as it is.
            getNavController(mainActivity).addOnDestinationChangedListener { _: NavController, navDestination: NavDestination, _: Bundle? ->
                mainActivity.binding.bottomNav.menu.findItem(navDestination.id)?.isChecked = true
                // The two immersive destinations hide the bottom bar; every other destination
                // shows it.
                if (navDestination.id == ViewIds.immersiveDestination || navDestination.id == ViewIds.immersiveDestinationAlt) {
                    mainActivity.binding.sideNav.visibility = View.GONE
                    mainActivity.binding.bottomNav.visibility = View.GONE
                } else {
                    mainActivity.binding.bottomNav.visibility = View.VISIBLE
                    mainActivity.binding.sideNav.visibility = View.GONE
                }
            }
        }

        private fun addBackPressCallback(mainActivity: MainActivity) {
            val backCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // With no NavHost, navController was never assigned, so back simply closes the
                    // activity.
                    if (mainActivity::navController.isInitialized) {
                        // At the graph's start destination back closes the activity. Elsewhere
                        // navigateUp moves one level up, and if it returns false the activity is
                        // closed too.
                        if (getNavController(mainActivity).currentDestination?.id == getNavController(mainActivity).graph.startDestinationId) {
                            mainActivity.finish()
                        } else if (!getNavController(mainActivity).navigateUp()) {
                            mainActivity.finish()
                        }
                    } else {
                        mainActivity.finish()
                    }
                }
            }
            // Registered with the activity as lifecycle owner and enabled from construction, so it
            // takes every back press while the activity is at least started.
            mainActivity.onBackPressedDispatcher.addCallback(mainActivity, backCallback)
        }

        /**
         * Plain accessor; throws if navController is not yet assigned.
         */
        private fun getNavController(mainActivity: MainActivity): NavController {
            return mainActivity.navController
        }
        
        private fun setupBackPressHandler(mainActivity: MainActivity) {
            addBackPressCallback(mainActivity)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_CENTER,
            KeyEvent.KEYCODE_ENTER -> {
                // D-pad center and Enter click the focused view and return whether a click
                // listener ran; with no focused view the default key handling applies.
                currentFocus?.performClick() ?: super.onKeyDown(keyCode, event)
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The flags are reapplied each time the window regains focus, so the full-screen layout
        // returns after a dialog or another window held focus.
        if (hasFocus) hideSystemUi()
    }
}
