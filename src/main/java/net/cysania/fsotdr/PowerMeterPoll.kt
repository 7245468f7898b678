package net.cysania.fsotdr

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

    /**
     * Polls the power meter every 300 ms until the coroutine is cancelled.
     */
    private suspend fun MainActivity.pollOpmReadings(device: OtdrDevice) {
        while (true) {
            val r =
                withContext(Dispatchers.IO) {
                    // A failed read is kept as opmError and polling goes on instead of ending the
                    // loop.
                    runCatching {
                        device.mcu { libz ->
                            parseOpmReading(Native.opmRead(libz, opmWave))
                        }
                    }
                }
            r
                .onSuccess {
                    // A good reading clears any earlier error.
                    reading = it
                    opmError = null
                }
                .onFailure { opmError = it.message }
            delay(300)
        }
    }
