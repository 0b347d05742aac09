// Stand-in for the Firebase Realtime Database client: an immutable copy of the data at a location or query.
package com.google.firebase.database;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null;
    }

    public DataSnapshot child(String path) {
        String p = Repo.join("", path);
        return new DataSnapshot(Repo.lastSegment(p), Repo.get(value, p));
    }

    public long getChildrenCount() {
        return Repo.children(value).size();
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> list = new ArrayList<>();
        for (Map.Entry<String, Object> e : Repo.children(value).entrySet()) {
            list.add(new DataSnapshot(e.getKey(), e.getValue()));
        }
        return list;
    }

    public Object getValue() {
        return Repo.copyOut(value);
    }

    public <T> T getValue(Class<T> valueType) {
        if (value == null) {
            return null;
        }
        // Converted through Gson, which maps by field names; the Firebase client maps through
        // public getters, setters and fields, so classes relying on getters or @PropertyName map
        // differently here.
        return Repo.GSON.fromJson(Repo.GSON.toJsonTree(value), valueType);
    }

    public <T> T getValue(GenericTypeIndicator<T> t) {
        if (value == null) {
            return null;
        }
        Class<?> c = t.getClass();
        while (c.getSuperclass() != GenericTypeIndicator.class) {
            c = c.getSuperclass();
        }
        Type type = ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
        return Repo.GSON.fromJson(Repo.GSON.toJsonTree(value), type);
    }
}
