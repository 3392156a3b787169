/*
 * Stand-in for the Nokia phone's UI API (com.nokia.mid.ui.FullCanvas), which no registry serves.
 * Only what Landmine calls: a canvas that covers the whole display, and the keypad's game keys.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {
  protected FullCanvas() {
    setFullScreenMode(true);
  }

  /**
   * On Nokia's phones the keypad's 2, 8, 4, 6 and 5 give UP, DOWN, LEFT, RIGHT and FIRE; every
   * other key is left to Canvas.
   */
  public int getGameAction(int keyCode) {
    switch (keyCode) {
      case KEY_NUM2: return UP;
      case KEY_NUM8: return DOWN;
      case KEY_NUM4: return LEFT;
      case KEY_NUM6: return RIGHT;
      case KEY_NUM5: return FIRE;
      default: return super.getGameAction(keyCode);
    }
  }
}
