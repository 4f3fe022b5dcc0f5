/*
 * Renders one chat message as a Groupie list item; bind fills the sender, text and send time from
 * item_message, tints the card with the given color and aligns it by sender.
 */
package com.zenvovan.bluetoothchatapp

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The timestamp defaults to when the item is constructed unless a caller passes one.
 */
class ChatMessageItem(
    val message: String,
    val name: String,
    val color: Int,
    val isSentByMe: Boolean,
    val timestamp: Long = System.currentTimeMillis()
) : Item<GroupieViewHolder>() {
    override fun getLayout(): Int = R.layout.item_message

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val tvFrom = viewHolder.itemView.findViewById<TextView>(R.id.tvFrom)
        val tvMessage = viewHolder.itemView.findViewById<TextView>(R.id.tvMessage)
        val tvTime = viewHolder.itemView.findViewById<TextView>(R.id.tvTime)
        val cardRoot = viewHolder.itemView.findViewById<MaterialCardView>(R.id.cardRoot)

        tvFrom.text = name
        tvMessage.text = message
        cardRoot.setCardBackgroundColor(color)

        // Formats as 24-hour hours and minutes in the device's default time zone, so a timestamp
        // at 2:05 PM shows as 14:05.
        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
        tvTime.text = sdf.format(Date(timestamp))

        // The cast requires cardRoot's parent to be a FrameLayout, otherwise bind throws
        // ClassCastException.
        val params = cardRoot.layoutParams as FrameLayout.LayoutParams
        // Sent messages align to END and received ones to START, so on a left-to-right layout your
        // own messages sit on the right.
        params.gravity = if (isSentByMe) Gravity.END else Gravity.START
        // Reassigning layoutParams requests a new layout, so the changed gravity actually takes
        // effect on a recycled view.
        cardRoot.layoutParams = params
    }
}
