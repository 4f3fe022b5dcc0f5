/*
 * pairOnePeer gives the Robolectric Bluetooth adapter a fixed name, a fixed address and one bonded
 * device. It must run before an activity is built. StartMain launches whichever activity the
 * package's launcher intent names, renders its window and writes it as a PNG.
 */
package com.zenvovan.bluetoothchatapp

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The host's part: this phone's Bluetooth name and address, and one paired device, "Peer". */
fun pairOnePeer(): BluetoothDevice {
    // This is the same application adapter that the activity gets through BluetoothManager, so it
    // sees these settings.
    val adapter = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager::class.java).adapter
    adapter.setName("My Phone")
    shadowOf(adapter).setAddress("00:11:22:33:44:55")
    val peer = adapter.getRemoteDevice("AA:BB:CC:DD:EE:FF")
    shadowOf(peer).setName("Peer")
    // Without a bonded set, the spinner would hold only the prompt.
    shadowOf(adapter).setBondedDevices(setOf(peer))
    return peer
}

/** README's start command: starts the app as the launcher intent does and saves target/screen.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartMain {
    @Test
    fun start() {
        pairOnePeer()
        val app = RuntimeEnvironment.getApplication()
        // The !! fails the test if the manifest declares no launcher activity.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(
            Class.forName(launcher.component!!.className).asSubclass(Activity::class.java), launcher
        ).setup().get()
        val root = activity.window.decorView
        // Uses the decor view's size after setup has laid it out; createBitmap throws if either
        // side is zero.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory; PNG is lossless, so the quality of 100
        // has no effect.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
