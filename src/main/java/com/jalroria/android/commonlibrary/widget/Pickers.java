/*
 * Empty serializable type with no members of its own.
 */
package com.jalroria.android.commonlibrary.widget;

import java.io.Serializable;

public class Pickers implements Serializable {
}
