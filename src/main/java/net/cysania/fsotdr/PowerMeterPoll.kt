/*
 * Reads the power meter at the fiber wavelength on the IO dispatcher about every 300 ms, and
 * publishes each reading or the failure's message until the coroutine is cancelled.
 */
package net.cysania.fsotdr

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import unnamed.NativeDevice

    suspend fun MainActivity.pollOpmReadings(device: NativeDevice) {
        while (true) {
            val r =
                withContext(Dispatchers.IO) {
                    // A failed read is kept as remark and polling goes on instead of ending the
                    // loop.
                    runCatching {
                        device.mcu { handle ->
                            parseOpmReading(Native.opmRead(handle, getFiberWavelength()))
                        }
                    }
                }
            r
                .onSuccess {
                    // A successful reading clears any earlier error remark.
                    lastPowerReading.setValue(it)
                    remark.setValue(null)
                }
                .onFailure { remark.setValue(it.message) }
            // The delay is also the point where cancellation ends the otherwise endless loop.
            delay(300)
        }
    }
