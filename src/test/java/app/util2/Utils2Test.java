package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elrodex.freewifi.api.bean.WeightBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.junit.Test;

public class Utils2Test {

    private static ArrayList<WeightBean> weights(String json) {
        return Utils2.gson.fromJson(json, new TypeToken<ArrayList<WeightBean>>() {
        }.getType());
    }

    @Test
    public void adNetworkIsPickedInProportionToItsWeight() {
        ArrayList<WeightBean> beans = weights("[{\"id\":1,\"weight\":3},{\"id\":2,\"weight\":1},{\"id\":3,\"weight\":0}]");
        int[] hits = new int[4];
        for (int i = 0; i < 4000; i++) {
            hits[Utils2.WeightUtils.pickWeighted(beans)]++;
        }
        assertEquals(0, hits[3]);
        assertEquals(0, hits[0]);
        assertTrue("TT about 3 in 4: " + hits[1], hits[1] > 2700 && hits[1] < 3300);
    }

    @Test
    public void noUsableWeightPicksNothing() {
        assertEquals(0, Utils2.WeightUtils.pickWeighted(null));
        assertEquals(0, Utils2.WeightUtils.pickWeighted(weights("[]")));
        assertEquals(0, Utils2.WeightUtils.pickWeighted(weights("[{\"id\":2,\"weight\":0}]")));
        assertEquals(2, Utils2.WeightUtils.pickWeighted(weights("[{\"id\":2,\"weight\":7}]")));
    }
}
