/*
 * Handles a tap on a language row by reading and changing state held on LanguageAct:
 * selectedPosition, languageItems, languageSelected, prefs and binding. A tap toggles the tapped
 * item's selected flag and sets the holder's check box and layout to match. On the first
 * selection, it registers one LiveData observer. The preference
 * "user_enter_first_time_in_language" decides whether that observer watches adLoadingState or
 * bannerState. The tap then records the position and redraws the whole list.
 */
package app.listeners

import android.view.View
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.MyApplication
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.LanguageAct
import com.aldevan.os.androidtoiosapp.micontrolcenter.R

/**
 * Row click for the language list: marks the row and, on the first choice,
 * starts watching the ad state of the screen.
 */
class LanguageClickListener(
    val activity: LanguageAct,
    val adapter: LanguageAdapter,
    val position: Int,
    val holder: LanguageViewHolder,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Both branches run the same steps, so kind does not change what a click does.
        when (kind) {
            0 -> {
                // A selectedPosition of -1 means no row has been chosen yet, and in that case row
                // 0 is also refreshed.
                if (activity.selectedPosition == -1) {
                    adapter.notifyItemChanged(0)
                }
                activity.binding.nextText.visibility = View.VISIBLE
                activity.binding.nextText.setTextColor(activity.resources.getColor(R.color.next_click_text_color))
                // Only the tapped item's flag changes, so several items in languageItems can be
                // selected at once; tapping a selected row clears it.
                val currentItem = activity.languageItems[position]
                if (currentItem.selected) {
                    holder.binding.viewCheck.isChecked = false
                    activity.languageItems[position].selected = false
                    holder.binding.layout.isSelected = false
                } else {
                    activity.languageItems[position].selected = true
                    holder.binding.viewCheck.isChecked = true
                    holder.binding.layout.isSelected = true
                    // languageSelected is set before the observer is registered, so later
                    // selections skip this block and add no second observer.
                    if (!activity.languageSelected) {
                        activity.languageSelected = true
                        // The preference defaults to true when it is absent. Then adLoadingState
                        // is watched through NativeAdConsumer kind 2; otherwise bannerState is
                        // watched through kind 3. Both observers are bound to the activity's
                        // lifecycle.
                        if (activity.prefs.getBoolean("user_enter_first_time_in_language", true)) {
                            MyApplication.adLoadingState.observe(activity, ObserverAdapter(1, NativeAdConsumer(activity, 2) as (Any?) -> Any?))
                        } else {
                            MyApplication.bannerState.observe(activity, ObserverAdapter(1, NativeAdConsumer(activity, 3) as (Any?) -> Any?))
                        }
                    }
                }
                // This is set even when the tap cleared the row, so it holds the last tapped
                // position, not always a selected one.
                activity.selectedPosition = position
                // Every row is redrawn, after the tapped holder's views were already set directly
                // above.
                adapter.notifyDataSetChanged()
            }

            else -> {
                if (activity.selectedPosition == -1) {
                    adapter.notifyItemChanged(0)
                }
                activity.binding.nextText.visibility = View.VISIBLE
                activity.binding.nextText.setTextColor(activity.resources.getColor(R.color.next_click_text_color))
                val currentItem = activity.languageItems[position]
                if (currentItem.selected) {
                    holder.binding.viewCheck.isChecked = false
                    activity.languageItems[position].selected = false
                    holder.binding.layout.isSelected = false
                } else {
                    activity.languageItems[position].selected = true
                    holder.binding.viewCheck.isChecked = true
                    holder.binding.layout.isSelected = true
                    if (!activity.languageSelected) {
                        activity.languageSelected = true
                        if (activity.prefs.getBoolean("user_enter_first_time_in_language", true)) {
                            MyApplication.adLoadingState.observe(activity, ObserverAdapter(1, NativeAdConsumer(activity, 2) as (Any?) -> Any?))
                        } else {
                            MyApplication.bannerState.observe(activity, ObserverAdapter(1, NativeAdConsumer(activity, 3) as (Any?) -> Any?))
                        }
                    }
                }
                activity.selectedPosition = position
                adapter.notifyDataSetChanged()
            }
        }
    }
}
