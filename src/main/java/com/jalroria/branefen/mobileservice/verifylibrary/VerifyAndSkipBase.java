/*
 * Empty abstract base type that VerifyAndSkipImp extends; it declares no members.
 */
package com.jalroria.branefen.mobileservice.verifylibrary;

public abstract class VerifyAndSkipBase {
}
