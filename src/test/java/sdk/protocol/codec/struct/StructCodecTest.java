package sdk.protocol.codec.struct;

import static org.junit.Assert.*;

import app.codec.RequestEncoder;
import app.model.ResponseBundle;
import app.profile.Identity;
import app.profile.LoginCredential;
import app.profile.RootMessage;
import app.profile.ScalePair;
import app.profile.SessionState;
import app.profile.Token;
import app.recommend2.CidInfo;
import app.recommend2.DataIdentity;
import app.recommend2.GetCidsRequest;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class StructCodecTest {

    private static LoginCredential credential(String user, String password, boolean remember) {
        LoginCredential c = new LoginCredential();
        c.username = user;
        c.password = password;
        c.rememberMe = remember;
        return c;
    }

    @Test
    public void sessionStateRoundTripsWithNestedListsMapsAndStructs() {
        SessionState s = new SessionState();
        s.timestamp = 1700000000123L;
        s.items = new ArrayList<>(Arrays.asList(credential("ann", "pw", true), credential("bob", null, false)));
        s.info = new ScalePair();
        s.info.scaleX = 1.5;
        s.codes = new ArrayList<>(Arrays.asList(0, -1, 70000, -40000));
        s.status = new RootMessage();
        s.status.version = 3;
        s.status.identity = new Identity();
        s.status.identity.userId = "u-1";
        s.status.identity.displayName = "名字 ✓";
        s.status.token = new Token();
        s.status.token.value = new String(new char[300]).replace('\0', 'x');
        s.level = -7;
        s.message = "";
        s.blobs = new HashMap<>();
        s.blobs.put(1, new byte[] {1, -2, 3});
        s.blobs.put(-5, new byte[0]);

        byte[] bytes = RequestEncoder.encode(s);
        SessionState r = RequestEncoder.decode(bytes, new SessionState(), true);

        assertNotNull(r);
        assertEquals(1700000000123L, r.timestamp);
        assertEquals(2, r.items.size());
        assertEquals("ann", r.items.get(0).username);
        assertTrue(r.items.get(0).rememberMe);
        assertEquals("bob", r.items.get(1).username);
        assertNull(r.items.get(1).password);
        assertEquals(1.5, r.info.scaleX, 0);
        assertEquals(10000, r.info.scaleY, 0);
        assertEquals(Arrays.asList(0, -1, 70000, -40000), r.codes);
        assertEquals(3, r.status.version);
        assertEquals("名字 ✓", r.status.identity.displayName);
        assertEquals(300, r.status.token.value.length());
        assertEquals(-7, r.level);
        assertEquals("", r.message);
        assertArrayEquals(new byte[] {1, -2, 3}, r.blobs.get(1));
        assertArrayEquals(new byte[0], r.blobs.get(-5));
        // Written again, the copy gives the same bytes.
        assertArrayEquals(bytes, r.toBytes());
    }

    @Test
    public void listsAndMapsOfStructsRoundTripEqual() {
        CidInfo a = new CidInfo();
        a.cid = 6005;
        a.context = new HashMap<>();
        a.context.put("k", "v");
        a.envFeatureContainer = new HashMap<>();
        DataIdentity id = new DataIdentity();
        id.dataType = 2;
        id.dataId = -300000;
        a.envFeatureContainer.put(id, "feature");
        CidInfo b = new CidInfo();
        b.cid = -1;
        GetCidsRequest req = new GetCidsRequest();
        req.cidInfos = new ArrayList<>(Arrays.asList(a, b));

        GetCidsRequest copy = RequestEncoder.decode(req.toBytes(), new GetCidsRequest(), false);

        assertEquals(req, copy);
        assertEquals("feature", copy.cidInfos.get(0).envFeatureContainer.get(id));
        assertNull(copy.cidInfos.get(1).context);
    }

    @Test
    public void unknownFieldsAreSkippedAtEveryLevel() {
        // A newer sender's ResponseBundle: fields 10-13 are unknown here, and so are fields 9 and 12 of a record.
        final PushMessage nested = new PushMessage() {
            @Override
            public void writeTo(StructOutputStream w) {
                w.write("inner", 0);
                w.write(new byte[] {9, 9}, 9);
                w.write(new ScalePair(), 12);
            }

            @Override
            public void readFrom(StructInputStream r) {
            }
        };
        PushMessage newerRecord = new PushMessage() {
            @Override
            public void writeTo(StructOutputStream w) {
                w.write("kept", 0);
                w.write(5, 3);
                w.write(new byte[] {1}, 9);
                w.write(nested, 12);
            }

            @Override
            public void readFrom(StructInputStream r) {
            }
        };
        StructOutputStream os = new StructOutputStream();
        os.write(-2L, 1);
        os.write(nested, 10);
        Map<String, Long> map = new HashMap<>();
        map.put("a", Long.MIN_VALUE);
        os.write(map, 11);
        os.write(new ArrayList<>(Arrays.asList("x", "y")), 12);
        os.write(new String(new char[400]), 13);
        os.write(new ArrayList<>(Arrays.asList(newerRecord)), 14);
        os.write(7, 200);

        ResponseBundle r = RequestEncoder.decode(os.toByteArray(), new ResponseBundle(), false);

        assertNotNull(r);
        assertEquals(-2L, r.timestamp);
        assertEquals(1, r.extraItems.size());
        assertEquals("kept", r.extraItems.get(0).name);
        assertEquals(5, r.extraItems.get(0).count);
        assertNull(r.items);
    }

    @Test
    public void missingRequiredFieldFailsAndAbsentOptionalFieldsKeepDefaults() {
        // RootMessage requires tag 0.
        StructOutputStream os = new StructOutputStream();
        os.write(new Token(), 2);
        try {
            new RootMessage().readFrom(new StructInputStream(os.toByteArray()));
            fail("a missing required field must fail");
        } catch (IllegalStateException expected) {
        }
        assertNull(RequestEncoder.decode(os.toByteArray(), new RootMessage(), true));

        // Nothing on the wire: values keep what was passed in, references read as null.
        SessionState s = new SessionState();
        s.readFrom(new StructInputStream(new byte[0]));
        assertEquals(-1, s.timestamp);
        assertEquals(0, s.level);
        assertNull(s.message);
        assertNull(s.items);
        assertNull(s.info);
        assertNull(s.blobs);
        ScalePair p = new ScalePair();
        p.readFrom(new StructInputStream(new byte[0]));
        assertEquals(10000, p.scaleX, 0);
    }

    @Test
    public void numbersKeepValueAndSignAtEveryWidth() {
        long[] values = {0, 1, -1, 127, 128, -128, -129, 32767, 32768, -32769,
                Integer.MAX_VALUE, Integer.MIN_VALUE, 1L << 40, Long.MIN_VALUE, Long.MAX_VALUE};
        StructOutputStream os = new StructOutputStream();
        for (int i = 0; i < values.length; i++) {
            os.write(values[i], i + 10);
        }
        os.write((short) -300, 40);
        os.write(-0.25f, 41);
        os.write(-1e300, 42);
        StructInputStream is = new StructInputStream(os.toByteArray());
        for (int i = 0; i < values.length; i++) {
            assertEquals(values[i], is.read(99L, i + 10, true));
        }
        assertEquals(-300, is.read((short) 0, 40, true));
        assertEquals(-0.25f, is.read(0f, 41, true), 0);
        assertEquals(-1e300, is.read(0d, 42, true), 0);

        // Zero takes only its head; a long too wide for an int field is refused.
        StructOutputStream zero = new StructOutputStream();
        zero.write(0L, 3);
        assertEquals(1, zero.toByteArray().length);
        StructOutputStream wide = new StructOutputStream();
        wide.write(1L << 40, 0);
        try {
            new StructInputStream(wide.toByteArray()).read(0, 0, true);
            fail("an int field must not take a long");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void everyStructOfTheTreeRoundTripsWithAllFieldsSet() throws Exception {
        int checked = 0;
        for (String pkg : new String[] {"app/model", "app/profile", "app/sync", "app/batch", "app/protocol/message",
                "app/conch/push", "app/recommend2", "feeds/cache"}) {
            File dir = new File(PushMessage.class.getClassLoader().getResource(pkg).toURI());
            for (String name : dir.list()) {
                if (!name.endsWith(".class") || name.contains("$")) continue;
                Class<?> c = Class.forName(pkg.replace('/', '.') + "." + name.replace(".class", ""));
                if (!PushMessage.class.isAssignableFrom(c) || Modifier.isAbstract(c.getModifiers())) continue;
                PushMessage s = filled(c, 3);
                byte[] bytes = s.toBytes();
                PushMessage r = RequestEncoder.decode(bytes, (PushMessage) c.newInstance(), false);
                assertNotNull(c.getName(), r);
                assertArrayEquals(c.getName(), bytes, r.toBytes());
                checked++;
            }
        }
        assertTrue("checked " + checked, checked > 70);
    }

    /** A struct whose every field holds a value other than its default, nested structs filled too. */
    private static PushMessage filled(Class<?> c, int depth) throws Exception {
        PushMessage s = (PushMessage) c.newInstance();
        int n = 1;
        for (Field f : c.getFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            f.set(s, value(f.getType(), f.getGenericType(), f.get(s), n++, depth));
        }
        return s;
    }

    private static Object value(Class<?> t, Type g, Object old, int n, int depth) throws Exception {
        if (t == boolean.class) return !(Boolean) old;
        if (t == byte.class) return (byte) -n;
        if (t == short.class) return (short) (-300 * n);
        if (t == int.class) return 70000 * n * (n % 2 == 0 ? 1 : -1);
        if (t == long.class) return -(1L << 40) * n;
        if (t == float.class) return 0.5f + n;
        if (t == double.class) return -0.25 - n;
        if (t == String.class) return "v" + n + "名";
        if (t == byte[].class) return new byte[] {(byte) n, -1};
        if (t == Integer.class || t == Long.class) return value(t == Integer.class ? int.class : long.class, null, null, n, depth);
        if (PushMessage.class.isAssignableFrom(t)) return depth >= 0 ? filled(t, depth - 1) : null;
        Type[] a = g instanceof ParameterizedType ? ((ParameterizedType) g).getActualTypeArguments() : new Type[0];
        if (List.class.isAssignableFrom(t)) {
            ArrayList<Object> l = new ArrayList<>();
            l.add(value((Class<?>) a[0], a[0], null, n, depth - 1));
            l.add(value((Class<?>) a[0], a[0], null, n + 1, depth - 1));
            return depth > 0 ? l : null;
        }
        if (Map.class.isAssignableFrom(t)) {
            Map<Object, Object> m = new HashMap<>();
            m.put(value((Class<?>) a[0], a[0], null, n, depth - 1), value((Class<?>) a[1], a[1], null, n, depth - 1));
            return depth > 0 ? m : null;
        }
        throw new AssertionError("no value for " + t);
    }
}
