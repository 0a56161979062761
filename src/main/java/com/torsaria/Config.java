/*
 * Declares an empty Config class with no fields or methods.
 */
package com.torsaria;

public class Config {
}
