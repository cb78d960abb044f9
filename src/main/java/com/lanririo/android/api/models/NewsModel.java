package com.lanririo.android.api.models;

/**
 * Element of NewsResponse. No field of it is read in the app.
 */
public class NewsModel {
}
