package app.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.protocol.message.IntListData;

@RunWith(RobolectricTestRunner.class)
public class ObjectFileStoreTest {

    @Test
    public void featureBlacklistSurvivesInItsFile() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        IntListData blackList = new IntListData();
        blackList.ids = new ArrayList<>(Arrays.asList(3651, 77, 1024));
        assertTrue(ObjectFileStore.saveObject(ctx, blackList, "feablcklist", "fea_blck.dat"));

        IntListData loaded = (IntListData) ObjectFileStore.loadObject(ctx, "feablcklist", "fea_blck.dat", new IntListData());
        assertEquals(Arrays.asList(3651, 77, 1024), loaded.ids);

        // another name, a missing file and a broken file give nothing
        assertNull(ObjectFileStore.loadObject(ctx, "other", "fea_blck.dat", new IntListData()));
        assertNull(ObjectFileStore.loadObject(ctx, "feablcklist", "none.dat", new IntListData()));
        try (FileOutputStream out = new FileOutputStream(new File(ctx.getFilesDir(), "fea_blck.dat"))) {
            out.write(new byte[] {0, 2, 'x'});
        }
        assertNull(ObjectFileStore.loadObject(ctx, "feablcklist", "fea_blck.dat", new IntListData()));
    }
}
