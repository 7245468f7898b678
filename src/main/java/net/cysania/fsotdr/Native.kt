/*
 * Binds the JVM side to functions in the native library. open returns a Long handle, which most
 * device calls take until close releases it; sorWrite, sorRead, reportPdf and options work without
 * one.
 */
package net.cysania.fsotdr

import kotlin.jvm.JvmStatic

object Native {
    /**
     * Runs on first use of Native, so the library is loaded before any external call; if it cannot
     * be loaded, that first access fails with UnsatisfiedLinkError.
     */
    init { System.loadLibrary("otdr_android") }

    @JvmStatic external fun open(fd: Int, fwVersion: Int): Long
    @JvmStatic external fun close(handle: Long)
    @JvmStatic external fun module(handle: Long): String
    @JvmStatic external fun measure(handle: Long, dbPath: String, waveNm: Int, rangeM: Int, pulseNs: Int, ior: Double, seconds: Double): String
    @JvmStatic external fun options(dbPath: String, module: String): String
    /**
     * The result is nullable, so callers must handle null.
     */
    @JvmStatic external fun progress(handle: Long): ByteArray?
    @JvmStatic external fun stop(handle: Long)
    /**
     * The trace must be in the format SorSettings.toNativeFormat produces: two little-endian bytes per sample.
     */
    @JvmStatic external fun sorWrite(metaJson: String, traceU16Le: ByteArray): ByteArray
    @JvmStatic external fun sorRead(bytes: ByteArray): String
    @JvmStatic external fun reportPdf(metaJson: String, traceU16Le: ByteArray, source: String): ByteArray
    @JvmStatic external fun opmRead(handle: Long, waveNm: Int): String
    @JvmStatic external fun opmReference(handle: Long)
    @JvmStatic external fun lightSource(handle: Long, waveNm: Int, hz: Int)
    @JvmStatic external fun vfl(handle: Long, mode: Int)
    @JvmStatic external fun mcuInfo(handle: Long): String
}
