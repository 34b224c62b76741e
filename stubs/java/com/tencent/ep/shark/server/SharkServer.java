package com.tencent.ep.shark.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import sdk.protocol.codec.struct.PushMessage;
import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;

/**
 * Stand-in for the maker's cloud servers behind the "shark" network channel (app.stat.impl.StatManager
 * is its client), reached in-process. A request is a command id with its encoded struct; the handler
 * registered for the command computes the answer from the request and this server's data:
 * - cloud config "conch": pull 11 answers the conch commands of its data (args per conch id), result 13
 *   stores what the client did with them, and a changed conch is pushed (command 10) to subscribers;
 * - reports: 3651 (feature batches), 235 (stat events), 27, 31, 35 and 553 are stored and counted, and
 *   the stat ids they carry are counted, so a run can read back what was sent.
 * Other parts add their commands with one line: {@code SharkServer.get().on(cmd, handler)}.
 * A command in the refused set, or one without a handler, is answered with an error code.
 */
public final class SharkServer {

    /** Answers one request: returns the encoded answer (or null), or throws Refused. */
    public interface Handler {
        byte[] handle(Request request) throws Refused;
    }

    /** Receives the pushes of the commands the client subscribed to. */
    public interface PushSink {
        void onPush(int cmd, long pushId, byte[] body);
    }

    public static final class Request {
        public final String guid;
        public final int cmd;
        public final byte[] body;

        Request(String guid, int cmd, byte[] body) {
            this.guid = guid;
            this.cmd = cmd;
            this.body = body;
        }

        public StructInputStream in() {
            return new StructInputStream(body);
        }
    }

    public static final class Answer {
        public final int retCode;
        public final int dataRetCode;
        public final byte[] body;

        Answer(int retCode, int dataRetCode, byte[] body) {
            this.retCode = retCode;
            this.dataRetCode = dataRetCode;
            this.body = body;
        }
    }

    public static final class Refused extends Exception {
        public final int code;

        public Refused(int code, String why) {
            super(why);
            this.code = code;
        }
    }

    public static final int ERR_NO_HANDLER = -3;
    public static final int ERR_BAD_REQUEST = -5;

    public static final int CMD_CONCH_PUSH = 10;
    public static final int CMD_CONCH_PULL = 11;
    public static final int CMD_CONCH_RESULT = 13;
    public static final int CMD_FEATURE_REPORT = 3651;
    public static final int CMD_STAT_REPORT = 235;

    private static final SharkServer INSTANCE = new SharkServer();

    private final Map<Integer, Handler> handlers = new HashMap<>();
    private final Map<Integer, Integer> refused = new HashMap<>();
    private final Map<Integer, List<byte[]>> received = new HashMap<>();
    private final Map<Integer, Integer> statCounts = new LinkedHashMap<>();
    private final Map<Integer, List<String>> conch = new LinkedHashMap<>();
    private final Map<Integer, Integer> conchResults = new LinkedHashMap<>();
    private final Map<String, Set<Integer>> subscriptions = new HashMap<>();
    private final Map<String, String> guids = new HashMap<>();
    private final List<long[]> pushResults = new ArrayList<>();
    private PushSink sink;
    private String sinkGuid;
    private long nextTaskId = 1;

