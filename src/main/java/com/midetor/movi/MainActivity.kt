/*
 * Hosts the navigation graph inside a drawer layout, connecting the toolbar and drawer to the
 * NavController and giving fragments helpers for the title, snackbars, an error dialog and a
 * progress bar. Logout starts at the drawer header button, goes through MainViewModel, and comes
 * back as a logoutStatus event that clears the session and moves to the login destination. The
 * drawer menu is rebuilt from current trip data, but only if a user token was stored when
 * initializeMenu ran. The header texts and the logout listener are looked up again on every change
 * to a destination other than login.
 */
package com.midetor.movi

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.midetor.movi.di.ViewModelFactory
import com.midetor.movi.model.CurrentActiveTrip
import com.midetor.movi.ui.trips.ui.currenttrip.CurrentTripViewModel
import com.midetor.movi.utilities.PermissionsUtility
import com.midetor.movi.utilities.PreferencesUtilities
import com.midetor.movi.utilities.data_estatus.Resource
import com.midetor.movi.utilities.data_estatus.Status
import com.midetor.movi.utilities.menu_utilities.MenuBuilder
import com.midetor.movi.utilities.screen.hideKeyboard
import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

class MainActivity : AppCompatActivity(), HasSupportFragmentInjector {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: MainViewModel

    private lateinit var currentTripViewModel: CurrentTripViewModel

    private lateinit var navController: NavController

    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var navigationView: NavigationView
    private lateinit var toolBar: Toolbar

    private lateinit var progressBar: ProgressBar

    private lateinit var usernameText: TextView
    private lateinit var userDescriptiveNameText: TextView
    private lateinit var logoutButton: Button

    private lateinit var errorDialog : AlertDialog

    private val REQUEST_CODE_UPDATE = 303

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to run before viewModelFactory is read on the next lines, because reading
        // an unassigned lateinit field throws.
        AndroidInjection.inject(this)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(MainViewModel::class.java)

        currentTripViewModel = ViewModelProviders.of(this, viewModelFactory).get(CurrentTripViewModel::class.java)

        // The layout must be inflated before findNavController and findViewById are called,
        // because both search the views of this layout.
        setContentView(R.layout.activity_main)

        navController = findNavController(R.id.host_fragment)

        drawerLayout = findViewById(R.id.drawer_layout)
        toolBar = findViewById(R.id.toolbar)
        navigationView = findViewById(R.id.nav_view)

        progressBar = findViewById(R.id.progressBar)

        // The dialog is built once and then reused; its OK button reads the errorDialog field,
        // which is assigned by the time the dialog can be shown.
        errorDialog = buildErrorDialog()

        appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setDrawerLayout(drawerLayout)
            .setFallbackOnNavigateUpListener {
                // When there is nothing to navigate up to, returning false reports that this
                // listener did nothing more.
                return@setFallbackOnNavigateUpListener false
            }
            .build()

        toolBar.setupWithNavController(navController, appBarConfiguration)

        navigationView.setupWithNavController(navController)

        // Permissions are requested only when the check fails, and the answer comes back through
        // onRequestPermissionsResult below.
        if (!PermissionsUtility.checkPermissions(this)) {
            PermissionsUtility.requestPermissions(this)
        }

        observeViewModel()

        initializeMenu()

