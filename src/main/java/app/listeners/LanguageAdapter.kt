/*
 * Fills a list of languages whose data and selection live on the LanguageAct activity. The row
 * count and each row's flag and name come from activity.languageItems, and the checked row is the
 * one whose position equals activity.selectedPosition. Each row is built by inflating
 * item_rv_language and looking up its required child views by id, then wrapping them in an
 * ItemBinding held by a LanguageViewHolder. Each bind attaches two LanguageClickListener
 * instances, mode 0 on the whole row and mode 1 on the radio button. Both listeners receive the
 * adapter, position and holder. A pointing-hand animation appears on row 0 only while a first-time
 * preference is true and nothing is selected.
 */
package app.listeners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.blur.ItemBinding
import com.bumptech.glide.Glide
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.LanguageAct
import com.aldevan.os.androidtoiosapp.micontrolcenter.R

class LanguageAdapter(
    val activity: LanguageAct

) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {



    override fun getItemCount(): Int {
        return activity.languageItems.size
    }

    /**
     * The cast assumes every holder came from onCreateViewHolder, which only ever returns
     * LanguageViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as LanguageViewHolder

        viewHolder.binding.ivCountryImage.setImageResource(activity.languageItems[position].flag)
        viewHolder.binding.tvMonthName.text = activity.languageItems[position].name

        // Both branches set checked and selected explicitly, so a recycled row never keeps the
        // state of the row it last showed.
        if (activity.selectedPosition == position) {
            viewHolder.binding.viewCheck.isChecked = true
            viewHolder.binding.layout.isSelected = true

        } else {
            viewHolder.binding.viewCheck.isChecked = false
            viewHolder.binding.layout.isSelected = false
        }


        // Show the touch animation on the first item the first time only
        if (activity.prefs.getBoolean("user_enter_first_time_in_language", true)) {
            // A selectedPosition of -1 means no language is picked yet. On a first run the
            // preference defaults to true, so row 0 shows the hand and every other row hides it.
            // Once anything is selected, no row shows the hand.
            if (activity.selectedPosition == -1 && position == 0) {
                Glide.with(activity).load(R.drawable.click_hand_gif)
                    .into(viewHolder.binding.ivClickLangHandAni)
                viewHolder.binding.ivClickLangHandAni.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the image's space in the layout, so every row
                // keeps the same size whether or not the hand is shown.
                viewHolder.binding.ivClickLangHandAni.visibility = View.INVISIBLE
            }
        } else {
            viewHolder.binding.ivClickLangHandAni.visibility = View.INVISIBLE
        }

        // The listeners are created anew on each bind so they carry this row's current position
        // and holder, not those of an earlier row that reused the view.
        viewHolder.itemView.setOnClickListener(
            LanguageClickListener(
                activity,
                this,
                position,
                viewHolder,
                0
            )
        )

        viewHolder.binding.viewCheck.setOnClickListener(
            LanguageClickListener(
                activity,
                this,
                position,
                viewHolder,
                1
            )
        )
    }

    /**
     * viewType is ignored, so every row uses the same layout. The inflated root is cast to
     * RelativeLayout and passed twice to ItemBinding, once as the root and once as the layout
     * field.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_rv_language, parent, false)
        // Id of the child view that is checked next, reported when it is missing
        var missingId = R.id.ivClickLangHandAni
        val ivClickLangHandAni = ViewBindings.findChildViewById<ImageView>(view, R.id.ivClickLangHandAni)
        if (ivClickLangHandAni != null) {
            missingId = R.id.ivCountryImage
            val ivCountryImage = ViewBindings.findChildViewById<ImageView>(view, R.id.ivCountryImage)
            if (ivCountryImage != null) {
                val layout = view as RelativeLayout
                missingId = R.id.tvMonthName
                val tvMonthName = ViewBindings.findChildViewById<TextView>(view, R.id.tvMonthName)
                if (tvMonthName != null) {
                    missingId = R.id.viewCheck
                    val viewCheck = ViewBindings.findChildViewById<RadioButton>(view, R.id.viewCheck)
                    if (viewCheck != null) {
                        return LanguageViewHolder(ItemBinding(layout, ivClickLangHandAni, ivCountryImage, layout, tvMonthName, viewCheck))
                    }
                }
            }
        }
        // Each successful lookup advances missingId to the next view to check, so it names the
        // first absent view. For example, if tvMonthName is missing, missingId is still
        // R.id.tvMonthName. Creation then throws with that resource name instead of returning a
        // holder.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
