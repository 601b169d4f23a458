/*
 * Declares an empty public class with no members or behavior.
 */
package com.ellania.func.main.activity;

public class MainActivity  {
}
