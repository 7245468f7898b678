/*
 * Keeps a private reference to fmtPulse, which formats time spans through TraceCodec.
 */
package net.cysania.fsotdr

private val fmtPulseRef = ::fmtPulse
