/*
 * Runs the whole app from one activity. It finds the OTDR on USB, asks for permission and opens it
 * on a background thread. It stages or imports an SQLite calibration database and parses its
 * options, then draws every screen from the composable methods below. All UI data lives in the
 * MutableState fields: composables read them and remembered action objects write them, so a state
 * change re-runs the sections that read it. MainContent is the root: it stacks the title row, the
 * status line and one module section picked from the functions the device reports, plus optional
 * About and theme dialogs. onCreate sets up USB and the content and then connects, onNewIntent
 * reconnects on attach, and resetMeasurement or onDestroy close the device handle.
 */
package net.cysania.fsotdr;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kotlin.jvm.functions.Function1;

import unnamed.Action;
import unnamed.ActivityThunk;
import unnamed.AlignmentVertical;
import unnamed.AnnotatedBuilder;
import unnamed.AnnotatedString;
import unnamed.AnnotationRange;
import unnamed.AppTypography;
import unnamed.BooleanStateAction;
import unnamed.BorderModifier;
import unnamed.BoundCallback;
import unnamed.BoxLayout;
import unnamed.BoxMeasurePolicy;
import unnamed.ButtonDefaults;
import unnamed.ButtonKt;
import unnamed.ButtonLabelLambda;
import unnamed.ButtonStyle;
import unnamed.Charsets;
import unnamed.Checks;
import unnamed.CollectionsKt;
import unnamed.ColorKt;
import unnamed.ComposableLambda;
import unnamed.ComposeKt;
import unnamed.ComposeNode;
import unnamed.ComposeRestart;
import unnamed.ComposeView;
import unnamed.Composer;
import unnamed.ComposerAccess;
import unnamed.ComposerEmpty;
import unnamed.Composition;
import unnamed.CompositionLocal;
import unnamed.ConnectRunnable;
import unnamed.ContentLambda;
import unnamed.CornerShape;
import unnamed.DefaultHandler;
import unnamed.DeviceAction;
import unnamed.DeviceClickLambda;
import unnamed.DropdownFieldKt;
import unnamed.DropdownItemsLambda;
import unnamed.DropdownMenuKt;
import unnamed.DropdownRestart;
import unnamed.EffectContext;
import unnamed.EmptyList;
import unnamed.EmptyMarker;
import unnamed.EmptyModifier;
import unnamed.EventClickLambda;
import unnamed.EventLabels;
import unnamed.EventListRestart;
import unnamed.EventRestart;
import unnamed.Failure;
import unnamed.FillModifier;
import unnamed.FilteredSequence;
import unnamed.GetContentContract;
import unnamed.GraphicsKt;
import unnamed.HorizontalAlignment;
import unnamed.IndexedRestart;
import unnamed.LabelLambda;
import unnamed.LaunchedTask;
import unnamed.LauncherLambda;
import unnamed.LayoutKt;
import unnamed.Layouts;
import unnamed.Lazy;
import unnamed.LightSourceLambda;
import unnamed.ListsKt;
import unnamed.MainActivityAction;
import unnamed.McuInfo;
import unnamed.MeasurePolicy;
import unnamed.MenuContentLambda;
import unnamed.ModalSheet;
import unnamed.ModeSelectLambda;
import unnamed.Modifier;
import unnamed.ModifierCompanion;
import unnamed.ModifierKt;
import unnamed.MutableState;
import unnamed.Mutex;
import unnamed.NativeDevice;
import unnamed.NextValueLambda;
import unnamed.NodeFactory;
import unnamed.NodeInvalidator;
import unnamed.NodeKeys;
import unnamed.NodeSetter;
import unnamed.OpenDocumentContract;
import unnamed.OpticalReading;
import unnamed.OtdrContentLambda;
import unnamed.OtdrEvent;
import unnamed.OwnerLookup;
import unnamed.Pair;
import unnamed.ParsedCalibration;
import unnamed.PercentCornerSize;
import unnamed.PermissionReceiver;
import unnamed.PowerCardLambda;
import unnamed.PowerPollTask;
import unnamed.ProgressKt;
import unnamed.ResultKt;
import unnamed.ResultLauncher;
import unnamed.ResultsRestart;
import unnamed.RowKt;
import unnamed.RowMeasurePolicy;
import unnamed.ScopeUpdate;
import unnamed.ScopedLambda;
import unnamed.SectionLambda;
import unnamed.SequenceIterable;
import unnamed.Shapes;
import unnamed.SheetProperties;
import unnamed.SolidBrush;
import unnamed.SorSettings;
import unnamed.SorUtils;
import unnamed.SpacedArrangement;
import unnamed.StateHolder;
import unnamed.StateKt;
import unnamed.Strings;
import unnamed.SummaryLambda;
import unnamed.SurfaceKt;
import unnamed.SuspendBlock;
import unnamed.TextDecorations;
import unnamed.TextLinkStyles;
import unnamed.TextStyle;
import unnamed.TextStyleSpec;
import unnamed.TextWeight;
import unnamed.ThemeColors;
import unnamed.ThemeLocal;
import unnamed.TraceCodec;
import unnamed.TraceResult;
import unnamed.TypographyLocal;
import unnamed.UiHelpers;
import unnamed.UrlAnnotation;
import unnamed.UsbDetachReceiver;
import unnamed.VerticalArrangement;
import unnamed.VflPowerAction;
import unnamed.WavelengthPickLambda;
import unnamed.WavelengthSelectLambda;
import unnamed.WrapLayout;
import unnamed.ZipEntrySequence;

// Single-activity host: USB connection handling, calibration database staging, and the device screen.
// The screen is composed with Compose.
public final class MainActivity extends ComponentActivity {

    public static final int INITIAL_MODE = 0;

    /**
     * System USB service, assigned in onCreate. connectDevice throws through throwUninitialized
     * while it is still null, so connectDevice must not run before onCreate has set it.
     */
    public UsbManager usbManager;

    /**
     * Lazily produced File for the staged calibration database. Every read, write and existence
     * check of the database in this class goes through getCalibrationFile, so all of them agree on
     * one path.
     */
    public final Lazy getCalibrationFile$delegate = new Lazy(new ActivityThunk(this, (byte) 6));

    /**
     * Text of the status line. The initial value is also the sentinel MainContent compares
     * against: while the text equals this exact string and no device or connection info exists,
     * the line is drawn empty. connectDevice writes the same text back when no matching device is
     * found.
     */
    public final MutableState statusMessage = StateKt.mutableStateOf("Plug in the OTDR");

    /**
     * Open device handle, or null. Its null-ness gates openCalibration, the three device sections,
     * the start button's enabled flag and connectDevice's early return. resetMeasurement clears it
     * after closing it.
     */
    public final MutableState nativeDevice = StateKt.mutableStateOf(null);

    /**
     * Parsed calibration options, set only by openCalibration on success. While this is null the
     * start button stays disabled and CalibrationOptions draws nothing.
     */
    public final MutableState calibration = StateKt.mutableStateOf(null);

    /**
     * OTDR wavelength in nm. It starts at 1310, and openCalibration moves it to the first
     * calibrated wavelength when the loaded calibration does not list the current one.
     */
    public final MutableState wavelengthNm = StateKt.mutableStateOf(1310);

    public final MutableState rangeMeters = StateKt.mutableStateOf(5000);

    public final MutableState pulseWidthNs = StateKt.mutableStateOf(100);

    public final MutableState averagingSeconds = StateKt.mutableStateOf(10.0f);

    public final MutableState groupIndex = StateKt.mutableStateOf("1.468");

    /**
     * True while an OTDR measurement runs. Sections disable their selectors and switches on it,
     * MeasureButton swaps start for stop, and onDestroy leaves the handle open while it is set.
     */
    public final MutableState isMeasuring$delegate = StateKt.mutableStateOf(false);

    /**
     * Besides being read through getCurrentTrace, a non-null value here keeps MainContent from
     * blanking the initial status text.
     */
    public final MutableState currentTrace = StateKt.mutableStateOf(null);

    public final MutableState lastResult = StateKt.mutableStateOf(null);

    public final MutableState resultRecord = StateKt.mutableStateOf(null);

    public final MutableState deviceLabel = StateKt.mutableStateOf("");

    /**
     * Device description. Its functions list decides which extra modules MainContent offers, and
     * PowerSection draws nothing without it. resetMeasurement nulls it, which collapses the module
     * list back to OTDR alone.
     */
    public final MutableState modelInfo = StateKt.mutableStateOf(null);

    /**
     * Module name chosen by the user. When this name is not among the modules the current device
     * offers, MainContent shows OTDR instead but does not overwrite the stored value, so the
     * choice returns once the module is offered again.
     */
    public final MutableState selectedModule = StateKt.mutableStateOf("OTDR");

    /**
     * Wavelength the power meter works at. PowerSection uses it as a key for its launched poll
     * effect and to hide readings taken at a different wavelength.
     */
    public final MutableState fiberWavelength = StateKt.mutableStateOf(1310);

    /**
     * Latest power meter reading. It is shown only while its own wavelength equals
     * fiberWavelength.
     */
    public final MutableState lastPowerReading = StateKt.mutableStateOf(null);

    /**
     * Optional message that PowerSection draws in the error colour under its cards; null hides it.
     */
    public final MutableState remark = StateKt.mutableStateOf(null);

    /**
     * Active VFL mode value, where 0 means the red laser is off. VflSection shows the warning
     * banner and the switch as on for any non-zero value, and resetMeasurement sets it back to 0.
     */
    public final MutableState vflMode = StateKt.mutableStateOf(0);

    /**
     * Light source wavelength in nm. LaserSection moves it to the first calibrated wavelength when
     * the calibration lists wavelengths but not this one.
     */
    public final MutableState laserWavelength = StateKt.mutableStateOf(1310);

    /**
     * Light source modulation step, matched against the first element of each
     * TraceCodec.modulations pair. A value of 0 hides the far-end hint text in LaserSection.
     */
    public final MutableState laserModulation = StateKt.mutableStateOf(0);

    /**
     * Whether the light source laser is on. It drives the warning banner and the switch state in
     * LaserSection, and resetMeasurement clears it.
     */
    public final MutableState isLaserOn$delegate = StateKt.mutableStateOf(false);

    /**
     * Dialog visibility flags read by MainContent. Each dialog is composed only while its flag is
     * true.
     */
    public final MutableState showAbout = StateKt.mutableStateOf(false);

    public final MutableState showThemes = StateKt.mutableStateOf(false);

    /**
     * Theme key in the same form as ThemeSelector's option keys. onCreate loads it from the theme
     * preference and falls back to auto.
     */
    public final MutableState themeSetting = StateKt.mutableStateOf("auto");

    /**
     * Lazily obtained SharedPreferences. onCreate reads the theme key from it before the content
     * is set.
     */
    public final Lazy preferences$delegate = new Lazy(new ActivityThunk(this, (byte) 7));

    /**
     * Index of the highlighted event row, or null for none. Each EventRow compares it with its own
     * index.
     */
    public final MutableState selectedEvent$delegate = StateKt.mutableStateOf(null);

    public final MutableState resultFileName = StateKt.mutableStateOf(null);

    /**
     * Fallback VFL mode that VflSection uses while vflMode is 0, so the mode selector still
     * marks a segment while the laser is off.
     */
    public final MutableState vflDefault = StateKt.mutableStateOf(10);

    /**
     * Long value handed to the VFL power switch. laserOnSince below is handed to the light source
     * switch instead.
     */
    public final MutableState vflOnSince = StateKt.mutableStateOf(0L);

    public final MutableState laserOnSince = StateKt.mutableStateOf(0L);

    public final Mutex stateLock = new Mutex();

