package net.cysania.fsotdr

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbManager
import android.os.Build
import unnamed.NativeDevice

const val OTDR_VID = 0x1A86
const val OTDR_PID = 0x55DB

private const val ACTION_PERMISSION = "net.cysania.fsotdr.USB_PERMISSION"

/**
 * Returns the first matching device, or null when none is attached.
 */
fun findOtdr(usb: UsbManager): UsbDevice? =
    usb.deviceList.values.firstOrNull { it.vendorId == OTDR_VID && it.productId == OTDR_PID }

/** Open device, claim interface 2 and (best-effort) interfaces 0/1, open native engine. */
fun openOtdr(usb: UsbManager, d: UsbDevice): NativeDevice {
    val conn = usb.openDevice(d) ?: error("cannot open USB device")
    try {
        // Interface 2 is required; open fails without it.
        if (!conn.claimInterface(d.getInterface(2), true)) error("cannot claim USB interface")
        // Interfaces 0/1 are claimed best-effort; failures are ignored.
        for (i in 0 until minOf(2, d.interfaceCount)) conn.claimInterface(d.getInterface(i), true)
        return NativeDevice(conn, Native.open(conn.fileDescriptor, firmwareVersion(d)))
    } catch (t: Throwable) {
        // Close the connection on any failure, including from Native.open, so the device is not
        // left open; then rethrow.
        conn.close()
        throw t
    }
}

// Firmware revision parsed from the device version string as hex "major.minor"
// into (major shl 8) or minor.
private fun firmwareVersion(d: UsbDevice): Int = try {
    // For example "2.10" parses as hex to (0x02 shl 8) or 0x10 = 0x0210; a missing part or non-hex
    // text falls back.
    val p = d.version.split(".")
    (p[0].toInt(16) shl 8) or p[1].toInt(16)
} catch (_: Throwable) {
    0x0544 // fallback when the version can't be parsed
}

/** One-shot USB permission grant; calls onResult on the main thread. */
fun requestUsbPermission(ctx: Context, usb: UsbManager, d: UsbDevice, onResult: (Boolean) -> Unit) {
    val recv = object : BroadcastReceiver() {
        override fun onReceive(c: Context, i: Intent) {
            // Unregister first so the receiver fires at most once per request.
            ctx.unregisterReceiver(this)
            onResult(i.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false))
        }
    }
    val filter = IntentFilter(ACTION_PERMISSION)
    if (Build.VERSION.SDK_INT >= 33) ctx.registerReceiver(recv, filter, Context.RECEIVER_NOT_EXPORTED)
    else @Suppress("UnspecifiedRegisterReceiverFlag") ctx.registerReceiver(recv, filter)
    // FLAG_MUTABLE lets the system add EXTRA_PERMISSION_GRANTED to the broadcast, and setPackage
    // keeps it inside this app.
    val pi = PendingIntent.getBroadcast(
        ctx, 0, Intent(ACTION_PERMISSION).setPackage(ctx.packageName),
        if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_MUTABLE else 0
    )
    usb.requestPermission(d, pi)
}
