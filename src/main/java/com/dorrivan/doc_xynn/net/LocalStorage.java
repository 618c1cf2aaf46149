/*
 * Stores string values as files in one cache directory, one file per key. When a total byte size
 * or a file count limit would be exceeded, it evicts the least recently used files. LocalStorage
 * reads, writes and expires entries, while the inner FileCache maps keys to file names and keeps
 * the running size, count and last-access times that eviction relies on. An entry may start with
 * an expiry header parsed by CacheCodec: get deletes the entry once that header says it has
 * expired and otherwise returns the text after it. Instances are shared per directory and process.
 */
package com.dorrivan.doc_xynn.net;

import android.content.Context;
import android.os.Process;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Wrapper of disk cache.
 */
public class LocalStorage {
    /**
     * Keyed by absolute directory path plus the process id suffix, for example
     * ".../cache/ACache_1234". Each process therefore gets its own instance, with its own size and
     * count totals, for a given directory.
     */
    private static Map<String, LocalStorage> instances = new HashMap<>();

    private FileCache diskCache;

    private LocalStorage(File path, long maxSize, int maxCount) {
        // Fails fast when the directory is missing and can't be created, so FileCache never starts
        // against a directory that doesn't exist.
        if (!path.exists() && !path.mkdirs()) {
            throw new RuntimeException("can't make dirs in " + path.getAbsolutePath());
        }
        diskCache = new FileCache(path, maxSize, maxCount);
    }

    public static LocalStorage getInstance(Context context) {
        return getInstance(context, "ACache");
    }

    public static LocalStorage getInstance(Context ctx, String cacheName) {
        File f = new File(ctx.getCacheDir(), cacheName);
        // Limits: 1000 * 1000 * 50 = 50,000,000 bytes in total, with Integer.MAX_VALUE as the file
        // count cap.
        return getInstance(f, 1000 * 1000 * 50, Integer.MAX_VALUE);
    }

    public static LocalStorage getInstance(File dir, long maxSize, int maxCount) {
        LocalStorage mCache = instances.get(dir.getAbsoluteFile() + getProcessSuffix());
        if (mCache == null) {
            mCache = new LocalStorage(dir, maxSize, maxCount);
            instances.put(dir.getAbsolutePath() + getProcessSuffix(), mCache);
        }
        return mCache;
    }

    private static String getProcessSuffix() {
        return "_" + Process.myPid();
    }

