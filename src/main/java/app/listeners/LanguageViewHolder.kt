/*
 * Holds a language row's ItemBinding; its root becomes the holder's view.
 */
package app.listeners

import androidx.recyclerview.widget.RecyclerView
import app.blur.ItemBinding

class LanguageViewHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root)
