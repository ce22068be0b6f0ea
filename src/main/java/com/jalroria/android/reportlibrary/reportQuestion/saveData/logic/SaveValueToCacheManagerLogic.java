/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.jalroria.android.reportlibrary.reportQuestion.saveData.logic;

public class SaveValueToCacheManagerLogic {
}
