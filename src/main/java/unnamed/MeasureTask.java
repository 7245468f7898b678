/*
 * One OTDR measurement, one Runnable class for its steps by kind: 0 runs Native.measure (with a
 * kind 1 poller beside it) and posts the outcome as kind 3; 1 polls Native.progress every 250 ms
 * while the measurement runs and posts each decoded frame as kind 2; 2 shows a live frame and the
 * progress; 3 stores the result (trace, record, analysis) or shows the error, and ends measuring.
 */
package unnamed;

import net.cysania.fsotdr.MainActivity;
import net.cysania.fsotdr.Native;

import org.json.JSONObject;

public final class MeasureTask implements Runnable {
    public final byte kind;
    public final MainActivity activity;
    public final NativeDevice device;
    public final String dbPath;
    public final int wave;
    public final int range;
    public final int pulse;
    public final double ior;
    public final double seconds;
    /** Kind 1: set while the measurement runs. Kind 2: the frame and progress; kind 3: the parsed record (or the failure) and its trace. */
    public final Object payload;
    public final Object extra;

    public MeasureTask(MainActivity activity, NativeDevice device, String dbPath, int wave, int range, int pulse, double ior,
            double seconds) {
        this((byte) 0, activity, device, dbPath, wave, range, pulse, ior, seconds, null, null);
    }

    public MeasureTask(byte kind, MainActivity activity, NativeDevice device, String dbPath, int wave, int range, int pulse,
            double ior, double seconds, Object payload, Object extra) {
        this.kind = kind;
        this.activity = activity;
        this.device = device;
        this.dbPath = dbPath;
        this.wave = wave;
        this.range = range;
        this.pulse = pulse;
        this.ior = ior;
        this.seconds = seconds;
        this.payload = payload;
        this.extra = extra;
    }

    private MeasureTask step(byte kind, Object payload, Object extra) {
        return new MeasureTask(kind, activity, device, dbPath, wave, range, pulse, ior, seconds, payload, extra);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                boolean[] running = {true};
                new Thread(step((byte) 1, running, null)).start();
                Object outcome;
                SorSettings trace = null;
                try {
                    // Not under the device lock: an unplug closes the device at once and fails the run.
                    if (device.closed) throw new IllegalStateException("device closed");
                    // The poller may have taken the last frame: the record holds the same trace.
                    Pair parsed = TraceCodec.parseTraceDb(Native.measure(device.handle, dbPath, wave, range, pulse, ior, seconds));
                    trace = (SorSettings) parsed.first;
                    outcome = parsed.second;
                } catch (Throwable e) {
                    outcome = new Failure(e);
                }
                running[0] = false;
                activity.runOnUiThread(step((byte) 3, outcome, trace));
                return;
            }
            case 1: {
                boolean[] running = (boolean[]) payload;
                long start = System.currentTimeMillis();
                while (running[0]) {
                    try {
                        Thread.sleep(250L);
                    } catch (InterruptedException e) {
                        return;
                    }
                    if (!running[0]) return;
                    byte[] frame;
                    try {
                        frame = Native.progress(device.handle);
                    } catch (Throwable e) {
                        frame = null;
                    }
                    SorSettings trace = frame != null ? TraceCodec.decodeTrace(frame) : null;
                    float done = (float) Math.min(1.0, (System.currentTimeMillis() - start) / 1000.0 / seconds);
                    activity.runOnUiThread(step((byte) 2, trace, done));
                }
                return;
            }
            case 2: {
                if (!activity.isMeasuring()) return;
                SorSettings trace = (SorSettings) payload;
                if (trace != null && !trace.failed) activity.currentTrace.setValue(trace);
                activity.measureProgress.setValue(extra);
                return;
            }
            default: {
                Object outcome = payload;
                if (!(outcome instanceof Failure)) {
                    try {
                        JSONObject record = (JSONObject) outcome;
                        TraceResult result = TraceCodec.parseTraceResult(record.getJSONObject("analysis"));
                        activity.currentTrace.setValue(extra);
                        activity.resultRecord.setValue(record);
                        activity.lastResult.setValue(result);
                        activity.deviceLabel.setValue("OTDR " + wave + " nm");
                        activity.selectedEvent$delegate.setValue(null);
                        activity.setStatus(String.format("Measured \u00b7 %d nm \u00b7 %.0f m \u00b7 %.2f dB \u00b7 %d events", wave,
                                result.fiberLength, result.totalLoss, result.events.size()));
                    } catch (Throwable e) {
                        outcome = new Failure(e);
                    }
                }
                Throwable err = ResultKt.exceptionOrNull(outcome);
                if (err != null) activity.setStatus("Measurement failed: " + err.getMessage());
                activity.isMeasuring$delegate.setValue(Boolean.FALSE);
                activity.measureProgress.setValue(0.0f);
                return;
            }
        }
    }
}
