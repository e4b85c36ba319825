/*
 * Shows the login form, builds a DTOLoginInfo from the two text fields when btnLogin is tapped,
 * and hands it to LoginViewModel, which comes from the injected factory. Three LiveData streams
 * come back. Two booleans set or clear the field errors. Status drives the progress bar and the
 * error dialog, or on success stores the session, navigates to Home and rebuilds the menu. The
 * host must be MainActivity, and status is only handled while loginRequested is set.
 */
package com.midetor.movi.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.midetor.movi.MainActivity
import com.midetor.movi.R
import com.midetor.movi.di.Injectable
import com.midetor.movi.di.ViewModelFactory
import com.midetor.movi.dtos.security.DTOLoginInfo
import com.midetor.movi.utilities.PreferencesUtilities
import com.midetor.movi.utilities.data_estatus.Status
import javax.inject.Inject

/**
 * Signs the driver in. A successful login stores the session through PreferencesUtilities and
 * opens Home.
 */
class LoginFragment : Fragment(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel: LoginViewModel

    /**
     * The repository keeps the last login result, so results are only acted on after a login is
     * requested from this screen.
     */
    private var loginRequested = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.login_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so the same LoginViewModel and the status it holds are returned
        // while the fragment lives, configuration changes included.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(LoginViewModel::class.java)
        observeViewModel()
        requireView().findViewById<Button>(R.id.btnLogin).setOnClickListener {
            // Set before login() so that the status values this call emits get past the check in
            // the status observer.
            loginRequested = true
            viewModel.login(DTOLoginInfo(
                requireView().findViewById<TextInputEditText>(R.id.txtUsernameInput).text.toString(),
                requireView().findViewById<TextInputEditText>(R.id.txtPassword).text.toString()))
        }
    }

    private fun observeViewModel() {
        val mainActivity = activity as MainActivity
        viewModel.emptyUserName.observe(this, Observer {
            requireView().findViewById<TextInputLayout>(R.id.txtUsernameLayout).error =
                if (it) getString(R.string.username_required) else null
        })
        viewModel.emptyPassword.observe(this, Observer {
            requireView().findViewById<TextInputLayout>(R.id.txtPasswordLayout).error =
                if (it) getString(R.string.password_required) else null
        })
        viewModel.status.observe(this, Observer {
            // LiveData hands a new observer its current value, so without this check a result left
            // from an earlier login would act again as soon as observation starts.
            if (!loginRequested) return@Observer
            when (it.status) {
                Status.LOADING -> mainActivity.showProgressBar()
                Status.SUCCESS -> {
                    mainActivity.hideProgressBar()
                    // Cleared on SUCCESS and on ERROR but not on LOADING, so the final answer to a
                    // request is still handled after its progress update.
                    loginRequested = false
                    // With null data nothing is stored, yet the navigation and menu rebuild below
                    // still run.
                    it.data?.let { user ->
                        PreferencesUtilities.setCurrentUserToken(context, user.token)
                        PreferencesUtilities.setRefreshToken(context, user.refreshToken)
                        PreferencesUtilities.setUsername(context, user.username)
                        PreferencesUtilities.setUserDescriptiveName(context, user.userDescriptiveName)
                    }
                    findNavController().navigate(LoginFragmentDirections.action_loginFragment_to_homeFragment())
                    mainActivity.initializeMenu()
                }
                Status.ERROR -> {
                    mainActivity.hideProgressBar()
                    loginRequested = false
                    mainActivity.showErrorDialog(it.message)
                }
                else -> {}
            }
        })
    }
}
