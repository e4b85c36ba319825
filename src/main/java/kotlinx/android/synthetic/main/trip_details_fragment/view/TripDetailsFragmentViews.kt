// The views of trip_details_fragment, under the names the Kotlin Android Extensions plugin gave
// them (that plugin is gone from Kotlin 2): looked up in a view by id.
package kotlinx.android.synthetic.main.trip_details_fragment.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.midetor.movi.R

val View.txt_trip_number: TextView get() = findViewById(R.id.txt_trip_number)
val View.txt_transport_number: TextView get() = findViewById(R.id.txt_transport_number)
val View.txt_start_address: TextView get() = findViewById(R.id.txt_start_address)
val View.txt_end_address: TextView get() = findViewById(R.id.txt_end_address)
val View.txt_distance: TextView get() = findViewById(R.id.txt_distance)
val View.txt_duration: TextView get() = findViewById(R.id.txt_duration)
val View.txt_start_date: TextView get() = findViewById(R.id.txt_start_date)
val View.txt_end_date: TextView get() = findViewById(R.id.txt_end_date)
val View.txt_boardings_count: TextView get() = findViewById(R.id.txt_boardings_count)
val View.img_boarding_icon: ImageView get() = findViewById(R.id.img_boarding_icon)
val View.img_leaving_icon: ImageView get() = findViewById(R.id.img_leaving_icon)
val View.img_free_mode: ImageView get() = findViewById(R.id.img_free_mode)
