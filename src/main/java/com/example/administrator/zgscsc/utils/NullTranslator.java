package com.example.administrator.zgscsc.utils;

/**
 * Null checks used before touching a field that may not be set yet.
 */
public class NullTranslator {

    // true when the object is null (callers pass a LoadingDialog not created yet)
    public static boolean isNullEmpty(Object object) {
        // Only null counts: an empty string or an empty collection is not null, so this returns
        // false for it.
        return object == null;
    }
}
