/*
 * Drives the screen for starting a trip. The user types an internal transport number, and the view
 * model looks it up; a found transport brings its sub-accounts, and picking a sub-account and trip
 * mode brings routes, filtered by the transport when the checkbox is ticked. LiveData observers
 * fill the shared state (transportId, subAccountIndex, subAccounts, routes) that the click and
 * change listeners later read. Creating a trip goes through a confirm dialog and checks the
 * sub-account, route and mode. It then sends a DTOCreateTrip to CurrentTripViewModel, whose status
 * observer navigates to the current trip on success.
 */
package com.midetor.movi.ui.trips.ui.createtrip

import android.content.DialogInterface
import android.os.Bundle
import android.text.method.KeyListener
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.midetor.movi.MainActivity
import com.midetor.movi.R
import com.midetor.movi.di.Injectable
import com.midetor.movi.di.ViewModelFactory
import com.midetor.movi.dtos.trips.DTOCreateTrip
import com.midetor.movi.model.Route
import com.midetor.movi.model.SubAccount
import com.midetor.movi.model.enums.TripMode
import com.midetor.movi.ui.trips.ui.currenttrip.CurrentTripViewModel
import com.midetor.movi.utilities.data_estatus.Status

import javax.inject.Inject

class CreateTripFragment : Fragment(), Injectable {

    /**
     * Zero means no transport is selected; observeTransport sets it on a successful lookup,
     * clearTransportData puts it back to 0, and loadRoutes sends no request while it is 0.
     */
    private var transportId: Int = 0

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Both view models come from the same factory and are scoped to this fragment; they are
     * assigned in onActivityCreated, before any listener or observer can use them.
     */
    private lateinit var viewModel: CreateTripViewModel
    private lateinit var currentTripViewModel: CurrentTripViewModel

    /**
     * Indexed by subAccountIndex. Positions match because the dropdown adapter is built from these
     * names in the same order.
     */
    private lateinit var subAccounts: List<SubAccount>
    /**
     * Holds the last list from routesAvailable; validateRoute and getRouteId look up the typed
     * text here by exact name.
     */
    private lateinit var routes: List<Route>

    /**
     * Built once per view in onCreateView and shown again on every create click.
     */
    private lateinit var confirmTripDialog: AlertDialog

    /**
     * Read from the navigation arguments; it picks the app bar title and is sent in the DTO.
     */
    private var extraTrip: Boolean = false

    /**
     * -1 means no sub-account is picked; getSubAccountIdSelected would throw at -1, so every
     * caller checks this first or sets it just before.
     */
    private var subAccountIndex: Int = -1