    /**
     * Get Information from cache.
     */
    public String get(String key) {
        // touch also refreshes the file's last-modified time and its entry in the access map, so a
        // read counts as a use for eviction.
        File file = diskCache.touch(key);
        if (file.exists()) {
            String ret = null;
            boolean expired = false;
            BufferedReader in = null;
            try {
                in = new BufferedReader(new FileReader(file));
                char[] buffer = new char[1024];
                int count;
                String line = "";
                // Reads the whole file in 1024-char chunks and joins them, so a value isn't
                // limited to one buffer.
                while ((count = in.read(buffer)) != -1) {
                    line = line + new String(buffer, 0, count);
                }
                // Text without a valid header is never treated as expired, and stripHeader returns
                // it unchanged.
                if (!CacheCodec.isStringExpired(line)) {
                    ret = CacheCodec.stripHeader(line);
                } else {
                    expired = true;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // expired entries are deleted once the reader is closed
            if (expired) {
                remove(key);
            }
            // ret is null for an expired entry or a read error, the same result as for a missing
            // key.
            return ret;
        }
        return null;
    }

    /**
     * Input information into cache.
     */
    public void put(String key, String value) {
        // Keys map to a file named by key.hashCode(), so keys with equal hash codes share one
        // file.
        File file = diskCache.fileFor(key);
        // an entry already stored under the key leaves the totals before its file is rewritten
        diskCache.remove(key);
        BufferedWriter bfw = null;
        try {
            bfw = new BufferedWriter(new FileWriter(file), 1024);
            bfw.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bfw != null) {
                try {
                    bfw.flush();
                    bfw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // admit runs in finally, so the file is counted in the totals even when the write
            // failed part way. admit first evicts older files if the new file would push past a
            // limit.
            diskCache.admit(file);
        }
    }

    /**
     * Delete a cached entry.
     */
    public boolean remove(String key) {
        return diskCache.remove(key);
    }

    /**
     * Parses an optional header at the start of a cached string: a 13-digit millisecond timestamp,
     * a '-', the lifetime in seconds, then a space. For example, "0000000001000-60 hello" holds
     * hello, stamped 1000 ms, with a lifetime of 60 s.
     */
    private static class CacheCodec {
        private static int indexOf(byte[] array, char str) {
            int i;
            for (i = 0; i < array.length; i++) {
                if (array[i] == str) {
                    break;
                }
            }
            if (i == array.length) {
                i = -1;
            }
            return i;
        }

        /**
         * Example: the header 0000000001000-60 yields timestamp 1000 after the leading zeros are
         * stripped and duration 60. The entry expires once the current time passes 1000 + 60 *
         * 1000 = 61000 ms.
         */
        private static boolean isExpired(byte[] array) {
            String[] strings = splitHeader(array);
            if (strings != null && strings.length == 2) {
                String dateString = strings[0];
                while (dateString.startsWith("0")) {
                    dateString = dateString.substring(1, dateString.length());
                }
                long timestamp = Long.valueOf(dateString);
                long duration = Long.valueOf(strings[1]);
                return System.currentTimeMillis() > timestamp + duration * 1000;
            }
            return false;
        }

        /**
         * Copies bytes from index from up to, but not including, index to; when to runs past the
         * end of the array, the tail of the copy stays zero.
         */
        private static byte[] copyRange(byte[] original, int from, int to) {
            int newLength = to - from;
            if (newLength < 0) {
                throw new IllegalArgumentException(from + " > " + to);
            }
            byte[] copy = new byte[newLength];
            System.arraycopy(original, from,
                    copy, 0, Math.min(original.length - from, newLength));
            return copy;
        }

        /**
         * Valid means more than 15 bytes, a '-' at index 13 right after the 13-digit timestamp,
         * and the first space after index 14, so the lifetime has at least one digit.
         */
        private static boolean hasValidHeader(byte[] data) {
            return data != null
                    && data.length > 15
                    && data[13] == '-'
                    && indexOf(data, ' ') > 14;
        }

        private static boolean isStringExpired(String str) {
            return isExpired(str.getBytes());
        }

        private static String[] splitHeader(byte[] data) {
            String str;
            if (!hasValidHeader(data)) {
                return null;
            } else {
                String[] ret = new String[2];
                str = new String(copyRange(data, 0, 13));
                ret[0] = str;
                str = new String(copyRange(data, 14, indexOf(data, ' ')));
                ret[1] = str;
                return ret;
            }
        }

        /**
         * Returns everything after the first space, so "0000000001000-60 hello" becomes "hello";
         * text without a valid header comes back as is.
         */
        private static String stripHeader(String rawData) {
            if (rawData != null && hasValidHeader(rawData.getBytes())) {
                return rawData.substring(rawData.indexOf(' ') + 1, rawData.length());
            } else {
                return rawData;
            }
        }
    }

    public class FileCache {
        /**
         * Last access time per file, used to pick the eviction victim. The synchronized wrapper
         * guards single calls, and evictOldest locks the map explicitly while iterating it.
         */
        private final Map<File, Long> fileTimestamps = Collections.synchronizedMap(new HashMap<>());
        protected File cacheDir;
        private final long maxSize;
        private final int maxCount;
        /**
         * Running totals of bytes and files. They start at zero, and the background scan in
         * loadExistingFiles fills them in.
         */
        private final AtomicLong currentSize;
        private final AtomicInteger currentCount;

        private FileCache(File dir, long maxSize, int maxCount) {
            this.cacheDir = dir;
            this.maxSize = maxSize;
            this.maxCount = maxCount;
            currentSize = new AtomicLong();
            currentCount = new AtomicInteger();
            loadExistingFiles();
        }

        private File touch(String key) {
            File file = fileFor(key);
            if (file.exists()) {
                Long currentTime = System.currentTimeMillis();
                file.setLastModified(currentTime);
                fileTimestamps.put(file, currentTime);
            }
            return file;
        }

        private void loadExistingFiles() {
            // Runs on a new thread so building the cache doesn't wait on listing the directory.
            // The size and count are set only after the whole listing has been summed.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    File[] files = cacheDir.listFiles();
                    if (files != null) {
                        int size = 0;
                        int count = 0;
                        for (File cachedFile : files) {
                            size += fileSize(cachedFile);
                            count += 1;
                            fileTimestamps.put(cachedFile, cachedFile.lastModified());
                        }
                        currentSize.set(size);
                        currentCount.set(count);
                    }
                }
            }).start();
        }

        private void admit(File file) {
            int currentNum = currentCount.get();
            // Evicts oldest files until one more file fits under maxCount, lowering the count by
            // one for each eviction.
            while (currentNum + 1 > maxCount) {
                long removeLen = evictOldest();
                currentSize.addAndGet(-removeLen);
                currentNum = currentCount.addAndGet(-1);
            }
            currentCount.addAndGet(1);
            long fileLength = fileSize(file);
            long currentSize = FileCache.this.currentSize.get();
            // Example: with 49,999,000 bytes stored, maxSize 50,000,000 and a 2,000-byte file,
            // 49,999,000 + 2,000 exceeds the limit. The oldest file is evicted and its length
            // subtracted before the check runs again.
            while (currentSize + fileLength > maxSize) {
                long removeSize = evictOldest();
                currentSize = FileCache.this.currentSize.addAndGet(-removeSize);
            }
            FileCache.this.currentSize.addAndGet(fileLength);
            Long currentTime = System.currentTimeMillis();
            file.setLastModified(currentTime);
            // The new file joins the access map only here, after both eviction loops, so neither
            // loop can pick the file being admitted.
            fileTimestamps.put(file, currentTime);
        }

        private long evictOldest() {
            // Returns 0 when nothing is tracked, which leaves the caller's totals unchanged.
            if (this.fileTimestamps.isEmpty()) {
                return 0;
            }
            File eldestFile = null;
            Long eldestTime = null;
            Set<Map.Entry<File, Long>> timestampEntrys = this.fileTimestamps.entrySet();
            // Iterating a synchronizedMap's entry set requires holding the map's lock. The scan
            // keeps the entry with the smallest access time.
            synchronized (fileTimestamps) {
                for (Map.Entry<File, Long> mapping : timestampEntrys) {
                    if (eldestFile == null) {
                        eldestFile = mapping.getKey();
                        eldestTime = mapping.getValue();
                    } else {
                        Long currentTime = mapping.getValue();
                        if (currentTime < eldestTime) {
                            eldestTime = currentTime;
                            eldestFile = mapping.getKey();
                        }
                    }
                }
            }
            long removeSize = fileSize(eldestFile);
            // The access entry is dropped only if the delete succeeds, but the length is returned
            // either way and the caller subtracts it.
            if (eldestFile.delete()) {
                this.fileTimestamps.remove(eldestFile);
            }
            return removeSize;
        }

        private long fileSize(File file) {
            return file.length();
        }

        private File fileFor(String key) {
            int i = key.hashCode();
            return new File(cacheDir, String.valueOf(i));
        }

        /**
         * Returns false and leaves the totals untouched when the file doesn't exist or can't be
         * deleted. Otherwise it subtracts the file's length and one file from the totals.
         */
        private boolean remove(String key) {
            File file = fileFor(key);
            long length = fileSize(file);
            if (!file.delete()) {
                return false;
            }
            fileTimestamps.remove(file);
            currentSize.addAndGet(-length);
            currentCount.addAndGet(-1);
            return true;
        }
    }
}
