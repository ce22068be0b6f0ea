/*
 * Concrete catalog logic whose getInstance lazily creates one shared instance, using
 * double-checked locking on the class.
 */
package com.jalroria.android.reportlibrary.reportQuestion.twoDimension.logic;

public class CatalogDataManagerLogic extends AbstractCatalogDataManagerLogic {

    public static AbstractCatalogDataManagerLogic getInstance() {
        if (instance == null) {
            synchronized (CatalogDataManagerLogic.class) {
                if (instance == null) {
                    instance = new CatalogDataManagerLogic();
                }
            }
        }
        return instance;
    }

}
