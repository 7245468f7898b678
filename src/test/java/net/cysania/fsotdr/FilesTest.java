/*
 * Tests MainActivity's file menu: importing a calibration database from an APK or a raw SQLite
 * file, saving and reopening SOR traces, writing a PDF report, and showing each failure in the
 * status line. Helpers build the inputs in a temporary folder and answer the document picker
 * through the activity's shadow, so no real picker runs. A content Uri registered with the shadow
 * content resolver decides where a save lands, or makes every write fail. Results are read from
 * the status text, the files written and the screen texts.
 */
package net.cysania.fsotdr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import net.cysania.fsotdr.standin.OtdrFiles;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FilesTest {
    /**
     * A fresh folder for each test. calibration, zip, sor and newFile all write into it.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** Taps "⋮" and the menu label, then answers the document picker with the file; returns the picker's intent. */
    static Intent menu(MainActivity a, String label, File file) throws Exception {
        // Open and import use file Uris. Saves use document instead, so their writes go through
        // the content resolver.
        return menu(a, label, Uri.fromFile(file));
    }

    static Intent menu(MainActivity a, String label, Uri uri) throws Exception {
        // Each tap looks up its text on the current screen, so the menu must already be open when
        // the label is tapped.
        Start.screen(a).tapText("\u22ee");
        Start.screen(a).tapText(label);
        // Takes the activity the menu item started for a result, which is the picker.
        // receiveResult then answers it with RESULT_OK and the chosen Uri as data, the way a
        // user's pick would.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // Settles so the import, open or save started by the result is done before callers check
        // the status.
        Start.settle(a);
        return started.intent;
    }

    /** A document the picker creates: a content Uri whose writes land in the file (or fail, with no file). */
    static Uri document(String name, File file) {
        // Only the last path segment changes between calls. Nothing is ever read from this Uri,
        // only written.
        Uri uri = Uri.parse("content://com.android.providers.downloads.documents/document/" + name);
        // Each time the Uri is opened for writing, this supplier gives a new stream.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStreamSupplier(uri, () -> {
            try {
                // A null file gives a stream whose every write throws an IOException with the
                // message disk full, which the tests expect to see in the status line.
                return file != null ? new FileOutputStream(file) : new java.io.OutputStream() {
                    @Override
                    public void write(int b) throws java.io.IOException { throw new java.io.IOException("disk full"); }
                };
            } catch (java.io.IOException e) {
                // The supplier cannot throw a checked exception, so a failure to create the file
                // is wrapped.
                throw new RuntimeException(e);
            }
        });
        return uri;
    }

    static String status(MainActivity a) {
        // The cast assumes statusMessage holds a String.
        return (String) a.statusMessage.getValue();
    }

    /** A calibration DB for the stand-in's module with the given wavelengths and one 1 km range. */
    File calibration(String name, int... nm) {
        File f = new File(tmp.getRoot(), name);
        SQLiteDatabase s = SQLiteDatabase.openOrCreateDatabase(f, null);
        // Wavelength rows list each module's nm values. Pulse rows give, for each range in metres,
        // a pulse width in ns and an ok column.
        s.execSQL("CREATE TABLE wavelength(module TEXT NOT NULL, nm INTEGER NOT NULL)");
        s.execSQL("CREATE TABLE pulse(module TEXT NOT NULL, range_m INTEGER NOT NULL, pulse_ns INTEGER NOT NULL, ok INTEGER NOT NULL)");
        for (int w : nm) s.execSQL("INSERT INTO wavelength VALUES ('OTDR-S1', " + w + ")");
        // Pulse rows exist only for the 1000 m range, so after import the range menu offers 1 km
        // and not 2 km, which the import test checks.
        s.execSQL("INSERT INTO pulse VALUES ('OTDR-S1', 1000, 10, 1), ('OTDR-S1', 1000, 20, 1)");
        s.close();
        return f;
    }

    File zip(String name, String entry, byte[] data) throws Exception {
        File f = new File(tmp.getRoot(), name);
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(f))) {
            // A small manifest entry comes first, so the archive has the shape of an APK and the
            // requested entry is not its only entry.
            z.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            z.write(new byte[]{1, 2, 3});
            z.putNextEntry(new ZipEntry(entry));
            // Closing the stream at the end of the try block writes the zip's central directory.
            // Without it the archive could not be read.
            z.write(data);
        }
        return f;
    }

    /** A SOR file as the engine writes it: 1550 nm, 2000 points over 2 km, launch, splice and end. */
    File sor(String name) throws Exception {
        // Three events, at 0, 640.5 and 1500 m, with nulls where a field does not apply. The 640.5
        // m row and the 0.5 dB total are what the open and PDF tests look for.
        JSONArray ev = new JSONArray()
                .put(new JSONObject().put("kind", "launch").put("distance_m", 0.0).put("loss_db", JSONObject.NULL)
                        .put("reflectance_db", -45.0).put("section_db_km", JSONObject.NULL).put("cumulative_db", 0.0))
                .put(new JSONObject().put("kind", "non_reflective").put("distance_m", 640.5).put("loss_db", 0.21)
                        .put("reflectance_db", JSONObject.NULL).put("section_db_km", 0.19).put("cumulative_db", 0.33))
                .put(new JSONObject().put("kind", "end").put("distance_m", 1500.0).put("loss_db", JSONObject.NULL)
                        .put("reflectance_db", -14.7).put("section_db_km", 0.19).put("cumulative_db", 0.5));
        // range_m 2000 with spacing_m 1.0 matches the 2000 samples written below.
        JSONObject meta = new JSONObject().put("wavelength_nm", 1550).put("range_m", 2000).put("pulse_ns", 20)
                .put("ior", 1.468).put("averaging_s", 5.0).put("rounds", 100).put("spacing_m", 1.0)
                .put("analysis", new JSONObject().put("events", ev).put("fiber_length_m", 1500.0).put("total_loss_db", 0.5));
        // 2000 little-endian shorts at 2 bytes each take 4000 bytes.
        ByteBuffer t = ByteBuffer.allocate(4000).order(ByteOrder.LITTLE_ENDIAN);
        // Samples start at 30000 and fall by 19 per 100 points. After index 640 they drop another
        // 210 for the splice, and from index 1500 on they stay at 5000. At i=700: 19*700/100 =
        // 133, so 30000 - 133 - 210 = 29657.
        for (int i = 0; i < 2000; i++) t.putShort((short) (i < 1500 ? 30000 - 19 * i / 100 - (i > 640 ? 210 : 0) : 5000));
        File f = new File(tmp.getRoot(), name);
        // sorWrite builds the file bytes from the metadata JSON and the raw trace.
        Files.write(f.toPath(), OtdrFiles.sorWrite(meta.toString(), t.array()));
        return f;
    }

    static String pdfText(File f) throws Exception {
        try (PDDocument doc = Loader.loadPDF(f)) {
            // The report must fit on one page, so the extracted text covers all of it.
            assertEquals(1, doc.getNumberOfPages());
            return new PDFTextStripper().getText(doc);
        }
    }

    @Test
    public void importsTheCalibrationDbFromAnApkOrRawSqlite() throws Exception {
        Start.plugOtdr(true);
        MainActivity a = Start.launch().get();
        // Keeps the bytes to compare with the staged copy: the import must store them unchanged.
        byte[] db = Files.readAllBytes(calibration("usbOTDR.db", 1310, 1625).toPath());
        Intent picker = menu(a, "Import calibration DB", zip("vendor.apk", "assets/usbOTDR.db", db));
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        assertEquals("Calibration DB imported", status(a));
        assertArrayEquals(db, Files.readAllBytes(new File(a.getFilesDir(), "usbOTDR.db").toPath()));
        // 1310 nm is the default field value. Tapping it opens the wavelength menu, which must now
        // list the imported 1625 nm and not 1550 nm.
        Start.screen(a).tapText("1310 nm");
        List<String> texts = Start.screen(a).texts();
        assertTrue(texts.toString(), texts.contains("1625 nm") && !texts.contains("1550 nm"));
        Start.screen(a).tapText("1625 nm");
        // 5 km is the current range. Its menu must offer only the database's 1 km.
        Start.screen(a).tapText("5 km");
        texts = Start.screen(a).texts();
        assertTrue(texts.toString(), texts.contains("1 km") && !texts.contains("2 km"));
        Start.screen(a).tapText("1 km");

        // A raw SQLite file is stored as it is and replaces the database taken from the APK, so
        // its 1550 nm then shows.
        menu(a, "Import calibration DB", calibration("raw.db", 1550));
        assertEquals("Calibration DB imported", status(a));
        assertTrue(Start.screen(a).texts().contains("1550 nm"));
    }

    @Test
    public void importRejectsAnApkWithoutTheDbAndAFileThatIsNotSqlite() throws Exception {
        Start.plugOtdr(true);
        MainActivity a = Start.launch().get();
        // Reads the staged database before the bad imports, so the test can prove that neither of
        // them overwrote it.
        File staged = new File(a.getFilesDir(), "usbOTDR.db");
        byte[] before = Files.readAllBytes(staged.toPath());
        // The archive holds a database under another name, so there is no assets/usbOTDR.db to
        // find.
        menu(a, "Import calibration DB", zip("other.apk", "assets/other.db", new byte[]{9}));
        assertEquals("No assets/usbOTDR.db in that APK", status(a));
        File text = tmp.newFile("notes.txt");
        Files.write(text.toPath(), "not a database".getBytes());
        menu(a, "Import calibration DB", text);
        assertEquals("Not an SQLite calibration database", status(a));
        assertArrayEquals(before, Files.readAllBytes(staged.toPath()));
    }

    @Test
    public void savesTheMeasurementAsSorThatOpensAgain() throws Exception {
        Start.plugOtdr(true);
        MainActivity a = Start.launch().get();
        // Lowers averaging from 10 s to 5 s, so the run can finish within the settle loop.
        Start.screen(a).tapText("10 s");
        Start.screen(a).tapText("5 s");
        Start.screen(a).tapText("Measure");
        // Settles at most 40 times and stops as soon as the status says Measured.
        for (int i = 0; i < 40 && !status(a).startsWith("Measured"); i++) Start.settle(a);
        List<String> measured = Start.screen(a).texts();
        File saved = new File(tmp.getRoot(), "trace.sor");
        Intent picker = menu(a, "Save SOR", document("trace.sor", saved));
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.getAction());
        // The create picker is filled in with the suggested file name.
        assertEquals("trace.sor", picker.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("Saved SOR", status(a));

        // A second activity with no measurement of its own, so whatever it shows must come from
        // the file.
        MainActivity b = Start.launch().get();
        menu(b, "Open SOR", saved);
        // The trace was measured at the default 1310 nm, and the reopened file must say so.
        assertEquals("Opened SOR · 1310 nm", status(b));
        List<String> opened = Start.screen(b).texts();
        // Compares the texts from two past Avg up to Measure, which are the event rows. The
        // reopened trace must list the same events as the measured one.
        assertEquals(measured.subList(measured.indexOf("Avg") + 2, measured.indexOf("Measure")),
                opened.subList(opened.indexOf("Avg") + 2, opened.indexOf("Measure")));
    }

    @Test
    public void opensASorFileAndReportsItAsPdf() throws Exception {
        Start.plugOtdr(true);
        MainActivity a = Start.launch().get();
        menu(a, "Open SOR", sor("route-7.sor"));
        assertEquals("Opened SOR · 1550 nm", status(a));
        List<String> texts = Start.screen(a).texts();
        // 1500 m shows as 1.500 km, while the splice row stays in metres.
        assertTrue(texts.toString(), texts.contains("Fiber length 1.500 km") && texts.contains("640.5 m"));
        File pdf = new File(tmp.getRoot(), "report.pdf");
        Intent picker = menu(a, "Save PDF report", document("report.pdf", pdf));
        // The save picker asks for a PDF type.
        assertEquals("application/pdf", picker.getType());
        assertEquals("Saved PDF report", status(a));
        String report = pdfText(pdf);
        // The report names the source file and repeats values from the SOR's analysis.
        assertTrue(report, report.contains("Source: route-7.sor") && report.contains("Wavelength 1550 nm")
                && report.contains("640.5 m") && report.contains("Total loss 0.500 dB"));
    }

    @Test
    public void fileErrorsLandInTheStatusLine() throws Exception {
        Start.plugOtdr(true);
        MainActivity a = Start.launch().get();
        // Nothing to save yet: the picker's answer writes nothing.
        File none = new File(tmp.getRoot(), "none.sor");
        menu(a, "Save SOR", document("none.sor", none));
        // The supplier creates the file when the stream is opened, so the missing file shows that
        // no stream was asked for.
        assertFalse(none.exists());
        File junk = tmp.newFile("junk.sor");
        Files.write(junk.toPath(), "hello".getBytes());
        // The text file fails the SOR check. Only the start of the message is fixed.
        menu(a, "Open SOR", junk);
        assertTrue(status(a), status(a).startsWith("Open failed: not a SOR file"));
        // A valid open gives the later saves something to write, so their failures come from the
        // stream.
        menu(a, "Open SOR", sor("ok.sor"));
        assertEquals("Opened SOR · 1550 nm", status(a));
        // Both saves below hit the failing stream. Each path puts its own prefix before the
        // IOException message.
        menu(a, "Save SOR", document("full.sor", null));
        assertEquals("Save failed: disk full", status(a));
        menu(a, "Save PDF report", document("full.pdf", null));
        assertEquals("Report failed: disk full", status(a));
    }
}
