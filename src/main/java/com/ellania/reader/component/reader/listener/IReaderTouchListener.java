/*
 * Two touch notifications plus canTouch, a boolean answer the implementer supplies.
 */
package com.ellania.reader.component.reader.listener;

public interface IReaderTouchListener {
  void onTouchCenter();
  void onTouchSpeaking();
  boolean canTouch();
}
