/*
 * Drives MainActivity under Robolectric with the one paired peer set up by pairOnePeer. The tests
 * cover an outgoing link, an incoming link, a failed connect and the emergency message. The
 * activity's socket threads really run, so the tests poll with waitFor and idle the main looper so
 * that runOnUiThread posts take effect. The peer's side is driven through the
 * ShadowBluetoothSocket stream feeder and sink.
 */
package com.zenvovan.bluetoothchatapp

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothServerSocket
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvovan.bluetoothchatapp.databinding.ItemMessageBinding
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothSocket
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.time.Duration
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var peer: BluetoothDevice
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // Pairing comes first because onCreate reads the adapter name, address and bonded devices
        // only once.
        peer = pairOnePeer()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun <T : View> view(id: Int) = activity.findViewById<T>(id)

    private fun text(id: Int) = view<TextView>(id).text.toString()

    private fun click(id: Int) = view<View>(id).performClick()

    /**
     * Polls for up to 5 s: each round sleeps 10 ms, then runs 20 ms of main-looper work, and check
     * throws "timed out" once time is up.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /** Returns the shared socket, whose shadow is the peer's end. */
    private fun pickPeer() = peer.createRfcommSocketToServiceRecord(UUID.randomUUID()).also {
        // Position 1 is the first bonded device, Peer, so selecting it starts the activity's
        // connect thread.
        view<Spinner>(R.id.spinnerConnections).setSelection(1)
    }

    private fun row(position: Int): ItemMessageBinding {
        // Idling lays out pending inserts; getChildAt counts only laid-out children, so it matches
        // the adapter position only while no row has scrolled off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        return ItemMessageBinding.bind(view<RecyclerView>(R.id.rvResponse).getChildAt(position))
    }

    private fun connect() = shadowOf(pickPeer()).also { waitFor { text(R.id.tvConnectionLabel) == "Connected to Peer" } }

    private fun sent(socket: ShadowBluetoothSocket, text: String) =
        assertEquals(text, String(socket.outputStreamSink.readNBytes(text.toByteArray().size)))

    @Test
    fun startShowsThisPhoneAndItsPairedDevices() {
        assertEquals("My Phone", text(R.id.tvDeviceName))
        assertEquals("00:11:22:33:44:55", text(R.id.tvDeviceAddress))
        // The spinner holds the prompt first and then the device names.
        assertEquals(listOf("Select a paired device", "Peer"),
            view<Spinner>(R.id.spinnerConnections).adapter.let { a -> (0 until a.count).map { a.getItem(it) } })
    }

    @Test
    fun pickingADeviceConnectsAndChats() {
        val socket = connect()
        view<EditText>(R.id.etReply).setText("hello")
        click(R.id.btnSendToConnected)
        sent(socket, "hello")
        assertEquals("", text(R.id.etReply))
        // The sent row exists at once, under this phone's name.
        assertEquals("My Phone", row(0).tvFrom.text.toString())

        // Bytes fed into the peer's input are what the activity's read loop returns.
        socket.inputStreamFeeder.write("hi there".toByteArray())
        waitFor { view<RecyclerView>(R.id.rvResponse).adapter!!.itemCount == 2 }
        assertEquals("Peer: hi there", row(1).let { "${it.tvFrom.text}: ${it.tvMessage.text}" })
        assertEquals(Gravity.START, (row(1).cardRoot.layoutParams as FrameLayout.LayoutParams).gravity)
    }

    @Test
    fun aPeerConnectingToTheListeningAppIsConnected() {
        // server is private, so it is read by reflection once the listen thread has created it.
        waitFor { ReflectionHelpers.getField<BluetoothServerSocket?>(activity, "server") != null }
        // Simulates Peer connecting, so the activity's accept returns a socket for it.
        shadowOf(ReflectionHelpers.getField<BluetoothServerSocket>(activity, "server")).deviceConnected(peer)
        waitFor { text(R.id.tvConnectionLabel) == "Connected to Peer" }
    }

    @Test
    fun aFailedConnectionSaysSoAndNothingIsSent() {
        val socket = peer.createRfcommSocketToServiceRecord(UUID.randomUUID())
        // Holds the activity's connect on this socket; closing it afterwards makes that attempt
        // end in "Connection failed".
        shadowOf(socket).blockConnect()
        pickPeer()
        waitFor { socket.isConnected }
        socket.close()
        waitFor { text(R.id.tvConnectionLabel) == "Connection failed" }

        // With no link, send shows the toast and adds no row, even for an empty reply.
        click(R.id.btnSendToConnected)
        assertEquals("Not connected", ShadowToast.getTextOfLatestToast())
        assertEquals(0, view<RecyclerView>(R.id.rvResponse).adapter!!.itemCount)
    }

    @Test
    fun theEmergencyMessageIsEditedSavedKeptAndSent() {
        assertEquals("I need help!", text(R.id.tvEmergencyMessage))
        click(R.id.btnEditEmergencyMessage)
        assertEquals(View.GONE, view<View>(R.id.layoutEmergencyDisplay).visibility)
        assertEquals("I need help!", text(R.id.etEmergencyMessage))

        view<EditText>(R.id.etEmergencyMessage).setText("Help me")
        click(R.id.btnSaveEmergencyMessage)
        assertEquals(View.GONE, view<View>(R.id.layoutEmergencyEdit).visibility)
        assertEquals("Help me", text(R.id.tvEmergencyMessage))

        // A fresh activity reads the saved preference, so the edit outlives the instance.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("Help me", text(R.id.tvEmergencyMessage))
        val socket = connect()
        click(R.id.btnEmergency)
        sent(socket, "Help me")
    }
}