        observeChangeDestination()
    }

    /**
     * Passes the request code and grant results to PermissionsUtility together with this activity;
     * the permissions array itself is not used.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        PermissionsUtility.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Pops the navigation back stack and returns whether a navigation happened.
        return navController.navigateUp()
    }

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> = dispatchingAndroidInjector

    private fun observeChangeDestination() {
        // On the login screen the toolbar is hidden and the drawer is locked closed, so the menu
        // cannot be opened there. Every other destination unlocks the drawer and reloads the
        // header from preferences, so values saved after login show up.
        navController.addOnDestinationChangedListener { _, destination, _ ->

            if (destination.id == R.id.loginFragment) {
                toolBar.visibility = View.GONE
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            } else {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                toolBar.visibility = View.VISIBLE
                findHeaderElements()
            }
        }
    }

    private fun observeViewModel() {
        viewModel.logoutStatus.observe(this, Observer<Resource<Void>> {
            // Only SUCCESS leads to any action; other statuses of the logout resource are ignored
            // here.
            if (it.status == Status.SUCCESS) {
                handleLogOut()
            }
        })
    }

    private fun findHeaderElements() {
        // Takes the first header of the navigation view, so the ids below must exist in that
        // header.
        val headerView = navigationView.getHeaderView(0)

        headerView.findViewById<TextView>(R.id.txtVersionInfo).apply {

            text = String.format(getString(R.string.version_info), "1.0.32")
        }

        usernameText = headerView.findViewById(R.id.txtUsername)
        userDescriptiveNameText = headerView.findViewById(R.id.txtUserDescriptiveName)
        logoutButton = headerView.findViewById(R.id.btnLogout)
        // Runs on every destination change, and each time replaces the button's earlier click
        // listener.
        logoutButton.setOnClickListener {
            requestLogOut()
        }
        usernameText.text = PreferencesUtilities.getUsername(applicationContext)
        userDescriptiveNameText.text = PreferencesUtilities.getUserDescriptiveName(applicationContext)
    }

    fun initializeMenu() {
        // Observes trip info only if a token is stored at the moment of the call; each further
        // call adds another observer, which also updates the menu.
        if ((PreferencesUtilities.getCurrentUserToken(applicationContext)) != null){
            currentTripViewModel.currentTripInfo.observe(this,  Observer<Resource<CurrentActiveTrip>> {
                updateMenu(it)
            })
        }
    }

    private fun updateMenu(tripResource: Resource<CurrentActiveTrip>) {
        // Creates a new builder on every trip update, and it applies the resource's state to the
        // navigation view's menu.
        val builder = MenuBuilder()
        builder.buildMenuForTrip(navigationView = navigationView, tripSource = tripResource, activity = this )
    }

    private fun buildErrorDialog() : AlertDialog {

        val dialog = MaterialAlertDialogBuilder(this)
            .setTitle(R.string.something_went_wrong)
            .setIconAttribute(R.attr.colorError)
            .setIcon(R.drawable.ic_baseline_error)
            .setPositiveButton(R.string.Ok) { _, _ ->
                errorDialog.dismiss()
            }
            .create()

        return dialog
    }

    fun changeAppBarTitle(title: String) {
        toolBar.title = title
    }

    fun showSnackBarMessage(message: String) {
        // The keyboard is hidden first so it cannot cover the snackbar, which is attached to the
        // coordinator layout.
        hideKeyboard(this)
        val container: View = findViewById(R.id.coordinator_layout)
        val snackBar = Snackbar.make(container, message, Snackbar.LENGTH_SHORT)
        snackBar.show()
    }

    fun showErrorDialog(message: String?) {
        // Because the single dialog is shared, each call replaces the previous message.
        errorDialog.setMessage(message)
        errorDialog.show()
    }

    fun showProgressBar() {
        progressBar.visibility = View.VISIBLE
    }

    fun hideProgressBar() {
        progressBar.visibility = View.GONE
    }

    private fun requestLogOut() {
        viewModel.logout()
    }

    fun handleLogOut() {
        // Wrapped in runOnUiThread so it can be called from any thread. It clears the stored
        // session, hides the drawer content, and navigates to login only if login is not already
        // showing, so no second login destination is stacked.
        runOnUiThread {
            PreferencesUtilities.clearSessionValues(applicationContext)
            navigationView.visibility = View.GONE

            if (navController.currentDestination?.id != R.id.loginFragment) {
                navController.navigate(R.id.action_global_loginFragment)
            }
        }
    }

    /**
     * Gives fragments direct access to the toolbar.
     */
    fun getToolbar() = toolBar
}
