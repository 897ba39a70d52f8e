/*
 * Stand-in for a disk LRU cache library (a DiskLruCache under the short names the files use:
 * a.a.a_2), which is not served under these names. A small working cache in a directory: each
 * entry has valueCount files named "<key>.<index>"; an edit writes "<key>.<index>.tmp" files and
 * commit moves them into place. When the total size passes maxSize the least recently used
 * entries are deleted. A change of app version or value count empties the directory.
 *   a(dir, appVersion, valueCount, maxSize) = open, a(key) = get (a snapshot, c, or null),
 *   b(key) = edit (an editor, a_3, or null while another edit of the key is open), e() = flush.
 *   c.a(index) = the value's input stream (a FileInputStream).
 *   a_3.c(index) = the value's output stream, a_3.a() = commit, a_3.b() = abort.
 */
package a.a;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class a_2 {

    private static final String VERSION_FILE = "cache.version";
    private static final Pattern KEY = Pattern.compile("[a-z0-9_-]{1,120}");

    private final File directory;
    private final int valueCount;
    private final long maxSize;
    private long size;
    /** Entries in access order: the first is the least recently used. */
    private final LinkedHashMap<String, Entry> entries = new LinkedHashMap<String, Entry>(0, 0.75f, true);

    private final class Entry {
        final String key;
        final long[] lengths;
        boolean readable;
        a_3 editor;

        Entry(String key) {
            this.key = key;
            this.lengths = new long[valueCount];
        }

        File clean(int i) {
            return new File(directory, key + "." + i);
        }

        File dirty(int i) {
            return new File(directory, key + "." + i + ".tmp");
        }
    }

    private a_2(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    /** Opens (creating if needed) the cache in this directory. */
    public static a_2 a(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0 || valueCount <= 0) {
            throw new IllegalArgumentException("maxSize and valueCount must be positive");
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        a_2 cache = new a_2(directory, valueCount, maxSize);
        String version = appVersion + " " + valueCount;
        File versionFile = new File(directory, VERSION_FILE);
        if (!version.equals(readText(versionFile))) {
            File[] files = directory.listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
            writeText(versionFile, version);
        }
        cache.load();
        return cache;
    }

    private static String readText(File file) throws IOException {
        if (!file.isFile()) {
            return null;
        }
        FileInputStream in = new FileInputStream(file);
        try {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, Charset.forName("US-ASCII")).trim();
        } finally {
            in.close();
        }
    }

    private static void writeText(File file, String text) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(text.getBytes(Charset.forName("US-ASCII")));
        } finally {
            out.close();
        }
    }

    /** Reads the complete entries in the directory, oldest first; drops partial ones. */
    private void load() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File x, File y) {
                return Long.compare(x.lastModified(), y.lastModified());
            }
        });
        Map<String, Entry> found = new LinkedHashMap<String, Entry>();
        for (File f : files) {
            String name = f.getName();
            if (name.equals(VERSION_FILE)) {
                continue;
            }
            if (name.endsWith(".tmp")) {
                f.delete();
                continue;
            }
            int dot = name.lastIndexOf('.');
            if (dot <= 0) {
                continue;
            }
            String key = name.substring(0, dot);
            if (!found.containsKey(key)) {
                found.put(key, new Entry(key));
            }
        }
        for (Entry entry : found.values()) {
            boolean complete = true;
            for (int i = 0; i < valueCount; i++) {
                File clean = entry.clean(i);
                if (!clean.isFile()) {
                    complete = false;
                    break;
                }
                entry.lengths[i] = clean.length();
            }
            if (complete) {
                entry.readable = true;
                entries.put(entry.key, entry);
                for (long length : entry.lengths) {
                    size += length;
                }
            } else {
                for (int i = 0; i < valueCount; i++) {
                    entry.clean(i).delete();
                }
            }
        }
    }

    private static void checkKey(String key) {
        if (key == null || !KEY.matcher(key).matches()) {
            throw new IllegalArgumentException("keys must match [a-z0-9_-]{1,120}: \"" + key + "\"");
        }
    }

    /** The snapshot of the entry, or null if there is no complete entry for the key. */
    public synchronized c a(String key) throws IOException {
        checkKey(key);
        Entry entry = entries.get(key);
        if (entry == null || !entry.readable) {
            return null;
        }
        FileInputStream[] ins = new FileInputStream[valueCount];
        try {
            for (int i = 0; i < valueCount; i++) {
                ins[i] = new FileInputStream(entry.clean(i));
            }
        } catch (IOException e) {
            for (FileInputStream in : ins) {
                if (in != null) {
                    in.close();
                }
            }
            return null;
        }
        return new c(ins);
    }

    /** An editor for the key, or null while another edit of it is open. */
    public synchronized a_3 b(String key) throws IOException {
        checkKey(key);
        Entry entry = entries.get(key);
        if (entry == null) {
            entry = new Entry(key);
            entries.put(key, entry);
        } else if (entry.editor != null) {
            return null;
        }
        a_3 editor = new a_3(entry);
        entry.editor = editor;
        return editor;
    }

    /** Deletes least recently used entries until the cache fits its size. */
    public synchronized void e() throws IOException {
        trimToSize();
    }

    private void trimToSize() {
        Iterator<Map.Entry<String, Entry>> it = entries.entrySet().iterator();
        List<Entry> drop = new ArrayList<Entry>();
        long remaining = size;
        while (remaining > maxSize && it.hasNext()) {
            Entry entry = it.next().getValue();
            if (!entry.readable || entry.editor != null) {
                continue;
            }
            drop.add(entry);
            for (long length : entry.lengths) {
                remaining -= length;
            }
        }
        for (Entry entry : drop) {
            for (int i = 0; i < valueCount; i++) {
                entry.clean(i).delete();
                size -= entry.lengths[i];
                entry.lengths[i] = 0;
            }
            entries.remove(entry.key);
        }
    }

    private synchronized void completeEdit(a_3 editor, boolean success) throws IOException {
        Entry entry = editor.entry;
        if (entry.editor != editor) {
            throw new IllegalStateException("edit already finished");
        }
        if (success && !entry.readable) {
            for (int i = 0; i < valueCount; i++) {
                if (!entry.dirty(i).isFile()) {
                    success = false; // a new entry needs every value
                    break;
                }
            }
        }
        for (int i = 0; i < valueCount; i++) {
            File dirty = entry.dirty(i);
            if (success) {
                if (dirty.isFile()) {
                    File clean = entry.clean(i);
                    clean.delete();
                    if (!dirty.renameTo(clean)) {
                        throw new IOException("cannot write " + clean);
                    }
                    size += clean.length() - entry.lengths[i];
                    entry.lengths[i] = clean.length();
                }
            } else {
                dirty.delete();
            }
        }
        entry.editor = null;
        if (success) {
            entry.readable = true;
        } else if (!entry.readable) {
            entries.remove(entry.key);
        }
        if (size > maxSize) {
            trimToSize();
        }
    }

    /** A read view of one entry: one open stream per value. */
    public static final class c {
        private final InputStream[] ins;

        c(InputStream[] ins) {
            this.ins = ins;
        }

        /** The stream of the value at this index (a FileInputStream). */
        public InputStream a(int index) {
            return ins[index];
        }
    }

    /** An edit of one entry. */
    public final class a_3 {
        private final Entry entry;

        a_3(Entry entry) {
            this.entry = entry;
        }

        /** A new stream that writes the value at this index. */
        public OutputStream c(int index) throws IOException {
            synchronized (a_2.this) {
                if (entry.editor != this) {
                    throw new IllegalStateException("edit already finished");
                }
                return new FileOutputStream(entry.dirty(index));
            }
        }

        /** Commits the written values, making them visible to a(key). */
        public void a() throws IOException {
            completeEdit(this, true);
        }

        /** Drops the written values. */
        public void b() throws IOException {
            completeEdit(this, false);
        }
    }
}
