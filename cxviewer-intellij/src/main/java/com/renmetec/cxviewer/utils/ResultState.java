package com.renmetec.cxviewer.utils;

/**
 * The state of the result chosen in the project's result views.
 */
public class ResultState {
}