    public final MutableState measureProgress = StateKt.mutableStateOf(Float.valueOf(0.0f));

    /**
     * Chooses between the two progress indicators while measuring: true gives an indeterminate
     * bar, and false gives a bar driven by a remembered action.
     */
    public final MutableState showProgress$delegate = StateKt.mutableStateOf(false);

    /**
     * Receiver for USB detach broadcasts. onCreate registers it and onDestroy unregisters it, so
     * those two calls must stay paired.
     */
    public final UsbDetachReceiver usbDetachReceiver = new UsbDetachReceiver(this);

    public final File getCalibrationFile() {
        return (File) getCalibrationFile$delegate.getValue();
    }

    // The connected device handle; null while nothing is connected.
    public final NativeDevice getNative() { return (NativeDevice) nativeDevice.getValue(); }

    /**
     * Each accessor unboxes the stored Number into a primitive. Callers compare the results with
     * == and !=, for example reading.wavelength != getFiberWavelength(), so the comparison is on
     * int values rather than on boxed objects.
     */
    public final int getLaserModulation() { return ((Number) laserModulation.getValue()).intValue(); }

    public final boolean isLaserOn() { return (Boolean) isLaserOn$delegate.getValue(); }

    public final int getLaserWavelength() { return ((Number) laserWavelength.getValue()).intValue(); }

    public final boolean isMeasuring() { return (Boolean) isMeasuring$delegate.getValue(); }

    public final int getFiberWavelength() { return ((Number) fiberWavelength.getValue()).intValue(); }

    public final int getRangeMeters() { return ((Number) rangeMeters.getValue()).intValue(); }

    public final SorSettings getCurrentTrace() { return (SorSettings) currentTrace.getValue(); }

    public final int getVflMode() { return ((Number) vflMode.getValue()).intValue(); }

    // Show a one-shot status line (errors, USB attach/permission, etc.).
    public final void setStatus(String text) { statusMessage.setValue(text); }

