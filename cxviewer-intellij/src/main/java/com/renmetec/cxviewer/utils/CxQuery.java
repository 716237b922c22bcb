package com.renmetec.cxviewer.utils;

/**
 * The query chosen in the project's result views.
 */
public class CxQuery {
}