    private SharkServer() {
        // its own data: the conch args of the cloud config ids the app reads
        conch.put(1577, list("30", "0"));
        conch.put(6173, list("45", "45", "45", "25", "5", "20"));
        conch.put(665, list("4", "1", "0", "0", "55"));
        conch.put(676, list("3", "4"));
        conch.put(952, list("4", "70"));
        conch.put(909, list("1,1,1", "0", "0", "1", "2", "2"));
        conch.put(2128, list("0"));
        conch.put(2129, list("0"));
        conch.put(2131, list("1"));

        on(CMD_CONCH_PULL, new Handler() {
            @Override
            public byte[] handle(Request r) {
                return pullConch(r);
            }
        });
        on(CMD_CONCH_RESULT, new Handler() {
            @Override
            public byte[] handle(Request r) {
                conchResult(r);
                return null;
            }
        });
        on(CMD_FEATURE_REPORT, new Handler() {
            @Override
            public byte[] handle(Request r) {
                countFeatures(r);
                return null;
            }
        });
        on(CMD_STAT_REPORT, new Handler() {
            @Override
            public byte[] handle(Request r) {
                Event e = new Event();
                e.readFrom(r.in());
                count(e.id, 1);
                return null;
            }
        });
        Handler store = new Handler() {
            @Override
            public byte[] handle(Request r) {
                return null;
            }
        };
        com.tencent.ep.recommend.server.RecommendServer.install(this);
        WifiCloudServer.install(this);
        com.tencent.ep.market.server.MarketServer.install(this);
        for (int cmd : new int[]{27, 31, 35, 553}) {
            on(cmd, store);
        }
    }

    public static SharkServer get() {
        return INSTANCE;
    }

    /** The client's connect: its push receiver is kept and the server is handed back. */
    public static SharkServer connect(PushSink sink) {
        synchronized (INSTANCE) {
            INSTANCE.sink = sink;
        }
        return INSTANCE;
    }

    public synchronized String guidFor(String deviceKey) {
        String guid = guids.get(deviceKey);
        if (guid == null) {
            guid = String.format("%016X", (long) deviceKey.hashCode() << 16 | (guids.size() + 1));
            guids.put(deviceKey, guid);
        }
        sinkGuid = guid;
        return guid;
    }

    public synchronized void on(int cmd, Handler handler) {
        handlers.put(cmd, handler);
    }

    public Answer send(String guid, int cmd, byte[] body) {
        Handler handler;
        synchronized (this) {
            List<byte[]> list = received.get(cmd);
            if (list == null) {
                list = new ArrayList<>();
                received.put(cmd, list);
            }
            list.add(body);
            Integer code = refused.get(cmd);
            if (code != null) {
                return new Answer(code, 0, null);
            }
            handler = handlers.get(cmd);
        }
        if (handler == null) {
            return new Answer(ERR_NO_HANDLER, 0, null);
        }
        try {
            return new Answer(0, 0, handler.handle(new Request(guid, cmd, body)));
        } catch (Refused e) {
            return new Answer(e.code, 0, null);
        } catch (RuntimeException e) {
            return new Answer(ERR_BAD_REQUEST, 0, null);
        }
    }

    public synchronized void subscribe(String guid, int cmd) {
        Set<Integer> set = subscriptions.get(guid);
        if (set == null) {
            set = new HashSet<>();
            subscriptions.put(guid, set);
        }
        set.add(cmd);
    }

    /** Sends a push to the connected client when it subscribed to the command. */
    public void push(int cmd, byte[] body) {
        PushSink s;
        long pushId;
        synchronized (this) {
            Set<Integer> set = subscriptions.get(sinkGuid);
            if (sink == null || set == null || !set.contains(cmd)) {
                return;
            }
            s = sink;
            pushId = nextTaskId++;
        }
        s.onPush(cmd, pushId, body);
    }

    public synchronized void pushResult(String guid, long pushId, int cmd, byte[] body) {
        pushResults.add(new long[]{pushId, cmd});
    }

    // ---- data the tests and other parts set and read back ----

    /** Sets the args of a conch id and pushes the change to a subscribed client. */
    public void setConch(int conchId, String... args) {
        synchronized (this) {
            conch.put(conchId, list(args));
        }
        Tasks tasks = new Tasks();
        tasks.tasks.add(task(conchId));
        push(CMD_CONCH_PUSH, tasks.toBytes());
    }

    /** Answers the command with this code from now on; 0 lifts the refusal. */
    public synchronized void refuse(int cmd, int code) {
        if (code == 0) {
            refused.remove(cmd);
        } else {
            refused.put(cmd, code);
        }
    }

