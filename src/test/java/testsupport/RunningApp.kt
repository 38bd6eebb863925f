package testsupport

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import app.settings.SettingsRepository
import com.sydavel.app.MainActivity
import com.sydavel.app.R
import com.sydavel.app.data.database.AppDatabase
import com.sydavel.app.di.DatabaseModule
import com.sydavel.app.ui.screens.login.SplashActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.ActivationServer
import stubs.XtreamServer
import java.io.Closeable

/**
 * The app as it runs: its own application and component, started from the launcher against the
 * stand-in servers. The settings store is emptied first; [savedLogin] stores a login as an earlier
 * run would have, which the licence check then does not need to pass again.
 */
class RunningApp(savedLogin: Boolean = false, savedPassword: String? = null) : Closeable {
    val xtream = XtreamServer().start()
    val activation = ActivationServer().start()
    val context = RuntimeEnvironment.getApplication()
    lateinit var main: ActivityController<MainActivity>

    init {
        System.setProperty("sydavel.activation.url", activation.url)
        AppGraph.freshSettingsStore()
        val settings = SettingsRepository(context)
        AppGraph.await {
            settings.clear()
            if (savedLogin) {
                settings.saveServerConfig(xtream.url, xtream.username, savedPassword ?: xtream.password)
                settings.setAuthenticated(true)
            }
        }
    }

    /** Launches the launcher activity and the main shell it hands on to. */
    fun launch(): RunningApp {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val next: Intent = shadowOf(splash.get()).nextStartedActivity
        check(next.component?.className == MainActivity::class.java.name)
        main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        return this
    }

    val activity: MainActivity get() = main.get()

    val navController get() =
        (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController

    /** The fragment on screen in the nav host. */
    val screen: Fragment? get() =
        (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    fun waitFor(ms: Long = 15_000, condition: () -> Boolean) = AppGraph.waitFor(ms, condition)

    /** Waits until [destination] is current and its fragment is resumed with its view. */
    fun waitForScreen(destination: Int) = waitFor {
        val current = navController.currentDestination
        current?.id == destination && screen?.javaClass?.name == (current as? FragmentNavigator.Destination)?.className &&
            screen?.isResumed == true && screen?.view != null
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A view of the screen on show. */
    fun <T : View> view(id: Int): T = screen!!.requireView().findViewById(id)

    /** Row [position] of the list [id] on screen, once laid out. */
    fun row(id: Int, position: Int): View {
        val list = view<RecyclerView>(id)
        waitFor {
            list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, list.measuredWidth, list.measuredHeight)
            list.findViewHolderForAdapterPosition(position) != null
        }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The intent the app last started an activity with (the player is an activity destination). */
    fun startedIntent(): Intent? = shadowOf(activity).nextStartedActivity

    fun type(id: Int, text: String) = view<EditText>(id).setText(text)

    fun click(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    /** The app's database, opened as the app opens it, to read what the app stored. */
    fun <T> database(read: suspend (AppDatabase) -> T): T {
        val db = DatabaseModule.provideAppDatabase(context)
        try {
            return AppGraph.await { read(db) }
        } finally {
            db.close()
        }
    }

    override fun close() {
        if (::main.isInitialized) main.pause().stop().destroy()
        // WorkManager keeps one instance per process: forget it, so the next test's app builds its own.
        for (field in listOf("sDefaultInstance", "sDelegatedInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        // So is Material's SnackbarManager, whose last snackbar loses its time-out when the main
        // looper is reset and would hold back every later test's snackbars: forget it too.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
        xtream.close()
        activation.close()
    }
}
