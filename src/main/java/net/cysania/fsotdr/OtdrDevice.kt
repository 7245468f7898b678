package net.cysania.fsotdr

import android.hardware.usb.UsbDeviceConnection

// An open OTDR device, owning the native handle and the USB connection.
class OtdrDevice(private val connection: UsbDeviceConnection, val handle: Long) {
    /**
     * Read once at construction, so an already closed handle here would fail before closed is set.
     */
    val module: String = Native.module(handle)
    private var closed = false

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