    public synchronized int received(int cmd) {
        List<byte[]> list = received.get(cmd);
        return list == null ? 0 : list.size();
    }

    public synchronized List<byte[]> requests(int cmd) {
        List<byte[]> list = received.get(cmd);
        return list == null ? new ArrayList<byte[]>() : new ArrayList<>(list);
    }

    public synchronized int statCount(int statId) {
        Integer n = statCounts.get(statId);
        return n == null ? 0 : n;
    }

    public synchronized Integer conchResult(int conchId) {
        return conchResults.get(conchId);
    }

    public synchronized int pushResults() {
        return pushResults.size();
    }

    /** Forgets what was received and counted (the conch data stays). */
    public synchronized void clearReceived() {
        received.clear();
        statCounts.clear();
        conchResults.clear();
        pushResults.clear();
        refused.clear();
    }

    // ---- command handlers ----

    private synchronized void count(int statId, int n) {
        Integer old = statCounts.get(statId);
        statCounts.put(statId, (old == null ? 0 : old) + n);
    }

    private void countFeatures(Request r) {
        Batch batch = new Batch();
        batch.readFrom(r.in());
        for (Feature f : batch.items) {
            count(f.appId, f.count);
        }
    }

    private byte[] pullConch(Request r) {
        Pull pull = new Pull();
        pull.readFrom(r.in());
        Tasks tasks = new Tasks();
        synchronized (this) {
            for (int id : conch.keySet()) {
                if (pull.conchId == -1 || pull.conchId == id) {
                    tasks.tasks.add(task(id));
                }
            }
        }
        return tasks.toBytes();
    }

    private void conchResult(Request r) {
        Results results = new Results();
        results.readFrom(r.in());
        synchronized (this) {
            for (Result res : results.results) {
                conchResults.put(res.conchId, res.code);
            }
        }
    }

    private synchronized Task task(int conchId) {
        Task t = new Task();
        t.taskId = nextTaskId++;
        t.seqNo = t.taskId;
        Conch c = new Conch();
        c.cmdId = conchId;
        Args args = new Args();
        args.args = new ArrayList<>(conch.get(conchId));
        c.params = args.toBytes();
        c.seqNo = (int) t.taskId;
        t.conchs.add(c);
        return t;
    }

    private static ArrayList<String> list(String... values) {
        ArrayList<String> l = new ArrayList<>();
        for (String v : values) {
            l.add(v);
        }
        return l;
    }

    // ---- the server's view of the structs on the wire ----

    /** conch pull request: 0 client version, 1 conch id (-1 all). */
    public static final class Pull extends PushMessage {
        int version;
        int conchId = -1;

        public void writeTo(StructOutputStream os) {
            os.write(version, 0);
            os.write(conchId, 1);
        }

        public void readFrom(StructInputStream is) {
            version = is.read(version, 0, false);
            conchId = is.read(conchId, 1, false);
        }
    }

    /** conch args: 0 the list of string args. */
    public static final class Args extends PushMessage {
        ArrayList<String> args = new ArrayList<>();

        public void writeTo(StructOutputStream os) {
            os.write(args, 0);
        }

        @SuppressWarnings("unchecked")
        public void readFrom(StructInputStream is) {
            args = (ArrayList<String>) is.read((Object) list(""), 0, false);
        }
    }

    /** one conch command: 0 conch id, 1 encoded args, 2 seq no. */
    public static final class Conch extends PushMessage {
        int cmdId;
        byte[] params = new byte[0];
        int seqNo;

        public void writeTo(StructOutputStream os) {
            os.write(cmdId, 0);
            os.write(params, 1);
            os.write(seqNo, 2);
        }

        public void readFrom(StructInputStream is) {
            cmdId = is.read(cmdId, 0, true);
            params = is.read(params, 1, false);
            seqNo = is.read(seqNo, 2, false);
        }
    }

    /** one conch task: 0 task id, 1 task seq no, 2 its commands. */
    public static final class Task extends PushMessage {
        long taskId;
        long seqNo;
        ArrayList<Conch> conchs = new ArrayList<>();

