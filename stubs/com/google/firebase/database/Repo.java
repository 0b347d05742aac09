// Stand-in for the Firebase Realtime Database server and client cache: the in-memory JSON tree, its writes,
// queries and listeners. Nodes are TreeMap / List / String / Long / Double / Boolean and are never changed in
// place (a write copies the maps on its path), so snapshots can share them. Events go to the main looper.
package com.google.firebase.database;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * Keeps the whole database as one static tree in process memory, with no server, persistence or
 * security rules. write() rebuilds the written paths and re-runs each registered query, and
 * listen() and unlisten() manage the registrations that events are posted to.
 */
final class Repo {

    static final Gson GSON = new Gson();
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final Random RANDOM = new Random();

    private static Object root;
    private static Context seededFrom;
    private static final List<Registration> registrations = new ArrayList<>();
    private static long lastPushTime;

    private static final class Registration {
        final Query query;
        final Object listener;
        Object last;
        boolean active = true;

        Registration(Query query, Object listener) {
            this.query = query;
            this.listener = listener;
        }
    }

    /** Starts again from assets/seed.json whenever the app (FirebaseInitProvider's context) is a new one. */
    static synchronized void checkSeed() {
        Context context = FirebaseInitProvider.getAppContext();
        if (context == seededFrom) {
            return;
        }
        seededFrom = context;
        for (Registration r : registrations) {
            r.active = false;
        }
        registrations.clear();
        root = null;
        if (context == null) {
            return;
        }
        try {
            Reader reader = new InputStreamReader(context.getAssets().open("seed.json"), "UTF-8");
            root = fromJson(new JsonParser().parse(reader));
            reader.close();
        } catch (Exception e) {
            Log.w("FirebaseDatabase", "No seed data: " + e);
        }
    }

