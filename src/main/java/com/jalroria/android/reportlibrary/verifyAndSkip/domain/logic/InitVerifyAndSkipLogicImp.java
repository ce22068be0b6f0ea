/*
 * Concrete, empty subclass that makes AbstractInitVerifyAndSkipLogic's DEX loading methods
 * instantiable.
 */
package com.jalroria.android.reportlibrary.verifyAndSkip.domain.logic;

public class InitVerifyAndSkipLogicImp extends AbstractInitVerifyAndSkipLogic {
}