    /**
     * Gives the lateinit lists an empty value, so reading them before any observer fires does not
     * throw.
     */
    init {
        subAccounts = ArrayList()
        routes = ArrayList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.create_trip_fragment, container, false)
        // The dialog builder needs the fragment's context, which is attached by the time
        // onCreateView runs.
        confirmTripDialog = buildConfirmDialog()
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(
            CreateTripViewModel::class.java
        )
        currentTripViewModel = ViewModelProviders.of(this, viewModelFactory).get(
            CurrentTripViewModel::class.java
        )
        // Listeners are wired before observers. listenChangeRoute also turns off route typing at
        // once, so the first route list arrives in a field that is not editable.
        listenViewsChange()
        observeStartTripSources()
        val navArgs = CreateTripFragmentArgs.fromBundle(this.arguments)
        extraTrip = navArgs.extraTrip
        val txtInternalNumber: TextInputEditText = requireView().findViewById(R.id.txtInternalNumber)
        // Focus starts on the transport number, the first input the flow needs.
        txtInternalNumber.requestFocus()
        setTitle()
    }

    private fun observeState() {
        currentTripViewModel.changeTripStatus.observe(viewLifecycleOwner, Observer {
            // Emissions whose data is null are skipped entirely, whatever their status.
            if (it.data != null) {
                when (it.status) {
                    Status.SUCCESS -> {
                        (activity as MainActivity).showSnackBarMessage(getString(R.string.trip_created_successfully))
                        (activity as MainActivity).hideProgressBar()
                        findNavController().navigate(R.id.action_createTripFragment_to_currentTripFragment)
                    }
                    Status.LOADING -> {
                        val btnCreateTrip: Button = requireView().findViewById(R.id.btnCreateTrip)
                        // The button stays off while the request runs. It is turned back on only
                        // by ERROR, because SUCCESS leaves the screen.
                        btnCreateTrip.isEnabled = false
                        (activity as MainActivity).showProgressBar()
                    }
                    Status.ERROR -> {
                        (activity as MainActivity).hideProgressBar()
                        val btnCreateTrip: Button = requireView().findViewById(R.id.btnCreateTrip)
                        btnCreateTrip.isEnabled = true
                        it.message.let { msg ->
                            (activity as MainActivity).showErrorDialog(msg)
                        }
                    }
                    else -> {}
                }
            }
        })
    }

    private fun observeStartTripSources() {
        observeTransport()
        observeSubAccounts()
        observeRoutes()
        observeState()
        observeDefaultTripMode()
    }

    private fun listenViewsChange() {
        listenSelectSubAccount()
        listenCreateClick()
        listenFindTransport()
        listenTripsModeInfoButtonClick()
        listenChangeTripMode()
        listenChangeOnlyRoutesFiltered()
        listenChangeRoute()
    }

    private fun listenCreateClick() {
        val btnCreateTrip: Button = requireView().findViewById(R.id.btnCreateTrip)
        btnCreateTrip.setOnClickListener(View.OnClickListener {
            confirmTripDialog.show()
        })
    }

    private fun listenFindTransport() {
        val txtInternalNumber: TextInputEditText = requireView().findViewById(R.id.txtInternalNumber)
        txtInternalNumber.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Every editor action returns true and so is consumed; only SEND and a hardware
                // Enter start a search.
                return when (actionId) {
                    EditorInfo.IME_ACTION_SEND -> {
                        viewModel.findTransport(txtInternalNumber.text.toString())
                        true
                    }
                    EditorInfo.IME_NULL -> {
                        // A hardware Enter arrives as IME_NULL with a key event for both down and
                        // up; acting only on ACTION_DOWN searches once per press.
                        if (event != null && event.action == KeyEvent.ACTION_DOWN) {
                            viewModel.findTransport(txtInternalNumber.text.toString())
                        }
                        true
                    }
                    else -> {
                        true
                    }
                }
            }
        })
    }

    private fun listenChangeTripMode() {
        val tripModeGroup: RadioGroup = requireView().findViewById(R.id.tripModeGroup)
        tripModeGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener{
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                // Routes are requested per trip mode, so any change of mode reloads them.
                loadRoutes()
            }
        })
    }

    private fun listenTripsModeInfoButtonClick() {
        val btnTripModesInfo: ImageButton = requireView().findViewById(R.id.btnTripModesInfo)
        btnTripModesInfo.setOnClickListener(View.OnClickListener {
            showTripsModeInfoDialog()
        })
    }

    private fun listenSelectSubAccount() {
        val cmpSubAccounts: AutoCompleteTextView = requireView().findViewById(R.id.cmpSubAccounts)
        cmpSubAccounts.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The position in the dropdown is used directly as the index into subAccounts.
                subAccountIndex = position
                loadRoutes()
                // The default mode comes back through observeDefaultTripMode. Checking its radio
                // button fires the group listener, so loadRoutes may run a second time.
                viewModel.loadDefaultTripMode(getSubAccountIdSelected())
            }
        })
    }

    private fun listenChangeOnlyRoutesFiltered() {
        val chcOnlyRoutesFiltered: CheckBox = requireView().findViewById(R.id.chcFilterRoutes)
        chcOnlyRoutesFiltered.setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                // Ticking also disables typing, so only listed routes can be picked; unticking
                // restores the key listener that disableEditableRoutes kept in the view's tag.
                loadRoutes()
                if(isChecked){
                    disableEditableRoutes()
                } else {
                    val cmpRoutes: AutoCompleteTextView = requireView().findViewById(R.id.cmpRoutes)
                    cmpRoutes.keyListener = cmpRoutes.tag as KeyListener
                }
            }
        })
    }

    private fun listenChangeRoute() {
        disableEditableRoutes()
        val cmpRoutes: AutoCompleteTextView = requireView().findViewById(R.id.cmpRoutes)
        cmpRoutes.onFocusChangeListener = object : View.OnFocusChangeListener{
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                val txtInputLayoutRoute: TextInputLayout = requireView().findViewById(R.id.txtInputLayoutRoute)
                // The error is cleared on every focus change and checked again only when focus
                // leaves. An invalid name therefore shows its error only while the field is not
                // focused.
                txtInputLayoutRoute.error = ""
                if (!hasFocus) {
                    validateRoute()
                }
            }
        }
    }

    private fun createTrip() {
        // validateRoute only ever sets the route error, never clears it, so the check below also
        // sees an error left from an earlier focus loss.
        validateRoute()
        // The checks run in order: sub-account, then route error, then trip mode. Only the first
        // failure is reported.
        if (subAccountIndex == -1) {
            val txtInputLayoutSubAccount: TextInputLayout = requireView().findViewById(R.id.txtInputLayoutSubAccount)
            txtInputLayoutSubAccount.error = getString(R.string.invalid_sub_account)
        } else if (requireView().findViewById<TextInputLayout>(R.id.txtInputLayoutRoute).error.isNullOrEmpty())   {
            if(getTripMode() == null){
                (activity as MainActivity).showErrorDialog(getString(R.string.trip_mode_required))
            } else {
                // getRouteId is null when the route field is empty, so a trip can be created with
                // no route.
                val dtoCreateTrip = DTOCreateTrip(getSubAccountIdSelected(), this.transportId, getTripMode()!!, getRouteId(), extraTrip)
                currentTripViewModel.createTrip(dtoCreateTrip)
            }
       }
    }

    private fun getTripMode() : TripMode? {
        // The buttons share one RadioGroup, so at most one is checked; the result is null when
        // none is.
        return when {
            requireView().findViewById<RadioButton>(R.id.boardingModeOption).isChecked ->
                 TripMode.BOARDINGS
            requireView().findViewById<RadioButton>(R.id.leavingModeOption).isChecked ->
                 TripMode.LEAVINGS
            requireView().findViewById<RadioButton>(R.id.freeModeOption).isChecked ->
                 TripMode.FREE
            else ->
                null
        }
    }

        private fun buildConfirmDialog() : AlertDialog {
        val builder = MaterialAlertDialogBuilder(context!!).apply {
            setMessage(R.string.confirm_create_trip)
            setTitle(R.string.create_trip)
            // Only the positive button starts creation; AlertDialog buttons close the dialog on
            // their own.
            setPositiveButton(R.string.yes, object : DialogInterface.OnClickListener{
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    createTrip()
                }
            })
            setNegativeButton(R.string.no, object : DialogInterface.OnClickListener{
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    confirmTripDialog.dismiss()
                }
            })
        }
        return builder.create()
    }

    private fun observeTransport() {
        viewModel.currentTransport.observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    // Every status except SUCCESS leaves transportId and the end icon as they
                    // were.
                    val txtInternalNumberLayout: TextInputLayout = requireView().findViewById(R.id.txtInternalNumberLayout)
                    txtInternalNumberLayout.error = null
                    transportId = it.data!!.transportId
                    // Asks for this transport's sub-accounts; the answer resets the sub-account
                    // choice in observeSubAccounts.
                    viewModel.getSubAccountsAvailable(transportId)
                    txtInternalNumberLayout.endIconMode = TextInputLayout.END_ICON_NONE
                    txtInternalNumberLayout.endIconDrawable = ContextCompat.getDrawable(context!!, R.drawable.ic_baseline_compare_arrows)
                    txtInternalNumberLayout.endIconContentDescription = getString(R.string.transport_number)
                    // After a successful lookup, the end icon becomes a button whose click calls
                    // viewModel.resetTransport().
                    txtInternalNumberLayout.setEndIconOnClickListener(object : View.OnClickListener{
                        override fun onClick(v: View?) {
                            viewModel.resetTransport()
                        }
                    })
                    val txtPlateNumber: TextInputEditText = requireView().findViewById(R.id.txtPlateNumber)
                    txtPlateNumber.setText(it.data!!.plateNumber)
                    val txtTransportNumber: TextInputEditText = requireView().findViewById(R.id.txtTransportNumber)
                    txtTransportNumber.setText(it.data!!.transportNumber)
                    // Clears the route text; a new route request goes out only if a sub-account
                    // and a mode are already chosen.
                    loadRoutes()
                    (activity as MainActivity).showSnackBarMessage(getString(R.string.transport_selected_successfully))
                }

                Status.READY -> {
                    // READY and NOT_FOUND both empty the transport fields, including the typed
                    // internal number; only NOT_FOUND shows an error under it.
                    clearTransportData()
                }

                Status.NOT_FOUND -> {
                    clearTransportData()
                    val txtInternalNumberLayout: TextInputLayout = requireView().findViewById(R.id.txtInternalNumberLayout)
                    txtInternalNumberLayout.error = getString(R.string.transport_not_found)
                }

                Status.ERROR -> {
                    (activity as MainActivity).showErrorDialog(it.message)
                }
                Status.LOADING -> {}
                else -> {}
            }
        })
    }

    /**
     * Resets only the transport fields and transportId. The sub-accounts, routes and
     * subAccountIndex keep their values.
     */
    internal fun clearTransportData() {
        val txtInternalNumber: TextInputEditText = requireView().findViewById(R.id.txtInternalNumber)
        txtInternalNumber.setText("")
        val txtTransportNumber: TextInputEditText = requireView().findViewById(R.id.txtTransportNumber)
        txtTransportNumber.setText("")
        this.transportId = 0
        val txtPlateNumber: TextInputEditText = requireView().findViewById(R.id.txtPlateNumber)
        txtPlateNumber.setText("")
    }

    private fun observeSubAccounts() {
        viewModel.subAccountsAvailable.observe(viewLifecycleOwner, Observer {
            subAccounts = it
            // A new transport's list: the sub-account picked from the last one is no longer
            // selected.
            subAccountIndex = -1
            val subAccountsAdapter =
                ArrayAdapter(
                    context!!,
                    androidx.appcompat.R.layout.support_simple_spinner_dropdown_item,
                    subAccounts.map { n -> n.name })
            val cmpSubAccounts: AutoCompleteTextView = requireView().findViewById(R.id.cmpSubAccounts)
            // Passing false sets the text without filtering, so the emptied field does not open
            // the dropdown; the emptied field matches the index reset above.
            cmpSubAccounts.setText("", false)
            cmpSubAccounts.setAdapter(subAccountsAdapter)
            // An empty list leaves nothing to pick, so the field is disabled.
            cmpSubAccounts.isEnabled = subAccounts.isNotEmpty()
        })
    }

    private fun observeRoutes() {
        viewModel.routesAvailable.observe(viewLifecycleOwner, Observer {
            routes = it
            val arrRoutes = ArrayList<String>()
            // The blank first entry lets the user pick no route. For routes A and B the adapter
            // holds "", "A", "B", and the field is set to "A".
            arrRoutes.add("")
            arrRoutes.addAll(it.map { n -> n.name })
            val routesAdapter =
                ArrayAdapter(
                    context!!,
                    androidx.appcompat.R.layout.support_simple_spinner_dropdown_item,
                    arrRoutes)
            val cmpRoutes: AutoCompleteTextView = requireView().findViewById(R.id.cmpRoutes)
            cmpRoutes.setAdapter(routesAdapter)
            // Uses routes rather than arrRoutes, since arrRoutes always holds the blank entry and
            // is never empty.
            cmpRoutes.isEnabled = routes.isNotEmpty()
            // The first real route is filled in by default; with no routes, the text stays as
            // loadRoutes cleared it.
            val firstRoute = arrRoutes.firstOrNull { n -> n.isNotEmpty() }
            firstRoute
                ?.let { r ->
                    cmpRoutes.setText(r, false) }
        })
    }

    private fun observeDefaultTripMode(){
        viewModel.tripMode.observe(viewLifecycleOwner, Observer {
            // A null mode leaves the user's current choice alone.
            if(it != null) {
                when (it) {
                    TripMode.BOARDINGS ->
                        requireView().findViewById<RadioButton>(R.id.boardingModeOption).isChecked = true
                    TripMode.LEAVINGS ->
                        requireView().findViewById<RadioButton>(R.id.leavingModeOption).isChecked = true
                    TripMode.FREE ->
                        requireView().findViewById<RadioButton>(R.id.freeModeOption).isChecked = true
                }
            }
        })
    }

    private fun getSubAccountIdSelected() : Int  {
        // Throws IndexOutOfBoundsException when subAccountIndex is -1 or past the end of the list.
        return subAccounts[subAccountIndex].subAccountId
    }

    private fun showTripsModeInfoDialog() {
        val dialogBuilder = AlertDialog.Builder(context!!)
        dialogBuilder.setView(R.layout.trip_type_description_dialog)
        val dialog = dialogBuilder.create()
        dialog.show()
    }

    private fun loadRoutes() {
        // With no mode chosen, nothing happens and the route text is kept. Otherwise the text is
        // cleared first, and a request goes out only once a sub-account and a transport are set
        // too.
        if (getTripMode() != null) {
            val cmpRoutes: AutoCompleteTextView = requireView().findViewById(R.id.cmpRoutes)
            cmpRoutes.clearListSelection()
            cmpRoutes.setText("")
            if (subAccountIndex != -1 && transportId != 0 && getTripMode() != null) {
                // Only the filtered request passes transportId; the unfiltered one asks by
                // sub-account and mode alone.
                if (requireView().findViewById<CheckBox>(R.id.chcFilterRoutes).isChecked) {
                    val subAccountId = subAccounts[subAccountIndex].subAccountId
                    viewModel.loadTransportRoutes(subAccountId ,getTripMode()!!, transportId)
                } else {
                    viewModel.loadTransportRoutes(subAccounts[subAccountIndex].subAccountId, getTripMode()!!)
                }
            }
        }
    }

    private fun validateRoute(){
        val routeName = requireView().findViewById<AutoCompleteTextView>(R.id.cmpRoutes).text
        // Empty text means no route and is valid. Text such as "Route 1" with no route of that
        // exact name sets the error.
        if(routeName.length > 0){
            val selectedRoute = routes.firstOrNull { r ->
                r.name == requireView().findViewById<AutoCompleteTextView>(R.id.cmpRoutes).text.toString()
            }
            if(selectedRoute == null){
                requireView().findViewById<TextInputLayout>(R.id.txtInputLayoutRoute).error =
                    getString(R.string.invalid_route)
            }
        }
    }

    /**
     * Empty text and text matching no route both give null; createTrip relies on validateRoute to
     * block the second case. With duplicate names, the first match wins.
     */
    private fun getRouteId() : Int? {
        val routeName = requireView().findViewById<AutoCompleteTextView>(R.id.cmpRoutes).text
        val selectedRoute: Route?
        if(routeName.length == 0){
            return null
        }
        else {
            selectedRoute = routes.firstOrNull { r ->
                r.name == requireView().findViewById<AutoCompleteTextView>(R.id.cmpRoutes).text.toString()
            }
        }
        return selectedRoute?.routeId
    }

    private fun disableEditableRoutes(){
        val cmpRoutes: AutoCompleteTextView = requireView().findViewById(R.id.cmpRoutes)
        // The original key listener is kept in the tag so editing can be restored later. Ticking
        // the filter box calls this again while editing is off, so a null listener must not
        // replace the one kept.
        cmpRoutes.keyListener?.let { cmpRoutes.tag = it }
        // With no key listener, typing is ignored, so the text changes only through the dropdown
        // or code.
        cmpRoutes.keyListener = null
    }

    private fun setTitle(){
        // An extra trip gets its own app bar title; any other trip gets the plain new trip title.
        if(extraTrip){
            (activity as MainActivity).changeAppBarTitle(getString(R.string.new_extra_trip))
        }
        else{
            (activity as MainActivity).changeAppBarTitle(getString(R.string.new_trip))
        }
    }
}
