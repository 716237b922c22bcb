package com.renmetec.cxviewer.utils;

/**
 * The result path chosen in the project's result views.
 */
public class CxPath {
}
