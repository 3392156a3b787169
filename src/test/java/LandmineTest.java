/*
 * Drives a real Landmine MIDlet inside a windowless MicroEmulator and checks its screens, menu,
 * field, peeks, levels and high score by pressing keys on whichever screen is shown and polling
 * the game's fields and the emulator's display pixels. Each test starts the MIDlet afresh in
 * start, then uses toMenu, choose and play to reach a state, and goTo to steer the tank over
 * mine-free cells. Game progress is read straight from Landmine's fields, so every check waits
 * with await rather than assuming a tick has happened.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.math.BigInteger;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEMutableImage;

/**
 * Starts the real Landmine in MicroEmulator without a window, the way the phone does, and plays
 * it through the shown canvas's keyPressed while the game's own 80 ms timer ticks and paints.
 */
public class LandmineTest {
  /**
   * FIRE is keypad 5, which FullCanvas.getGameAction turns into the FIRE action; SOFT_LEFT is the
   * code sent for the left soft key.
   */
  static final int FIRE = Canvas.KEY_NUM5, SOFT_LEFT = -6;
  /**
   * Set anew before each test; the tests read and sometimes write its fields while the game's
   * timer runs.
   */
  Landmine game;

  @Before
  public void start() {
    // The options ask for an in-memory record store and the system class loader for the MIDlet
    // class named last.
    Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "Landmine"});
    game = (Landmine) MIDletBridge.getCurrentMIDlet();
  }

  // ---- the jobs ----

  @Test
  public void startShowsTheLoadingBarThenTheBlinkingSplash() throws Exception {
    // Painting the intro canvas into an off-screen 128x128 image catches the loading bar before
    // the splash replaces it.
    Image frame = Image.createImage(128, 128);
    game.intro.paint(frame.getGraphics());
    assertEquals("the loading bar's red track", 0xFF0000, rgb(frame, 118, 87));
    await("the splash", () -> game.state == 1);
    // rgb(image) samples an image's top-left pixel, so the prompt is found by its colour at (6,
    // 116) switching between the two images.
    await("the blink prompt shown", () -> pixel(6, 116) == rgb(game.imgblink));
    await("the blink prompt hidden", () -> pixel(6, 116) == rgb(game.imgintro));
    // The phone pauses the MIDlet, as MicroEmulator does when its window is minimized, and
    // resumes it with startApp.
    MIDletAccess phone = MIDletBridge.getMIDletAccess(game);
    phone.pauseApp();
    // The first wait lets a tick already under way finish; the next 400 ms spans about five 80 ms
    // ticks, none of which may move count.
    Thread.sleep(200);
    int count = game.count;
    Thread.sleep(400);
    assertEquals("no tick while paused", count, game.count);
    phone.startApp();
    await("the splash after the resume", () -> game.state == 1);
  }

  @Test
  public void menuOpensFromTheSplashAndTheCursorWraps() throws Exception {
    toMenu();
    // The menu has six items and selecty is 30 plus ten per item: item 1 is at 40 and UP wraps to
    // item 6 at 90.
    press(key(Canvas.UP));
    await("wrap up to item 6", () -> game.selectno == 6 && game.selecty == 90);
    press(key(Canvas.DOWN));
    await("wrap down to item 1", () -> game.selectno == 1 && game.selecty == 40);
    // Keypad 8 is DOWN through FullCanvas, so the raw key moves the cursor too.
    press(Canvas.KEY_NUM8);
    await("item 2", () -> game.selectno == 2 && game.selecty == 50);
  }

  @Test
  public void game2playOpensAndFireGoesBack() throws Exception {
    toMenu();
    choose(2);
    await("Game2play", () -> game.state == 3);
    press(FIRE);
    await("the menu", () -> game.state == 2);
  }

  @Test
  public void how2playOpensAndFireGoesBack() throws Exception {
    toMenu();
    choose(3);
    await("How2play", () -> game.state == 4);
    press(FIRE);
    await("the menu", () -> game.state == 2);
  }

  @Test
  public void soundItemSwitchesSoundOffAndOn() throws Exception {
    toMenu();
    choose(4);
    // The item is a toggle: one FIRE sets sound to 1 (off), the next back to 0 (on).
    await("Sound(off)", () -> game.sound == 1);
    press(FIRE);
    await("Sound(on)", () -> game.sound == 0);
  }

  @Test
  public void topScoreShowsTheBestScoreInTheRecordStore() throws Exception {
    // The best score is written before the menu opens, so Top Score has a record to show.
    game.HighScore(7);
    toMenu();
    choose(5);
    await("Top Score", () -> game.state == 5);
    int[] seven = screenAfterAPaint();
    game.HighScore(9);
    // Two paints after HighScore(9) must differ from the screen shown with 7.
    assertFalse("the shown best follows the store", Arrays.equals(seven, screenAfterAPaint()));
    press(FIRE);
    await("the menu", () -> game.state == 2);
  }

  @Test
  public void exitEndsTheMidlet() throws Exception {
    toMenu();
    choose(6);
    // The MIDlet context is gone only once the MIDlet has been destroyed.
    await("the MIDlet destroyed", () -> MIDletBridge.getMIDletContext(game) == null);
  }

  @Test
  public void startShowsTheMinesWhileMemorizingThenHidesThemAndShowsTheTank() throws Exception {
    toMenu();
    choose(1);
    // Each paint first clears the screen to black, so a dead (black) mine counts only beside a
    // live (red) one, which is drawn after it.
    await("the memorize phase with the mines", () -> game.rem >= 2 && game.rem <= 20 && game.lx > 0
        && pixel(game.lx + 6, game.ly + 6) == rgb(game.lmine)
        && pixel(game.dx + 6, game.dy + 6) == rgb(game.dmine));
    // rem above 21 marks play; the memorize phase spans frames 2 to 20.
    await("play", () -> game.rem > 21);
    await("the mines hidden and the tank shown",
        () -> pixel(game.lx + 6, game.ly + 6) == rgb(game.imgbg)
            && pixel(game.wpn + 6, game.wpnv + 10) == rgb(game.tank));
  }

  @Test
  public void levelThreePicksAmongItsLayouts() throws Exception {
    toMenu();
    game.level = 3;
    choose(1);
    HashSet<String> layouts = new HashSet<>();
    for (int tries = 0; tries < 40 && layouts.size() < 2; tries++) {
      await("a layout", () -> game.rem > 1);
      // A layout is keyed by its first slot of each kind.
      layouts.add(Arrays.toString(cell("lx", "")) + Arrays.toString(cell("dx", "")));
      game.rem = 0; // frame 1 picks the layout again
    }
    assertTrue("more than one layout", layouts.size() > 1);
  }

  @Test
  public void arrowKeysMoveTheTankOneCellAndNeverOffTheGrid() throws Exception {
    play();
    // The tank steps away from column 1 so the move is never blocked by the edge.
    int block = game.block;
    press(key(block > 1 ? Canvas.LEFT : Canvas.RIGHT));
    assertEquals(1, Math.abs(game.block - block));
    // The tank's x is 14 pixels per column, e.g. column 3 gives 42.
    assertEquals(14 * game.block, game.wpn);
    // Each row is {key, column, row}, where 0 means any; the tank goes to a mine-free cell on that
    // edge and presses outward.
    int[][] edges = {
        {Canvas.LEFT, 1, 0}, {Canvas.RIGHT, 7, 0}, {Canvas.UP, 0, 1}, {Canvas.DOWN, 0, 8}};
    for (int[] edge : edges) {
      goTo(freeCell(edge[1], edge[2]));
      press(key(edge[0]));
      assertTrue("stays on the grid",
          game.block >= 1 && game.block <= 7 && game.blockv >= 1 && game.blockv <= 8);
      // The tank's y is 14 per row minus 3, e.g. row 8 gives 109.
      assertEquals(14 * game.blockv - 3, game.wpnv);
    }
  }

  @Test
  public void collectingADeadMineScoresOnce() throws Exception {
    play();
    goTo(cell("lx", ""));
    await("the pickup", () -> game.score == 1);
    int rem = game.rem;
    // Five more frames on the cell prove the pickup is not counted again.
    await("more frames on the same cell", () -> game.rem > rem + 5);
    assertEquals(1, game.score);
  }

  @Test
  public void hittingALiveMineExplodesThenShowsGameOverAndLocksTheTank() throws Exception {
    play();
    int[] live = cell("dx", "");
    goTo(live);
    await("the game-over screen", () -> game.display.getCurrent() instanceof Landmine.Gameover);
    // Hitting a live mine plays three explosion frames before the game-over screen.
    assertEquals("three explosion frames", 3, game.bl);
    assertEquals(1, game.gameend);
    // press would reach the shown Gameover screen, so the key goes straight to the field canvas to
    // check that the tank is locked.
    game.gameCanvas.keyPressed(key(live[0] > 1 ? Canvas.LEFT : Canvas.RIGHT));
    assertEquals("no move after a hit", live[0], game.block);
    await("the game-over picture", () -> pixel(2, 2) == rgb(game.imggameover));
  }

  @Test
  public void peekShowsTheMinesForTwentyFramesFiveTimesAGame() throws Exception {
    play();
    int[] dead = cell("lx", ""), live = cell("dx", "");
    for (int peek = 1; peek <= 5; peek++) {
      press(FIRE);
      await("the peek", () -> game.mirframe > 0 && pixel(dead[2] + 6, dead[3] + 6) == rgb(game.lmine)
          && pixel(live[2] + 6, live[3] + 6) == rgb(game.dmine));
      int block = game.block;
      press(key(block > 1 ? Canvas.LEFT : Canvas.RIGHT));
      assertEquals("no move during a peek", block, game.block);
      // A copy is needed because the lambda can only capture an effectively final value.
      int used = peek;
      await("the peek's end", () -> game.mircnt == used && game.mirframe == 0);
      await("the mines hidden", () -> pixel(dead[2] + 6, dead[3] + 6) == rgb(game.imgbg));
    }
    press(FIRE);
    int rem = game.rem;
    await("frames after a sixth FIRE", () -> game.rem > rem + 3);
    assertEquals("no sixth peek", 0, game.mirframe);
    assertEquals(5, game.mircnt);
  }

  @Test
  public void levelCompleteStopsTheTankAndFireStartsTheNextLevel() throws Exception {
    play();
    // Level 1 has three dead-mine slots (level plus two); collecting all three ends the level.
    for (String slot : new String[] {"", "2", "3"}) {
      int score = game.score;
      goTo(cell("lx", slot));
      await("the pickup", () -> game.score == score + 1);
    }
    await("the level prompt", () -> game.halt == 1);
    int block = game.block;
    press(key(block > 1 ? Canvas.LEFT : Canvas.RIGHT));
    assertEquals("no move while the prompt shows", block, game.block);
    press(FIRE);
    assertEquals(2, game.level);
    // Level 2 has four slots, so slot 4 of each kind gets a position.
    await("level 2's layout", () -> game.rem > 1 && game.lx4 > 0 && game.dx4 > 0);
    assertEquals(0, game.halt);
    // The score carries over to the next level.
    assertEquals(3, game.score);
  }

  @Test
  public void leftSoftKeyLeavesForTheMenuAndContinueResumesTheGame() throws Exception {
    play();
    goTo(cell("lx", ""));
    await("the pickup", () -> game.score == 1);
    int block = game.block, blockv = game.blockv, rem = game.rem;
    press(SOFT_LEFT);
    await("the menu", () -> game.state == 2 && game.display.getCurrent() == game.intro);
    // game 1 makes the menu's first item Continue2play; 0, as checked after a game over, makes it
    // Play Again.
    assertEquals("the menu offers Continue2play", 1, game.game);
    choose(1);
    // rem rising past its saved value shows the timer ticks again after the return.
    await("the field again", () -> game.display.getCurrent() == game.gameCanvas && game.rem > rem);
    assertEquals(1, game.score);
    assertEquals(block, game.block);
    assertEquals(blockv, game.blockv);
  }

  @Test
  public void gameOverKeepsABetterScoreAndPlayAgainStartsOver() throws Exception {
    play();
    goTo(cell("lx", ""));
    await("the pickup", () -> game.score == 1);
    goTo(cell("dx", ""));
    await("the game-over screen", () -> game.highscoretext);
    assertEquals(1, game.HighScoreDisplayDB());
    press(FIRE);
    await("the menu", () -> game.state == 2 && game.display.getCurrent() == game.intro);
    assertEquals("the menu offers Play Again", 0, game.game);
    choose(1);
    await("a new game", () -> game.display.getCurrent() == game.gameCanvas && game.rem > 0);
    assertEquals(1, game.level);
    assertEquals(0, game.score);
    assertEquals(0, game.gameend);
  }

  // ---- the rules the jobs rest on ----

  @Test
  public void highScoreCountsNoRecordAsZeroAndKeepsOnlyABetterScore() {
    assertEquals(0, game.HighScoreDisplayDB());
    // HighScore returns true only when it writes; 0 does not beat a missing record, which counts
    // as 0.
    assertFalse("0 does not beat a missing record", game.HighScore(0));
    assertTrue(game.HighScore(5));
    assertFalse("a lower score is not written", game.HighScore(3));
    assertEquals(5, game.HighScoreDisplayDB());
    assertTrue(game.HighScore(50));
    assertEquals(50, game.HighScoreDisplayDB());
  }

  @Test
  public void decodeHexReadsTheGameTonesHighDigitFirst() {
    String[] tones = {"024A3A59A5B9D1C9BCC8040023168370492824AC1256092D0497824A41256000",
        "024A3A6191958591B5A5B99404001716B2B051C82CA4164A0B250000",
        "024A3A61B1A5D995B5A5B9940400131CA270512828D414490000"};
    byte[][] played = {game.soundData1, game.soundData2, game.soundData3};
    for (int i = 0; i < tones.length; i++) {
      // BigInteger.toByteArray gives the digits' bytes high digit first and neither adds nor drops
      // a leading byte here, because each string's first pair is nonzero and below 80 hex.
      assertArrayEquals(new BigInteger(tones[i], 16).toByteArray(), played[i]);
    }
    assertArrayEquals("a trailing odd digit is ignored",
        new byte[] {(byte) 0xA5}, Landmine.decodeHex("A5F"));
  }

  @Test
  public void levelSevenEndsAtFortyTwoAndLevelEightEndsTheGameAtFiftyTwo() throws Exception {
    toMenu();
    game.level = 7;
    // Levels 1 to 7 hold 3+4+...+9 = 42 dead mines in all, so 41 leaves one to collect; level 8's
    // ten bring the total to 52.
    game.score = 41;
    choose(1);
    await("play", () -> game.display.getCurrent() == game.gameCanvas && game.rem > 21);
    assertEquals("one of level 7's nine mines is left", 0, game.halt);
    goTo(cell("lx", ""));
    await("the level prompt", () -> game.halt == 1);
    assertEquals(42, game.score);
    press(FIRE);
    await("level 8 in play", () -> game.level == 8 && game.rem > 21);
    game.score = 51;
    goTo(cell("lx", ""));
    await("the game-over screen", () -> game.display.getCurrent() instanceof Landmine.Gameover);
    assertEquals(52, game.score);
    // The last level ends without explosion frames, unlike a hit on a live mine.
    assertEquals(0, game.bl);
  }

  // ---- helpers ----

  void await(String what, BooleanSupplier done) throws InterruptedException {
    // Polls every 5 ms for up to 15 seconds, then fails naming what was awaited.
    long end = System.currentTimeMillis() + 15000;
    while (!done.getAsBoolean()) {
      assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
      Thread.sleep(5);
    }
  }

  /** Presses a key on the shown canvas, as the phone does. */
  void press(int keyCode) throws Exception {
    Displayable shown = game.display.getCurrent();
    // Displayable declares no keyPressed, so it is found by reflection; getMethod sees only public
    // methods, so the shown screen must have a public keyPressed(int).
    shown.getClass().getMethod("keyPressed", int.class).invoke(shown, keyCode);
  }

  int key(int gameAction) {
    // The intro canvas maps a game action to the key code that produces it.
    return game.intro.getKeyCode(gameAction);
  }

  void toMenu() throws Exception {
    await("the splash", () -> game.state == 1);
    press(FIRE);
    await("the menu", () -> game.state == 2);
  }

  /** Moves the menu cursor down to an item and selects it. */
  void choose(int item) throws Exception {
    // The cursor only moves down, and wrapping from 6 to 1 lets it reach any item; each step waits
    // for selectno to change before the next press.
    while (game.selectno != item) {
      int from = game.selectno;
      press(key(Canvas.DOWN));
      await("the cursor", () -> game.selectno != from);
    }
    press(FIRE);
  }

  void play() throws Exception {
    toMenu();
    choose(1);
    // Waiting past frame 21 skips the memorize phase, so the tank can move.
    await("play", () -> game.display.getCurrent() == game.gameCanvas && game.rem > 21);
  }

  int field(String name) throws Exception {
    return Landmine.class.getDeclaredField(name).getInt(game);
  }

  /** A mine slot's cell as {column, row, x, y}; kind is "lx" (dead) or "dx" (live). */
  int[] cell(String kind, String slot) throws Exception {
    // The y field's name is built from the kind's first letter, e.g. "dx" and "3" read dx3 and
    // dy3.
    int x = field(kind + slot), y = field(kind.charAt(0) + "y" + slot);
    // Column is x/14 and row is (y-3)/14, e.g. x 42 and y 59 give column 3, row 4.
    return new int[] {x / 14, (y - 3) / 14, x, y};
  }

  boolean mine(int col, int row) throws Exception {
    // Each level has level plus two slots of each kind, named "", "2", "3" and so on.
    for (int n = 1; n <= game.level + 2; n++) {
      String slot = n == 1 ? "" : "" + n;
      for (String kind : new String[] {"lx", "dx"}) {
        int[] c = cell(kind, slot);
        if (c[0] == col && c[1] == row) {
          return true;
        }
      }
    }
    return false;
  }

  /** A cell with no mine in the given column or row (0 means any). */
  int[] freeCell(int col, int row) throws Exception {
    // Scans column by column and returns the first matching cell.
    for (int c = 1; c <= 7; c++) {
      for (int r = 1; r <= 8; r++) {
        if ((col == 0 || c == col) && (row == 0 || r == row) && !mine(c, r)) {
          return new int[] {c, r};
        }
      }
    }
    throw new AssertionError("no free cell");
  }

  /** Steers the tank to a cell over cells with no mine, found breadth first. */
  void goTo(int[] target) throws Exception {
    // Indices run from 1, so columns up to 7 and rows up to 8 need sizes 9 and 10; 0 marks a cell
    // not yet reached.
    int[][] from = new int[9][10];
    ArrayDeque<int[]> queue = new ArrayDeque<>();
    // The search runs from the target outward and never checks the target for a mine, so goTo can
    // steer onto a mine to collect or hit it.
    queue.add(new int[] {target[0], target[1]});
    from[target[0]][target[1]] = -1;
    // Each step is {column offset, row offset, key}; the key moves back from the neighbour toward
    // the cell it was reached from, e.g. a neighbour one column left reaches it with RIGHT.
    int[][] steps = {
        {-1, 0, Canvas.RIGHT}, {1, 0, Canvas.LEFT}, {0, -1, Canvas.DOWN}, {0, 1, Canvas.UP}};
    while (!queue.isEmpty()) {
      int[] c = queue.poll();
      for (int s = 0; s < 4; s++) {
        int col = c[0] + steps[s][0], row = c[1] + steps[s][1];
        if (col >= 1 && col <= 7 && row >= 1 && row <= 8 && from[col][row] == 0
            && !mine(col, row)) {
          // Stores the step plus one, so 0 still means unreached and -1 the target.
          from[col][row] = s + 1;
          queue.add(new int[] {col, row});
        }
      }
    }
    while (game.block != target[0] || game.blockv != target[1]) {
      // Reading block right after each press relies on the move happening inside keyPressed; an
      // unreached cell gives -1 and fails.
      int s = from[game.block][game.blockv] - 1;
      assertTrue("a way to the cell", s >= 0);
      press(key(steps[s][2]));
    }
  }

  /** What the phone's display shows; null before the first paint. */
  BufferedImage screen() {
    J2SEDeviceDisplay display = (J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay();
    J2SEMutableImage shown = (J2SEMutableImage) display.getDisplayImage();
    return shown == null ? null : (BufferedImage) shown.getImage();
  }

  int[] screenAfterAPaint() throws Exception {
    int count = game.count;
    // Two ticks are awaited because a paint already under way may predate the change.
    await("two paints", () -> game.count > count + 1);
    return screen().getRGB(0, 0, 128, 128, null, 0, 128);
  }

  int pixel(int x, int y) {
    BufferedImage screen = screen();
    // -1 before the first paint never equals a masked colour, so waits on pixels keep polling.
    return screen == null ? -1 : screen.getRGB(x, y) & 0xFFFFFF;
  }

  static int rgb(Image image) {
    return rgb(image, 0, 0);
  }

  static int rgb(Image image, int x, int y) {
    int[] pixel = new int[1];
    image.getRGB(pixel, 0, 1, x, y, 1, 1);
    // The mask drops the alpha byte, so colours compare as 24-bit RGB.
    return pixel[0] & 0xFFFFFF;
  }
}
