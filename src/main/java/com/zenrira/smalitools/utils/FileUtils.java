/*
 * Reads and writes whole text files as UTF-8. readFile streams a file into memory in chunks and
 * returns its full contents. saveToFile writes a string to a new timestamped .txt file in the
 * app's external Documents directory and returns that File. Once its stream is open, each method
 * closes it through Kotlin's closeFinally on both success and failure, and IOException reaches the
 * caller.
 */
package com.zenrira.smalitools.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class FileUtils {
    public static final FileUtils INSTANCE = new FileUtils();

    private FileUtils() {
    }

    public static String readFile(File file) throws IOException {
        Intrinsics.checkNotNullParameter(file, "file");
        // Decoding is fixed to UTF-8 whatever the platform default is. Bytes that are not valid
        // UTF-8 are replaced rather than raising an error.
        Reader inputStreamReader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8);
        String text;
        try {
            StringWriter buffer = new StringWriter();
            // Reads 8192 chars at a time. A 20000-char file takes reads of 8192, 8192 and 3616
            // chars, then a fourth read returns -1 and ends the loop. An empty file yields an
            // empty string.
            char[] chars = new char[8192];
            while (true) {
                int read = inputStreamReader.read(chars);
                if (read < 0) {
                    break;
                }
                buffer.write(chars, 0, read);
            }
            text = buffer.toString();
        } catch (Throwable e) {
            // The original error is rethrown after closeFinally runs with it, so the caller sees the
            // first failure.
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(inputStreamReader, e);
            }
        }
        // Reached only on success, so closeFinally gets null here.
        CloseableKt.closeFinally(inputStreamReader, null);
        return text;
    }

    public static File saveToFile(Context context, String content, String prefix) throws IOException {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(prefix, "prefix");
        // Local time to the second, giving names like prefix_yyyyMMdd_HHmmss.txt. Two saves with
        // the same prefix in the same second get the same name, and the second overwrites the
        // first because FileOutputStream truncates an existing file.
        String format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), prefix + "_" + format + ".txt");
        byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        try {
            fileOutputStream.write(bytes);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(fileOutputStream, e);
            }
        }
        CloseableKt.closeFinally(fileOutputStream, null);
        return file;
    }
}
