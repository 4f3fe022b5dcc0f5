/*
 * Builds a Bluetooth chat screen that shows this adapter's name and address and lists bonded
 * devices in a spinner. It opens an RFCOMM link in one of two ways: it connects out when a device
 * is picked, or it accepts one incoming peer on a server socket started at creation. Either link
 * is handed to chat, which stores it in the socket field, reads on its own thread and posts each
 * received chunk to the list on the main thread. send writes through that same field on a fresh
 * thread and adds the sent row at once. An emergency text kept in shared preferences can be
 * edited, saved and sent with one button.
 */
package com.zenvovan.bluetoothchatapp

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothServerSocket
import android.bluetooth.BluetoothSocket
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.zenvovan.bluetoothchatapp.databinding.ActivityMainBinding
import java.io.IOException
import java.util.UUID
import kotlin.concurrent.thread

/** The main screen. Socket work runs on daemon threads; the views change on the main thread. */
class MainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMainBinding
    /**
     * Rows are added only from click handlers or runOnUiThread posts, so the adapter changes on
     * the main thread.
     */
    private val adapter = GroupAdapter<GroupieViewHolder>()
    private val prefs by lazy { getSharedPreferences("settings", MODE_PRIVATE) }
    /**
     * Lazy because a property initializer runs before the activity has a context to look up system
     * services.
     */
    private val bluetooth by lazy { getSystemService(BluetoothManager::class.java).adapter }
    /**
     * Set by the listen thread; closing it in onDestroy makes a pending accept throw, which ends
     * that thread.
     */
    private var server: BluetoothServerSocket? = null
    /**
     * The live link: chat sets it and clears it when reading stops, and send treats null as having
     * no peer.
     */
    private var socket: BluetoothSocket? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tvDeviceName.text = bluetooth.name
        binding.tvDeviceAddress.text = bluetooth.address
        // Spinner position 0 is the prompt, so the device at list index i sits at position i + 1.
        val devices = bluetooth.bondedDevices.toList()
        binding.spinnerConnections.adapter = ArrayAdapter(
            this, android.R.layout.simple_spinner_dropdown_item,
            listOf(getString(R.string.select_device)) + devices.map { it.name }
        )
        binding.spinnerConnections.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // With bonded devices A and B, position 2 picks devices[1], which is B; the
                    // prompt row connects to nothing.
                    if (position > 0) connect(devices[position - 1])
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }

        binding.rvResponse.layoutManager = LinearLayoutManager(this)
        binding.rvResponse.adapter = adapter
        binding.btnSendToConnected.setOnClickListener {
            // The box is cleared only when send returns true, so with no peer the typed text
            // stays.
            if (send(binding.etReply.text.toString())) binding.etReply.text = null
        }

        // The default string is shown until a message has been saved under KEY_EMERGENCY.
        binding.tvEmergencyMessage.text =
            prefs.getString(KEY_EMERGENCY, getString(R.string.default_emergency_message))
        binding.btnEditEmergencyMessage.setOnClickListener {
            binding.etEmergencyMessage.setText(binding.tvEmergencyMessage.text)
            binding.layoutEmergencyDisplay.visibility = View.GONE
            binding.layoutEmergencyEdit.visibility = View.VISIBLE
        }
        binding.btnSaveEmergencyMessage.setOnClickListener {
            val message = binding.etEmergencyMessage.text.toString()
            // apply() writes in the background; the next onCreate reads the value back at the line
            // above.
            prefs.edit().putString(KEY_EMERGENCY, message).apply()
            binding.tvEmergencyMessage.text = message
            binding.layoutEmergencyEdit.visibility = View.GONE
            binding.layoutEmergencyDisplay.visibility = View.VISIBLE
        }
        // The result is ignored here because the emergency text is never cleared.
        binding.btnEmergency.setOnClickListener { send(binding.tvEmergencyMessage.text.toString()) }

        // Listening starts on every creation, so a peer can connect without a device being picked
        // here.
        listen()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing the socket makes the blocked read in chat throw, so that thread ends.
        server?.close()
        socket?.close()
    }

    /**
     * Each pick starts a new thread, because connect() blocks until the link is up or fails.
     */
    private fun connect(device: BluetoothDevice) = thread(isDaemon = true) {
        try {
            val connecting = device.createRfcommSocketToServiceRecord(APP_UUID)
            connecting.connect()
            chat(connecting, device)
        } catch (e: IOException) {
            // Only the label changes, and socket stays null, so send keeps reporting no peer.
            runOnUiThread { binding.tvConnectionLabel.setText(R.string.connection_failed) }
        }
    }

    private fun listen() = thread(isDaemon = true) {
        try {
            val listening = bluetooth.listenUsingRfcommWithServiceRecord(getString(R.string.app_name), APP_UUID)
            server = listening
            // Blocks until one peer connects; the server is closed right after, so only one
            // incoming chat is taken per creation.
            val accepted = listening.accept()
            listening.close()
            chat(accepted, accepted.remoteDevice)
        } catch (e: IOException) {
            // Bluetooth is off or the server socket closed: the app can still connect out.
        }
    }

    /** Runs on a socket thread until the peer leaves. */
    private fun chat(connected: BluetoothSocket, device: BluetoothDevice) {
        socket = connected
        val peer = device.name
        runOnUiThread { binding.tvConnectionLabel.text = getString(R.string.connected_to, peer) }
        // Reads have no framing. One read returns up to 1024 bytes, so a long message can arrive
        // split over several rows, and two quick messages can arrive in one row.
        val buffer = ByteArray(1024)
        try {
            while (true) {
                val count = connected.inputStream.read(buffer)
                // A negative count means the peer closed the stream.
                if (count < 0) break
                // Only the count bytes from this read are decoded, so leftover bytes from an
                // earlier, longer read never show.
                val text = String(buffer, 0, count)
                runOnUiThread { addMessage(text, peer, R.color.message_received, false) }
            }
        } catch (e: IOException) {
        }
        // Once this is cleared, send reports no peer until a new link is made.
        socket = null
        runOnUiThread { binding.tvConnectionLabel.setText(R.string.not_connected) }
    }

    /** With no peer, says so and returns false. */
    private fun send(text: String): Boolean {
        // The field is read once into a local, so the reading thread cannot null it between the
        // check and the write.
        val connected = socket
        if (connected == null) {
            Toast.makeText(this, R.string.not_connected, Toast.LENGTH_SHORT).show()
            return false
        }
        // A failed write is left to the reading thread, which sees the peer gone.
        thread(isDaemon = true) { runCatching { connected.outputStream.write(text.toByteArray()) } }
        addMessage(text, bluetooth.name, R.color.message_sent, true)
        return true
    }

    private fun addMessage(text: String, name: String, colorRes: Int, isSentByMe: Boolean) {
        adapter.add(ChatMessageItem(text, name, ContextCompat.getColor(this, colorRes), isSentByMe))
        // itemCount - 1 is the index of the row just added.
        binding.rvResponse.scrollToPosition(adapter.itemCount - 1)
    }

    companion object {
        private const val KEY_EMERGENCY = "emergency_message"

        /** This app's own service UUID, which both ends of the chat use. */
        private val APP_UUID = UUID.fromString("c096c15a-970f-44da-a870-b09a45cd1d53")
    }
}
