/*
 * Stand-in for the Nokia phone's UI API (com.nokia.mid.ui.DirectUtils), which no registry serves.
 * Landmine calls getDirectGraphics at the top of paint and drops the result.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;

public class DirectUtils {
  public static Graphics getDirectGraphics(Graphics g) {
    return g;
  }
}