    static String join(String base, String path) {
        StringBuilder sb = new StringBuilder(base);
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                sb.append(sb.length() == 0 ? "" : "/").append(s);
            }
        }
        return sb.toString();
    }

    static String lastSegment(String path) {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    private static String[] segments(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    static Object get(Object node, String path) {
        for (String s : segments(path)) {
            node = children(node).get(s);
        }
        return node;
    }

    /** The children of a node in their order (a list's children are keyed "0", "1", ...). */
    static Map<String, Object> children(Object node) {
        Map<String, Object> m = new LinkedHashMap<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
                m.put(e.getKey().toString(), e.getValue());
            }
        } else if (node instanceof List) {
            List<?> list = (List<?>) node;
            for (int i = 0; i < list.size(); i++) {
                m.put(String.valueOf(i), list.get(i));
            }
        }
        return m;
    }

    private static Object put(Object node, String[] segs, int i, Object value) {
        if (i == segs.length) {
            return value;
        }
        Map<String, Object> m = new TreeMap<>(children(node));
        Object child = put(m.get(segs[i]), segs, i + 1, value);
        if (child == null) {
            m.remove(segs[i]);
        } else {
            m.put(segs[i], child);
        }
        return m.isEmpty() ? null : m;
    }

    private static Object fromJson(JsonElement e) {
        if (e.isJsonObject()) {
            Map<String, Object> m = new TreeMap<>();
            for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) {
                Object n = fromJson(c.getValue());
                if (n != null) {
                    m.put(c.getKey(), n);
                }
            }
            return m.isEmpty() ? null : m;
        } else if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement c : e.getAsJsonArray()) {
                list.add(fromJson(c));
            }
            return list.isEmpty() ? null : list;
        } else if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isBoolean()) {
                return p.getAsBoolean();
            } else if (p.isNumber()) {
                String s = p.getAsString();
                try {
                    return Long.parseLong(s);
                } catch (NumberFormatException notLong) {
                    return Double.parseDouble(s);
                }
            }
            return p.getAsString();
        }
        return null;
    }

    /** A plain copy (HashMap-like maps, lists, primitives) that the caller may change. */
    static Object copyOut(Object node) {
        if (node instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : children(node).entrySet()) {
                m.put(e.getKey(), copyOut(e.getValue()));
            }
            return m;
        } else if (node instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object o : (List<?>) node) {
                list.add(copyOut(o));
            }
            return list;
        }
        return node;
    }

    private static int rank(Object v) {
        if (v == null) {
            return 0;
        } else if (v instanceof Boolean) {
            return 1;
        } else if (v instanceof Number) {
            return 2;
        } else if (v instanceof String) {
            return 3;
        }
        return 4;
    }

    /**
     * The type order (null, boolean, number, string, then maps and lists) follows Firebase's
     * orderByChild. Key order, however, is a plain String comparison here, so "10" sorts before
     * "9", whereas Firebase puts integer-like keys first, in numeric order.
     */
    private static int compareValues(Object a, Object b) {
        int r = rank(a) - rank(b);
        if (r != 0 || a == null) {
            return r;
        } else if (a instanceof Boolean) {
            return ((Boolean) a).compareTo((Boolean) b);
        } else if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        } else if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return 0;
    }

    private static Object orderValue(Query q, Map.Entry<String, Object> e) {
        return q.orderBy == null ? e.getKey() : get(e.getValue(), q.orderBy);
    }

    /** What a query sees in the tree: the node itself, or its matching children in query order (null if none). */
    private static Object result(final Query q) {
        Object node = get(root, q.path);
        if (q.isPlain()) {
            return node;
        }
        List<Map.Entry<String, Object>> entries = new ArrayList<>();
        for (Map.Entry<String, Object> e : children(node).entrySet()) {
            Object v = orderValue(q, e);
            if ((q.start == null || compareValues(v, q.start) >= 0) && (q.end == null || compareValues(v, q.end) <= 0)) {
                entries.add(e);
            }
        }
        Collections.sort(entries, new Comparator<Map.Entry<String, Object>>() {
            @Override
            public int compare(Map.Entry<String, Object> a, Map.Entry<String, Object> b) {
                int c = compareValues(orderValue(q, a), orderValue(q, b));
                return c != 0 ? c : a.getKey().compareTo(b.getKey());
            }
        });
        if (q.limit > 0 && entries.size() > q.limit) {
            entries = entries.subList(0, q.limit);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : entries) {
            m.put(e.getKey(), e.getValue());
        }
        return m.isEmpty() ? null : m;
    }

    /**
     * Keeps Firebase's push-ID layout of eight time characters followed by twelve random ones. For
     * pushes within one millisecond, the real client increments the random part, but this code
     * bumps the time by 1 ms, so a burst of pushes gets time parts ahead of the clock.
     */
    static synchronized String pushKey() {
        long time = Math.max(System.currentTimeMillis(), lastPushTime + 1);
        lastPushTime = time;
        char[] key = new char[20];
        for (int i = 7; i >= 0; i--) {
            key[i] = PUSH_CHARS.charAt((int) (time % 64));
            time /= 64;
        }
        for (int i = 8; i < key.length; i++) {
            key[i] = PUSH_CHARS.charAt(RANDOM.nextInt(64));
        }
        return new String(key);
    }

    /** Applies every (relative path -> value) of the update together, then tells the listeners.
     *  Values (maps, lists, POJOs, numbers) go through Gson into tree form: whole numbers become Long. */
    static synchronized void write(final DatabaseReference ref, Map<String, Object> update,
                                   final DatabaseReference.CompletionListener listener) {
        for (Map.Entry<String, Object> e : update.entrySet()) {
            // Gson serializes a POJO's fields, private ones included, instead of using public
            // getters and Firebase's @Exclude and @PropertyName as the real client does.
            root = put(root, segments(join(ref.path, e.getKey())), 0, fromJson(GSON.toJsonTree(e.getValue())));
        }
        for (Registration r : new ArrayList<>(registrations)) {
            deliver(r, result(r.query));
        }
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    // The completion listener always gets a null error, whereas Firebase can
                    // report a DatabaseError such as a permission denial; nothing here calls
                    // onCancelled.
                    listener.onComplete(null, ref);
                }
            });
        }
    }

    static synchronized void listen(Query q, Object listener, boolean once) {
        Registration r = new Registration(q, listener);
        if (!once) {
            registrations.add(r);
        }
        if (listener instanceof ValueEventListener) {
            postValue(r, result(q));
        } else {
            deliver(r, result(q));
        }
    }

    static synchronized void unlisten(Query q, Object listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            Registration r = registrations.get(i);
            if (r.listener == listener && r.query.spec().equals(q.spec())) {
                r.active = false;
                registrations.remove(i);
            }
        }
    }

    /** Queues the events that take a registration from what it last saw to what it sees now. */
    private static void deliver(Registration r, Object now) {
        Object before = r.last;
        if (r.listener instanceof ValueEventListener) {
            if (now == null ? before != null : !now.equals(before)) {
                postValue(r, now);
            }
            return;
        }
        r.last = now;
        Map<String, Object> old = children(before);
        Map<String, Object> current = children(now);
        for (Map.Entry<String, Object> e : old.entrySet()) {
            if (!current.containsKey(e.getKey())) {
                postChild(r, 2, e.getKey(), e.getValue(), null);
            }
        }
        String previous = null;
        // Only added, changed and removed events are posted; onChildMoved is never sent, unlike
        // Firebase for a child whose place in an ordered query changes.
        for (Map.Entry<String, Object> e : current.entrySet()) {
            if (!old.containsKey(e.getKey())) {
                postChild(r, 0, e.getKey(), e.getValue(), previous);
            } else if (!e.getValue().equals(old.get(e.getKey()))) {
                postChild(r, 1, e.getKey(), e.getValue(), previous);
            }
            previous = e.getKey();
        }
    }

    private static void postValue(final Registration r, final Object value) {
        r.last = value;
        final DataSnapshot snapshot = new DataSnapshot(lastSegment(r.query.path), value);
        post(new Runnable() {
            @Override
            public void run() {
                if (r.active) {
                    ((ValueEventListener) r.listener).onDataChange(snapshot);
                }
            }
        });
    }

    private static void postChild(final Registration r, final int kind, String key, Object value,
                                  final String previous) {
        final DataSnapshot snapshot = new DataSnapshot(key, value);
        post(new Runnable() {
            @Override
            public void run() {
                if (!r.active) {
                    return;
                }
                ChildEventListener l = (ChildEventListener) r.listener;
                if (kind == 0) {
                    l.onChildAdded(snapshot, previous);
                } else if (kind == 1) {
                    l.onChildChanged(snapshot, previous);
                } else {
                    l.onChildRemoved(snapshot);
                }
            }
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
