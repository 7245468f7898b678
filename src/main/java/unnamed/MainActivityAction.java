/*
 * Routes one callback type to many activity actions, chosen by a byte id fixed at construction:
 * USB permission results, numeric setting changes, importing a calibration database, opening and
 * saving SOR files, writing a PDF report, storing a selected file, and turning a power reading
 * into a structured result. Most branches write into the activity's observable state and status
 * text and return the unit value; only the default branch returns a new reading object. File
 * branches go through the activity's content resolver and the native library. Any throwable that
 * escapes the switch is rethrown unchanged, whether checked or not.
 */
package unnamed;

import android.net.Uri;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

import net.cysania.fsotdr.MainActivity;
import net.cysania.fsotdr.Native;

import org.json.JSONObject;

public final class MainActivityAction implements Function1 {

    /**
     * Selects the branch in invoke: values 0 to 8 have their own cases, and every other value
     * falls to the default reading branch.
     */
    public final byte actionId;
    public final MainActivity activity;

    public MainActivityAction(MainActivity activity, byte actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    /**
     * Invokes the function with the given argument.
     *
     * @param p1 function argument.
     * @return the function result.
     */
    @Override
    public final Object invoke(Object p1) {
        try {
            byte b = actionId;
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            final MainActivity activity = this.activity;

            switch (b) {

                case 0: {
                    final boolean granted = (Boolean) p1;
                    // Connects only when permission was granted; otherwise the denial is shown as
                    // status text.
                    if (granted) activity.connectDevice();
                    else activity.setStatus("USB permission denied");
                    break;
                }
                case 1: {
                    int value = (Integer) p1;
                    // The integer argument is stored as a float.
                    activity.averagingSeconds.setValue((float) value);
                    break;
                }
                case 2: {
                    Uri uri = (Uri) p1;
                    // A null uri, or a null stream from the resolver, makes this branch do
                    // nothing.
                    if (uri != null) {
                        InputStream inputStream = activity.getContentResolver().openInputStream(uri);
                        if (inputStream != null) {
                            // If reading or importing throws, the stream is closed with that error
                            // attached and the error propagates; on success the stream is closed
                            // normally afterwards.
                            try {
                                activity.importCalibrationDb(SorUtils.readBytes(inputStream));
                            } catch (Throwable e) {
                                CloseableKt.closeFinally(inputStream, e);
                                throw e;
                            }
                            inputStream.close();
                        }
                    }
                    break;
                }
                case 3: {
                    Uri uri2 = (Uri) p1;
                    if (uri2 != null) {
                        Object result;
                        // Every step from opening the file to updating state runs inside this try,
                        // and any throwable becomes a failure result that only changes the status
                        // text. State set before the failing step stays set.
                        try {
                            InputStream inputStream2 = activity.getContentResolver().openInputStream(uri2);
                            // getClass throws on a null stream, which sends it to the failure
                            // path.
                            inputStream2.getClass();
                            byte[] bytes;
                            try {
                                bytes = SorUtils.readBytes(inputStream2);
                            } catch (Throwable e) {
                                CloseableKt.closeFinally(inputStream2, e);
                                throw e;
                            }
                            inputStream2.close();
                            // The native reader turns the file bytes into data that the codec
                            // splits into connection settings and a JSON record.
                            Pair parsed = TraceCodec.parseTraceDb(Native.sorRead(bytes));
                            SorSettings settings = (SorSettings) parsed.first;
                            JSONObject dbUnpacked = (JSONObject) parsed.second;
                            activity.currentTrace.setValue(settings);
                            // JSONObject.put returns the same object, so the record is stored with
                            // its rounds field set to 0.
                            activity.resultRecord.setValue(dbUnpacked.put("rounds", 0));
                            activity.deviceLabel.setValue(activity.resolveDisplayName(uri2));
                            TraceResult traceResult = TraceCodec.parseTraceResult(dbUnpacked.getJSONObject("analysis"));
                            activity.lastResult.setValue(traceResult);
                            // Clears the earlier event and file selection once the new trace is
                            // loaded.
                            activity.selectedEvent$delegate.setValue(null);
                            activity.resultFileName.setValue(null);
                            // Example: a wavelength_nm of 1550.0 is cast to int, giving "Opened
                            // SOR · 1550 nm".
                            activity.setStatus("Opened SOR · " + ((int) dbUnpacked.getDouble("wavelength_nm")) + " nm");
                            result = unit;
                        } catch (Throwable th) {
                            result = new Failure(th);
                        }
                        Throwable error = ResultKt.exceptionOrNull(result);
                        if (error != null) {
                            activity.setStatus("Open failed: " + error.getMessage());
                        }
                    }
                    break;
                }
                case 4: {
                    Uri uri3 = (Uri) p1;
                    // Saving needs connection settings, a record and a uri; if any is missing,
                    // nothing is written and no status is set.
                    SorSettings conn = activity.getCurrentTrace();
                    if (conn != null) {
                        JSONObject record = (JSONObject) activity.resultRecord.getValue();
                        if (record != null && uri3 != null) {
                            Object result;
                            try {
                                String string = record.toString();
                                string.getClass();
                                // The record is turned into JSON text and handed with the
                                // settings' native form to the native writer, which returns the
                                // file bytes.
                                byte[] bytes = Native.sorWrite(string, conn.toNativeFormat());
                                OutputStream stream = activity.getContentResolver().openOutputStream(uri3);
                                stream.getClass();
                                try {
                                    stream.write(bytes);
                                } catch (Throwable e) {
                                    CloseableKt.closeFinally(stream, e);
                                    throw e;
                                }
                                stream.close();
                                result = unit;
                            } catch (Throwable th) {
                                result = new Failure(th);
                            }
                            // The success and failure statuses exclude each other, so exactly one
                            // message is shown.
                            if (!(result instanceof Failure)) {
                                activity.setStatus("Saved SOR");
                            }
                            Throwable error = ResultKt.exceptionOrNull(result);
                            if (error != null) {
                                activity.setStatus("Save failed: " + error.getMessage());
                            }
                        }
                    }
                    break;
                }
                case 5: {
                    Uri uri4 = (Uri) p1;
                    SorSettings conn2 = activity.getCurrentTrace();
                    if (conn2 != null) {
                        JSONObject value2 = (JSONObject) activity.resultRecord.getValue();
                        if (value2 != null && uri4 != null) {
                            Object result;
                            try {
                                String string2 = value2.toString();
                                string2.getClass();
                                // Same flow as the save branch, except that the native call builds
                                // a PDF from the record, the settings and the device label.
                                byte[] reportPdfBytes = Native.reportPdf(string2, conn2.toNativeFormat(),
                                        (String) activity.deviceLabel.getValue());
                                OutputStream stream2 = activity.getContentResolver().openOutputStream(uri4);
                                stream2.getClass();
                                try {
                                    stream2.write(reportPdfBytes);
                                } catch (Throwable e) {
                                    CloseableKt.closeFinally(stream2, e);
                                    throw e;
                                }
                                stream2.close();
                                result = unit;
                            } catch (Throwable th) {
                                result = new Failure(th);
                            }
                            if (!(result instanceof Failure)) {
                                activity.setStatus("Saved PDF report");
                            }
                            Throwable error = ResultKt.exceptionOrNull(result);
                            if (error != null) {
                                activity.setStatus("Report failed: " + error.getMessage());
                            }
                        }
                    }
                    break;
                }
                case 6: {
                    // Stores the argument as the selected file pair as given; null clears it.
                    activity.resultFileName.setValue((Pair) p1);
                    break;
                }
                case 7: {
                    ((Integer) p1).intValue();
                    // The unboxing on the line above throws on a null argument before anything is
                    // stored.
                    activity.wavelengthNm.setValue((Integer) p1);
                    break;
                }
                case 8: {
                    ((Integer) p1).intValue();
                    activity.pulseWidthNs.setValue((Integer) p1);
                    break;
                }
                default: {
                    // Treats the argument as the device handle. The native code reads the meter as JSON
                    // at the current fiber wavelength, and seven fields are copied into a new
                    // reading. A missing key makes the JSON getters throw, and that error is
                    // rethrown.
                    long handle = ((Long) p1).longValue();
                    String reading = Native.opmRead(handle, activity.getFiberWavelength());
                    JSONObject object = new JSONObject(reading);
                    return new OpticalReading(object.getInt("wavelength_nm"), object.getDouble("dbm"),
                            object.getBoolean("dark"), Objects.requireNonNull(object.getString("modulation")),
                            object.getDouble("relative_db"), Objects.requireNonNull(object.getString("linear")),
                            object.getDouble("reference_dbm"));
                }
            }
            return unit;
        } catch (Throwable thrown) {
            // Throwables are rethrown as they are, not wrapped, so callers see the original
            // IOException or JSONException.
            throw rethrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
