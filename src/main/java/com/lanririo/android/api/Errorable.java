/*
 * Declares only the constant error, an implicitly static final null.
 */
package com.lanririo.android.api;

public interface Errorable {
    String error = null;
}