    // Import an SQLite calibration DB. Accepts the DB directly, or a vendor APK (a zip) from which
    // the embedded assets/usbOTDR.db is extracted.
    public final void importCalibrationDb(byte[] data) throws IOException {
        // Zip input takes the extraction path only when it is longer than four bytes and starts
        // with the two-byte zip signature. Anything else is checked directly as an SQLite file, so
        // a raw database needs no extraction.
        if (data.length > 4 && data[0] == 0x50 && data[1] == 0x4b) {
            byte[] fromApk = null;
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
                // Builds a lazy sequence of zip entries over the same stream and iterates it until
                // an entry named assets/usbOTDR.db turns up.
                ZipEntrySequence nextEntry = new ZipEntrySequence(zip, (byte) 11);
                Iterator entries = new SequenceIterable(new FilteredSequence(nextEntry,
                        new NextValueLambda(nextEntry, (byte) 1), (byte) 1)).iterator();
                while (entries.hasNext()) {
                    ZipEntry e = (ZipEntry) entries.next();
                    if (ComposeKt.areEqual(e.getName(), "assets/usbOTDR.db")) {
                        // The read happens while the stream sits on the matching entry, which is
                        // why it comes inside the loop, before break and before try-with-resources
                        // closes the stream.
                        fromApk = SorUtils.readBytes(zip);
                        break;
                    }
                }
            }
            // A zip without that entry is rejected with a status message and is never checked as
            // SQLite.
            if (fromApk == null) { setStatus("No assets/usbOTDR.db in that APK"); return; }
            data = fromApk;
        }
        // SQLite header is "SQLite format 3" at byte 0.
        String header = new String(data, 0, Math.min(15, data.length), Charsets.UTF_8);
        // Math.min keeps short input from throwing. A 10-byte input yields a 10-character header,
        // which cannot start with the 15-character prefix, so it is rejected here.
        if (!header.startsWith("SQLite format 3")) { setStatus("Not an SQLite calibration database"); return; }
        // Overwrites any earlier calibration file with the whole byte array. The stream is closed
        // by try-with-resources before openCalibration reads the file.
        try (FileOutputStream out = new FileOutputStream(getCalibrationFile())) {
            out.write(data);
        }
        setStatus("Calibration DB imported");
        // openCalibration returns at once when no device is connected. An import done while
        // disconnected is therefore stored, but it is only parsed on a later openCalibration call.
        openCalibration();
    }

    // Load the wavelength options from the calibration DB, then default to a
    // wavelength the loaded calibration actually contains.
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public final void openCalibration() {
        // Parsing needs the device's config, so without an open handle nothing happens here, not
        // even staging of the bundled database.
        NativeDevice nh = getNative();
        if (nh == null) return;
        File file = getCalibrationFile();
        // The bundled copy is staged only when no file exists yet, so an imported database is
        // never replaced by the asset.
        if (!file.exists()) {
            // Stage the calibration DB bundled in the APK when none exists yet.
            try (InputStream in = getAssets().open("usbOTDR.db");
                    FileOutputStream out = new FileOutputStream(getCalibrationFile())) {
                SorUtils.copyTo(in, out);
            } catch (Throwable e) {
                // Leave no partial file behind; the user can still import one below.
                getCalibrationFile().delete();
            }
        }
        // Rechecked after staging. An asset that is missing or fails to copy leaves no file
        // behind, and the user is asked to import one.
        if (!getCalibrationFile().exists()) {
            setStatus("Import the calibration DB (vendor APK or usbOTDR.db)");
            return;
        }
        // Holds either a ParsedCalibration or a Failure wrapping whatever parsing threw. The
        // instanceof check and exceptionOrNull below split on that.
        Object parsedResult;
        try {
            String path = getCalibrationFile().getPath();
            // Native.options receives the database path and the device config, and
            // TraceCodec.parseOptions turns its output into the ParsedCalibration used below.
            parsedResult = TraceCodec.parseOptions(Native.options(path, nh.config));
        } catch (Throwable e) {
            parsedResult = new Failure(e);
        }
        if (!(parsedResult instanceof Failure)) {
            ParsedCalibration parsed = (ParsedCalibration) parsedResult;
            ArrayList list = parsed.wavelengths;
            calibration.setValue(parsed);
            // Keeps the current wavelength when it is calibrated and otherwise picks the first
            // listed one. For example, wavelengthNm 1310 with the list [1550, 1625] becomes 1550.
            // With an empty list, firstOrNull gives null and 1310 stays.
            if (!list.contains(((Number) wavelengthNm.getValue()).intValue())) {
                Integer first = (Integer) CollectionsKt.firstOrNull(list);
                if (first != null) wavelengthNm.setValue(first.intValue());
            }
        }
        // exceptionOrNull yields a Throwable only for a Failure, so a successful parse leaves the
        // status line untouched.
        Throwable err = ResultKt.exceptionOrNull(parsedResult);
        if (err != null) setStatus("Calibration DB: " + err.getMessage());
    }

    // --- Compose UI ---

    public final void MainContent(Composer composer, int i) {
        composer.startRestartGroup(801375524);
        // Change mask for this composable. The slot for this activity gets 4 when the instance
        // changed and 2 when it did not. The second shouldExecute argument is false only when the
        // low two bits read exactly 2, and that is the one case where the body can be skipped.
        int i2 = i | (composer.changedInstance(this) ? 4 : 2);
        if (composer.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
            // Each launcher callback is remembered: it is rebuilt only when this activity instance
            // changed or the slot is still empty, so each launcher keeps a stable callback across
            // recompositions. The four launchers differ only in contract and in the
            // MainActivityAction tag that receives the result.
            OpenDocumentContract openContract = new OpenDocumentContract();
            boolean openChanged = composer.changedInstance(this);
            Object onOpenResult = composer.rememberedValue();
            EmptyMarker empty = ComposerEmpty.EMPTY;
            if (openChanged || onOpenResult == empty) {
                onOpenResult = new MainActivityAction(this, (byte) 2);
                composer.updateRememberedValue(onOpenResult);
            }
            ResultLauncher launchOpen = ComposeKt.rememberLauncher(openContract, (Function1) onOpenResult, composer);
            OpenDocumentContract importContract = new OpenDocumentContract();
            boolean importChanged = composer.changedInstance(this);
            Object onImportResult = composer.rememberedValue();
            if (importChanged || onImportResult == empty) {
                onImportResult = new MainActivityAction(this, (byte) 3);
                composer.updateRememberedValue(onImportResult);
            }
            ResultLauncher importLauncher = ComposeKt.rememberLauncher(importContract, (Function1) onImportResult, composer);
            // The two GetContentContract launchers each carry a MIME type,
            // application/octet-stream and application/pdf, and route their results to the tag 4
            // and tag 5 actions.
            GetContentContract sorContract = new GetContentContract("application/octet-stream");
            boolean sorChanged = composer.changedInstance(this);
            Object onSorResult = composer.rememberedValue();
            if (sorChanged || onSorResult == empty) {
                onSorResult = new MainActivityAction(this, (byte) 4);
                composer.updateRememberedValue(onSorResult);
            }
            ResultLauncher saveSorLauncher = ComposeKt.rememberLauncher(sorContract, (Function1) onSorResult, composer);
            GetContentContract pdfContract = new GetContentContract("application/pdf");
            boolean pdfChanged = composer.changedInstance(this);
            Object onPdfResult = composer.rememberedValue();
            if (pdfChanged || onPdfResult == empty) {
                onPdfResult = new MainActivityAction(this, (byte) 5);
                composer.updateRememberedValue(onPdfResult);
            }
            ResultLauncher savePdfLauncher = ComposeKt.rememberLauncher(pdfContract, (Function1) onPdfResult, composer);
            // Builds the module list: OTDR first, then each extra whose function code the device
            // reports, in a fixed order. For example, functions [VFL, OPM] gives [OTDR, Power
            // meter, VFL], and no model info gives just [OTDR].
            McuInfo info = (McuInfo) modelInfo.getValue();
            List functions;
            if (info != null) {
                functions = info.functions;
            } else {
                functions = EmptyList.INSTANCE;
            }
            List otdrOnly = SorUtils.listOfOne("OTDR");
            String[] extras = {functions.contains("OPM") ? "Power meter" : null,
                    functions.contains("LS") ? "Light source" : null,
                    functions.contains("VFL") ? "VFL" : null};
            ArrayList present = new ArrayList<>();
            for (int k = 0; k < 3; k++) {
                String extra = extras[k];
                if (extra != null) {
                    present.add(extra);
                }
            }
            ArrayList availableModules = CollectionsKt.plus(otdrOnly, present);
            String prev = (String) selectedModule.getValue();
            if (!availableModules.contains(prev)) prev = null;
            // A stored selection the device no longer offers falls back to OTDR for display only.
            // This happens, for example, after resetMeasurement clears modelInfo while Power meter
            // was chosen.
            final String finalSelectedModule = prev != null ? prev : "OTDR";

            // Root column filling the screen inside the system bar padding. The node steps below
            // recur for every layout in this class: create or reuse the node, then set the policy,
            // the locals and the key hash, commit, and set the modifier. The matching end(true)
            // closes each node.
            Modifier fillMax = SorUtils.systemBarsPadding(ComposeKt.fillMaxSize);
            MeasurePolicy measure = LayoutKt.columnMeasurePolicy(Layouts.top, NodeKeys.start, composer, 0);
            int hash = Long.hashCode(composer.compoundKeyHash);
            Composition locals = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierKt.materialize(composer, fillMax);
            ComposerAccess.INSTANCE.getClass();
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeFactory factory = ComposeNode.factory;
            if (inserting) composer.createNode(factory); else composer.useNode();
            NodeSetter setPolicy = NodeKeys.setMeasurePolicy;
            StateKt.set(setPolicy, composer, measure);
            NodeSetter setLocals = NodeKeys.setCompositionLocalMap;
            StateKt.set(setLocals, composer, locals);
            NodeSetter setHash = NodeKeys.setCompositeKeyHash;
            StateKt.set(setHash, composer, Integer.valueOf(hash));
            StateKt.commitNode(composer);
            NodeSetter setModifier = NodeKeys.setModifier;
            StateKt.set(setModifier, composer, materialized);

            // Wraps each launcher in a no-argument Action for the overflow menu. Each wrapper is
            // keyed on its launcher instance, so a new launcher gets a new wrapper.
            boolean importLauncherChanged = composer.changedInstance(importLauncher);
            Object onImport = composer.rememberedValue();
            if (importLauncherChanged || onImport == empty) {
                onImport = new LauncherLambda(importLauncher, (byte) 0);
                composer.updateRememberedValue(onImport);
            }
            Action importAction = (Action) onImport;
            boolean sorLauncherChanged = composer.changedInstance(saveSorLauncher);
            Object onSaveSor = composer.rememberedValue();
            if (sorLauncherChanged || onSaveSor == empty) {
                onSaveSor = new LauncherLambda(saveSorLauncher, (byte) 1);
                composer.updateRememberedValue(onSaveSor);
            }
            Action saveSorAction = (Action) onSaveSor;
            boolean pdfLauncherChanged = composer.changedInstance(savePdfLauncher);
            Object onSavePdf = composer.rememberedValue();
            if (pdfLauncherChanged || onSavePdf == empty) {
                onSavePdf = new LauncherLambda(savePdfLauncher, (byte) 2);
                composer.updateRememberedValue(onSavePdf);
            }
            Action savePdfAction = (Action) onSavePdf;
            boolean openLauncherChanged = composer.changedInstance(launchOpen);
            Object onOpen = composer.rememberedValue();
            if (openLauncherChanged || onOpen == empty) {
                onOpen = new LauncherLambda(launchOpen, (byte) 3);
                composer.updateRememberedValue(onOpen);
            }
            // The expression 0xe000 & i2 << 12 moves this activity's slot bits up by twelve into
            // ResultsSection's fifth slot, which its 0x6000 check reads, so ResultsSection can
            // reuse the comparison already made here.
            ResultsSection(importAction, saveSorAction, savePdfAction, (Action) onOpen, composer, 0xe000 & i2 << 12);
            MutableState ready = statusMessage;
            // Hides the initial prompt until something has happened. The status is blank only
            // while it still equals the initial text, no device is open and no connection info
            // exists. Any other message, or the same text once a device is known, is shown as is.
            String statusText = ComposeKt.areEqual((String) ready.getValue(), "Plug in the OTDR") && getNative() == null && getCurrentTrace() == null
                    ? ""
                    : (String) ready.getValue();
            TextStyle statusStyle = ((AppTypography) composer.consume(TypographyLocal.local)).bodySmall;
            long statusColor = ((ThemeColors) composer.consume(ThemeLocal.local)).onSurfaceVariant;
            ButtonKt.text(statusText,
                    ModifierKt.paddingAxesDefault(ModifierCompanion.INSTANCE, 16.0f, 0.0f, 2),
                    statusColor,
                    0L, null, 0L, null, 0L, 2, false, 1, 0,
                    statusStyle, composer, 48, 24960, 110584);

            // A weight of 1 gives the module box the height left over after the title row and the
            // status line.
            Modifier contentWeight = new FillModifier(1.0f, true);
            Modifier boxModifier = ModifierKt.paddingAxes(contentWeight, 16.0f, 8.0f);
            BoxMeasurePolicy boxPolicy = BoxLayout.boxMeasurePolicy(NodeKeys.topStart, false);
            int hash2 = Long.hashCode(composer.compoundKeyHash);
            Composition locals2 = composer.currentCompositionLocalMap();
            Modifier materialized2 = ModifierKt.materialize(composer, boxModifier);
            composer.startReusableNode();
            if (composer.inserting) composer.createNode(factory); else composer.useNode();
            StateKt.set(setPolicy, composer, boxPolicy);
            StateKt.set(setLocals, composer, locals2);
            StateKt.set(setHash, composer, hash2);
            StateKt.commitNode(composer);
            StateKt.set(setModifier, composer, materialized2);

            // Any name that is not an extra module, including OTDR, lands in PlaceholderSection.
            // Each branch opens its own replace group key so that a module switch swaps the group
            // instead of matching it against the old section. i2 & 0xE passes on just this
            // activity's slot.
            switch (finalSelectedModule) {
                case "Power meter":
                    composer.startReplaceGroup(1452757420);
                    PowerSection(composer, i2 & 0xE);
                    composer.end(false);
                    break;
                case "Light source":
                    composer.startReplaceGroup(1452760338);
                    LaserSection(composer, i2 & 0xE);
                    composer.end(false);
                    break;
                case "VFL":
                    composer.startReplaceGroup(1452758762);
                    VflSection(composer, i2 & 0xE);
                    composer.end(false);
                    break;
                default:
                    composer.startReplaceGroup(1452761830);
                    PlaceholderSection(composer, i2 & 0xE);
                    composer.end(false);
                    break;
            }

            // Closes the module box node. The module chooser below is added to the column after
            // that box.
            composer.end(true);
            // The chooser is composed only when at least one extra module exists. The else branch
            // still opens and closes an empty group, so both cases leave the same group nesting.
            if (availableModules.size() > 1) {
                composer.startReplaceGroup(-759725471);
                ModalSheet.show(null, 0L, 0L, new SheetProperties(), ComposeKt.rememberComposableLambda(969410396,
                        new ModeSelectLambda(availableModules, this, finalSelectedModule), composer), composer,
                        196608);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-779110360);
                composer.end(false);
            }
            // Closes the root column opened above.
            composer.end(true);

            // Each dialog opens a replace group whether it is shown or not, and the shared
            // end(false) after the if closes whichever group was opened.
            if ((Boolean) showAbout.getValue()) {
                composer.startReplaceGroup(1322881905);
                AboutSection(composer, i2 & 0xE);
            } else {
                composer.startReplaceGroup(-1960555234);
            }
            composer.end(false);

            if ((Boolean) showThemes.getValue()) {
                composer.startReplaceGroup(1322883188);
                ThemeSelector(composer, i2 & 0xE);
            } else {
                composer.startReplaceGroup(-1960555234);
            }
            composer.end(false);
        } else {
            composer.skipToGroupEnd();
        }
        // When a restart scope comes back, the stored ComposeRestart lets this method re-run on
        // its own with the mask it was first given.
        ScopeUpdate r = composer.endRestartGroup();
        if (r != null) r.block = new ComposeRestart(this, i, (byte) 1);
    }

    // About dialog with the build time and a link.
    public final void AboutSection(Composer composer, int i) {
        composer.startRestartGroup(-1511772841);
        int i2 = i | (composer.changedInstance(this) ? 4 : 2);
        if (composer.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
            // Formats a fixed epoch-second build stamp in the device's default zone with the zone
            // offset appended. The shown clock time therefore varies by zone, but it names the
            // same instant.
            String buildTime = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss xxx")
                    .format(Instant.ofEpochSecond(1795808219L).atZone(ZoneId.systemDefault()));
            composer.startReplaceGroup(-1114746324);
            AnnotatedBuilder builder = new AnnotatedBuilder();
            TextStyleSpec linkStyle = new TextStyleSpec(((ThemeColors) composer.consume(ThemeLocal.local)).primary, 0L, null, null,
                    null, null, null, 0L, null, null, null, 0L, TextDecorations.underline, null, 61438);
            UrlAnnotation link = new UrlAnnotation("https://otdr-app.example", new TextLinkStyles(linkStyle, null, null, null));
            StringBuilder text = builder.text;
            // Pushes an open link range starting at the current text length, appends the link
            // text, and then pops the range by its index in finally, so the range is closed even
            // if appending throws. The annotation covers exactly the appended text.
            AnnotationRange range = new AnnotationRange(link, text.length(), Integer.MIN_VALUE, "");
            ArrayList annotations = builder.annotations;
            annotations.add(range);
            builder.styleStack.add(range);
            int index = annotations.size() - 1;
            try {
                text.append("https://otdr-app.example");
            } finally {
                builder.pop(index);
            }
            AnnotatedString linkText = builder.build();
            composer.end(false);
            // The dismiss thunk is remembered per activity instance, like the launcher callbacks
            // in MainContent.
            boolean changed = composer.changedInstance(this);
            Object onDismiss = composer.rememberedValue();
            if (changed || onDismiss == ComposerEmpty.EMPTY) {
                onDismiss = new ActivityThunk(this, (byte) 8);
                composer.updateRememberedValue(onDismiss);
            }
            // The dialog body is built from the formatted build time and the annotated link text,
            // and the title comes from a prebuilt composable.
            SorUtils.alertDialog((Action) onDismiss,
                    ComposeKt.rememberComposableLambda(-731827297, new ComposeRestart(this, (byte) 8), composer), null,
                    Layouts.aboutTitle,
                    ComposeKt.rememberComposableLambda(-435723612, new ContentLambda(buildTime, this, linkText, (byte) 5), composer),
                    null, 0L, 0L, 0L, 0L, null, composer, 1769520);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate r = composer.endRestartGroup();
        if (r != null) r.block = new ComposeRestart(this, i, (byte) 9);
    }

    // Title row with the connection chip and the overflow menu.
    public final void ResultsSection(Action importAction, Action saveSorAction, Action savePdfAction, Action openAction,
            Composer composer, int i) {
        composer.startRestartGroup(1898683626);
        int i2;
        // Each parameter owns a three-bit slot in the mask: 4 means changed, 2 means unchanged,
        // and a slot the caller already filled is taken as given. Bits 1, 4, 7, 10 and 13 hold the
        // four actions and then this activity.
        if ((i & 6) == 0) {
            i2 = (composer.changedInstance(importAction) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 0x30) == 0) {
            i2 |= composer.changedInstance(saveSorAction) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            i2 |= composer.changedInstance(savePdfAction) ? 256 : 128;
        }
        if ((i & 0xc00) == 0) {
            i2 |= composer.changedInstance(openAction) ? 2048 : 1024;
        }
        if ((i & 0x6000) == 0) {
            i2 |= composer.changedInstance(this) ? 16384 : 8192;
        }
        // 0x2493 selects the force bit plus the low two bits of every slot. 9362 is 2 + 16 + 128 +
        // 1024 + 8192, meaning every slot is unchanged, and it is the only value that lets the
        // body be skipped.
        if (composer.shouldExecute(i2 & 1, (i2 & 0x2493) != 9362)) {
            // The menu open flag is remembered once with no key, so it survives recomposition. The
            // menu button action, the dismiss action and the menu content all receive this same
            // state.
            Object menuState = composer.rememberedValue();
            EmptyMarker empty = ComposerEmpty.EMPTY;
            if (menuState == empty) {
                menuState = StateKt.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(menuState);
            }
            StateHolder expanded = (StateHolder) menuState;
            Modifier rowModifier = ModifierKt.padding(ComposeKt.baseModifier, 16.0F, 4.0F, 0.0F, 12);
            AlignmentVertical centerVertically = NodeKeys.centerVertically;
            RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Layouts.start, centerVertically, composer, 48);
            int hash = Long.hashCode(composer.compoundKeyHash);
            Composition locals = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierKt.materialize(composer, rowModifier);
            ComposerAccess.INSTANCE.getClass();
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeFactory factory = ComposeNode.factory;
            if (inserting) composer.createNode(factory); else composer.useNode();
            NodeSetter setPolicy = NodeKeys.setMeasurePolicy;
            StateKt.set(setPolicy, composer, rowPolicy);
            NodeSetter setLocals = NodeKeys.setCompositionLocalMap;
            StateKt.set(setLocals, composer, locals);
            NodeSetter setHash = NodeKeys.setCompositeKeyHash;
            StateKt.set(setHash, composer, Integer.valueOf(hash));
            StateKt.commitNode(composer);
            NodeSetter setModifier = NodeKeys.setModifier;
            StateKt.set(setModifier, composer, materialized);
            TextStyle titleStyle = ((AppTypography) composer.consume(TypographyLocal.local)).titleLarge;
            // A weight of 1 makes the title take the free width, which pushes the chip and the
            // menu button to the row's end.
            ButtonKt.text("fsOTDR", new FillModifier(1.0F, true), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, titleStyle,
                    composer, 6, 0, 131068);
            // i2 >> 12 & 0xe shifts this activity's slot from bit 13 back to bit 1, which is the
            // slot ConnectionChip reads.
            ConnectionChip(composer, i2 >> 12 & 0xe);
            BoxMeasurePolicy boxPolicy = BoxLayout.boxMeasurePolicy(NodeKeys.topStart, false);
            int hash2 = Long.hashCode(composer.compoundKeyHash);
            Composition locals2 = composer.currentCompositionLocalMap();
            Modifier materialized2 = ModifierKt.materialize(composer, ModifierCompanion.INSTANCE);
            composer.startReusableNode();
            if (composer.inserting) composer.createNode(factory); else composer.useNode();
            StateKt.set(setPolicy, composer, boxPolicy);
            StateKt.set(setLocals, composer, locals2);
            StateKt.set(setHash, composer, hash2);
            StateKt.commitNode(composer);
            StateKt.set(setModifier, composer, materialized2);
            Object onMenuClick = composer.rememberedValue();
            if (onMenuClick == empty) {
                onMenuClick = new BooleanStateAction(expanded, (byte) 5);
                composer.updateRememberedValue(onMenuClick);
            }
            // The menu button and the dropdown share one box, so the dropdown is laid out relative
            // to the button.
            UiHelpers.menuButton(1572870, (Action) onMenuClick, composer, null, null, null, false);
            boolean isExpanded = (Boolean) expanded.getValue();
            Object onDismiss = composer.rememberedValue();
            if (onDismiss == empty) {
                onDismiss = new BooleanStateAction(expanded, (byte) 6);
                composer.updateRememberedValue(onDismiss);
            }
            // The menu content receives the four file actions together with the open flag.
            DropdownMenuKt.dropdownMenu(isExpanded, (Action) onDismiss, null, 0L, null, null, null, 0L, 0.0F,
                    ComposeKt.rememberComposableLambda(-1099042181,
                            new MenuContentLambda(this, importAction, saveSorAction, savePdfAction, openAction, expanded), composer),
                    composer, 48);
            // The two end(true) calls close the box and then the row, in the reverse of the order
            // they were opened.
            composer.end(true);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate r = composer.endRestartGroup();
        if (r != null) r.block = new ResultsRestart(this, importAction, saveSorAction, savePdfAction, openAction, i, (byte) 0);
    }

    // Pill showing whether the OTDR is connected.
    public final void ConnectionChip(Composer composer, int i) {
        composer.startRestartGroup(-2041666170);
        int i2;
        if ((i & 6) == 0) {
            i2 = i | (composer.changedInstance(this) ? 4 : 2);
        } else {
            i2 = i;
        }
        if (composer.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
            // The click handler is rebuilt when either the device handle or this activity changes,
            // so it holds the handle current at composition.
            NativeDevice nh = getNative();
            long green = GraphicsKt.color(4282365023L);
            boolean changed = composer.changedInstance(nh) | composer.changedInstance(this);
            Object onClick = composer.rememberedValue();
            if (changed || onClick == ComposerEmpty.EMPTY) {
                onClick = new DeviceClickLambda(nh, this, (byte) 14);
                composer.updateRememberedValue(onClick);
            }
            Action clickAction = (Action) onClick;
            CornerShape circle = Shapes.circle;
            PercentCornerSize half = new PercentCornerSize(50.0F);
            CornerShape pill = new CornerShape(half, half, half, half);
            long background;
            // When connected, the chip uses the green at 18% alpha; when disconnected, it uses the
            // theme's surfaceVariant. A replace group is opened in both branches so the two cases
            // nest alike.
            if (nh != null) {
                composer.startReplaceGroup(758873305);
                composer.end(false);
                background = ColorKt.withAlpha(0.18F, green);
            } else {
                composer.startReplaceGroup(758874932);
                background = ((ThemeColors) composer.consume(ThemeLocal.local)).surfaceVariant;
                composer.end(false);
            }
            // The chip label is built from the same handle and green value, so its content follows
            // the connection state together with the background.
            SurfaceKt.clickableSurface(clickAction, null, false, pill, background, 0L, 0.0F, null, null,
                    ComposeKt.rememberComposableLambda(-747424687, new LabelLambda(nh, green, (byte) 2), composer), composer,
                    0, 998);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate r = composer.endRestartGroup();
        if (r != null) r.block = new IndexedRestart(this, i, (byte) 1);
    }

    /**
     * Lists a trace's events in a lazy column. The item builder is a remembered callback bound to
     * the trace and this activity, and it is rebuilt when either one changes.
     */
    public final void EventList(TraceResult trace, Modifier modifier, Composer composer, int i) {
        composer.startRestartGroup(442723199);
        int i2 = (composer.changedInstance(trace) ? 4 : 2) | i;
        // Mask slots: trace at bit 1, modifier at bit 4 (compared only when the caller left that
        // slot empty), and this activity at bit 7. Against 0x93, the value 146 is 2 + 16 + 128,
        // meaning all three are unchanged.
        int i3 = ((i & 0x30) == 0 ? i2 | (composer.changed(modifier) ? 32 : 16) : i2) | (composer.changedInstance(this) ? 256 : 128);
        if (composer.shouldExecute(i3 & 1, (i3 & 0x93) != 146)) {
            Modifier listModifier = ModifierKt.padding(modifier.then(ComposeKt.baseModifier), 0.0F, 8.0F, 0.0F, 13);
            boolean changed = composer.changedInstance(trace) | composer.changedInstance(this);
            Object content = composer.rememberedValue();
            if (changed || content == ComposerEmpty.EMPTY) {
                content = new BoundCallback(trace, this, (byte) 14);
                composer.updateRememberedValue(content);
            }
            UiHelpers.lazyColumn(listModifier, null, null, null, null, null, false, null, (Function1) content, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate r = composer.endRestartGroup();
        if (r != null) r.block = new EventListRestart(this, trace, modifier, i);
    }

    // One row of the event table: number badge, kind and distance, and the loss/reflectance value.
    public final void EventRow(int index, OtdrEvent event, Composer composer, int i) {
        composer.startRestartGroup(1585991129);
        int i2;
        if ((i & 6) == 0) {
            i2 = (composer.changedInt(index) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 0x30) == 0) {
            i2 |= composer.changed(event) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            i2 |= composer.changedInstance(this) ? 256 : 128;
        }
        if (composer.shouldExecute(i2 & 1, (i2 & 0x93) != 146)) {
            Integer selected = (Integer) selectedEvent$delegate.getValue();
            // A row counts as selected when selectedEvent holds its index; a null selection
            // selects no row.
            boolean isSelected = selected != null && selected.intValue() == index;
            ThemeColors colors = (ThemeColors) composer.consume(ThemeLocal.local);
            String type = event.type;
            Number loss = event.loss;
            Number reflectance = event.reflectance;
            EventLabels labels;
            // Maps the event type to a title, a value and a caption. For example, reflective with
            // reflectance -14.23 and loss 0.456 gives the value -14.2 dB and the caption
            // reflectance · loss 0.46 dB, and non_reflective with loss 0.123 gives 0.12 dB. A
            // missing number gives a null value, which hides the right-hand column.
            switch (type) {
                case "reflective": {
                    String value = reflectance != null
                            ? String.format("%.1f dB", reflectance.doubleValue()) : null;
                    String caption = loss != null
                            ? String.format("reflectance \u00b7 loss %.2f dB", loss.doubleValue()) : "reflectance";
                    labels = new EventLabels("Reflective event", value, caption);
                    break;
                }
                case "non_reflective": {
                    String value = loss != null ? String.format("%.2f dB", loss.doubleValue()) : null;
                    labels = new EventLabels("Splice or bend", value, "loss");
                    break;
                }
                case "launch":
                    // Launch carries no value, so its row shows only the number badge, the title
                    // and the distance.
                    labels = new EventLabels("Launch", null, "");
                    break;
                case "end": {
                    String value = reflectance != null
                            ? String.format("%.1f dB", reflectance.doubleValue()) : null;
                    labels = new EventLabels("Fiber end", value, "reflectance");
                    break;
                }
                default:
                    // An unrecognised type is shown under its raw type string, with no value
                    // column.
                    labels = new EventLabels(event.type, null, "");
                    break;
            }
            String title = (String) labels.first;
            String value = (String) labels.second;
            Modifier rowBackground = ModifierKt.background(ModifierKt.clip(ComposeKt.baseModifier, Shapes.rounded(10.0F)),
                    isSelected ? colors.secondaryContainer : ColorKt.transparent, GraphicsKt.rectangleShape);
            // The click handler depends on the selection, this activity, the index and the event.
            // (i2 & 0xe) == 4 and (i2 & 0x70) == 32 read the index and event slots as changed.
            boolean changed = composer.changedBoolean(isSelected) | composer.changedInstance(this) | (i2 & 0xe) == 4
                    | (i2 & 0x70) == 32;
            Object onClick = composer.rememberedValue();
            if (changed || onClick == ComposerEmpty.EMPTY) {
                onClick = new EventClickLambda(isSelected, this, index, event);
                composer.updateRememberedValue(onClick);
            }
            Modifier rowModifier = ModifierKt.paddingAxes(ComposeKt.clickable(rowBackground, (Action) onClick), 8.0F, 6.0F);
            AlignmentVertical centerVertically = NodeKeys.centerVertically;
            RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Layouts.start, centerVertically, composer, 48);
            int hash = Long.hashCode(composer.compoundKeyHash);
            Composition locals = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierKt.materialize(composer, rowModifier);
            ComposerAccess.INSTANCE.getClass();
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeFactory factory = ComposeNode.factory;
            if (inserting) composer.createNode(factory); else composer.useNode();
            NodeSetter setPolicy = NodeKeys.setMeasurePolicy;
            StateKt.set(setPolicy, composer, rowPolicy);
            NodeSetter setLocals = NodeKeys.setCompositionLocalMap;
            StateKt.set(setLocals, composer, locals);
            NodeSetter setHash = NodeKeys.setCompositeKeyHash;
            StateKt.set(setHash, composer, Integer.valueOf(hash));
            StateKt.commitNode(composer);
            NodeSetter setModifier = NodeKeys.setModifier;
            StateKt.set(setModifier, composer, materialized);
            Modifier badgeSize = ComposeKt.size(26.0F);
            // A selected row fills the badge with primary and draws the number in onPrimary. An
            // unselected row leaves the badge transparent with onSurface text. Both keep the
            // one-unit outline border.
            long badgeColor = isSelected ? colors.primary : ColorKt.transparent;
            CornerShape circle = Shapes.circle;
            Modifier badgeBackground = ModifierKt.background(badgeSize, badgeColor, circle);
            long outline = colors.outline;
            SolidBrush brush = new SolidBrush(outline);
            Modifier badge = badgeBackground.then(new BorderModifier(1.0F, brush, circle));
            BoxMeasurePolicy boxPolicy = BoxLayout.boxMeasurePolicy(NodeKeys.center, false);
            int hash1 = Long.hashCode(composer.compoundKeyHash);
            Composition locals1 = composer.currentCompositionLocalMap();
            Modifier materialized1 = ModifierKt.materialize(composer, badge);
            composer.startReusableNode();
            if (composer.inserting) composer.createNode(factory); else composer.useNode();
            StateKt.set(setPolicy, composer, boxPolicy);
            StateKt.set(setLocals, composer, locals1);
            StateKt.set(setHash, composer, hash1);
            StateKt.commitNode(composer);
            StateKt.set(setModifier, composer, materialized1);
            // Badge numbers are one-based: index 0 shows 1 and index 4 shows 5.
            String number = String.valueOf(index + 1);
            CompositionLocal typography = TypographyLocal.local;
            TextStyle numberStyle = ((AppTypography) composer.consume(typography)).labelMedium;
            ButtonKt.text(number, null, isSelected ? colors.onPrimary : colors.onSurface, 0L, null, 0L, null, 0L, 0, false, 0,
                    0, numberStyle, composer, 0, 0, 131066);
            composer.end(true);
            Modifier textColumn = ModifierKt.padding(new FillModifier(1.0F, true), 12.0F, 0.0F, 0.0F, 14);
            VerticalArrangement top = Layouts.top;
            MeasurePolicy columnPolicy = LayoutKt.columnMeasurePolicy(top, NodeKeys.start, composer, 0);
            int hash2 = Long.hashCode(composer.compoundKeyHash);
            Composition locals2 = composer.currentCompositionLocalMap();
            Modifier materialized2 = ModifierKt.materialize(composer, textColumn);
            composer.startReusableNode();
            if (composer.inserting) composer.createNode(factory); else composer.useNode();
            StateKt.set(setPolicy, composer, columnPolicy);
            StateKt.set(setLocals, composer, locals2);
            StateKt.set(setHash, composer, hash2);
            StateKt.commitNode(composer);
            StateKt.set(setModifier, composer, materialized2);
            ButtonKt.text(title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    ((AppTypography) composer.consume(typography)).bodyLarge, composer, 0, 0, 131070);
            // The distance gets one decimal and a metre suffix, so 1234.56 becomes 1234.6 m.
            String distance = String.format("%.1f m", event.distance);
            TextStyle distanceStyle = ((AppTypography) composer.consume(typography)).bodySmall;
            ButtonKt.text(distance, null, colors.onSurfaceVariant, 0L, null, 0L, null, 0L, 0, false, 0, 0, distanceStyle,
                    composer, 0, 0, 131066);
            composer.end(true);
            // The value column is end-aligned and stacks the value over its caption. Without a
            // value an empty group is opened instead, and the shared end(false) below closes
            // whichever group was opened.
            if (value != null) {
                composer.startReplaceGroup(-947362537);
                MeasurePolicy valuePolicy = LayoutKt.columnMeasurePolicy(top, NodeKeys.end, composer, 48);
                int hash3 = Long.hashCode(composer.compoundKeyHash);
                Composition locals3 = composer.currentCompositionLocalMap();
                Modifier materialized3 = ModifierKt.materialize(composer, ModifierCompanion.INSTANCE);
                composer.startReusableNode();
                if (composer.inserting) composer.createNode(factory); else composer.useNode();
                StateKt.set(setPolicy, composer, valuePolicy);
                StateKt.set(setLocals, composer, locals3);
                StateKt.set(setHash, composer, hash3);
                StateKt.commitNode(composer);
                StateKt.set(setModifier, composer, materialized3);
                TextStyle valueStyle = ((AppTypography) composer.consume(typography)).bodyLarge;
                ButtonKt.text(value, null, 0L, 0L, TextWeight.semiBold, 0L, null, 0L, 0, false, 0, 0, valueStyle, composer,
                        1572864, 0, 131006);
                TextStyle captionStyle = ((AppTypography) composer.consume(typography)).labelSmall;
                long captionColor = colors.onSurfaceVariant;
                ButtonKt.text((String) labels.third, null, captionColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, captionStyle,
                        composer, 0, 0, 131066);
                composer.end(true);
            } else {
                composer.startReplaceGroup(-988988531);
            }
            composer.end(false);
            // Closes the row node opened for this event.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate r = composer.endRestartGroup();
        if (r != null) r.block = new EventRestart(this, index, event, i);
    }

    // Light source: wavelength, modulation and the laser switch.
    public final void LaserSection(Composer composer, int i) {
        composer.startRestartGroup(-1330508419);
        int i2 = (composer.changedInstance(this) ? 4 : 2) | i;
        if (composer.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
            NativeDevice nh = getNative();
            // Without a device nothing is drawn. The restart group is ended here, with its own
            // restart block, so the method returns with its groups balanced and can be re-run once
            // a handle appears.
            if (nh == null) {
                ScopeUpdate r = composer.endRestartGroup();
                if (r != null) {
                    r.block = new ComposeRestart(this, i, (byte) 6);
                }
                return;
            }
            ParsedCalibration cal = (ParsedCalibration) calibration.getValue();
            List wavelengths;
            if (cal != null) {
                wavelengths = cal.wavelengths;
            } else {
                wavelengths = EmptyList.INSTANCE;
            }
            // Keeps the light source on a calibrated wavelength. For example, the list [1310,
            // 1550] with laserWavelength 1625 sets it to 1310. An empty list leaves the value
            // unchanged.
            if (!wavelengths.isEmpty() && !wavelengths.contains(getLaserWavelength())) {
                int first = ((Number) CollectionsKt.first(wavelengths)).intValue();
                laserWavelength.setValue(first);
            }
            // One device action serves the wavelength, modulation and switch callbacks. Those
            // callbacks are keyed on it, so a new handle or activity replaces all of them.
            boolean changed = composer.changedInstance(this) | composer.changedInstance(nh);
            Object action = composer.rememberedValue();
            EmptyMarker empty = ComposerEmpty.EMPTY;
            if (changed || action == empty) {
                action = new SectionLambda((byte) 1, nh, this);
                composer.updateRememberedValue(action);
            }
            DeviceAction deviceAction = (DeviceAction) action;
            long secondary = ((ThemeColors) composer.consume(ThemeLocal.local)).onSurfaceVariant;
            Modifier scroll = ComposeKt.verticalScroll(ComposeKt.fillMaxSize, ComposeKt.rememberScrollState(composer));
            MeasurePolicy columnPolicy = LayoutKt.columnMeasurePolicy(ModifierKt.spacedColumn, NodeKeys.start, composer, 6);
            int hash = Long.hashCode(composer.compoundKeyHash);
            Composition locals = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierKt.materialize(composer, scroll);
            ComposerAccess.INSTANCE.getClass();
            composer.startReusableNode();
            if (composer.inserting) composer.createNode(ComposeNode.factory); else composer.useNode();
            StateKt.set(NodeKeys.setMeasurePolicy, composer, columnPolicy);
            StateKt.set(NodeKeys.setCompositionLocalMap, composer, locals);
            StateKt.set(NodeKeys.setCompositeKeyHash, composer, Integer.valueOf(hash));
            StateKt.commitNode(composer);
            StateKt.set(NodeKeys.setModifier, composer, materialized);
            // While the laser is on, a banner names the wavelength and the modulation label above
            // the controls.
            if (isLaserOn()) {
                composer.startReplaceGroup(-438008822);
                ModifierKt.warningBanner("Laser on \u00b7 " + getLaserWavelength() + " nm \u00b7 "
                        + TraceCodec.modulationLabel(getLaserModulation()), "Do not look into the OTDR port", composer, 48);
            } else {
                composer.startReplaceGroup(-729203345);
            }
            composer.end(false);
            ButtonKt.text("Wavelength", null, secondary, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    ((AppTypography) composer.consume(TypographyLocal.local)).titleSmall, composer, 6, 0, 131066);
            ArrayList labels = new ArrayList<>(ListsKt.collectionSize(wavelengths));
            Iterator iterator = wavelengths.iterator();
            while (iterator.hasNext()) {
                labels.add(((Number) iterator.next()).intValue() + " nm");
            }
            // indexOf gives -1 only for an empty list here, because the correction above has
            // already moved a non-empty list's missing wavelength onto its first entry.
            int selectedIndex = wavelengths.indexOf(getLaserWavelength());
            boolean enabled = !isMeasuring();
            boolean changed2 = composer.changed(deviceAction) | composer.changedInstance(this) | composer.changedInstance(wavelengths);
            Object onSelect = composer.rememberedValue();
            if (changed2 || onSelect == empty) {
                onSelect = new WavelengthPickLambda(deviceAction, this, wavelengths, (byte) 5);
                composer.updateRememberedValue(onSelect);
            }
            // A segment pick goes to WavelengthPickLambda, which is rebuilt when the device
            // action, this activity or the wavelength list instance changes.
            ModifierKt.segmentedSelector(labels, selectedIndex, enabled, (Function1) onSelect, composer, 0, 0);
            TextStyle titleStyle = ((AppTypography) composer.consume(TypographyLocal.local)).titleSmall;
            ButtonKt.text("Modulation", null, secondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 6, 0,
                    131066);
            Iterable modulations = TraceCodec.modulations;
            ArrayList modulationLabels = new ArrayList<>(ListsKt.collectionSize(modulations));
            for (Pair pair : (Iterable<Pair>) modulations) {
                modulationLabels.add((String) pair.second);
            }
            // Linear search for the pair whose first element equals laserModulation. Its position marks
            // the selected segment, or -1 when no pair matches.
            Iterator iterator1 = TraceCodec.modulations.iterator();
            int modulationIndex = 0;
            while (true) {
                if (!iterator1.hasNext()) {
                    modulationIndex = -1;
                    break;
                }
                if (((Number) ((Pair) iterator1.next()).first).intValue() == getLaserModulation()) {
                    break;
                }
                modulationIndex++;
            }
            boolean enabled2 = !isMeasuring();
            boolean changed3 = composer.changed(deviceAction) | composer.changedInstance(this);
            Object onModulation = composer.rememberedValue();
            if (changed3 || onModulation == empty) {
                onModulation = new LightSourceLambda(deviceAction, this, (byte) 0);
                composer.updateRememberedValue(onModulation);
            }
            ModifierKt.segmentedSelector(modulationLabels, modulationIndex, enabled2, (Function1) onModulation, composer, 0, 0);
            // The far-end hint appears only for a non-zero step and names the same modulation
            // label as the banner.
            if (getLaserModulation() != 0) {
                composer.startReplaceGroup(-692771184);
                ButtonKt.text(Strings.concat("Set the power meter at the far end to ", TraceCodec.modulationLabel(getLaserModulation()),
                        " to identify this fiber."), null, secondary, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        ((AppTypography) composer.consume(TypographyLocal.local)).bodyMedium, composer, 0, 0, 131066);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-729203345);
                composer.end(false);
            }
            boolean laserOn = isLaserOn();
            long duration = ((Number) laserOnSince.getValue()).longValue();
            // The switch is enabled only when no measurement runs and the calibration lists at
            // least one wavelength.
            boolean canToggle = !isMeasuring() && !wavelengths.isEmpty();
            boolean changed4 = composer.changed(deviceAction) | composer.changedInstance(this);
            Object onToggle = composer.rememberedValue();
            if (changed4 || onToggle == empty) {
                onToggle = new LightSourceLambda(deviceAction, this, (byte) 1);
                composer.updateRememberedValue(onToggle);
            }
            // The light source switch receives laserOnSince as its long value, while the VFL
            // switch receives vflOnSince.
            ModifierKt.powerToggle(laserOn, duration, canToggle, (Function1) onToggle, composer, 0);
            if (isMeasuring()) {
                composer.startReplaceGroup(-437977326);
                ButtonKt.text("Not available during an OTDR measurement", null, secondary, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 6, 0, 262138);
            } else {
                composer.startReplaceGroup(-729203345);
            }
            composer.end(false);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate r = composer.endRestartGroup();
        if (r != null) r.block = new ComposeRestart(this, i, (byte) 7);
    }

    // Start button, or progress and a stop button while measuring.
    public final void MeasureButton(Composer composer, int i) {
        composer.startRestartGroup(-570628484);
        int i2 = (composer.changedInstance(this) ? 4 : 2) | i;
        if (composer.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
            EmptyModifier base = ComposeKt.baseModifier;
            // Shared modifier for the start and stop buttons: 8 units of top padding and a height
            // of 52.
            Modifier buttonModifier = ComposeKt.height(ModifierKt.padding(base, 0.0F, 8.0F, 0.0F, 13), 52.0F);
            TextStyle labelStyle = ((AppTypography) composer.consume(TypographyLocal.local)).titleMedium;
            boolean measuring = isMeasuring();
            EmptyMarker empty = ComposerEmpty.EMPTY;
            if (measuring) {
                composer.startReplaceGroup(-112387252);
                // showProgress picks the indeterminate bar. Otherwise the bar reads its value
                // through a remembered action bound to this activity.
                if ((Boolean) showProgress$delegate.getValue()) {
                    composer.startReplaceGroup(-112379006);
                    ProgressKt.indeterminateProgress(ModifierKt.padding(base, 0.0F, 8.0F, 0.0F, 13), 0L, 0L, 0, 0.0F, composer, 6);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(-112272211);
                    boolean progressChanged = composer.changedInstance(this);
                    Object progress = composer.rememberedValue();
                    if (progressChanged || progress == empty) {
                        progress = new ActivityThunk(this, (byte) 10);
                        composer.updateRememberedValue(progress);
                    }
                    ProgressKt.progress((Action) progress, ModifierKt.padding(base, 0.0F, 8.0F, 0.0F, 13), 0L, 0L, 0, 0.0F, null,
                            composer, 48);
                    composer.end(false);
                }
                boolean changed = composer.changedInstance(this);
                Object onStop = composer.rememberedValue();
                if (changed || onStop == empty) {
                    onStop = new ActivityThunk(this, (byte) 11);
                    composer.updateRememberedValue(onStop);
                }
                Action stopAction = (Action) onStop;
                ButtonStyle defaults = ButtonDefaults.INSTANCE;
                CompositionLocal colorsLocal = ThemeLocal.local;
                // The stop button uses the error container colours, which sets it apart from the
                // start button in the same place.
                ComposeKt.button(stopAction, buttonModifier, false, null,
                        ButtonDefaults.buttonColors(((ThemeColors) composer.consume(colorsLocal)).errorContainer,
                                ((ThemeColors) composer.consume(colorsLocal)).onErrorContainer, composer),
                        null, null, null,
                        ComposeKt.rememberComposableLambda(-140812719, new ButtonLabelLambda(labelStyle, (byte) 0), composer),
                        composer, 805306416, 492);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-111705593);
                // Start is enabled only with an open device and a parsed calibration, the same two
                // things openCalibration needs to succeed.
                boolean ready = getNative() != null && (ParsedCalibration) calibration.getValue() != null;
                boolean changed = composer.changedInstance(this);
                Object onStart = composer.rememberedValue();
                if (changed || onStart == empty) {
                    onStart = new ActivityThunk(this, (byte) 12);
                    composer.updateRememberedValue(onStart);
                }
                ComposeKt.button((Action) onStart, buttonModifier, ready, null, null, null, null, null,
                        ComposeKt.rememberComposableLambda(-743892632, new ButtonLabelLambda(labelStyle, (byte) 1), composer),
                        composer, 805306416, 504);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate r = composer.endRestartGroup();
        if (r != null) r.block = new ComposeRestart(this, i, (byte) 15);
    }

    /**
     * Draws the OTDR module, the default branch of MainContent's module switch. It is a full-size
     * scaffold whose content wraps the remembered OtdrContentLambda.
     */
    public final void PlaceholderSection(Composer composer, int i) {
        composer.startRestartGroup(18319101);
        int i2 = (composer.changedInstance(this) ? 4 : 2) | i;
        if (composer.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
            ComposableLambda content = ComposeKt.rememberComposableLambda(1217534988, new OtdrContentLambda(this, (byte) 0), composer);
            GraphicsKt.scaffold(ComposeKt.fillMaxSize, null,
                    ComposeKt.rememberComposableLambda(-1114183213, new SectionLambda(content, this, (byte) 0), composer), composer,
                    3078);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate r = composer.endRestartGroup();
        if (r != null) r.block = new ComposeRestart(this, i, (byte) 11);
    }

    @Override
    public final void onCreate(Bundle s) {
        super.onCreate(s);
        // usbManager must be assigned before connectDevice runs at the end of this method, because
        // connectDevice fails on a null manager.
        Object svc = getSystemService(UsbManager.class);
        this.usbManager = (UsbManager) svc;

        // RECEIVER_NOT_EXPORTED (4) needs API 33.
        IntentFilter filter = new IntentFilter("android.hardware.usb.action.USB_DEVICE_DETACHED");
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(usbDetachReceiver, filter, 4);
        } else {
            registerReceiver(usbDetachReceiver, filter);
        }

        // Loads the saved theme key. A null from getString also falls back to auto.
        SharedPreferences prefs = (SharedPreferences) preferences$delegate.getValue();
        String saved = prefs.getString("theme", "auto");
        themeSetting.setValue(saved != null ? saved : "auto");

        ComposableLambda content = new ComposableLambda(-533048740, true,
                new ComposeRestart(this, (byte) 10));
        ViewGroup.LayoutParams params = WrapLayout.defaultLayoutParams;
        View decor = getWindow().getDecorView();
        View rootView = decor.findViewById(android.R.id.content);
        ViewGroup parent = (ViewGroup) rootView;
        // Reuses a ComposeView that is already the first child of android.R.id.content. Otherwise
        // a new one is created and installed as the content view.
        View view = parent.getChildAt(0);
        ComposeView cv = null;
        if (view instanceof ComposeView) cv = (ComposeView) view;
        if (cv != null) {
            cv.setParentCompositionContext(null);
            cv.setContent(content);
        } else {
            ComposeView composeView = new ComposeView(this);
            composeView.setParentCompositionContext(null);
            composeView.setContent(content);
            View decorView = getWindow().getDecorView();
            // Each view-tree owner tag is set on the decor view only when no owner is found, so an
            // owner already present is kept. Compose content looks these owners up through its
            // view tree.
            if (UiHelpers.findLifecycleOwner(decorView) == null) decorView.setTag(net.cysania.fsotdr.R.id.view_tree_lifecycle_owner, this);
            if (OwnerLookup.findViewModelStoreOwner(decorView) == null) decorView.setTag(net.cysania.fsotdr.R.id.view_tree_view_model_store_owner, this);
            if (NodeInvalidator.findSavedStateOwner(decorView) == null) decorView.setTag(net.cysania.fsotdr.R.id.view_tree_saved_state_registry_owner, this);
            setContentView(composeView, params);
        }
        // Tries to connect at startup, which covers a device that was plugged in before launch.
        connectDevice();
    }

    @Override
    public final void onDestroy() {
        this.unregisterReceiver(this.usbDetachReceiver);
        // While a measurement runs the handle is left open here; otherwise it is closed before the
        // activity is destroyed.
        if (!isMeasuring()) {
            NativeDevice nh = this.getNative();
            if (nh != null) nh.close();
        }
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent i) {
        super.onNewIntent(i);
        // A USB attach intent delivered to the running activity triggers another connect attempt.
        // connectDevice does nothing when a handle is already open.
        if (ComposeKt.areEqual(i.getAction(), "android.hardware.usb.action.USB_DEVICE_ATTACHED")) connectDevice();
    }

    public final void DropdownField(String label, Integer selected, List options, Function1 labelOf, Function1 itemEnabled,
            Function1 onSelect, Composer composer, int i, int defaults) {
        composer.startRestartGroup(517015426);
        // Mask slots: selected at bit 4, options at bit 7, itemEnabled at bit 13, onSelect at bit
        // 16 and this activity at bit 19. 599186 is 2 + 16 + 128 + 1024 + 8192 + 65536 + 524288,
        // the unchanged value of seven slots, and only that value lets the body be skipped.
        int i2 = i | (composer.changed(selected) ? 32 : 16) | (composer.changedInstance(options) ? 256 : 128);
        int useDefault = defaults & 0x10;
        int i3;
        Function1 enabledCheck;
        // Bit 0x10 of defaults marks itemEnabled as defaulted. Its slot is then filled without a
        // comparison, and inside the body a remembered DefaultHandler takes the argument's place.
        if (useDefault != 0) {
            i3 = i2 | 0x6000;
            enabledCheck = itemEnabled;
        } else {
            enabledCheck = itemEnabled;
            i3 = i2 | (composer.changedInstance(itemEnabled) ? 16384 : 8192);
        }
        int i4 = i3 | (composer.changedInstance(onSelect) ? 131072 : 65536) | (composer.changedInstance(this) ? 1048576 : 524288);
        if (composer.shouldExecute(i4 & 1, (0x92493 & i4) != 599186)) {
            EmptyMarker empty = ComposerEmpty.EMPTY;
            if (useDefault != 0) {
                Object fallback = composer.rememberedValue();
                if (fallback == empty) {
                    fallback = new DefaultHandler((byte) 16);
                    composer.updateRememberedValue(fallback);
                }
                enabledCheck = (Function1) fallback;
            }
            // The open flag is remembered once. The open action, the dismiss action and the item
            // lambda all receive this same state.
            Object menuState = composer.rememberedValue();
            if (menuState == empty) {
                menuState = StateKt.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(menuState);
            }
            StateHolder expanded = (StateHolder) menuState;
            BoxMeasurePolicy boxPolicy = BoxLayout.boxMeasurePolicy(NodeKeys.topStart, false);
            int hash = Long.hashCode(composer.compoundKeyHash);
            Composition locals = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierKt.materialize(composer, ModifierCompanion.INSTANCE);
            ComposerAccess.INSTANCE.getClass();
            composer.startReusableNode();
            if (composer.inserting) composer.createNode(ComposeNode.factory); else composer.useNode();
            StateKt.set(NodeKeys.setMeasurePolicy, composer, boxPolicy);
            StateKt.set(NodeKeys.setCompositionLocalMap, composer, locals);
            StateKt.set(NodeKeys.setCompositeKeyHash, composer, Integer.valueOf(hash));
            StateKt.commitNode(composer);
            StateKt.set(NodeKeys.setModifier, composer, materialized);
            // The field is disabled while a measurement runs, like the selectors in the module
            // sections.
            boolean enabled = !isMeasuring();
            Object onOpen = composer.rememberedValue();
            if (onOpen == empty) {
                onOpen = new BooleanStateAction(expanded, (byte) 3);
                composer.updateRememberedValue(onOpen);
            }
            DropdownFieldKt.exposedDropdown(false, (Action) onOpen,
                    ComposeKt.rememberComposableLambda(264120937, new ContentLambda(label, labelOf, selected, (byte) 4), composer),
                    null, enabled, Layouts.dropdownIcon, null, null, null, null, composer, 1573302, 4008);
            boolean isExpanded = (Boolean) expanded.getValue();
            Object onDismiss = composer.rememberedValue();
            if (onDismiss == empty) {
                onDismiss = new BooleanStateAction(expanded, (byte) 4);
                composer.updateRememberedValue(onDismiss);
            }
            DropdownMenuKt.dropdownMenu(isExpanded, (Action) onDismiss, null, 0L, null, null, null, 0L, 0.0F,
                    ComposeKt.rememberComposableLambda(-2088426441,
                            new DropdownItemsLambda(options, enabledCheck, onSelect, labelOf, expanded), composer),
                    composer, 48);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate r = composer.endRestartGroup();
        // The restart block stores enabledCheck, so a re-run passes the resolved handler rather
        // than the original argument.
        if (r != null) r.block = new DropdownRestart(this, label, selected, options, labelOf, enabledCheck, onSelect, i, defaults);
    }

    public final void HintCard(Modifier modifier, Composer composer, int i) {
        composer.startRestartGroup(-343781875);
        int i2 = (composer.changed(modifier) ? 4 : 2) | i;
        if (composer.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
            // Pads the given modifier by 24 on every side, then draws the fixed hint content in a
            // card with radius 20 using the primary container colours.
            Modifier padded = ModifierKt.paddingAll(modifier, 24.0F);
            CornerShape shape = Shapes.rounded(20.0F);
            CompositionLocal colorsLocal = ThemeLocal.local;
            SurfaceKt.card(padded, shape, ((ThemeColors) composer.consume(colorsLocal)).primaryContainer,
                    ((ThemeColors) composer.consume(colorsLocal)).onPrimaryContainer, 4.0F, Layouts.hintContent, composer,
                    12779520, 80);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate r = composer.endRestartGroup();
        if (r != null) r.block = new ScopedLambda((byte) 11, i, this, modifier);
    }

    // Power meter: wavelength choice, the live reading and the remark line.
    public final void PowerSection(Composer composer, int i) {
        composer.startRestartGroup(664908812);
        int i2 = (composer.changedInstance(this) ? 4 : 2) | i;
        if (composer.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
            NativeDevice nh = getNative();
            // Both a device and its model info are required. Each missing case ends the restart
            // group with its own restart block and returns with nothing drawn.
            if (nh == null) {
                ScopeUpdate r = composer.endRestartGroup();
                if (r != null) {
                    r.block = new ComposeRestart(this, i, (byte) 12);
                }
                return;
            }
            McuInfo info = (McuInfo) modelInfo.getValue();
            if (info == null) {
                ScopeUpdate r = composer.endRestartGroup();
                if (r != null) {
                    r.block = new ComposeRestart(this, i, (byte) 13);
                }
                return;
            }
            Integer wavelength = getFiberWavelength();
            boolean changed = composer.changedInstance(this) | composer.changedInstance(nh);
            Object task = composer.rememberedValue();
            EmptyMarker empty = ComposerEmpty.EMPTY;
            // The poll task is remembered per activity and handle. The launched effect wrapping it
            // is recreated when the fiber wavelength or the handle changes, so a wavelength change
            // yields a fresh effect around the task.
            if (changed || task == empty) {
                task = new PowerPollTask(this, nh, null, (byte) 0);
                composer.updateRememberedValue(task);
            }
            SuspendBlock block = (SuspendBlock) task;
            EffectContext context = composer.coroutineContext;
            boolean deviceChanged = composer.changed(nh);
            boolean keysChanged = composer.changed(wavelength) | deviceChanged;
            Object effect = composer.rememberedValue();
            if (keysChanged || effect == empty) {
                effect = new LaunchedTask(context, block);
                composer.updateRememberedValue(effect);
            }
            long secondary = ((ThemeColors) composer.consume(ThemeLocal.local)).onSurfaceVariant;
            Modifier scroll = ComposeKt.verticalScroll(ComposeKt.fillMaxSize, ComposeKt.rememberScrollState(composer));
            HorizontalAlignment centerHorizontally = NodeKeys.centerHorizontally;
            MeasurePolicy columnPolicy = LayoutKt.columnMeasurePolicy(Layouts.top, centerHorizontally, composer, 48);
            int hash = Long.hashCode(composer.compoundKeyHash);
            Composition locals = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierKt.materialize(composer, scroll);
            ComposerAccess.INSTANCE.getClass();
            composer.startReusableNode();
            if (composer.inserting) composer.createNode(ComposeNode.factory); else composer.useNode();
            StateKt.set(NodeKeys.setMeasurePolicy, composer, columnPolicy);
            StateKt.set(NodeKeys.setCompositionLocalMap, composer, locals);
            StateKt.set(NodeKeys.setCompositeKeyHash, composer, Integer.valueOf(hash));
            StateKt.commitNode(composer);
            StateKt.set(NodeKeys.setModifier, composer, materialized);
            ArrayList wavelengths = info.wavelengths;
            List sorted;
            // Wavelengths are shown in ascending order without touching info.wavelengths: a list
            // of one or none is copied, and a longer list is sorted in an array copy. For example,
            // [1550, 1310, 850] becomes [850, 1310, 1550].
            if (wavelengths.size() <= 1) {
                sorted = CollectionsKt.toList(wavelengths);
            } else {
                Comparable[] values = (Comparable[]) wavelengths.toArray(new Comparable[0]);
                if (values.length > 1) {
                    Arrays.sort(values);
                }
                sorted = Arrays.asList(values);
            }
            // Up to four wavelengths go into a segmented selector. More than four are laid out as
            // a wrapping row with 8 units of spacing.
            if (sorted.size() <= 4) {
                composer.startReplaceGroup(1471744319);
                ArrayList labels = new ArrayList<>(ListsKt.collectionSize(sorted));
                Iterator iterator = sorted.iterator();
                while (iterator.hasNext()) {
                    labels.add(((Number) iterator.next()).intValue() + " nm");
                }
                // indexOf gives -1 when fiberWavelength is not among the device's wavelengths,
                // which leaves no segment marked.
                int selectedIndex = sorted.indexOf(getFiberWavelength());
                boolean changed2 = composer.changedInstance(this) | composer.changedInstance(sorted);
                Object onSelect = composer.rememberedValue();
                if (changed2 || onSelect == empty) {
                    onSelect = new WavelengthSelectLambda(this, sorted, (byte) 0);
                    composer.updateRememberedValue(onSelect);
                }
                ModifierKt.segmentedSelector(labels, selectedIndex, false, (Function1) onSelect, composer, 0, 4);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1471885834);
                SpacedArrangement spacing = new SpacedArrangement(8.0F, new Checks((byte) 0));
                NodeInvalidator.flowRow(ComposeKt.baseModifier, spacing, null, null, 0, 0,
                        ComposeKt.rememberComposableLambda(359526923, new SectionLambda(sorted, this, (byte) 2), composer), composer,
                        1572918, 60);
                composer.end(false);
            }
            OpticalReading reading = (OpticalReading) lastPowerReading.getValue();
            // A reading taken at another wavelength is hidden. For example, the last reading at
            // 1310 nm, after switching to 1550 nm, shows an en dash until a 1550 reading arrives.
            if (reading == null || reading.wavelength != getFiberWavelength()) {
                reading = null;
            }
            boolean hasLight = reading != null && !reading.noLight;
            // There are three cases: no reading gives an en dash, a no-light reading gives no
            // light, and otherwise the dBm value is shown with two decimals, so -12.345 becomes
            // -12.35.
            String readingText = reading == null ? "\u2013"
                    : reading.noLight ? "no light"
                    : String.format("%.2f", reading.dbm);
            CompositionLocal typography = TypographyLocal.local;
            TextStyle displayStyle = ((AppTypography) composer.consume(typography)).displayLarge;
            TextWeight bold = TextWeight.bold;
            // A number is drawn at 72 sp, while the dash and the no-light text use 48 sp.
            long fontSize = hasLight ? OwnerLookup.sp(72) : OwnerLookup.sp(48);
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            ButtonKt.text(readingText, ModifierKt.padding(companion, 0.0F, 24.0F, 0.0F, 13), 0L, fontSize, bold, 0L, null, 0L, 0,
                    false, 0, 0, displayStyle, composer, 1572912, 0, 130988);
            // The unit line and the label and detail line appear only under a real number.
            if (reading != null && hasLight) {
                composer.startReplaceGroup(1472820825);
                ButtonKt.text("dBm", null, secondary, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        ((AppTypography) composer.consume(typography)).headlineSmall, composer, 6, 0, 131066);
                String details = Strings.concat(reading.label, "  \u00b7  ", reading.detail);
                TextStyle detailStyle = ((AppTypography) composer.consume(typography)).bodyMedium;
                ButtonKt.text(details, ModifierKt.padding(companion, 0.0F, 8.0F, 0.0F, 13), secondary, 0L, null, 0L, null, 0L, 0,
                        false, 0, 0, detailStyle, composer, 48, 0, 131064);
            } else {
                composer.startReplaceGroup(1441287904);
            }
            composer.end(false);
            EmptyModifier base = ComposeKt.baseModifier;
            Modifier cardModifier = ModifierKt.padding(base, 0.0F, 24.0F, 0.0F, 13);
            CornerShape cardShape = Shapes.rounded(16.0F);
            CompositionLocal colorsLocal = ThemeLocal.local;
            // The first card receives the handle, the secondary colour, the shown reading and the
            // light flag. The second card's content is bound to this activity.
            SurfaceKt.card(cardModifier, cardShape, ((ThemeColors) composer.consume(colorsLocal)).surfaceContainerHigh, 0L, 0.0F,
                    ComposeKt.rememberComposableLambda(1108307869, new PowerCardLambda(nh, secondary, reading, hasLight), composer),
                    composer, 12582918, 120);
            SurfaceKt.card(ModifierKt.padding(base, 0.0F, 12.0F, 0.0F, 13), Shapes.rounded(16.0F),
                    ((ThemeColors) composer.consume(colorsLocal)).surfaceContainerHigh, 0L, 0.0F,
                    ComposeKt.rememberComposableLambda(1491843988, new LabelLambda(this, secondary, (byte) 0), composer), composer,
                    12582918, 120);
            // A non-null remark is drawn in the theme's error colour. A null remark opens an empty
            // group, so both branches nest alike.
            String note = (String) remark.getValue();
            if (note == null) {
                composer.startReplaceGroup(1474991165);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1474991166);
                long errorColor = ((ThemeColors) composer.consume(colorsLocal)).error;
                ButtonKt.text(note, ModifierKt.padding(companion, 0.0F, 8.0F, 0.0F, 13), errorColor, 0L, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 48, 0, 262136);
                composer.end(false);
            }
            // Closes the scrolling column.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate r = composer.endRestartGroup();
        if (r != null) r.block = new ComposeRestart(this, i, (byte) 14);
    }

    /**
     * Lays out the calibration options as a wrapping row with 8 units of spacing, built from the
     * parsed calibration. Without a calibration it ends its restart group and returns with nothing
     * drawn.
     */
    public final void CalibrationOptions(Composer composer, int i) {
        composer.startRestartGroup(1582101625);
        int i2 = (composer.changedInstance(this) ? 4 : 2) | i;
        if (composer.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
            ParsedCalibration cal = (ParsedCalibration) calibration.getValue();
            if (cal == null) {
                ScopeUpdate r = composer.endRestartGroup();
                if (r != null) {
                    r.block = new ComposeRestart(this, i, (byte) 16);
                }
                return;
            }
            NodeInvalidator.flowRow(null, new SpacedArrangement(8.0F, new Checks((byte) 1)), null, null, 0, 0,
                    ComposeKt.rememberComposableLambda(1474653086, new SectionLambda((byte) 3, cal, this), composer), composer,
                    1572912, 61);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate r = composer.endRestartGroup();
        if (r != null) r.block = new ComposeRestart(this, i, (byte) 17);
    }

    public final void ThemeSelector(Composer composer, int i) {
        composer.startRestartGroup(53519205);
        int i2 = i | (composer.changedInstance(this) ? 4 : 2);
        if (composer.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
            // The keys auto, light and dark take the same form as themeSetting, whose fallback in
            // onCreate is auto. The second element of each pair is the label shown to the user.
            List options = SorUtils.listOf(new Pair[]{new Pair("auto", "Auto"), new Pair("light", "Light"), new Pair("dark", "Dark")});
            boolean changed = composer.changedInstance(this);
            Object onDismiss = composer.rememberedValue();
            if (changed || onDismiss == ComposerEmpty.EMPTY) {
                onDismiss = new ActivityThunk(this, (byte) 5);
                composer.updateRememberedValue(onDismiss);
            }
            SorUtils.alertDialog((Action) onDismiss,
                    ComposeKt.rememberComposableLambda(-361850851, new ComposeRestart(this, (byte) 4), composer), null,
                    Layouts.themeTitle,
                    ComposeKt.rememberComposableLambda(-999797000, new ScopedLambda(options, this, (byte) 13), composer), null,
                    0L, 0L, 0L, 0L, null, composer, 1769520);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate r = composer.endRestartGroup();
        if (r != null) r.block = new ComposeRestart(this, i, (byte) 5);
    }

    /**
     * Shows a trace summary in a rounded card with 8 units of top padding. The card content is
     * bound to the trace, which is the only parameter whose slot is compared.
     */
    public final void SummaryCard(TraceResult trace, Composer composer, int i) {
        composer.startRestartGroup(1139879106);
        int i2 = (composer.changedInstance(trace) ? 4 : 2) | i;
        if (composer.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
            SurfaceKt.card(ModifierKt.padding(ComposeKt.baseModifier, 0.0F, 8.0F, 0.0F, 13), Shapes.rounded(14.0F),
                    ((ThemeColors) composer.consume(ThemeLocal.local)).surfaceContainerHigh, 0L, 0.0F,
                    ComposeKt.rememberComposableLambda(-338524409, new SummaryLambda(trace, (byte) 10), composer), composer,
                    12582918, 120);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate r = composer.endRestartGroup();
        if (r != null) r.block = new ScopedLambda((byte) 14, i, this, trace);
    }

    // Visual fault locator: mode choice and the red laser switch.
    public final void VflSection(Composer composer, int i) {
        composer.startRestartGroup(1715652072);
        int i2 = (composer.changedInstance(this) ? 4 : 2) | i;
        if (composer.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
            NativeDevice nh = getNative();
            if (nh == null) {
                ScopeUpdate r = composer.endRestartGroup();
                if (r != null) {
                    r.block = new ComposeRestart(this, i, (byte) 2);
                }
                return;
            }
            int mode;
            // The shown mode is the active one while the laser is on, and vflDefault otherwise.
            // For example, vflMode 0 with vflDefault 10 selects mode 10.
            if (getVflMode() != 0) {
                mode = getVflMode();
            } else {
                mode = ((Number) vflDefault.getValue()).intValue();
            }
            // Finds the pair whose first element equals the mode. No match leaves found null, so
            // the banner label becomes empty.
            Iterator iterator = TraceCodec.vflModes.iterator();
            Object found;
            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
            } while (((Number) ((Pair) found).first).intValue() != mode);
            Pair modePair = (Pair) found;
            String modeLabel;
            if (modePair == null || (modeLabel = (String) modePair.second) == null) {
                modeLabel = "";
            }
            Modifier scroll = ComposeKt.verticalScroll(ComposeKt.fillMaxSize, ComposeKt.rememberScrollState(composer));
            MeasurePolicy columnPolicy = LayoutKt.columnMeasurePolicy(ModifierKt.spacedColumn, NodeKeys.start, composer, 6);
            int hash = Long.hashCode(composer.compoundKeyHash);
            Composition locals = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierKt.materialize(composer, scroll);
            ComposerAccess.INSTANCE.getClass();
            composer.startReusableNode();
            if (composer.inserting) composer.createNode(ComposeNode.factory); else composer.useNode();
            StateKt.set(NodeKeys.setMeasurePolicy, composer, columnPolicy);
            StateKt.set(NodeKeys.setCompositionLocalMap, composer, locals);
            StateKt.set(NodeKeys.setCompositeKeyHash, composer, Integer.valueOf(hash));
            StateKt.commitNode(composer);
            StateKt.set(NodeKeys.setModifier, composer, materialized);
            // The red-laser banner appears only for a non-zero channel and uses the label found
            // above.
            if (getVflMode() != 0) {
                composer.startReplaceGroup(1821484200);
                ModifierKt.warningBanner("Red laser on \u00b7 ".concat(modeLabel), "Do not look into the VFL connector", composer, 48);
            } else {
                composer.startReplaceGroup(597192196);
            }
            composer.end(false);
            TextStyle titleStyle = ((AppTypography) composer.consume(TypographyLocal.local)).titleSmall;
            ButtonKt.text("Mode", null, ((ThemeColors) composer.consume(ThemeLocal.local)).onSurfaceVariant, 0L, null, 0L, null, 0L,
                    0, false, 0, 0, titleStyle, composer, 6, 0, 131066);
            Iterable modes = TraceCodec.vflModes;
            ArrayList labels = new ArrayList<>(ListsKt.collectionSize(modes));
            for (Pair pair : (Iterable<Pair>) modes) {
                labels.add((String) pair.second);
            }
            // The same match as above, but counting positions to mark the selected segment; -1
            // means no pair matched.
            Iterator iterator1 = TraceCodec.vflModes.iterator();
            int modeIndex = 0;
            while (true) {
                if (!iterator1.hasNext()) {
                    modeIndex = -1;
                    break;
                }
                if (((Number) ((Pair) iterator1.next()).first).intValue() == mode) {
                    break;
                }
                modeIndex++;
            }
            boolean enabled = !isMeasuring();
            boolean changed = composer.changedInstance(this) | composer.changedInstance(nh);
            Object onSelect = composer.rememberedValue();
            EmptyMarker empty = ComposerEmpty.EMPTY;
            if (changed || onSelect == empty) {
                onSelect = new BoundCallback(this, nh, (byte) 13);
                composer.updateRememberedValue(onSelect);
            }
            ModifierKt.segmentedSelector(labels, modeIndex, enabled, (Function1) onSelect, composer, 0, 0);
            TextStyle hintStyle = ((AppTypography) composer.consume(TypographyLocal.local)).bodyMedium;
            CompositionLocal colorsLocal = ThemeLocal.local;
            ButtonKt.text("Steady light shows a break or a bad connector near the start; blinking is easier to spot along the fiber.",
                    null, ((ThemeColors) composer.consume(colorsLocal)).onSurfaceVariant, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    hintStyle, composer, 6, 0, 131066);
            boolean vflOn = getVflMode() != 0;
            long offset = ((Number) vflOnSince.getValue()).longValue();
            boolean enabled2 = !isMeasuring();
            // The switch action is also keyed on the mode, because the mode is passed into it at
            // construction.
            boolean changed2 = composer.changedInstance(this) | composer.changedInstance(nh) | composer.changedInt(mode);
            Object onToggle = composer.rememberedValue();
            if (changed2 || onToggle == empty) {
                onToggle = new VflPowerAction(this, nh, mode);
                composer.updateRememberedValue(onToggle);
            }
            // The VFL switch is shown as on for any non-zero channel, receives vflOnSince as its
            // long value, and is disabled during a measurement.
            ModifierKt.powerToggle(vflOn, offset, enabled2, (Function1) onToggle, composer, 0);
            if (isMeasuring()) {
                composer.startReplaceGroup(1821511042);
                ButtonKt.text("Not available during an OTDR measurement", null,
                        ((ThemeColors) composer.consume(colorsLocal)).onSurfaceVariant, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 6, 0, 262138);
            } else {
                composer.startReplaceGroup(597192196);
            }
            composer.end(false);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate r = composer.endRestartGroup();
        if (r != null) r.block = new ComposeRestart(this, i, (byte) 3);
    }

    // A best-effort label for a content-provider URI (its OpenableColumns display name).
    public final String resolveDisplayName(Uri uri) {
        String name;
        // try-with-resources skips closing a null cursor, so a provider that returns no cursor
        // falls through to the fallback. Any exception also leaves the name null.
        try (Cursor c = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME},
                null, null, null)) {
            name = c != null && c.moveToFirst() ? c.getString(0) : null;
        } catch (Throwable e) {
            name = null;
        }
        // Fallback chain: the display name, then the last path segment, then an empty string, so
        // this method never returns null. For example, with no display name and a URI whose last
        // segment is trace.sor, it returns trace.sor.
        if (name == null) {
            name = uri.getLastPathSegment();
            if (name == null) {
                name = "";
            }
        }
        return name;
    }

    // Find the OTDR on USB; ask for permission first, then open it on a background thread.
    public final void connectDevice() {
        // A call while a handle is open does nothing, so repeated attach intents do not open the
        // device twice.
        if (getNative() != null) {
            return;
        }
        UsbManager manager = this.usbManager;
        if (manager == null) {
            // Fails here when called before onCreate has assigned the manager.
            ComposeKt.throwUninitialized("usb");
            throw null;
        }
        Collection<UsbDevice> devices = manager.getDeviceList().values();
        UsbDevice device = null;
        // Takes the first device that matches both the vendor id and the product id; other USB
        // devices are ignored.
        for (UsbDevice candidate : devices) {
            if (candidate.getVendorId() == UsbKt.OTDR_VID && candidate.getProductId() == UsbKt.OTDR_PID) {
                device = candidate;
                break;
            }
        }
        if (device == null) {
            setStatus("Plug in the OTDR");
            return;
        }
        // Without permission, a receiver for the permission broadcast is registered (not exported
        // on API 33 and later), the system request is made, and the method returns. The connection
        // then proceeds through the MainActivityAction handed to that receiver.
        if (!manager.hasPermission(device)) {
            setStatus("Waiting for USB permission\u2026");
            MainActivityAction onResult = new MainActivityAction(this, (byte) 0);
            PermissionReceiver receiver = new PermissionReceiver(this, onResult);
            IntentFilter filter = new IntentFilter("net.example.otdr.USB_PERMISSION");
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 33) {
                registerReceiver(receiver, filter, 4);
            } else {
                registerReceiver(receiver, filter);
            }
            // setPackage limits the broadcast to this app's package. The extra PendingIntent flag
            // is applied only from API 31 onward.
            Intent intent = new Intent("net.example.otdr.USB_PERMISSION").setPackage(getPackageName());
            manager.requestPermission(device, PendingIntent.getBroadcast(this, 0, intent, sdk >= 31 ? 33554432 : 0));
            return;
        }
        // Opening runs on a new thread, so the device open does not block the main thread.
        new Thread(new ConnectRunnable(this, device, (byte) 2)).start();
    }

    // Close the device and clear its state.
    public final void resetMeasurement(String message) {
        // The handle is closed before it is cleared, so it is not dropped while open. Clearing
        // modelInfo collapses MainContent's module list to OTDR, and a VFL channel of 0 turns the
        // red-laser banner off. Calibration and result state are kept.
        NativeDevice nh = getNative();
        if (nh != null) nh.close();
        nativeDevice.setValue(null);
        modelInfo.setValue(null);
        lastPowerReading.setValue(null);
        vflMode.setValue(0);
        isLaserOn$delegate.setValue(Boolean.FALSE);
        setStatus(message);
    }

}
