/*
 * Base for page parts that draw themselves onto a canvas.
 */
package com.ellania.reader.component.reader.element;

import android.graphics.Canvas;

/**
 * 图形需要绘制的的实体类抽象
 */
public abstract class Element {

  public abstract boolean onDraw(Canvas canvas);
}
