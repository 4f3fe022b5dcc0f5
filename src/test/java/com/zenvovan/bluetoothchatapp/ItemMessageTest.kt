/*
 * Robolectric tests for one chat row. They inflate item_message under the app theme, bind a
 * ChatMessageItem through a GroupieViewHolder, and check the texts, the formatted time, the card
 * color and which side the card sits on.
 */
package com.zenvovan.bluetoothchatapp

import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.xwray.groupie.GroupieViewHolder
import com.zenvovan.bluetoothchatapp.databinding.ItemMessageBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class ItemMessageTest {
    private fun inflate() = ItemMessageBinding.inflate(
        LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
    )

    private fun bind(item: ChatMessageItem) = inflate().also { item.bind(GroupieViewHolder(it.root), 0) }

    /**
     * The cast assumes the card's parent is a FrameLayout; gravity END or START marks the sender's
     * side.
     */
    private fun side(row: ItemMessageBinding) = (row.cardRoot.layoutParams as FrameLayout.LayoutParams).gravity

    @Test
    fun bindingALayoutWithoutAnIdFailsNamingIt() {
        val row = inflate()
        (row.tvTime.parent as ViewGroup).removeView(row.tvTime)
        val error = assertThrows(NullPointerException::class.java) { ItemMessageBinding.bind(row.root) }
        assertEquals("Missing required view with ID: com.zenvovan.bluetoothchatapp:id/tvTime", error.message)
    }

    @Test
    fun aRowShowsTheMessageOnItsSendersSide() {
        // A UTC zone makes the time format the same on every machine: 50,700,000 ms is 14 h 5 min
        // after the epoch, so the row shows 14:05.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val mine = bind(ChatMessageItem("hello", "My Phone", 0xFFC8E6C9.toInt(), true, 50_700_000L))
        assertEquals("My Phone", mine.tvFrom.text.toString())
        assertEquals("hello", mine.tvMessage.text.toString())
        assertEquals("14:05", mine.tvTime.text.toString())
        assertEquals(0xFFC8E6C9.toInt(), mine.cardRoot.cardBackgroundColor.defaultColor)
        assertEquals(Gravity.END, side(mine))
        // A received row, built without a timestamp, sits at START.
        assertEquals(Gravity.START, side(bind(ChatMessageItem("hi", "Peer", 0, false))))
    }
}