        public void writeTo(StructOutputStream os) {
            os.write(taskId, 0);
            os.write(seqNo, 1);
            os.write(conchs, 2);
        }

        @SuppressWarnings("unchecked")
        public void readFrom(StructInputStream is) {
            taskId = is.read(taskId, 0, true);
            seqNo = is.read(seqNo, 1, true);
            ArrayList<Conch> proto = new ArrayList<>();
            proto.add(new Conch());
            conchs = (ArrayList<Conch>) is.read((Object) proto, 2, false);
        }
    }

    /** conch pull answer and conch push: 0 result, 1 the tasks. */
    public static final class Tasks extends PushMessage {
        int ret;
        ArrayList<Task> tasks = new ArrayList<>();

        public void writeTo(StructOutputStream os) {
            os.write(ret, 0);
            os.write(tasks, 1);
        }

        @SuppressWarnings("unchecked")
        public void readFrom(StructInputStream is) {
            ret = is.read(ret, 0, false);
            ArrayList<Task> proto = new ArrayList<>();
            proto.add(new Task());
            tasks = (ArrayList<Task>) is.read((Object) proto, 1, false);
        }
    }

    /** one conch result: 0 task id, 1 task seq no, 2 conch seq no, 3 conch id, 4 result code. */
    public static final class Result extends PushMessage {
        long taskId;
        long taskSeqNo;
        int conchSeqNo;
        int conchId;
        int code;

        public void writeTo(StructOutputStream os) {
            os.write(taskId, 0);
            os.write(taskSeqNo, 1);
            os.write(conchSeqNo, 2);
            os.write(conchId, 3);
            os.write(code, 4);
        }

        public void readFrom(StructInputStream is) {
            taskId = is.read(taskId, 0, false);
            taskSeqNo = is.read(taskSeqNo, 1, false);
            conchSeqNo = is.read(conchSeqNo, 2, false);
            conchId = is.read(conchId, 3, false);
            code = is.read(code, 4, false);
        }
    }

    /** conch results: 0 the results. */
    public static final class Results extends PushMessage {
        ArrayList<Result> results = new ArrayList<>();

        public void writeTo(StructOutputStream os) {
            os.write(results, 0);
        }

        @SuppressWarnings("unchecked")
        public void readFrom(StructInputStream is) {
            ArrayList<Result> proto = new ArrayList<>();
            proto.add(new Result());
            results = (ArrayList<Result>) is.read((Object) proto, 0, false);
        }
    }

    /** one feature report: 0 feature (stat) id, 1 record time, 2 count (1 when absent). */
    public static final class Feature extends PushMessage {
        int appId;
        int time;
        int count = 1;

        public void writeTo(StructOutputStream os) {
            os.write(appId, 0);
            os.write(time, 1);
            os.write(count, 2);
        }

        public void readFrom(StructInputStream is) {
            appId = is.read(appId, 0, true);
            time = is.read(time, 1, true);
            count = is.read(count, 2, false);
        }
    }

    /** a feature report batch: 0 the features. */
    public static final class Batch extends PushMessage {
        ArrayList<Feature> items = new ArrayList<>();

        public void writeTo(StructOutputStream os) {
            os.write(items, 0);
        }

        @SuppressWarnings("unchecked")
        public void readFrom(StructInputStream is) {
            ArrayList<Feature> proto = new ArrayList<>();
            proto.add(new Feature());
            items = (ArrayList<Feature>) is.read((Object) proto, 0, true);
        }
    }

    /** a stat event: 0 stat id, 1 value. */
    public static final class Event extends PushMessage {
        int id;
        String value = "";

        public void writeTo(StructOutputStream os) {
            os.write(id, 0);
            os.write(value, 1);
        }

        public void readFrom(StructInputStream is) {
            id = is.read(id, 0, true);
            value = is.readString(1, false);
        }
    }
}
