package log;

import static org.junit.Assert.assertTrue;

import com.cmcm.cmgame.log.LogManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class LogcatLoggerTest {

    @Test
    public void withTheWriteLogSwitchOnLinesGoToTheLogFile() throws Exception {
        RuntimeEnvironment.getApplication(); // BaseApp installs the logger
        File file = LogManager.logFile();
        file.delete();
        LogHelper.info("gamesdk_test", "before the switch");
        assertTrue(!file.exists());

        PreferenceHelper.setBoolean("sp_sdk_write_log_switch", true);
        LogHelper.info("gamesdk_test", "token refreshed");
        LogHelper.warn("gamesdk_test", "load failed", new IllegalStateException("no network"));

        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("INFO/gamesdk_test: token refreshed"));
        assertTrue(text, text.contains("ERROR/gamesdk_test: load failed"));
        assertTrue(text, text.contains("no network"));
        assertTrue(text, !text.contains("before the switch"));
    }
}
