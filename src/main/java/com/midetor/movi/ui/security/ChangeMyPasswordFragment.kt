/*
 * Shows the change-password form and, when btnChangePassword is tapped, sends
 * ChangeMyPasswordViewModel a ChangeMyPasswordInfo of the current and new password from the two
 * fields. It then reacts to the view model's status: a progress bar while loading, navigation to
 * Home on success, and an error dialog with the message on error.
 */
package com.midetor.movi.ui.security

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
import com.midetor.movi.MainActivity
import com.midetor.movi.R
import com.midetor.movi.di.Injectable
import com.midetor.movi.di.ViewModelFactory
import com.midetor.movi.model.security.ChangeMyPasswordInfo
import com.midetor.movi.utilities.data_estatus.Status
import javax.inject.Inject

/**
 * Changes the signed-in driver's password; the server checks the current password and the rules.
 */
class ChangeMyPasswordFragment : Fragment(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel: ChangeMyPasswordViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.change_my_password_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ChangeMyPasswordViewModel::class.java)
        // The host must be MainActivity; the cast throws otherwise.
        val mainActivity = activity as MainActivity
        // Nothing filters stale values here: whatever status the view model holds when this
        // observer is added is delivered and handled at once, SUCCESS included.
        viewModel.status.observe(this, Observer {
            when (it.status) {
                Status.LOADING -> mainActivity.showProgressBar()
                Status.SUCCESS -> {
                    mainActivity.hideProgressBar()
                    // The progress bar is hidden before navigating; on ERROR the status message
                    // goes to the dialog unchanged.
                    findNavController().navigate(ChangeMyPasswordFragmentDirections.action_changeMyPasswordFragment_to_homeFragment())
                }
                Status.ERROR -> {
                    mainActivity.hideProgressBar()
                    mainActivity.showErrorDialog(it.message)
                }
                else -> {}
            }
        })
        // Both fields are read when the button is tapped, not when the view is created.
        requireView().findViewById<Button>(R.id.btnChangePassword).setOnClickListener {
            viewModel.changeMyPassword(ChangeMyPasswordInfo(
                requireView().findViewById<TextInputEditText>(R.id.txtCurrentPassword).text.toString(),
                requireView().findViewById<TextInputEditText>(R.id.txtNewPassword).text.toString()))
        }
    }
}
