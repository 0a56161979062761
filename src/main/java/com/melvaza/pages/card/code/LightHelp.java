/*
 * Declares a class with no fields or methods.
 */
package com.melvaza.pages.card.code;

public class LightHelp {

}
