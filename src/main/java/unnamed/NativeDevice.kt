package unnamed

import android.hardware.usb.UsbDeviceConnection
import net.cysania.fsotdr.Native

// An open OTDR device, owning the native handle and the USB connection.
class NativeDevice(private val connection: UsbDeviceConnection, @JvmField val handle: Long) {
    /**
     * Read once at construction, so an already closed handle here would fail before closed is set.
     * The module name, handed to Native.options.
     */
    @JvmField val config: String = Native.module(handle)
    @JvmField var closed = false

    /**
     * Serialises every handle use on this object, so a call never overlaps close or another call.
     */
    fun <T> mcu(f: (Long) -> T): T = synchronized(this) {
        check(!closed) { "device closed" }
        f(handle)
    }

    /**
     * Idempotent: a second call does nothing, so the handle is never freed twice.
     */
    fun close() = synchronized(this) {
        if (!closed) { closed = true; Native.close(handle); connection.close() }
    }
}
