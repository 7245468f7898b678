/*
 * Drives MainActivity under Robolectric through the module chooser, the About dialog and the theme
 * setting. It reads the rendered Compose screen as a list of texts and, for the theme, as pixels.
 * Each test plugs the OTDR with permission and launches through Start, which settles the worker
 * threads, so the screen is read only after the connection has posted back.
 */
package net.cysania.fsotdr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import unnamed.ComposeView;

@RunWith(RobolectricTestRunner.class)
public class ModulesTest {
    /** Brightness (0..255) of the screen's background at the left edge, below the module area's top. */
    private static int background(ComposeView screen) throws Exception {
        // writePng writes to a file, so the screen is round-tripped through a temporary PNG that
        // is deleted once read.
        File png = File.createTempFile("screen", ".png");
        screen.writePng(png);
        BufferedImage image = ImageIO.read(png);
        png.delete();
        // x = 8 at half the height samples the left margin inside the module area. The three
        // channels are averaged, so white gives 255 and black 0.
        int rgb = image.getRGB(8, image.getHeight() / 2);
        return ((rgb >> 16 & 255) + (rgb >> 8 & 255) + (rgb & 255)) / 3;
    }

    @Test
    public void theChooserSwitchesTheModuleArea() throws Exception {
        Start.plugOtdr(true);
        MainActivity activity = Start.launch().get();
        ComposeView screen = Start.screen(activity);
        List<String> t = screen.texts();
        // "Measure" marks the OTDR module being shown; the VFL module shows "Mode" in its place.
        assertTrue(t.toString(), t.containsAll(List.of("OTDR", "Power meter", "Light source", "VFL", "Measure")));
        screen.tapText("VFL");
        t = screen.texts();
        assertTrue(t.toString(), t.contains("Mode"));
        assertFalse(t.toString(), t.contains("Measure"));
        screen.tapText("OTDR");
        assertTrue(screen.texts().contains("Measure"));
    }

    @Test
    public void aboutShowsTheBuildTimeAndTheLink() throws Exception {
        Start.plugOtdr(true);
        ComposeView screen = Start.screen(Start.launch().get());
        // U+22EE (vertical ellipsis) is the label of the overflow menu that holds About and Theme.
        screen.tapText("\u22ee");
        screen.tapText("About");
        // The expected stamp is formatted from a fixed epoch second in the JVM's default zone,
        // with the offset. It therefore matches in any zone only while the About text uses this
        // same pattern and zone.
        String built = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss xxx")
                .format(Instant.ofEpochSecond(1795808219L).atZone(ZoneId.systemDefault()));
        List<String> t = screen.texts();
        assertTrue(t.toString(), t.contains("Built " + built));
        assertTrue(t.toString(), t.contains("https://otdr-app.example"));
        screen.tapText("Close");
        assertFalse(screen.texts().contains("https://otdr-app.example"));
    }

    @Test
    public void theThemeIsStoredAppliedAndKeptAcrossARestart() throws Exception {
        Start.plugOtdr(true);
        ActivityController<MainActivity> controller = Start.launch();
        ComposeView screen = Start.screen(controller.get());
        // Without a stored theme, the background starts light (above 200).
        assertTrue(background(screen) > 200);
        screen.tapText("\u22ee");
        screen.tapText("Theme");
        screen.tapText("Dark");
        screen.tapText("Close");
        // The Auto option is gone, showing that Close dismissed the theme dialog.
        assertFalse(screen.texts().contains("Auto"));
        assertTrue(background(screen) < 60);
        // The choice is persisted as "dark" under the key "theme" in the "settings" preferences.
        assertEquals("dark", controller.get().getSharedPreferences("settings", 0).getString("theme", null));

        // recreate rebuilds the activity. It must reconnect ("Connected") and come back dark from
        // the stored preference alone.
        controller.recreate();
        Start.settle(controller.get());
        screen = Start.screen(controller.get());
        assertTrue(screen.texts().contains("Connected"));
        assertTrue(background(screen) < 60);
    }
}
