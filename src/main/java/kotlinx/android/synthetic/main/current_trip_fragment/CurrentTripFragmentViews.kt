// The views of current_trip_fragment, under the names the Kotlin Android Extensions plugin gave
// them (that plugin is gone from Kotlin 2): looked up in the fragment's view by id.
package kotlinx.android.synthetic.main.current_trip_fragment

import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.midetor.movi.R

val Fragment.btnStartTrip: Button get() = requireView().findViewById(R.id.btnStartTrip)
val Fragment.btnEndTrip: Button get() = requireView().findViewById(R.id.btnEndTrip)
val Fragment.lblLocationNotAvailable: View get() = requireView().findViewById(R.id.lblLocationNotAvailable)
val Fragment.pager: ViewPager get() = requireView().findViewById(R.id.pager)
val Fragment.currentTripTabs: TabLayout get() = requireView().findViewById(R.id.currentTripTabs)
