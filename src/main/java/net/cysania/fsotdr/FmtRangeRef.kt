/*
 * Keeps a private reference to fmtRange, which formats distances through TraceCodec.
 */
package net.cysania.fsotdr

private val fmtRangeRef = ::fmtRange
