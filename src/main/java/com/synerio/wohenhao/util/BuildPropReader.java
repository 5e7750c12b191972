/*
 * Loads the system image's build.prop, found in the root directory that Environment reports, into
 * a Properties table when the object is built, then answers lookups by delegating straight to that
 * table. Each getInstance call builds a new reader and reads the file again, so a caller needing
 * several keys should keep one instance. The key, value and entry collections handed out are the
 * table's own views.
 */
package com.synerio.wohenhao.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * <pre>
 *     desc   : 获取ROM build.prop配置参数
 * </pre>
 */
public class BuildPropReader {

    private final Properties buildProps;

    /**
     * Throws IOException when the file cannot be opened or parsed, so construction aborts and no
     * half-loaded reader is returned.
     */
    private BuildPropReader() throws IOException {
        buildProps = new Properties();
        FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
        try {
            buildProps.load(in);
        } finally {
            // Runs even when load throws, so the file handle is released before the exception
            // propagates.
            in.close();
        }
    }

    public boolean hasKey(Object key) {
        return buildProps.containsKey(key);
    }

    public boolean hasValue(Object value) {
        return buildProps.containsValue(value);
    }

    public Set<Map.Entry<Object, Object>> getEntries() {
        return buildProps.entrySet();
    }

    public String getProp(String name) {
        return buildProps.getProperty(name);
    }

    /**
     * defaultValue is returned only when the key is absent; isMiui passes null, which makes this
     * behave like getProp.
     */
    public String getPropOrDefault(String name, String defaultValue) {
        return buildProps.getProperty(name, defaultValue);
    }

    public boolean isEmpty() {
        return buildProps.isEmpty();
    }

    public Enumeration<Object> getKeys() {
        return buildProps.keys();
    }

    public Set<Object> getKeySet() {
        return buildProps.keySet();
    }

    public int getSize() {
        return buildProps.size();
    }

    public Collection<Object> getValues() {
        return buildProps.values();
    }

    public static BuildPropReader getInstance() throws IOException {
        return new BuildPropReader();
    }

}
