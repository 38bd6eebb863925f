package core

import com.sydavel.app.R

/** Ids the main shell looks for: its nav host, the menu's exit item and the destinations it treats apart. */
object ViewIds {
    val navHostFragment = R.id.navHostFragment
    val exitItem = R.id.exitItem
    val homeDestination = R.id.homeFragment
    // The bottom navigation hides on these: login, and the player's own screen.
    val immersiveDestination = R.id.loginFragment
    val immersiveDestinationAlt = R.id.playerActivity
}
