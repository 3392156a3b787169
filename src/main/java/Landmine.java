/*
 * Runs a memory minefield game for a Nokia MIDP phone. Each level's mines are shown for a short
 * preview and then hidden, and the player steers a tank cell by cell to collect one kind of mine
 * and avoid the other. Landmine holds all game state in shared fields, and the Intro, GameCanvas
 * and Gameover canvases read and write those fields through their outer reference instead of
 * keeping state of their own. A FieldMover task fires every 80 ms and calls GameCanvas.scroll
 * while state is 10 and Intro.scroll1 otherwise, so most key handlers only change fields and the
 * next tick's repaint acts on them. The best score is kept as a single byte in a record store.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * MIDlet entry point and the one place game state lives. The nested canvases and the timer task
 * all reach these package fields through their outer reference, so every field here is shared
 * among them.
 */
public class Landmine extends MIDlet{
  /**
   * Obtained in the constructor. Every screen switch in the game goes through setCurrent on this
   * object.
   */
  Display display;
  /**
   * Built once in the constructor and reused each time play or game over returns to the menu.
   */
  Intro intro;
  /**
   * Built once. Its constructor fills w, h and the grid coordinate fields, so it has to exist
   * before any paint reads them.
   */
  GameCanvas gameCanvas;
  /**
   * Replaced with a new instance on each End call, so each game over replays sound4 and reloads
   * the game-over image.
   */
  Gameover gameover;
  /**
   * Recreated together with the timer on each startApp, because a java.util TimerTask cannot be
   * scheduled a second time.
   */
  FieldMover mover;
  /**
   * Drives FieldMover at an 80 ms period. pauseApp cancels it, and a cancelled Timer takes no new
   * tasks, which is why startApp builds a new one.
   */
  Timer timer;
  /**
   * ex1, ex2 and ex3 are drawn on the first, second and third frames the tank sits on an explode
   * position. gp is drawn in the top bar in front of the count of peeks used.
   */
  public Image gp,ex1,ex2,ex3;
  /**
   * Background for the preview frames, while rem is 20 or less.
   */
  public Image imgbggr;
  /**
   * lmine is loaded from /dmine.png and dmine from /lmine.png. In paint, lmine marks the lx/ly
   * positions that score and dmine the dx/dy positions that explode. tank is both the player
   * marker in play and the cursor on the menu.
   */
  public Image lmine,dmine,tank;
  /**
   * Drawn on the title screen except on frames where introcnt is a multiple of 5, which makes it
   * blink.
   */
  public Image imgblink;
  /**
   * Loaded by each Gameover constructor and set back to null by PlayAgain.
   */
  public Image imggameover;
  /**
   * Shown in states 0 and 1. It is set to null once the menu is painted.
   */
  public Image imgintro;
  /**
   * Background for play frames, once rem has passed 20.
   */
  public Image imgbg;
  /**
   * level runs 1..8, and set 1..4 picks one of four fixed layouts for the level. block and blockv
   * are the tank's column 1..7 and row 1..8, and wpn and wpnv are its pixel position. rem counts
   * frames since the level began. bl counts frames spent on an explode position, and bm1 becomes 1
   * on the first such frame.
   */
  int square,squarev,level,set,wpnv,blockv,wpn,block,rem,bl,score,bm1;
  /**
   * Score positions. Level n uses the first n+2 pairs, with lx,ly as the first, so level 1 uses
   * three pairs and level 8 uses all ten. A collected entry is moved off the grid so it cannot
   * match again.
   */
  int lx,ly,lx2,ly2,lx3,ly3,lx4,ly4,lx5,ly5,lx6,ly6,lx7,ly7,lx8,ly8,lx9,ly9,lx10,ly10;
  /**
   * Explode positions, using the same n+2 count per level as the score positions.
   */
  int dx,dy,dx2,dy2,dx3,dy3,dx4,dy4,dx5,dy5,dx6,dy6,dx7,dy7,dx8,dy8,dx9,dy9,dx10,dy10;
  /**
   * Grid columns in pixels, 14 apart: posx1..posx7 hold 14, 28, 42 and so on up to 98. They are
   * set in the GameCanvas constructor and again in PlayAgain.
   */
  int posx1,posx2,posx3,posx4,posx5,posx6,posx7;
  /**
   * Grid rows in pixels, 14*k+3 for row k, so posy1 is 17 and posy8 is 115.
   */
  int posy1,posy2,posy3,posy4,posy5,posy6,posy7,posy8;
  /**
   * Tank columns, with the same values as posx1..posx7, so a tank in column k has wpn equal to the
   * mine x of that column.
   */
  int tx1,tx2,tx3,tx4,tx5,tx6,tx7;
  /**
   * Tank rows, 14*k-3, exactly 6 less than the mine row. For row 5, ty5 is 67 and 67+6 = 73 =
   * posy5, which is why every collision test compares a mine's y with wpnv+6.
   */
  int ty1,ty2,ty3,ty4,ty5,ty6,ty7,ty8;
  /**
   * mdx..mdy10 copy the explode positions on the first play frame for use by the peek. fade steps
   * through the Got it label, and gotit is 1 while the label runs.
   */
  int mdx,mdx2,mdx3,mdx4,mdx5,mdx6,mdx7,mdx8,mdx9,mdx10,mdy,mdy2,mdy3,mdy4,mdy5,mdy6,mdy7,mdy8,mdy9,mdy10,fade,gotit;
  /**
   * halt is 1 once the level's running score total is reached. mircnt counts peeks used and is
   * capped at 5 by the test in paint. mirframe counts the 20 frames of the current peek and blocks
   * movement while it is nonzero. mlx..mlx10 copy the score x positions the same way mdx does.
   */
  int halt,mircnt,mirframe,mlx,mlx2,mlx3,mlx4,mlx5,mlx6,mlx7,mlx8,mlx9,mlx10;
  /**
   * mir is set by FIRE to request a peek and cleared when that peek's 20 frames end. mly..mly10
   * hold the copied score y positions.
   */
  int mir,mly,mly2,mly3,mly4,mly5,mly6,mly7,mly8,mly9,mly10;
  /**
   * Menu background, also drawn behind the text screens in states 3, 4 and 5.
   */
  public Image imgmenu;
  /**
   * state selects the Intro screen: 0 splash, 1 title, 2 menu, 3 and 4 help text, 5 top score, 6
   * exit, and 10 play. game is 1 after the game canvas has painted and 0 after a game over.
   * gameend is 1 from game over until PlayAgain runs. selecty follows selectno as 30+10*selectno.
   */
  int game,gameend,introcnt,w,h,state,count,splashmark,selectx,selecty,selectno;
  /**
   * up, down and fire are pending-key flags set by Intro.keyPressed and cleared by scroll1. A
   * sound value of 0 means sound is on and 1 means off.
   */
  int up,down,right,left,fire,sound=0;
  /**
   * Recreated on the first preview frame of every level.
   */
  private Random mRandom;
  /**
   * Name of the record store that keeps the best score in record 1.
   */
  static final String DBNAME = "Landmine";
  /**
   * highscorecheck lets Gameover.paint try the high-score write only once per game over.
   * highscoretext keeps the result HighScore returned from that try.
   */
  public boolean highscorecheck = true, highscoretext = false;
  /**
   * Decoded once as the MIDlet object is built, and passed to the com.nokia Sound constructor
   * below. sound1 is played when the splash ends.
   */
  byte[] soundData1 = decodeHex(
  "024A3A59A5B9D1C9BCC8040023168370492824AC1256092D0497824A41" + "256000");
  Sound sound1 = new Sound(soundData1, 1);
  
  /**
   * Its Sound, sound2, plays on the first frame of each Got it label.
   */
  byte[] soundData2 = decodeHex(
  "024A3A6191958591B5A5B99404001716B2B051C82CA4164A0B250000");
  Sound sound2 = new Sound(soundData2, 1);
  
  /**
   * Its Sound, sound3, is stopped and restarted on every play frame after the first hit, while
   * sound is on.
   */
  byte[] soundData3 = decodeHex(
  "024A3A61B1A5D995B5A5B9940400131CA270512828D414490000");
  Sound sound3 = new Sound(soundData3, 1);

  /**
   * Same hex text as soundData3, decoded into a separate array. sound4 plays when a Gameover is
   * built with sound on.
   */
  byte[] soundData4 = decodeHex(
  "024A3A61B1A5D995B5A5B9940400131CA270512828D414490000");
  Sound sound4 = new Sound(soundData4, 1);

  /**
   * Creating GameCanvas here runs its constructor, which sets w, h and the grid coordinates before
   * anything is painted. The sound fields already exist at this point because field initialisers
   * run before the constructor body.
   */
  public Landmine(){
    intro = new Intro(this);
    gameCanvas = new GameCanvas(this);
    display = Display.getDisplay(this);
  }
  
  /**
   * Called from GameCanvas.paint on the third hit frame or when the score reaches 52. The new
   * Gameover's constructor sets gameend and game before the screen is shown, and state stays 10.
   */
  public void End(){
    gameover = new Gameover(this);
    display.setCurrent(gameover);
  }

  /**
   * Returns true only when aScore beats the stored byte and the new value has been written. A
   * missing record counts as 0, and any RecordStoreException gives false. The store is deleted and
   * recreated instead of updated, so the new score is added as the first record of an empty store,
   * which RMS numbers 1 and which getRecord(1) reads back.
   */
  public boolean HighScore(int aScore) {
    RecordStore highScore = null ;
    byte[] b = new byte [1] ;
  
    try {
      // Passing true creates the store if it does not exist yet.
      highScore = RecordStore.openRecordStore(DBNAME, true);
      try {
        b = highScore.getRecord(1);
      } catch(InvalidRecordIDException e) {
        // There is no record 1 yet, so the stored best is treated as 0 and any positive score
        // wins.
        b[0] = 0 ;
      }
      // The score is cast to a signed byte, so values above 127 would wrap to negative. The game's
      // maximum of 52 fits.
      if (b[0] < (byte) aScore) {
        // The store is closed before the delete because RMS refuses to delete a record store that
        // is still open.
        highScore.closeRecordStore();
        highScore = null ;
        RecordStore.deleteRecordStore(DBNAME);
        highScore = RecordStore.openRecordStore(DBNAME, true);
        b = new byte[1];
        // For example, a score of 12 is stored as byte 12, and HighScoreDisplayDB returns 12
        // later.
        b[0] = (byte)aScore;
        highScore.addRecord(b, 0, b.length);
        highScore.closeRecordStore();
        return true ;
      }
      return false;
      
    } catch (RecordStoreException e) {
    }
    return false;
  }

  /**
   * Returns the stored best score, or 0 when the record is missing or the store cannot be opened.
   * Intro state 5 and Gameover.paint both call it on every repaint, so each of those frames opens
   * and closes the store.
   */
  public byte HighScoreDisplayDB() {
    RecordStore highScore = null ;
    byte[] b = new byte [1] ;
  
    try {
      highScore = RecordStore.openRecordStore(DBNAME, true);
      try {
        b = highScore.getRecord(1);
        highScore.closeRecordStore();
        highScore = null ;
        return b[0];
      } catch(InvalidRecordIDException e) {
        b[0] = 0 ;
        highScore.closeRecordStore();
        highScore = null ;
        return 0 ;
      }
    } catch (RecordStoreException e) {
    }
    return 0 ;
  }

  /**
   * Turns each pair of characters into one byte, high digit first. For example, "4A" gives 4*16 +
   * ('A'-'A'+10) = 74. The byte count is the length halved with integer division, so a trailing
   * odd character is ignored. Any non-digit character is valued as its distance from 'A' plus 10.
   */
  public static byte[] decodeHex(String hex) {
    hex.toUpperCase();
    int i = 0 ;
    int b ;
    byte[] bytes = new byte[hex.length() / 2];
    int size = hex.length() / 2 ;
    // l steps two characters per byte while size counts the bytes still to produce. i is the
    // output index.
    for (int l = 0; size > 0; size--) {
      // Example for a high digit: 'C' gives 'C'-'A'+10 = 12, and times 16 that is 192.
      b = ((hex.charAt(l)<='9' && hex.charAt(l)>='0') ? hex.charAt(l) - '0' : hex.charAt(l) - 'A' + 10) * 16;
      b += (hex.charAt(l + 1)<='9' && hex.charAt(l + 1)>='0') ? (hex.charAt(l + 1) - '0') : (hex.charAt(l + 1) - 'A' + 10);
      // The cast keeps the low 8 bits, so sums above 127 become negative bytes; for example, 200
      // is stored as -56.
      bytes[i] = (byte)b;
      l += 2;
      i++;
    }
    return bytes;
  }
  
  /**
   * Resets a finished game to level 1 with score 0, and moves the tank back to column 1 row 1.
   * Intro calls it when state 10 is entered while gameend is set. The score and explode positions
   * are left as they are, since each level's preview rewrites every slot that level uses.
   */
  public void PlayAgain(){
    imggameover=null;
    highscorecheck = true;
    highscoretext = false;
    level=1;
    score=0;
    // Same grid values the GameCanvas constructor writes.
    posx1=14; posx2=28; posx3=42; posx4=56; posx5=70; posx6=84; posx7=98;
    posy1=17; posy2=31; posy3=45; posy4=59; posy5=73; posy6=87; posy7=101; posy8=115;
    tx1=14; tx2=28; tx3=42; tx4=56; tx5=70; tx6=84; tx7=98;
    ty1=11; ty2=25; ty3=39; ty4=53; ty5=67; ty6=81; ty7=95; ty8=109;
    // Column 1 row 1: wpn 14 equals tx1 and wpnv 11 equals ty1, matching block 1 and blockv 1.
    wpn=14; block=1; blockv=1; wpnv=11;
    lx=0; ly=0; dx=0; dy=0; square=14; squarev=17;
    // Setting rem to 0 restarts the preview, and clearing bl and bm1 lets the tank move and be
    // drawn again. mircnt 0 restores all five peeks.
    rem=0; set=0; bm1=0; bl=0; mircnt=0; mirframe=0; mir=0;
    // selecty 40 with selectno 1 puts the menu cursor on the first item.
    halt=0; selectx=16; selecty=40; selectno=1;
  }
     
  /**
   * Called at launch and again on each resume. All images load inside one try, so if one load
   * fails, that image and every later one stay unset and the exception is dropped. The method then
   * resets the menu and tank fields and starts a new timer. Because state goes back to 0, a resume
   * replays the splash, while score is left unchanged.
   */
  public void startApp(){
    try{
      imgmenu = Image.createImage("/bgmenu.png");
      imgintro = Image.createImage("/intro.png");
      imgbg = Image.createImage("/bg.png");
      imgbggr = Image.createImage("/bggreen.png");
      lmine = Image.createImage("/dmine.png");
      dmine = Image.createImage("/lmine.png");
      tank = Image.createImage("/tank.png");
      imgblink=  Image.createImage("/blink.png");
      gp = Image.createImage("/gp.png");
      ex1 = Image.createImage("/ex1.png");
      ex2 = Image.createImage("/ex2.png");
      ex3 = Image.createImage("/ex3.png");
    }
    catch(Exception objex){
    }
    // count restarts the splash bar, and sound 0 turns sound back on at every start.
    state=0; count=0; up=0; down=0; right=0; left=0; fire=0; sound=0; selectx=16; selecty=40; selectno=1;
    wpn=14; block=1; blockv=1; wpnv=11;
    lx=0; ly=0; dx=0; dy=0; square=14; squarev=17; level=1;
    halt=0;
    // Both the task and the timer are new here, because pauseApp cancelled the previous timer.
    mover= new FieldMover(this);
    timer = new Timer();
    // First tick at once, then one every 80 ms. Each tick repaints either the intro canvas or the
    // game canvas.
    timer.schedule(mover,0,80);
    display.setCurrent(intro);
  }
  
  public void pauseApp() {
    // Stops all ticks, so neither canvas is repainted by the timer until startApp runs again.
    timer.cancel();
  }
   
  public void destroyApp(boolean flag) {
  }
  
  /**
   * Play screen. Each repaint advances rem. Frames 1..20 draw the chosen layout on the preview
   * background. Later frames hide the mines and test the tank's cell against them, then draw the
   * Got it label, the peek, the level prompt and the top bar, in that order.
   */
  public static class GameCanvas extends FullCanvas{
    private final Landmine outer;
    /**
     * Writes the full-screen size and the grid coordinates into the shared fields before the first
     * paint.
     */
    public GameCanvas(Landmine landmine){
      outer=landmine;
      outer.highscorecheck = true;
      outer.highscoretext = false;
      outer.w = getWidth();
      outer.h = getHeight();
      outer.posx1=14; outer.posx2=28; outer.posx3=42; outer.posx4=56; outer.posx5=70; outer.posx6=84; outer.posx7=98;
      outer.posy1=17; outer.posy2=31; outer.posy3=45; outer.posy4=59; outer.posy5=73; outer.posy6=87; outer.posy7=101; outer.posy8=115;
      outer.tx1=14; outer.tx2=28; outer.tx3=42; outer.tx4=56; outer.tx5=70; outer.tx6=84; outer.tx7=98;
      outer.ty1=11; outer.ty2=25; outer.ty3=39; outer.ty4=53; outer.ty5=67; outer.ty6=81; outer.ty7=95; outer.ty8=109;
    }
      
    /**
     * FieldMover calls this on each tick while state is 10. The repaint it requests makes the
     * platform call paint on its UI thread.
     */
    public void scroll(){
      repaint();
    }
      
    public void paint(Graphics g){
      // Marks a game in progress, so the menu offers Continue2play instead of Start2play or Play
      // Again.
      outer.game=1;
      DirectUtils.getDirectGraphics(g);

      // rem is the frame count since the level started. FIRE at the level prompt and PlayAgain
      // both put it back to 0.
      outer.rem++;
      // Preview: 20 frames, about 1.6 s at the 80 ms period. The collision tests sit only in the
      // later branch, so nothing can be hit or collected while the layout is on show.
      if(outer.rem<=20){
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, outer.w, outer.h);
        // Anchor 17 is TOP|HCENTER, so the image is centred on the screen's middle column with its
        // top 17 px down.
        g.drawImage(outer.imgbggr, getWidth()/2 -1, 17, 17);
        // The layout is picked only on the first preview frame, so it stays the same for the rest
        // of the level.
        if(outer.rem==1)
        {
          outer.mRandom = new Random();
          // nextInt() % 4 lies in -3..3, and after the sign step and the increment set is 1..4.
          // For example, -7 % 4 is -3, which becomes 3 and then set 4.
          outer.set = outer.mRandom.nextInt() % 4;
          if (outer.set < 0) {
            outer.set = -outer.set; // keep the remainder non-negative
          }
          outer.set++;
        }
      
      //level 1
      if(outer.level==1){
        // Each level writes the positions for the chosen set on every preview frame, including the
        // tank's start cell. Because block, blockv, wpn and wpnv are rewritten, a move made during
        // the preview is undone on the next frame. Level 1 set 1 starts the tank at column 4 row
        // 5, with wpn 56 and wpnv 67.
        if(outer.set==1)
        {
          outer.dx = outer.posx1; outer. dy = outer.posy2;
          outer.dx2 = outer.posx6; outer.dy2 = outer.posy2;
          outer.dx3 = outer.posx6; outer.dy3 = outer.posy7;
          outer.lx = outer.posx4; outer.ly = outer.posy2;
          outer.lx2 = outer.posx1; outer.ly2 = outer.posy6;
          outer.lx3 = outer.posx7; outer.ly3 = outer.posy4;
          // Three UP presses from row 5 reach row 2. There wpnv is 25, 25+6 = 31 equals ly =
          // posy2, and lx = 56 equals wpn, so the first score position is collected.
          outer.wpn=outer.tx4; outer.wpnv=outer.ty5; outer.block=4; outer.blockv=5;
        }
        else if(outer.set==2)
        {
          outer.dx = outer.posx2; outer. dy = outer.posy2;
          outer.dx2 = outer.posx2; outer.dy2 = outer.posy5;
          outer.dx3 = outer.posx6; outer.dy3 = outer.posy3;
          outer.lx = outer.posx4; outer.ly = outer.posy2;
          outer.lx2 = outer.posx3; outer.ly2 = outer.posy4;
          outer.lx3 = outer.posx5; outer.ly3 = outer.posy4;
          // Set 2 starts at column 3 row 7. block and blockv must agree with tx3 and ty7, because
          // keyPressed limits moves by the cell numbers while paint tests the pixel values.
          outer.wpn=outer.tx3; outer.wpnv=outer.ty7; outer.block = 3; outer.blockv=7;
        }
        else if(outer.set==3)
        {
          outer.dx = outer.posx2; outer. dy = outer.posy3;
          outer.dx2 = outer.posx5; outer.dy2 = outer.posy4;
          outer.dx3 = outer.posx3; outer.dy3 = outer.posy6;
          outer.lx = outer.posx3; outer.ly = outer.posy2;
          outer.lx2 = outer.posx2; outer.ly2 = outer.posy7;
          outer.lx3 = outer.posx4; outer.ly3 = outer.posy7;
          // Set 3 starts at column 6 row 6, with wpn 84 and wpnv 81.
          outer.wpn=outer.tx6; outer.wpnv=outer.ty6; outer.block = 6; outer.blockv=6;
        }
        else if(outer.set==4)
        {
          outer.dx = outer.posx5; outer. dy = outer.posy1;
          outer.dx2 = outer.posx3; outer.dy2 = outer.posy3;
          outer.dx3 = outer.posx7; outer.dy3 = outer.posy4;
          outer.lx = outer.posx7; outer.ly = outer.posy2;
          outer.lx2 = outer.posx5; outer.ly2 = outer.posy4;
          outer.lx3 = outer.posx5; outer.ly3 = outer.posy6;
          // Set 4 starts at column 2 row 6, with wpn 28 and wpnv 81.
          outer.wpn=outer.tx2; outer.wpnv=outer.ty6; outer.block = 2; outer.blockv=6;
        }
        // Anchor 20 is TOP|LEFT, so each mine image has its top-left corner at its position.
        g.drawImage(outer.lmine, outer.lx, outer.ly, 20);
        g.drawImage(outer.dmine, outer.dx, outer.dy, 20);
        g.drawImage(outer.lmine, outer.lx2, outer.ly2, 20);
        g.drawImage(outer.dmine, outer.dx2, outer.dy2, 20);
        g.drawImage(outer.lmine, outer.lx3, outer.ly3, 20);
        g.drawImage(outer.dmine, outer.dx3, outer.dy3, 20);
      }//end of level 1
      
      //level 2
      else if(outer.level==2){
        // Level 2 uses four of each kind, so lx4/ly4 and dx4/dy4 come into use from here on.
        if(outer.set==1)
        {
        outer.dx = outer.posx4; outer. dy = outer.posy2;
        outer.dx2 = outer.posx2; outer.dy2 = outer.posy3;
        outer.dx3 = outer.posx1; outer.dy3 = outer.posy5;
        outer.dx4 = outer.posx1; outer.dy4 = outer.posy8;
        outer.lx = outer.posx1; outer.ly = outer.posy1;
        outer.lx2 = outer.posx3; outer.ly2 = outer.posy5;
        outer.lx3 = outer.posx2; outer.ly3 = outer.posy7;
        outer.lx4 = outer.posx5; outer.ly4 = outer.posy6;
        // Column 6 row 4: tx6 is 84 and ty4 is 53.
        outer.wpn=outer.tx6; outer.wpnv=outer.ty4; outer.block=6; outer.blockv=4;
        }
        
      else if(outer.set==2)
        {
        outer.dx = outer.posx2; outer. dy = outer.posy2;
        outer.dx2 = outer.posx6; outer.dy2 = outer.posy3;
        outer.dx3 = outer.posx6; outer.dy3 = outer.posy5;
        outer.dx4 = outer.posx2; outer.dy4 = outer.posy7;
        outer.lx = outer.posx3; outer.ly = outer.posy3;
        outer.lx2 = outer.posx6; outer.ly2 = outer.posy4;
        outer.lx3 = outer.posx2; outer.ly3 = outer.posy6;
        outer.lx4 = outer.posx3; outer.ly4 = outer.posy7;
        outer.wpn=outer.tx6; outer.wpnv=outer.ty7; outer.block=6; outer.blockv=7;
        }
        
      else if(outer.set==3)
        {
        outer.dx = outer.posx3; outer. dy = outer.posy2;
        outer.dx2 = outer.posx6; outer.dy2 = outer.posy3;
        outer.dx3 = outer.posx4; outer.dy3 = outer.posy5;
        outer.dx4 = outer.posx2; outer.dy4 = outer.posy7;
        outer.lx = outer.posx4; outer.ly = outer.posy2;
        outer.lx2 = outer.posx3; outer.ly2 = outer.posy4;
        outer.lx3 = outer.posx5; outer.ly3 = outer.posy5;
        outer.lx4 = outer.posx3; outer.ly4 = outer.posy6;
        // Sets 2 and 3 both start at column 6 row 7 but differ in their mine positions.
        outer.wpn=outer.tx6; outer.wpnv=outer.ty7; outer.block=6; outer.blockv=7;
        }
        
      else if(outer.set==4)
        {
        outer.dx = outer.posx3; outer. dy = outer.posy2;
        outer.dx2 = outer.posx3; outer.dy2 = outer.posy4;
        outer.dx3 = outer.posx5; outer.dy3 = outer.posy5;
        outer.dx4 = outer.posx2; outer.dy4 = outer.posy7;
        outer.lx = outer.posx2; outer.ly = outer.posy2;
        outer.lx2 = outer.posx6; outer.ly2 = outer.posy5;
        outer.lx3 = outer.posx4; outer.ly3 = outer.posy6;
        outer.lx4 = outer.posx1; outer.ly4 = outer.posy8;
        // Column 6 row 2, one row below the top edge.
        outer.wpn=outer.tx6; outer.wpnv=outer.ty2; outer.block=6; outer.blockv=2;
        }
        // The two kinds are drawn alternately. Where two positions coincide, the one drawn later
        // covers the other.
        g.drawImage(outer.lmine, outer.lx, outer.ly, 20);
        g.drawImage(outer.dmine, outer.dx, outer.dy, 20);
        g.drawImage(outer.lmine, outer.lx2, outer.ly2, 20);
        g.drawImage(outer.dmine, outer.dx2, outer.dy2, 20);
        g.drawImage(outer.lmine, outer.lx3, outer.ly3, 20);
        g.drawImage(outer.dmine, outer.dx3, outer.dy3, 20);
        g.drawImage(outer.lmine, outer.lx4, outer.ly4, 20);
        g.drawImage(outer.dmine, outer.dx4, outer.dy4, 20);
      }//end of level 2
      
      else if(outer.level==3){
        // Level 3 uses five of each. Set 1 starts the tank at column 5 row 4.
        if(outer.set==1)
        {
          outer.dx = outer.posx4; outer. dy = outer.posy1;
          outer.dx2 = outer.posx3; outer.dy2 = outer.posy5;
          outer.dx3 = outer.posx4; outer.dy3 = outer.posy7;
          outer.dx4 = outer.posx6; outer.dy4 = outer.posy7;
          outer.dx5 = outer.posx4; outer.dy5 = outer.posy8;
          outer.lx = outer.posx4; outer.ly = outer.posy2;
          outer.lx2 = outer.posx2; outer.ly2 = outer.posy5;
          outer.lx3 = outer.posx3; outer.ly3 = outer.posy6;
          outer.lx4 = outer.posx3; outer.ly4 = outer.posy8;
          outer.lx5 = outer.posx5; outer.ly5 = outer.posy8;
          outer.wpn=outer.tx5; outer.wpnv=outer.ty4; outer.block=5; outer.blockv=4;
        }
        
        else if(outer.set==2)
        {
          outer.dx = outer.posx3; outer. dy = outer.posy3;
          outer.dx2 = outer.posx4; outer.dy2 = outer.posy4;
          outer.dx3 = outer.posx4; outer.dy3 = outer.posy5;
          outer.dx4 = outer.posx3; outer.dy4 = outer.posy6;
          outer.dx5 = outer.posx6; outer.dy5 = outer.posy5;
          outer.lx = outer.posx4; outer.ly = outer.posy3;
          outer.lx2 = outer.posx3; outer.ly2 = outer.posy4;
          outer.lx3 = outer.posx3; outer.ly3 = outer.posy5;
          outer.lx4 = outer.posx4; outer.ly4 = outer.posy6;
          outer.lx5 = outer.posx7; outer.ly5 = outer.posy5;
          // Set 2 lays its mines as a checkerboard over columns 3 and 4, rows 3 to 6. The tank
          // starts at column 1 row 7 on the left edge, so LEFT is refused until it moves right.
          outer.wpn=outer.tx1; outer.wpnv=outer.ty7; outer.block=1; outer.blockv=7;
        }
        
        else if(outer.set==3)
        {
          outer.dx = outer.posx2; outer. dy = outer.posy3;
          outer.dx2 = outer.posx5; outer.dy2 = outer.posy2;
          outer.dx3 = outer.posx6; outer.dy3 = outer.posy4;
          outer.dx4 = outer.posx2; outer.dy4 = outer.posy6;
          outer.dx5 = outer.posx4; outer.dy5 = outer.posy6;
          outer.lx = outer.posx3; outer.ly = outer.posy2;
          outer.lx2 = outer.posx3; outer.ly2 = outer.posy3;
          outer.lx3 = outer.posx6; outer.ly3 = outer.posy3;
          outer.lx4 = outer.posx3; outer.ly4 = outer.posy6;
          outer.lx5 = outer.posx3; outer.ly5 = outer.posy7;
          // Column 6 row 7, with wpn 84 and wpnv 95.
          outer.wpn=outer.tx6; outer.wpnv=outer.ty7; outer.block=6; outer.blockv=7;
        }

        else if(outer.set==4)
        {
          outer.dx = outer.posx1; outer. dy = outer.posy1;
          outer.dx2 = outer.posx2; outer.dy2 = outer.posy3;
          outer.dx3 = outer.posx1; outer.dy3 = outer.posy5;
          outer.dx4 = outer.posx6; outer.dy4 = outer.posy2;
          outer.dx5 = outer.posx6; outer.dy5 = outer.posy4;
          outer.lx = outer.posx1; outer.ly = outer.posy3;
          outer.lx2 = outer.posx7; outer.ly2 = outer.posy1;
          outer.lx3 = outer.posx7; outer.ly3 = outer.posy3;
          outer.lx4 = outer.posx5; outer.ly4 = outer.posy4;
          outer.lx5 = outer.posx6; outer.ly5 = outer.posy5;
          // Column 3 row 6, with wpn 42 and wpnv 81.
          outer.wpn=outer.tx3; outer.wpnv=outer.ty6; outer.block = 3; outer.blockv=6;
        }
        g.drawImage(outer.lmine, outer.lx, outer.ly, 20);
        g.drawImage(outer.dmine, outer.dx, outer.dy, 20);
        g.drawImage(outer.lmine, outer.lx2, outer.ly2, 20);
        g.drawImage(outer.dmine, outer.dx2, outer.dy2, 20);
        g.drawImage(outer.lmine, outer.lx3, outer.ly3, 20);
        g.drawImage(outer.dmine, outer.dx3, outer.dy3, 20);
        g.drawImage(outer.lmine, outer.lx4, outer.ly4, 20);
        g.drawImage(outer.dmine, outer.dx4, outer.dy4, 20);
        g.drawImage(outer.lmine, outer.lx5, outer.ly5, 20);
        g.drawImage(outer.dmine, outer.dx5, outer.dy5, 20);
      }//end of level 3
      
      else if(outer.level==4){
        // Level 4 uses six of each. Set 1 starts at column 5 row 5.
        if(outer.set==1)
        {
          outer.dx = outer.posx2; outer. dy = outer.posy2;
          outer.dx2 = outer.posx1; outer.dy2 = outer.posy3;
          outer.dx3 = outer.posx3; outer.dy3 = outer.posy3;
          outer.dx4 = outer.posx5; outer.dy4 = outer.posy2;
          outer.dx5 = outer.posx2; outer.dy5 = outer.posy7;
          outer.dx6 = outer.posx5; outer.dy6 = outer.posy7;
          outer.lx = outer.posx3; outer.ly = outer.posy1;
          outer.lx2 = outer.posx2; outer.ly2 = outer.posy3;
          outer.lx3 = outer.posx2; outer.ly3 = outer.posy4;
          outer.lx4 = outer.posx6; outer.ly4 = outer.posy7;
          outer.lx5 = outer.posx2; outer.ly5 = outer.posy8;
          outer.lx6 = outer.posx6; outer.ly6 = outer.posy8;
          outer.wpn=outer.tx5; outer.wpnv=outer.ty5; outer.block=5; outer.blockv=5;
        }
        
        else if(outer.set==2)
        {
          outer.dx = outer.posx2; outer. dy = outer.posy3;
          outer.dx2 = outer.posx4; outer.dy2 = outer.posy2;
          outer.dx3 = outer.posx2; outer.dy3 = outer.posy5;
          outer.dx4 = outer.posx7; outer.dy4 = outer.posy5;
          outer.dx5 = outer.posx4; outer.dy5 = outer.posy6;
          outer.dx6 = outer.posx4; outer.dy6 = outer.posy8;
          outer.lx = outer.posx4; outer.ly = outer.posy1;
          outer.lx2 = outer.posx4; outer.ly2 = outer.posy3;
          outer.lx3 = outer.posx2; outer.ly3 = outer.posy4;
          outer.lx4 = outer.posx7; outer.ly4 = outer.posy4;
          outer.lx5 = outer.posx7; outer.ly5 = outer.posy6;
          outer.lx6 = outer.posx4; outer.ly6 = outer.posy7;
          // Column 5 row 4, one row above the set 1 start.
          outer.wpn=outer.tx5; outer.wpnv=outer.ty4; outer.block = 5; outer.blockv=4;
        }
        
        else if(outer.set==3)
        {
          outer.dx = outer.posx1; outer. dy = outer.posy3;
          outer.dx2 = outer.posx2; outer.dy2 = outer.posy3;
          outer.dx3 = outer.posx6; outer.dy3 = outer.posy1;
          outer.dx4 = outer.posx6; outer.dy4 = outer.posy3;
          outer.dx5 = outer.posx7; outer.dy5 = outer.posy6;
          outer.dx6 = outer.posx6; outer.dy6 = outer.posy7;
          outer.lx = outer.posx2; outer.ly = outer.posy2;
          outer.lx2 = outer.posx1; outer.ly2 = outer.posy4;
          outer.lx3 = outer.posx6; outer.ly3 = outer.posy2;
          outer.lx4 = outer.posx7; outer.ly4 = outer.posy3;
          outer.lx5 = outer.posx6; outer.ly5 = outer.posy6;
          outer.lx6 = outer.posx7; outer.ly6 = outer.posy7;
          // Column 3 row 6.
          outer.wpn=outer.tx3; outer.wpnv=outer.ty6; outer.block=3; outer.blockv=6;
        }
        
        else if(outer.set==4)
        {
          outer.dx = outer.posx3; outer. dy = outer.posy3;
          outer.dx2 = outer.posx1; outer.dy2 = outer.posy5;
          outer.dx3 = outer.posx5; outer.dy3 = outer.posy4;
          outer.dx4 = outer.posx4; outer.dy4 = outer.posy5;
          outer.dx5 = outer.posx3; outer.dy5 = outer.posy6;
          outer.dx6 = outer.posx6; outer.dy6 = outer.posy6;
          outer.lx = outer.posx4; outer.ly = outer.posy3;
          outer.lx2 = outer.posx4; outer.ly2 = outer.posy4;
          outer.lx3 = outer.posx2; outer.ly3 = outer.posy5;
          outer.lx4 = outer.posx3; outer.ly4 = outer.posy5;
          outer.lx5 = outer.posx5; outer.ly5 = outer.posy5;
          outer.lx6 = outer.posx4; outer.ly6 = outer.posy6;
          // Column 5 row 7.
          outer.wpn=outer.tx5; outer.wpnv=outer.ty7; outer.block=5; outer.blockv=7;
        }
      g.drawImage(outer.lmine, outer.lx, outer.ly, 20);
      g.drawImage(outer.dmine, outer.dx, outer.dy, 20);
      g.drawImage(outer.lmine, outer.lx2, outer.ly2, 20);
      g.drawImage(outer.dmine, outer.dx2, outer.dy2, 20);
      g.drawImage(outer.lmine, outer.lx3, outer.ly3, 20);
      g.drawImage(outer.dmine, outer.dx3, outer.dy3, 20);
      g.drawImage(outer.lmine, outer.lx4, outer.ly4, 20);
      g.drawImage(outer.dmine, outer.dx4, outer.dy4, 20);
      g.drawImage(outer.lmine, outer.lx5, outer.ly5, 20);
      g.drawImage(outer.dmine, outer.dx5, outer.dy5, 20);
      g.drawImage(outer.lmine, outer.lx6, outer.ly6, 20);
      g.drawImage(outer.dmine, outer.dx6, outer.dy6, 20);
      }//end of level 4
      
      else if(outer.level==5) {
        // Level 5 uses seven of each. From set 1's start at column 4 row 4, going UP twice and
        // then RIGHT twice passes (4,3), (4,2) and (5,2) safely. It reaches (6,2), where wpn 84
        // equals dx3 and 25+6 = 31 equals dy3, so the tank explodes.
        if(outer.set==1)
        {
          outer.dx = outer.posx1; outer. dy = outer.posy1;
          outer.dx2 = outer.posx7; outer.dy2 = outer.posy1;
          outer.dx3 = outer.posx6; outer.dy3 = outer.posy2;
          outer.dx4 = outer.posx2; outer.dy4 = outer.posy6;
          outer.dx5 = outer.posx2; outer.dy5 = outer.posy7;
          outer.dx6 = outer.posx6; outer.dy6 = outer.posy8;
          outer.dx7 = outer.posx7; outer.dy7 = outer.posy8;
          outer.lx = outer.posx2; outer.ly = outer.posy1;
          outer.lx2 = outer.posx2; outer.ly2 = outer.posy2;
          outer.lx3 = outer.posx6; outer.ly3 = outer.posy1;
          outer.lx4 = outer.posx1; outer.ly4 = outer.posy7;
          outer.lx5 = outer.posx2; outer.ly5 = outer.posy8;
          outer.lx6 = outer.posx6; outer.ly6 = outer.posy7;
          outer.lx7 = outer.posx7; outer.ly7 = outer.posy7;
          // Column 4 row 4, with wpn 56 and wpnv 53.
          outer.wpn=outer.tx4; outer.wpnv=outer.ty4; outer.block=4; outer.blockv=4;
        }
        
        else if(outer.set==2)
        {
          outer.dx = outer.posx4; outer. dy = outer.posy2;
          outer.dx2 = outer.posx4; outer.dy2 = outer.posy3;
          outer.dx3 = outer.posx7; outer.dy3 = outer.posy3;
          outer.dx4 = outer.posx6; outer.dy4 = outer.posy5;
          outer.dx5 = outer.posx5; outer.dy5 = outer.posy6;
          outer.dx6 = outer.posx7; outer.dy6 = outer.posy6;
          outer.dx7 = outer.posx4; outer.dy7 = outer.posy7;
          outer.lx = outer.posx5; outer.ly = outer.posy1;
          outer.lx2 = outer.posx6; outer.ly2 = outer.posy3;
          outer.lx3 = outer.posx3; outer.ly3 = outer.posy4;
          outer.lx4 = outer.posx7; outer.ly4 = outer.posy4;
          outer.lx5 = outer.posx4; outer.ly5 = outer.posy7;
          outer.lx6 = outer.posx6; outer.ly6 = outer.posy7;
          outer.lx7 = outer.posx7; outer.ly7 = outer.posy8;
          // Column 1 row 6, on the left edge.
          outer.wpn=outer.tx1; outer.wpnv=outer.ty6; outer.block=1; outer.blockv=6;
        }
        
        else if(outer.set==3)
        {
          outer.dx = outer.posx2; outer. dy = outer.posy3;
          outer.dx2 = outer.posx6; outer.dy2 = outer.posy3;
          outer.dx3 = outer.posx7; outer.dy3 = outer.posy4;
          outer.dx4 = outer.posx6; outer.dy4 = outer.posy5;
          outer.dx5 = outer.posx1; outer.dy5 = outer.posy6;
          outer.dx6 = outer.posx4; outer.dy6 = outer.posy7;
          outer.dx7 = outer.posx5; outer.dy7 = outer.posy7;
          outer.lx = outer.posx1; outer.ly = outer.posy5;
          outer.lx2 = outer.posx2; outer.ly2 = outer.posy6;
          outer.lx3 = outer.posx5; outer.ly3 = outer.posy4;
          outer.lx4 = outer.posx6; outer.ly4 = outer.posy4;
          outer.lx5 = outer.posx6; outer.ly5 = outer.posy6;
          outer.lx6 = outer.posx3; outer.ly6 = outer.posy7;
          outer.lx7 = outer.posx4; outer.ly7 = outer.posy8;
          // Column 4 row 2.
          outer.wpn=outer.tx4; outer.wpnv=outer.ty2; outer.block=4; outer.blockv=2;
        }
        
        else if(outer.set==4)
        {
          outer.dx = outer.posx1; outer. dy = outer.posy3;
          outer.dx2 = outer.posx3; outer.dy2 = outer.posy1;
          outer.dx3 = outer.posx3; outer.dy3 = outer.posy4;
          outer.dx4 = outer.posx5; outer.dy4 = outer.posy2;
          outer.dx5 = outer.posx5; outer.dy5 = outer.posy4;
          outer.dx6 = outer.posx6; outer.dy6 = outer.posy3;
          outer.dx7 = outer.posx2; outer.dy7 = outer.posy7;
          outer.lx = outer.posx2; outer.ly = outer.posy2;
          outer.lx2 = outer.posx5; outer.ly2 = outer.posy1;
          outer.lx3 = outer.posx7; outer.ly3 = outer.posy1;
          outer.lx4 = outer.posx4; outer.ly4 = outer.posy3;
          outer.lx5 = outer.posx1; outer.ly5 = outer.posy5;
          outer.lx6 = outer.posx4; outer.ly6 = outer.posy5;
          outer.lx7 = outer.posx1; outer.ly7 = outer.posy8;
          // Column 6 row 7.
          outer.wpn=outer.tx6; outer.wpnv=outer.ty7; outer.block=6; outer.blockv=7;
        }
        g.drawImage(outer.lmine, outer.lx, outer.ly, 20);
        g.drawImage(outer.dmine, outer.dx, outer.dy, 20);
        g.drawImage(outer.lmine, outer.lx2, outer.ly2, 20);
        g.drawImage(outer.dmine, outer.dx2, outer.dy2, 20);
        g.drawImage(outer.lmine, outer.lx3, outer.ly3, 20);
        g.drawImage(outer.dmine, outer.dx3, outer.dy3, 20);
        g.drawImage(outer.lmine, outer.lx4, outer.ly4, 20);
        g.drawImage(outer.dmine, outer.dx4, outer.dy4, 20);
        g.drawImage(outer.lmine, outer.lx5, outer.ly5, 20);
        g.drawImage(outer.dmine, outer.dx5, outer.dy5, 20);
        g.drawImage(outer.lmine, outer.lx6, outer.ly6, 20);
        g.drawImage(outer.dmine, outer.dx6, outer.dy6, 20);
        g.drawImage(outer.lmine, outer.lx7, outer.ly7, 20);
        g.drawImage(outer.dmine, outer.dx7, outer.dy7, 20);
      }//end of level 5
      
      else if(outer.level==6) {
        // Level 6 uses eight of each. Set 1 starts at column 5 row 7.
        if(outer.set==1)
        {
          outer.dx = outer.posx2; outer. dy = outer.posy3;
          outer.dx2 = outer.posx5; outer.dy2 = outer.posy3;
          outer.dx3 = outer.posx3; outer.dy3 = outer.posy4;
          outer.dx4 = outer.posx5; outer.dy4 = outer.posy4;
          outer.dx5 = outer.posx6; outer.dy5 = outer.posy4;
          outer.dx6 = outer.posx1; outer.dy6 = outer.posy6;
          outer.dx7 = outer.posx3; outer.dy7 = outer.posy6;
          outer.dx8 = outer.posx2; outer.dy8 = outer.posy7;
          outer.lx = outer.posx3; outer.ly = outer.posy3;
          outer.lx2 = outer.posx4; outer.ly2 = outer.posy3;
          outer.lx3 = outer.posx6; outer.ly3 = outer.posy3;
          outer.lx4 = outer.posx7; outer.ly4 = outer.posy3;
          outer.lx5 = outer.posx2; outer.ly5 = outer.posy4;
          outer.lx6 = outer.posx6; outer.ly6 = outer.posy5;
          outer.lx7 = outer.posx7; outer.ly7 = outer.posy5;
          outer.lx8 = outer.posx2; outer.ly8 = outer.posy6;
          outer.wpn=outer.tx5; outer.wpnv=outer.ty7; outer.block=5; outer.blockv=7;
        }
        
        else if(outer.set==2)
        {
          outer.dx = outer.posx1; outer. dy = outer.posy1;
          outer.dx2 = outer.posx1; outer.dy2 = outer.posy2;
          outer.dx3 = outer.posx4; outer.dy3 = outer.posy1;
          outer.dx4 = outer.posx2; outer.dy4 = outer.posy3;
          outer.dx5 = outer.posx1; outer.dy5 = outer.posy6;
          outer.dx6 = outer.posx2; outer.dy6 = outer.posy7;
          outer.dx7 = outer.posx6; outer.dy7 = outer.posy7;
          outer.dx8 = outer.posx7; outer.dy8 = outer.posy8;
          outer.lx = outer.posx2; outer.ly = outer.posy1;
          outer.lx2 = outer.posx2; outer.ly2 = outer.posy2;
          outer.lx3 = outer.posx3; outer.ly3 = outer.posy2;
          outer.lx4 = outer.posx2; outer.ly4 = outer.posy6;
          outer.lx5 = outer.posx1; outer.ly5 = outer.posy7;
          outer.lx6 = outer.posx1; outer.ly6 = outer.posy8;
          outer.lx7 = outer.posx7; outer.ly7 = outer.posy7;
          outer.lx8 = outer.posx6; outer.ly8 = outer.posy8;
          // Column 5 row 4.
          outer.wpn=outer.tx5; outer.wpnv=outer.ty4; outer.block=5; outer.blockv=4;
        }
        
        else if(outer.set==3)
        {
          outer.dx = outer.posx2; outer. dy = outer.posy3;
          outer.dx2 = outer.posx4; outer.dy2 = outer.posy4;
          outer.dx3 = outer.posx5; outer.dy3 = outer.posy5;
          outer.dx4 = outer.posx2; outer.dy4 = outer.posy6;
          outer.dx5 = outer.posx3; outer.dy5 = outer.posy6;
          outer.dx6 = outer.posx4; outer.dy6 = outer.posy6;
          outer.dx7 = outer.posx5; outer.dy7 = outer.posy7;
          outer.dx8 = outer.posx7; outer.dy8 = outer.posy8;
          outer.lx = outer.posx3; outer.ly = outer.posy3;
          outer.lx2 = outer.posx4; outer.ly2 = outer.posy3;
          outer.lx3 = outer.posx5; outer.ly3 = outer.posy4;
          outer.lx4 = outer.posx3; outer.ly4 = outer.posy5;
          outer.lx5 = outer.posx4; outer.ly5 = outer.posy5;
          outer.lx6 = outer.posx6; outer.ly6 = outer.posy6;
          outer.lx7 = outer.posx6; outer.ly7 = outer.posy7;
          outer.lx8 = outer.posx7; outer.ly8 = outer.posy7;
          // Column 2 row 8, the bottom row, so DOWN is refused at the start.
          outer.wpn=outer.tx2; outer.wpnv=outer.ty8; outer.block=2; outer.blockv=8;
        }
        
        else if(outer.set==4)
        {
          outer.dx = outer.posx1; outer. dy = outer.posy2;
          outer.dx2 = outer.posx3; outer.dy2 = outer.posy2;
          outer.dx3 = outer.posx5; outer.dy3 = outer.posy3;
          outer.dx4 = outer.posx2; outer.dy4 = outer.posy4;
          outer.dx5 = outer.posx4; outer.dy5 = outer.posy4;
          outer.dx6 = outer.posx4; outer.dy6 = outer.posy5;
          outer.dx7 = outer.posx3; outer.dy7 = outer.posy6;
          outer.dx8 = outer.posx2; outer.dy8 = outer.posy7;
          outer.lx = outer.posx2; outer.ly = outer.posy3;
          outer.lx2 = outer.posx4; outer.ly2 = outer.posy3;
          outer.lx3 = outer.posx5; outer.ly3 = outer.posy2;
          outer.lx4 = outer.posx5; outer.ly4 = outer.posy4;
          outer.lx5 = outer.posx3; outer.ly5 = outer.posy5;
          outer.lx6 = outer.posx1; outer.ly6 = outer.posy6;
          outer.lx7 = outer.posx2; outer.ly7 = outer.posy6;
          outer.lx8 = outer.posx4; outer.ly8 = outer.posy6;
          // Column 6 row 7.
          outer.wpn=outer.tx6; outer.wpnv=outer.ty7; outer.block=6; outer.blockv=7;
        }
        g.drawImage(outer.lmine, outer.lx, outer.ly, 20);
        g.drawImage(outer.dmine, outer.dx, outer.dy, 20);
        g.drawImage(outer.lmine, outer.lx2, outer.ly2, 20);
        g.drawImage(outer.dmine, outer.dx2, outer.dy2, 20);
        g.drawImage(outer.lmine, outer.lx3, outer.ly3, 20);
        g.drawImage(outer.dmine, outer.dx3, outer.dy3, 20);
        g.drawImage(outer.lmine, outer.lx4, outer.ly4, 20);
        g.drawImage(outer.dmine, outer.dx4, outer.dy4, 20);
        g.drawImage(outer.lmine, outer.lx5, outer.ly5, 20);
        g.drawImage(outer.dmine, outer.dx5, outer.dy5, 20);
        g.drawImage(outer.lmine, outer.lx6, outer.ly6, 20);
        g.drawImage(outer.dmine, outer.dx6, outer.dy6, 20);
        g.drawImage(outer.lmine, outer.lx7, outer.ly7, 20);
        g.drawImage(outer.dmine, outer.dx7, outer.dy7, 20);
        g.drawImage(outer.lmine, outer.lx8, outer.ly8, 20);
        g.drawImage(outer.dmine, outer.dx8, outer.dy8, 20);
      }//end of level 6
      
      else if(outer.level==7) {
        // Level 7 uses nine of each.
        if(outer.set==1)
        {
          outer.dx = outer.posx1; outer. dy = outer.posy1;
          outer.dx2 = outer.posx1; outer.dy2 = outer.posy3;
          outer.dx3 = outer.posx4; outer.dy3 = outer.posy4;
          outer.dx4 = outer.posx2; outer.dy4 = outer.posy5;
          outer.dx5 = outer.posx4; outer.dy5 = outer.posy5;
          outer.dx6 = outer.posx4; outer.dy6 = outer.posy4;
          outer.dx7 = outer.posx6; outer.dy7 = outer.posy6;
          outer.dx8 = outer.posx7; outer.dy8 = outer.posy6;
          outer.dx9 = outer.posx4; outer.dy9 = outer.posy7;
          outer.lx = outer.posx2; outer.ly = outer.posy2;
          outer.lx2 = outer.posx7; outer.ly2 = outer.posy2;
          outer.lx3 = outer.posx5; outer.ly3 = outer.posy4;
          outer.lx4 = outer.posx1; outer.ly4 = outer.posy5;
          outer.lx5 = outer.posx3; outer.ly5 = outer.posy6;
          outer.lx6 = outer.posx6; outer.ly6 = outer.posy7;
          outer.lx7 = outer.posx1; outer.ly7 = outer.posy8;
          outer.lx8 = outer.posx3; outer.ly8 = outer.posy8;
          outer.lx9 = outer.posx5; outer.ly9 = outer.posy8;
          // Column 6 row 1, the top row, so UP is refused at the start.
          outer.wpn=outer.tx6; outer.wpnv=outer.ty1; outer.block=6; outer.blockv=1;
        }
        
        else if(outer.set==2)
        {
          outer.dx = outer.posx2; outer. dy = outer.posy2;
          outer.dx2 = outer.posx4; outer.dy2 = outer.posy1;
          outer.dx3 = outer.posx6; outer.dy3 = outer.posy2;
          outer.dx4 = outer.posx3; outer.dy4 = outer.posy3;
          outer.dx5 = outer.posx6; outer.dy5 = outer.posy3;
          outer.dx6 = outer.posx3; outer.dy6 = outer.posy5;
          outer.dx7 = outer.posx1; outer.dy7 = outer.posy6;
          outer.dx8 = outer.posx7; outer.dy8 = outer.posy6;
          outer.dx9 = outer.posx5; outer.dy9 = outer.posy7;
          outer.lx = outer.posx1; outer.ly = outer.posy2;
          outer.lx2 = outer.posx5; outer.ly2 = outer.posy1;
          outer.lx3 = outer.posx7; outer.ly3 = outer.posy2;
          outer.lx4 = outer.posx2; outer.ly4 = outer.posy4;
          outer.lx5 = outer.posx4; outer.ly5 = outer.posy4;
          outer.lx6 = outer.posx5; outer.ly6 = outer.posy4;
          outer.lx7 = outer.posx7; outer.ly7 = outer.posy4;
          outer.lx8 = outer.posx7; outer.ly8 = outer.posy5;
          outer.lx9 = outer.posx4; outer.ly9 = outer.posy7;
          // Column 1 row 8, the bottom-left corner, so both LEFT and DOWN are refused at the
          // start.
          outer.wpn=outer.tx1; outer.wpnv=outer.ty8; outer.block=1; outer.blockv=8;
        }
        
        else if(outer.set==3)
        {
          outer.dx = outer.posx2; outer. dy = outer.posy2;
          outer.dx2 = outer.posx6; outer.dy2 = outer.posy2;
          outer.dx3 = outer.posx5; outer.dy3 = outer.posy3;
          outer.dx4 = outer.posx2; outer.dy4 = outer.posy4;
          outer.dx5 = outer.posx6; outer.dy5 = outer.posy6;
          outer.dx6 = outer.posx2; outer.dy6 = outer.posy7;
          outer.dx7 = outer.posx3; outer.dy7 = outer.posy7;
          outer.dx8 = outer.posx2; outer.dy8 = outer.posy8;
          outer.dx9 = outer.posx6; outer.dy9 = outer.posy8;
          outer.lx = outer.posx7; outer.ly = outer.posy1;
          outer.lx2 = outer.posx3; outer.ly2 = outer.posy3;
          outer.lx3 = outer.posx4; outer.ly3 = outer.posy4;
          outer.lx4 = outer.posx1; outer.ly4 = outer.posy5;
          outer.lx5 = outer.posx6; outer.ly5 = outer.posy5;
          outer.lx6 = outer.posx2; outer.ly6 = outer.posy6;
          outer.lx7 = outer.posx7; outer.ly7 = outer.posy7;
          outer.lx8 = outer.posx4; outer.ly8 = outer.posy8;
          outer.lx9 = outer.posx7; outer.ly9 = outer.posy8;
          // Column 3 row 5.
          outer.wpn=outer.tx3; outer.wpnv=outer.ty5; outer.block=3; outer.blockv=5;
        }
        
        else if(outer.set==4)
        {
          outer.dx = outer.posx1; outer. dy = outer.posy1;
          outer.dx2 = outer.posx3; outer.dy2 = outer.posy1;
          outer.dx3 = outer.posx2; outer.dy3 = outer.posy3;
          outer.dx4 = outer.posx5; outer.dy4 = outer.posy3;
          outer.dx5 = outer.posx5; outer.dy5 = outer.posy4;
          outer.dx6 = outer.posx4; outer.dy6 = outer.posy5;
          outer.dx7 = outer.posx6; outer.dy7 = outer.posy6;
          outer.dx8 = outer.posx5; outer.dy8 = outer.posy7;
          outer.dx9 = outer.posx1; outer.dy9 = outer.posy8;
          outer.lx = outer.posx5; outer.ly = outer.posy1;
          outer.lx2 = outer.posx6; outer.ly2 = outer.posy1;
          outer.lx3 = outer.posx3; outer.ly3 = outer.posy2;
          outer.lx4 = outer.posx4; outer.ly4 = outer.posy3;
          outer.lx5 = outer.posx1; outer.ly5 = outer.posy4;
          outer.lx6 = outer.posx3; outer.ly6 = outer.posy6;
          outer.lx7 = outer.posx2; outer.ly7 = outer.posy7;
          outer.lx8 = outer.posx3; outer.ly8 = outer.posy8;
          outer.lx9 = outer.posx5; outer.ly9 = outer.posy8;
          // Column 4 row 1, on the top row.
          outer.wpn=outer.tx4; outer.wpnv=outer.ty1; outer.block = 4; outer.blockv=1;
        }
                g.drawImage(outer.lmine, outer.lx, outer.ly, 20);
        g.drawImage(outer.dmine, outer.dx, outer.dy, 20);
        g.drawImage(outer.lmine, outer.lx2, outer.ly2, 20);
        g.drawImage(outer.dmine, outer.dx2, outer.dy2, 20);
        g.drawImage(outer.lmine, outer.lx3, outer.ly3, 20);
        g.drawImage(outer.dmine, outer.dx3, outer.dy3, 20);
        g.drawImage(outer.lmine, outer.lx4, outer.ly4, 20);
        g.drawImage(outer.dmine, outer.dx4, outer.dy4, 20);
        g.drawImage(outer.lmine, outer.lx5, outer.ly5, 20);
        g.drawImage(outer.dmine, outer.dx5, outer.dy5, 20);
        g.drawImage(outer.lmine, outer.lx6, outer.ly6, 20);
        g.drawImage(outer.dmine, outer.dx6, outer.dy6, 20);
        g.drawImage(outer.lmine, outer.lx7, outer.ly7, 20);
        g.drawImage(outer.dmine, outer.dx7, outer.dy7, 20);
        g.drawImage(outer.lmine, outer.lx8, outer.ly8, 20);
        g.drawImage(outer.dmine, outer.dx8, outer.dy8, 20);
        g.drawImage(outer.lmine, outer.lx9, outer.ly9, 20);
        g.drawImage(outer.dmine, outer.dx9, outer.dy9, 20);
      }//end of level 7
      
      else if(outer.level==8) {
        // Level 8, the last, uses all ten of each. Set 1 starts at column 1 row 3.
        if(outer.set==1)
        {
          outer.dx = outer.posx4; outer. dy = outer.posy1;
          outer.dx2 = outer.posx6; outer.dy2 = outer.posy1;
          outer.dx3 = outer.posx6; outer.dy3 = outer.posy3;
          outer.dx4 = outer.posx7; outer.dy4 = outer.posy4;
          outer.dx5 = outer.posx3; outer.dy5 = outer.posy5;
          outer.dx6 = outer.posx5; outer.dy6 = outer.posy5;
          outer.dx7 = outer.posx7; outer.dy7 = outer.posy6;
          outer.dx8 = outer.posx2; outer.dy8 = outer.posy7;
          outer.dx9 = outer.posx6; outer.dy9 = outer.posy7;
          outer.dx10 = outer.posx3; outer.dy10 = outer.posy8;
          outer.lx = outer.posx3; outer.ly = outer.posy1;
          outer.lx2 = outer.posx5; outer.ly2 = outer.posy2;
          outer.lx3 = outer.posx7; outer.ly3 = outer.posy2;
          outer.lx4 = outer.posx7; outer.ly4 = outer.posy3;
          outer.lx5 = outer.posx2; outer.ly5 = outer.posy4;
          outer.lx6 = outer.posx4; outer.ly6 = outer.posy4;
          outer.lx7 = outer.posx4; outer.ly7 = outer.posy5;
          outer.lx8 = outer.posx7; outer.ly8 = outer.posy5;
          outer.lx9 = outer.posx1; outer.ly9 = outer.posy7;
          outer.lx10 = outer.posx5; outer.ly10 = outer.posy7;
          outer.wpn=outer.tx1; outer.wpnv=outer.ty3; outer.block = 1; outer.blockv=3;
        }
        
        else if(outer.set==2)
        {
          outer.dx = outer.posx3; outer. dy = outer.posy1;
          outer.dx2 = outer.posx3; outer.dy2 = outer.posy2;
          outer.dx3 = outer.posx7; outer.dy3 = outer.posy1;
          outer.dx4 = outer.posx6; outer.dy4 = outer.posy2;
          outer.dx5 = outer.posx2; outer.dy5 = outer.posy4;
          outer.dx6 = outer.posx7; outer.dy6 = outer.posy4;
          outer.dx7 = outer.posx1; outer.dy7 = outer.posy5;
          outer.dx8 = outer.posx4; outer.dy8 = outer.posy5;
          outer.dx9 = outer.posx7; outer.dy9 = outer.posy5;
          outer.dx10 = outer.posx1; outer.dy10 = outer.posy7;
          outer.lx = outer.posx4; outer.ly = outer.posy2;
          outer.lx2 = outer.posx7; outer.ly2 = outer.posy2;
          outer.lx3 = outer.posx1; outer.ly3 = outer.posy3;
          outer.lx4 = outer.posx3; outer.ly4 = outer.posy3;
          outer.lx5 = outer.posx4; outer.ly5 = outer.posy4;
          outer.lx6 = outer.posx2; outer.ly6 = outer.posy5;
          outer.lx7 = outer.posx4; outer.ly7 = outer.posy6;
          outer.lx8 = outer.posx7; outer.ly8 = outer.posy6;
          outer.lx9 = outer.posx1; outer.ly9 = outer.posy8;
          outer.lx10 = outer.posx6; outer.ly10 = outer.posy8;
          // Column 7 row 8, the bottom-right corner, so RIGHT and DOWN are refused at the start.
          outer.wpn=outer.tx7; outer.wpnv=outer.ty8; outer.block=7; outer.blockv=8;
        }
        
        else if(outer.set==3)
        {
          outer.dx = outer.posx1; outer. dy = outer.posy1;
          outer.dx2 = outer.posx3; outer.dy2 = outer.posy3;
          outer.dx3 = outer.posx4; outer.dy3 = outer.posy4;
          outer.dx4 = outer.posx7; outer.dy4 = outer.posy4;
          outer.dx5 = outer.posx1; outer.dy5 = outer.posy6;
          outer.dx6 = outer.posx6; outer.dy6 = outer.posy6;
          outer.dx7 = outer.posx6; outer.dy7 = outer.posy7;
          outer.dx8 = outer.posx7; outer.dy8 = outer.posy7;
          outer.dx9 = outer.posx1; outer.dy9 = outer.posy8;
          outer.dx10 = outer.posx4; outer.dy10 = outer.posy8;
          outer.lx = outer.posx4; outer.ly = outer.posy1;
          outer.lx2 = outer.posx7; outer.ly2 = outer.posy1;
          outer.lx3 = outer.posx1; outer.ly3 = outer.posy2;
          outer.lx4 = outer.posx4; outer.ly4 = outer.posy3;
          outer.lx5 = outer.posx6; outer.ly5 = outer.posy3;
          outer.lx6 = outer.posx7; outer.ly6 = outer.posy3;
          outer.lx7 = outer.posx3; outer.ly7 = outer.posy6;
          outer.lx8 = outer.posx5; outer.ly8 = outer.posy6;
          outer.lx9 = outer.posx2; outer.ly9 = outer.posy8;
          outer.lx10 = outer.posx5; outer.ly10 = outer.posy8;
          // Column 4 row 2.
          outer.wpn=outer.tx4; outer.wpnv=outer.ty2; outer.block=4; outer.blockv=2;
        }
        
        else if(outer.set==4)
        {
          outer.dx = outer.posx4; outer. dy = outer.posy1;
          outer.dx2 = outer.posx6; outer.dy2 = outer.posy1;
          outer.dx3 = outer.posx6; outer.dy3 = outer.posy3;
          outer.dx4 = outer.posx7; outer.dy4 = outer.posy4;
          outer.dx5 = outer.posx3; outer.dy5 = outer.posy5;
          outer.dx6 = outer.posx5; outer.dy6 = outer.posy5;
          outer.dx7 = outer.posx7; outer.dy7 = outer.posy6;
          outer.dx8 = outer.posx2; outer.dy8 = outer.posy7;
          outer.dx9 = outer.posx6; outer.dy9 = outer.posy7;
          outer.dx10 = outer.posx3; outer.dy10 = outer.posy8;
          outer.lx = outer.posx3; outer.ly = outer.posy1;
          outer.lx2 = outer.posx5; outer.ly2 = outer.posy2;
          outer.lx3 = outer.posx7; outer.ly3 = outer.posy2;
          outer.lx4 = outer.posx7; outer.ly4 = outer.posy3;
          outer.lx5 = outer.posx2; outer.ly5 = outer.posy4;
          outer.lx6 = outer.posx4; outer.ly6 = outer.posy4;
          outer.lx7 = outer.posx4; outer.ly7 = outer.posy5;
          outer.lx8 = outer.posx7; outer.ly8 = outer.posy5;
          outer.lx9 = outer.posx1; outer.ly9 = outer.posy7;
          outer.lx10 = outer.posx5; outer.ly10 = outer.posy7;
          outer.wpn=outer.tx1; outer.wpnv=outer.ty3; outer.block = 1; outer.blockv=3;
        }
        // With twenty images this is the fullest preview, and all ten slots of each kind are
        // drawn.
        g.drawImage(outer.lmine, outer.lx, outer.ly, 20);
        g.drawImage(outer.dmine, outer.dx, outer.dy, 20);
        g.drawImage(outer.lmine, outer.lx2, outer.ly2, 20);
        g.drawImage(outer.dmine, outer.dx2, outer.dy2, 20);
        g.drawImage(outer.lmine, outer.lx3, outer.ly3, 20);
        g.drawImage(outer.dmine, outer.dx3, outer.dy3, 20);
        g.drawImage(outer.lmine, outer.lx4, outer.ly4, 20);
        g.drawImage(outer.dmine, outer.dx4, outer.dy4, 20);
        g.drawImage(outer.lmine, outer.lx5, outer.ly5, 20);
        g.drawImage(outer.dmine, outer.dx5, outer.dy5, 20);
        g.drawImage(outer.lmine, outer.lx6, outer.ly6, 20);
        g.drawImage(outer.dmine, outer.dx6, outer.dy6, 20);
        g.drawImage(outer.lmine, outer.lx7, outer.ly7, 20);
        g.drawImage(outer.dmine, outer.dx7, outer.dy7, 20);
        g.drawImage(outer.lmine, outer.lx8, outer.ly8, 20);
        g.drawImage(outer.dmine, outer.dx8, outer.dy8, 20);
        g.drawImage(outer.lmine, outer.lx9, outer.ly9, 20);
        g.drawImage(outer.dmine, outer.dx9, outer.dy9, 20);
        g.drawImage(outer.lmine, outer.lx10, outer.ly10, 20);
        g.drawImage(outer.dmine, outer.dx10, outer.dy10, 20);
      }//end of level 8
      }
      else{
        // Play frames redraw the field without any mines, so the player has to remember where they
        // were or use a peek.
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, outer.w, outer.h);
        g.drawImage(outer.imgbg, getWidth()/2 -1, 17, 17);
        // bm1 becomes 1 on the first hit frame. From then on the tank is not drawn, and with sound
        // on, sound3 is stopped and restarted on every frame.
        if(outer.bm1!=1)
          g.drawImage(outer.tank, outer.wpn, outer.wpnv, 20);
        else{
          if(outer.sound==0){
            outer.sound1.stop();
            outer.sound2.stop();
            outer.sound3.stop();
            outer.sound3.play(1);
          }
        }
        
        // On the first play frame the whole layout is copied, all ten slots of each kind. A peek
        // then shows every position as it was at the start of play, including mines collected
        // since.
        if(outer.rem==21){
          outer.mdx=outer.dx; outer.mdx2=outer.dx2; outer.mdx3=outer.dx3; outer.mdx4=outer.dx4; outer.mdx5=outer.dx5; outer.mdx6=outer.dx6; outer.mdx7=outer.dx7; outer.mdx8=outer.dx8; outer.mdx9=outer.dx9; outer.mdx10=outer.dx10;
          outer.mdy=outer.dy; outer.mdy2=outer.dy2; outer.mdy3=outer.dy3; outer.mdy4=outer.dy4; outer.mdy5=outer.dy5; outer.mdy6=outer.dy6; outer.mdy7=outer.dy7; outer.mdy8=outer.dy8; outer.mdy9=outer.dy9; outer.mdy10=outer.dy10;
          outer.mlx=outer.lx; outer.mlx2=outer.lx2; outer.mlx3=outer.lx3; outer.mlx4=outer.lx4; outer.mlx5=outer.lx5; outer.mlx6=outer.lx6; outer.mlx7=outer.lx7; outer.mlx8=outer.lx8; outer.mlx9=outer.lx9; outer.mlx10=outer.lx10;
          outer.mly=outer.ly; outer.mly2=outer.ly2; outer.mly3=outer.ly3; outer.mly4=outer.ly4; outer.mly5=outer.ly5; outer.mly6=outer.ly6; outer.mly7=outer.ly7; outer.mly8=outer.ly8; outer.mly9=outer.ly9; outer.mly10=outer.ly10;
        }
        
          //level 1
          if(outer.level==1){
            // The score positions are tested first, and the else-if chain lets at most one test
            // succeed per frame. If a cell held both kinds, the tank would score there instead of
            // exploding.
            if(outer.lx==outer.wpn && outer.ly==outer.wpnv+6){
              // Moving the entry to -50 means no tank cell can match it again, since wpn is never
              // below 14, so each mine scores only once.
              outer.lx=-50;
              outer.ly=-50;
              outer.score++;
              outer.gotit=1;
            }
            else if(outer.lx2==outer.wpn && outer.ly2==outer.wpnv+6){
              outer.lx2=-50;
              outer.ly2=-50;
              outer.score++;
              outer.gotit=1;
            }
            else if(outer.lx3==outer.wpn && outer.ly3==outer.wpnv+6){
              outer.lx3=-50;
              outer.ly3=-50;
              outer.score++;
              outer.gotit=1;
            }
            else if((outer.dx==outer.wpn && outer.dy==outer.wpnv+6) || (outer.dx2==outer.wpn &&outer.dy2==outer.wpnv+6) ||(outer.dx3==outer.wpn && outer.dy3==outer.wpnv+6)){
              // bl goes up by one on every frame the tank stays on an explode position. Movement
              // needs bl to be 0, so after the first frame the tank cannot leave. Frames 1, 2 and
              // 3 draw ex1, ex2 and ex3, and the third ends the game, about 0.24 s after the hit.
              outer.bl++;
              if(outer.bl==1) {
                g.drawImage(outer.ex1, outer.wpn, outer.wpnv, 20);
                // Set only on the first hit frame, which hides the tank from the next frame on.
                outer.bm1 = 1;
              }
              else if(outer.bl==2)
                g.drawImage(outer.ex2, outer.wpn, outer.wpnv, 20);
              else if(outer.bl==3){
                g.drawImage(outer.ex3, outer.wpn, outer.wpnv, 20);
                // End builds and shows the Gameover screen. Nothing here changes state, level or
                // score.
                outer.End();
              }
            }
            // Score carries across levels, so each halt threshold is a running total. Level n adds
            // n+2 mines, giving 3, 7, 12, 18, 25, 33, 42 and 52.
            if(outer.score==3){
              outer.halt=1;
            }
          }
          else if(outer.level==2){
            // From level 2 on, collected entries go to -10, which no tank cell can reach either.
            if(outer.lx==outer.wpn && outer.ly==outer.wpnv+6){
              // The x and y are both moved so neither half of the test can match.
              outer.lx=-10;
              outer.ly=-10;
              outer.score++;
              outer.gotit=1;
            }
            else if(outer.lx2==outer.wpn && outer.ly2==outer.wpnv+6){
              outer.lx2=-10;
              outer.ly2=-10;
              outer.score++;
              outer.gotit=1;
            }
            else if(outer.lx3==outer.wpn && outer.ly3==outer.wpnv+6) {
              outer.lx3=-10;
              outer.ly3=-10;
              outer.score++;
              outer.gotit=1;
            }
            else if(outer.lx4==outer.wpn && outer.ly4==outer.wpnv+6){
              outer.lx4=-10;
              outer.ly4=-10;
              outer.score++;
              outer.gotit=1;
            }
            else if((outer.dx==outer.wpn && outer.dy==outer.wpnv+6) || (outer.dx2==outer.wpn && outer.dy2==outer.wpnv+6)||(outer.dx3==outer.wpn && outer.dy3==outer.wpnv+6)|| (outer.dx4==outer.wpn && outer.dy4==outer.wpnv+6)){
              // Same three-frame sequence as level 1, over four explode positions.
              outer.bl++;
              if(outer.bl==1){
                g.drawImage(outer.ex1, outer.wpn, outer.wpnv, 20);
                outer.bm1 = 1;
              }
              else if(outer.bl==2)
                g.drawImage(outer.ex2, outer.wpn, outer.wpnv, 20);
              else if(outer.bl==3){
                g.drawImage(outer.ex3, outer.wpn, outer.wpnv, 20);
                outer.End();
              }
            }
            // Running total 3+4. halt is set again on each frame the total holds, until FIRE moves
            // to level 3.
            if(outer.score==7){
              outer.halt=1;
            }
          }//end of level 2
          
            else if(outer.level==3){
              // Same pattern as above, with five score tests in the chain.
              if(outer.lx==outer.wpn && outer.ly==outer.wpnv+6){
                outer.lx=-10;
                outer.ly=-10;
                outer.score++;
                outer.gotit=1;
              }
              else if(outer.lx2==outer.wpn && outer.ly2==outer.wpnv+6){
                outer.lx2=-10;
                outer.ly2=-10;
                outer.score++;
                outer.gotit=1;
              }
              else if(outer.lx3==outer.wpn && outer.ly3==outer.wpnv+6) {
                outer.lx3=-10;
                outer.ly3=-10;
                outer.score++;
                outer.gotit=1;
              }
              else if(outer.lx4==outer.wpn && outer.ly4==outer.wpnv+6) {
                outer.lx4=-10;
                outer.ly4=-10;
                outer.score++;
                outer.gotit=1;
              }
              else if(outer.lx5==outer.wpn && outer.ly5==outer.wpnv+6) {
                outer.lx5=-10;
                outer.ly5=-10;
                outer.score++;
                outer.gotit=1;
              }
              else if((outer.dx==outer.wpn && outer.dy==outer.wpnv+6) || ((outer.dx2==outer.wpn && outer.dy2==outer.wpnv+6) || (outer.dx3==outer.wpn && outer.dy3==outer.wpnv+6)) || ((outer.dx4==outer.wpn && outer.dy4==outer.wpnv+6) || (outer.dx5==outer.wpn && outer.dy5==outer.wpnv+6))){
                // Same hit sequence over five explode positions. The extra parentheses in the test
                // above do not change its result, since every term is joined by ||.
                outer.bl++;
                if(outer.bl==1){
                  g.drawImage(outer.ex1, outer.wpn, outer.wpnv, 20);
                  outer.bm1 = 1;
                }
                else if(outer.bl==2)
                  g.drawImage(outer.ex2, outer.wpn, outer.wpnv, 20);
                else if(outer.bl==3){
                  g.drawImage(outer.ex3, outer.wpn, outer.wpnv, 20);
                  outer.End();
                }
              }
              // Running total 7+5.
              if(outer.score==12){
                outer.halt=1;
              }
            }//end of level 3
            
          else if(outer.level==4){
            // Six score tests, then the six explode positions.
            if(outer.lx==outer.wpn && outer.ly==outer.wpnv+6){
              outer.lx=-10;
              outer.ly=-10;
              outer.score++;
              outer.gotit=1;
            }
            else if(outer.lx2==outer.wpn && outer.ly2==outer.wpnv+6){
              outer.lx2=-10;
              outer.ly2=-10;
              outer.score++;
              outer.gotit=1;
            }
            else if(outer.lx3==outer.wpn && outer.ly3==outer.wpnv+6) {
              outer.lx3=-10;
              outer.ly3=-10;
              outer.score++;
              outer.gotit=1;
            }
            else if(outer.lx4==outer.wpn && outer.ly4==outer.wpnv+6) {
              outer.lx4=-10;
              outer.ly4=-10;
              outer.score++;
              outer.gotit=1;
            }
            else if(outer.lx5==outer.wpn && outer.ly5==outer.wpnv+6) {
              outer.lx5=-10;
              outer.ly5=-10;
              outer.score++;
              outer.gotit=1;
            }
            else if(outer.lx6==outer.wpn && outer.ly6==outer.wpnv+6) {
              outer.lx6=-10;
              outer.ly6=-10;
              outer.score++;
              outer.gotit=1;
            }
            else if((outer.dx==outer.wpn && outer.dy==outer.wpnv+6) || (outer.dx2==outer.wpn && outer.dy2==outer.wpnv+6) || (outer.dx3==outer.wpn && outer.dy3==outer.wpnv+6) || (outer.dx4==outer.wpn && outer.dy4==outer.wpnv+6) || (outer.dx5==outer.wpn && outer.dy5==outer.wpnv+6) || (outer.dx6==outer.wpn && outer.dy6==outer.wpnv+6)){
              // Same hit sequence. Frame 3 ends the game with the score collected so far.
              outer.bl++;
              if(outer.bl==1){
                g.drawImage(outer.ex1, outer.wpn, outer.wpnv, 20);
                outer.bm1 = 1;
              }
              else if(outer.bl==2)
                g.drawImage(outer.ex2, outer.wpn, outer.wpnv, 20);
              else if(outer.bl==3){
                g.drawImage(outer.ex3, outer.wpn, outer.wpnv, 20);
                outer.End();
              }
            }
            // Running total 12+6.
            if(outer.score==18){
              outer.halt=1;
            }
          }//end of level 4
          
            else if(outer.level==5){
            // Seven score tests, then the seven explode positions.
            if(outer.lx==outer.wpn && outer.ly==outer.wpnv+6){
              outer.lx=-10;
              outer.ly=-10;
              outer.score++;
              outer.gotit=1;
            }
            else if(outer.lx2==outer.wpn && outer.ly2==outer.wpnv+6){
              outer.lx2=-10;
              outer.ly2=-10;
              outer.score++;
              outer.gotit=1;
            }
            else if(outer.lx3==outer.wpn && outer.ly3==outer.wpnv+6) {
              outer.lx3=-10;
              outer.ly3=-10;
              outer.score++;
              outer.gotit=1;
            }
            else if(outer.lx4==outer.wpn && outer.ly4==outer.wpnv+6) {
              outer.lx4=-10;
              outer.ly4=-10;
              outer.score++;
              outer.gotit=1;
            }
            else if(outer.lx5==outer.wpn && outer.ly5==outer.wpnv+6) {
              outer.lx5=-10;
              outer.ly5=-10;
              outer.score++;
              outer.gotit=1;
            }
            else if(outer.lx6==outer.wpn && outer.ly6==outer.wpnv+6) {
              outer.lx6=-10;
              outer.ly6=-10;
              outer.score++;
              outer.gotit=1;
            }
            else if(outer.lx7==outer.wpn && outer.ly7==outer.wpnv+6) {
              outer.lx7=-10;
              outer.ly7=-10;
              outer.score++;
              outer.gotit=1;
            }
            else if((outer.dx==outer.wpn && outer.dy==outer.wpnv+6) || (outer.dx2==outer.wpn && outer.dy2==outer.wpnv+6) || (outer.dx3==outer.wpn && outer.dy3==outer.wpnv+6) || (outer.dx4==outer.wpn && outer.dy4==outer.wpnv+6) || (outer.dx5==outer.wpn && outer.dy5==outer.wpnv+6) || (outer.dx6==outer.wpn && outer.dy6==outer.wpnv+6) || (outer.dx7==outer.wpn && outer.dy7==outer.wpnv+6)){
              // Same hit sequence over seven explode positions.
              outer.bl++;
              if(outer.bl==1){
                g.drawImage(outer.ex1, outer.wpn, outer.wpnv, 20);
                outer.bm1 = 1;
              }
              else if(outer.bl==2)
                g.drawImage(outer.ex2, outer.wpn, outer.wpnv, 20);
              else if(outer.bl==3){
                g.drawImage(outer.ex3, outer.wpn, outer.wpnv, 20);
                outer.End();
              }
            }
            // Running total 18+7.
            if(outer.score==25){
              outer.halt=1;
            }
          }//end of level 5
          
          else if(outer.level==6){
            // Eight score tests, then the eight explode positions.
            if(outer.lx==outer.wpn && outer.ly==outer.wpnv+6){
              outer.lx=-10;
              outer.ly=-10;
              outer.score++;
              outer.gotit=1;
            }
            else if(outer.lx2==outer.wpn && outer.ly2==outer.wpnv+6){
              outer.lx2=-10;
              outer.ly2=-10;
              outer.score++;
              outer.gotit=1;
            }
            else if(outer.lx3==outer.wpn && outer.ly3==outer.wpnv+6) {
              outer.lx3=-10;
              outer.ly3=-10;
              outer.score++;
              outer.gotit=1;
            }
            else if(outer.lx4==outer.wpn && outer.ly4==outer.wpnv+6) {
              outer.lx4=-10;
              outer.ly4=-10;
              outer.score++;
              outer.gotit=1;
            }
            else if(outer.lx5==outer.wpn && outer.ly5==outer.wpnv+6) {
              outer.lx5=-10;
              outer.ly5=-10;
              outer.score++;
              outer.gotit=1;
            }
            else if(outer.lx6==outer.wpn && outer.ly6==outer.wpnv+6) {
              outer.lx6=-10;
              outer.ly6=-10;
              outer.score++;
              outer.gotit=1;
            }
            else if(outer.lx7==outer.wpn && outer.ly7==outer.wpnv+6) {
              outer.lx7=-10;
              outer.ly7=-10;
              outer.score++;
              outer.gotit=1;
            }
            else if(outer.lx8==outer.wpn && outer.ly8==outer.wpnv+6) {
              outer.lx8=-10;
              outer.ly8=-10;
              outer.score++;
              outer.gotit=1;
            }
            else if((outer.dx==outer.wpn && outer.dy==outer.wpnv+6) || (outer.dx2==outer.wpn && outer.dy2==outer.wpnv+6) || (outer.dx3==outer.wpn && outer.dy3==outer.wpnv+6) || (outer.dx4==outer.wpn && outer.dy4==outer.wpnv+6) || (outer.dx5==outer.wpn && outer.dy5==outer.wpnv+6) || (outer.dx6==outer.wpn && outer.dy6==outer.wpnv+6) || (outer.dx7==outer.wpn && outer.dy7==outer.wpnv+6) || (outer.dx8==outer.wpn && outer.dy8==outer.wpnv+6)){
              // Same hit sequence over eight explode positions.
              outer.bl++;
              if(outer.bl==1){
                g.drawImage(outer.ex1, outer.wpn, outer.wpnv, 20);
                outer.bm1 = 1;
              }
              else if(outer.bl==2)
                g.drawImage(outer.ex2, outer.wpn, outer.wpnv, 20);
              else if(outer.bl==3){
                g.drawImage(outer.ex3, outer.wpn, outer.wpnv, 20);
                outer.End();
              }
            }
            // Running total 25+8.
            if(outer.score==33){
              outer.halt=1;
            }
          }//end of level 6
          
            else if(outer.level==7){
            // Nine score tests, then the nine explode positions.
            if(outer.lx==outer.wpn && outer.ly==outer.wpnv+6){
              outer.lx=-10;
              outer.ly=-10;
              outer.score++;
              outer.gotit=1;
            }
            else if(outer.lx2==outer.wpn && outer.ly2==outer.wpnv+6){
              outer.lx2=-10;
              outer.ly2=-10;
              outer.score++;
              outer.gotit=1;
            }
            else if(outer.lx3==outer.wpn && outer.ly3==outer.wpnv+6) {
              outer.lx3=-10;
              outer.ly3=-10;
              outer.score++;
              outer.gotit=1;
            }
            else if(outer.lx4==outer.wpn && outer.ly4==outer.wpnv+6) {
              outer.lx4=-10;
              outer.ly4=-10;
              outer.score++;
              outer.gotit=1;
            }
            else if(outer.lx5==outer.wpn && outer.ly5==outer.wpnv+6) {
              outer.lx5=-10;
              outer.ly5=-10;
              outer.score++;
              outer.gotit=1;
            }
            else if(outer.lx6==outer.wpn && outer.ly6==outer.wpnv+6) {
              outer.lx6=-10;
              outer.ly6=-10;
              outer.score++;
              outer.gotit=1;
            }
            else if(outer.lx7==outer.wpn && outer.ly7==outer.wpnv+6) {
              outer.lx7=-10;
              outer.ly7=-10;
              outer.score++;
              outer.gotit=1;
            }
            else if(outer.lx8==outer.wpn && outer.ly8==outer.wpnv+6) {
              outer.lx8=-10;
              outer.ly8=-10;
              outer.score++;
              outer.gotit=1;
            }
            else if(outer.lx9==outer.wpn && outer.ly9==outer.wpnv+6) {
              outer.lx9=-10;
              outer.ly9=-10;
              outer.score++;
              outer.gotit=1;
            }
            else if((outer.dx==outer.wpn && outer.dy==outer.wpnv+6) || (outer.dx2==outer.wpn && outer.dy2==outer.wpnv+6) || (outer.dx3==outer.wpn && outer.dy3==outer.wpnv+6) || (outer.dx4==outer.wpn && outer.dy4==outer.wpnv+6) || (outer.dx5==outer.wpn && outer.dy5==outer.wpnv+6) || (outer.dx6==outer.wpn && outer.dy6==outer.wpnv+6) || (outer.dx7==outer.wpn && outer.dy7==outer.wpnv+6) || (outer.dx8==outer.wpn && outer.dy8==outer.wpnv+6) || (outer.dx9==outer.wpn && outer.dy9==outer.wpnv+6)){
              // Same hit sequence over nine explode positions.
              outer.bl++;
              if(outer.bl==1){
                g.drawImage(outer.ex1, outer.wpn, outer.wpnv, 20);
                outer.bm1 = 1;
              }
              else if(outer.bl==2)
                g.drawImage(outer.ex2, outer.wpn, outer.wpnv, 20);
              else if(outer.bl==3){
                g.drawImage(outer.ex3, outer.wpn, outer.wpnv, 20);
                outer.End();
              }
            }
            // Running total 33+9.
            if(outer.score==42){
              outer.halt=1;
            }
          }//end of level 7
          
          else if(outer.level==8){
              // All ten score tests, then all ten explode positions.
              if(outer.lx==outer.wpn && outer.ly==outer.wpnv+6){
                outer.lx=-10;
                outer.ly=-10;
                outer.score++;
                outer.gotit=1;
              }
              else if(outer.lx2==outer.wpn && outer.ly2==outer.wpnv+6){
                outer.lx2=-10;
                outer.ly2=-10;
                outer.score++;
                outer.gotit=1;
              }
              else if(outer.lx3==outer.wpn && outer.ly3==outer.wpnv+6) {
                outer.lx3=-10;
                outer.ly3=-10;
                outer.score++;
                outer.gotit=1;
              }
              else if(outer.lx4==outer.wpn && outer.ly4==outer.wpnv+6) {
                outer.lx4=-10;
                outer.ly4=-10;
                outer.score++;
                outer.gotit=1;
              }
              else if(outer.lx5==outer.wpn && outer.ly5==outer.wpnv+6) {
                outer.lx5=-10;
                outer.ly5=-10;
                outer.score++;
                outer.gotit=1;
              }
              else if(outer.lx6==outer.wpn && outer.ly6==outer.wpnv+6) {
                outer.lx6=-10;
                outer.ly6=-10;
                outer.score++;
                outer.gotit=1;
              }
              else if(outer.lx7==outer.wpn && outer.ly7==outer.wpnv+6) {
                outer.lx7=-10;
                outer.ly7=-10;
                outer.score++;
                outer.gotit=1;
              }
              else if(outer.lx8==outer.wpn && outer.ly8==outer.wpnv+6) {
                outer.lx8=-10;
                outer.ly8=-10;
                outer.score++;
                outer.gotit=1;
              }
              else if(outer.lx9==outer.wpn && outer.ly9==outer.wpnv+6) {
                outer.lx9=-10;
                outer.ly9=-10;
                outer.score++;
                outer.gotit=1;
              }
              else if(outer.lx10==outer.wpn && outer.ly10==outer.wpnv+6) {
                outer.lx10=-10;
                outer.ly10=-10;
                outer.score++;
                outer.gotit=1;
              }
              else if((outer.dx==outer.wpn && outer.dy==outer.wpnv+6) || (outer.dx2==outer.wpn && outer.dy2==outer.wpnv+6)||(outer.dx3==outer.wpn && outer.dy3==outer.wpnv+6)|| (outer.dx4==outer.wpn && outer.dy4==outer.wpnv+6) || (outer.dx5==outer.wpn && outer.dy5==outer.wpnv+6) || (outer.dx6==outer.wpn && outer.dy6==outer.wpnv+6) || (outer.dx7==outer.wpn && outer.dy7==outer.wpnv+6) || (outer.dx8==outer.wpn && outer.dy8==outer.wpnv+6) || (outer.dx9==outer.wpn && outer.dy9==outer.wpnv+6)|| (outer.dx10==outer.wpn && outer.dy10==outer.wpnv+6)){
                // Same hit sequence. The Gameover screen it leads to reads score to show the count
                // and to decide the high-score write.
                outer.bl++;
                if(outer.bl==1){
                  g.drawImage(outer.ex1, outer.wpn, outer.wpnv, 20);
                  outer.bm1 = 1;
                }
                else if(outer.bl==2)
                  g.drawImage(outer.ex2, outer.wpn, outer.wpnv, 20);
                else if(outer.bl==3){
                  g.drawImage(outer.ex3, outer.wpn, outer.wpnv, 20);
                  outer.End();
                }
              }
              // Level 8 is the last one. Reaching the running total of 52 ends the game instead of
              // raising halt.
              if(outer.score==52){
                outer.End();
              }
          }//end of level 8
      }//end of else
      
      // A pickup sets gotit, which drives a 9-frame "Got it" label. Frames 1..3 are small bold,
      // with sound2 on frame 1. Frames 4..6 are medium bold, and frames 7..9 medium bold 5 px
      // higher. Then fade and gotit go back to 0.
      if(outer.gotit==1) {
        outer.fade++;
        g.setColor(255,255,255);
        if(outer.fade>=1 && outer.fade<=3){
          // The sound starts only on fade 1, so it is not restarted on frames 2 and 3.
          if(outer.sound==0){
            if(outer.fade==1){
              outer.sound1.stop();
              outer.sound2.stop();
              outer.sound3.stop();
              outer.sound2.play(1);
            }
          }
          g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
          // Anchor 17 centres the label horizontally on wpn+5, with its top 8 px below the tank's
          // top edge.
          g.drawString("Got it", outer.wpn+5, outer.wpnv+8, 17);
        }
        else if(outer.fade>=4 && outer.fade<=6)
        {
          g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
          g.drawString("Got it", outer.wpn+5, outer.wpnv+8, 17);
        }
        else if(outer.fade>=7 && outer.fade<=9)
        {
          g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
          g.drawString("Got it", outer.wpn+5, outer.wpnv+3, 17);
          // Clearing fade here also releases the level prompt, which waits for fade to be 0.
          if(outer.fade==9){
            outer.fade=0;
            outer.gotit=0;
          }
        }
      }
      
      // briefly reveal the remembered mine layout
      if(outer.mir==1 && outer.mircnt<5) {
        // mirframe counts to 20, so a peek lasts about 1.6 s. keyPressed blocks movement while it
        // is nonzero.
        outer.mirframe++;
        if(outer.mirframe<=20) {
          // The first three pairs exist at every level. Each level test below adds one more pair,
          // matching the n+2 count, so slots left over from a different level or game are not
          // shown.
          g.drawImage(outer.lmine, outer.mlx, outer.mly, 20);
          g.drawImage(outer.dmine, outer.mdx, outer.mdy, 20);
          g.drawImage(outer.lmine, outer.mlx2, outer.mly2, 20);
          g.drawImage(outer.dmine, outer.mdx2, outer.mdy2, 20);
          g.drawImage(outer.lmine, outer.mlx3, outer.mly3, 20);
          g.drawImage(outer.dmine, outer.mdx3, outer.mdy3, 20);
          
          if(outer.level>=2){
            g.drawImage(outer.lmine, outer.mlx4, outer.mly4, 20);
            g.drawImage(outer.dmine, outer.mdx4, outer.mdy4, 20);
          }
          
           if(outer.level>=3){
            g.drawImage(outer.lmine, outer.mlx5, outer.mly5, 20);
            g.drawImage(outer.dmine, outer.mdx5, outer.mdy5, 20);
          }
            
          if(outer.level>=4){
            g.drawImage(outer.lmine, outer.mlx6, outer.mly6, 20);
            g.drawImage(outer.dmine, outer.mdx6, outer.mdy6, 20);
          }
            
          if(outer.level>=5){
            g.drawImage(outer.lmine, outer.mlx7, outer.mly7, 20);
            g.drawImage(outer.dmine, outer.mdx7, outer.mdy7, 20);
          }
            
          if(outer.level>=6){
            g.drawImage(outer.lmine, outer.mlx8, outer.mly8, 20);
            g.drawImage(outer.dmine, outer.mdx8, outer.mdy8, 20);
          }
            
          if(outer.level>=7){
            g.drawImage(outer.lmine, outer.mlx9, outer.mly9, 20);
            g.drawImage(outer.dmine, outer.mdx9, outer.mdy9, 20);
          }
            
          if(outer.level>=8) {
            g.drawImage(outer.lmine, outer.mlx10, outer.mly10, 20);
            g.drawImage(outer.dmine, outer.mdx10, outer.mdy10, 20);
          }
          
          // Ending the peek resets mirframe so movement resumes, and adds one to mircnt toward the
          // limit of 5 tested above. mircnt is reset only by PlayAgain, so the five peeks cover
          // the whole game, not each level.
          if(outer.mirframe==20) {
            outer.mir=0;
            outer.mirframe=0;
            outer.mircnt++;
          }
        }
      }
      
      // level complete prompt
      if(outer.halt==1 && outer.fade==0){
          // The prompt waits for fade 0, so the Got it label finishes first. The black band covers
          // y 55 to 101 behind the three centred lines.
          g.setColor(0, 0, 0);
          g.fillRect(0, 55, outer.w, 47);
          g.setColor(255, 255, 255);
          g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
          g.drawString("Get ready for the", outer.w/2, 60, 17);
          g.drawString("next level", outer.w/2, 75, 17);
          g.drawString("Press 5", outer.w/2, 90, 17);
      }
      
      //top bar
      g.setColor(0, 0, 0);
      // The 20 px bar is drawn last each frame so it stays above any mine or label that reaches
      // into the top rows.
      g.fillRect(0, 0, outer.w, 20);
      g. setColor(255, 255, 255);
      g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
      // Shows the running score, the gp image followed by the number of peeks used, and the level.
      g.drawString("Cltd : "+outer.score, 5, 5, 20);
      g.drawImage(outer.gp, 50, 3, 20);
      g.drawString(" : "+outer.mircnt, 65, 5, 20);
      g.drawString("Lvl : "+outer.level, 90, 5, 20);
    }

    /**
     * Key events change the tank fields directly. The next tick's paint then tests the new cell,
     * so a move lands on at most one position per frame.
     */
    public void keyPressed(int i){
      switch(getGameAction(i)){
        case Canvas.UP:
          // Movement is ignored after a hit (bl), while the level-complete prompt is up (halt),
          // and during a peek (mirframe counts peek frames). Each step moves 14 px, which keeps
          // wpnv = 14*blockv - 3. Rows stay within 1..8.
          if(outer.blockv>1 && outer.bl==0 && outer.halt==0 && outer.mirframe==0){
            outer.blockv--;
            outer.wpnv= outer.wpnv-14;
            outer.squarev=outer.squarev-14;
          }
          break;
        
        case Canvas.DOWN:
          if(outer.blockv<8 && outer.bl==0 && outer.halt==0 && outer.mirframe==0){
            outer.blockv++;
            outer.wpnv= outer.wpnv+14;
            outer.squarev=outer.squarev+14;
          }
          break;
           
        // FIRE does two jobs. After the preview (rem above 20) and outside the prompt it requests
        // a peek, and at the level prompt it advances the level. The halt!=1 test comes first, so
        // the press that leaves the prompt does not also start a peek. When all five peeks are
        // used, mir is still set but paint ignores it.
        case Canvas.FIRE:
          if(outer.bl==0 && outer.halt!=1 && outer.rem>20)
            outer.mir=1;
          if(outer.halt==1){
            // Advancing puts rem and set back to 0, so the next paint starts the new level's
            // preview with a fresh random layout. score carries over.
            outer.level++;
            outer.halt=0;
            outer.rem=0;
            outer.set=0; 
          }
          break;
            
        // Columns run 1..7, one fewer than the eight rows.
        case Canvas.LEFT:
         if(outer.block>1 && outer.bl==0 && outer.halt==0 && outer.mirframe==0){
           outer.block--;
           outer.wpn= outer.wpn-14;
           outer.square=outer.square-14;
         }
          break;
            
        case Canvas.RIGHT:
          if(outer.block<7 && outer.bl==0 && outer.halt==0 && outer.mirframe==0){
            outer.block++;
            outer.wpn= outer.wpn+14;
            outer.square=outer.square+14;
          }
          break;
              
        default:
          // Raw key code -6 leaves play for the menu in state 2. game stays 1, so the menu offers
          // Continue2play, and choosing it returns here with nothing reset.
          if(i==-6) {
            outer.state=2;
            outer.display.setCurrent(outer.intro);
          }
        }
      }
    }
    
    /**
     * Game-over screen. Its constructor records the end and plays sound4 when sound is on. paint
     * tries the high-score write once and then shows how many mines were collected.
     */
    public static class Gameover extends FullCanvas{
      private final Landmine outer;
      public Gameover(Landmine landmine) {
        outer = landmine;
        // gameend 1 makes the menu show Play Again and makes Intro call PlayAgain before play
        // starts again.
        outer.gameend = 1;
        outer.game=0;
        if(outer.sound==0)
          outer.sound4.play(1);
        // A failed image load is dropped here, leaving imggameover as it was.
        try{
          outer.imggameover=Image.createImage("/gameover.png");
        }
        catch(Exception objex){
        }
      }
      
      public void paint(Graphics g) {
        // HighScoreDisplayDB is the left operand, so the store is read on every repaint.
        // highscorecheck is cleared after the first write attempt and set again by PlayAgain,
        // which keeps the write to one per game.
        if(outer.HighScoreDisplayDB() < outer.score && outer.highscorecheck) {
          outer.highscoretext = outer.HighScore(outer.score);
          outer.highscorecheck = false ;
        }          
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, outer.w, outer.h);
        g.drawImage(outer.imggameover, 0, 0, 20);
        g.setColor(255, 255, 255);
        g.drawString("You Collected "+outer.score, getWidth()/2, 90, 17);
        // Uses the singular label for scores 0 and 1.
        if(outer.score<2)
          g.drawString("dead mine", getWidth()/2, 110, 17);
        else
          g.drawString("dead mines", getWidth()/2, 110, 17);
      }
          
      /**
       * FIRE or raw key code -6 returns to the menu. Because state is set to 2, the timer's next
       * scroll1 runs the menu logic.
       */
      public void keyPressed(int i) { 
        switch(getGameAction(i)){
          case Canvas.FIRE:
            outer.state=2;
            outer.display.setCurrent(outer.intro);
            break;
        
          default:
            if(i==-6) {
              outer.state=2;
              outer.display.setCurrent(outer.intro);
            }
            break;
        }   
      }
    }

    /**
     * Timer task that routes each 80 ms tick. State 10 drives the game canvas, and any other state
     * drives the intro canvas.
     */
    static class FieldMover extends TimerTask{
    private final Landmine outer;
    FieldMover(Landmine landmine) {
      outer = landmine;
    }
    
      public void run(){
        // Once Intro sets state 10 the ticks go to the game canvas, and they return to the intro
        // when a key handler sets state 2.
        if(outer.state ==10){
          outer.gameCanvas.scroll();
        }
        else{
         outer.intro.scroll1(); 
        }
      }
    }
    
    /**
     * Splash, title, menu and text screens in one canvas, switched by state. keyPressed only
     * raises the up, down and fire flags. scroll1 runs on each tick, applies those flags to state
     * and selection, and then repaints.
     */
    public static class Intro extends FullCanvas{
      private final Landmine outer;
      public Intro(Landmine landmine){
        outer = landmine;
      }
      public void paint(Graphics g){
        DirectUtils.getDirectGraphics(g);
        // count advances on each repaint. startApp resets it, and it is only used on the splash.
        outer.count++;
        if(outer.state==0){
          g.drawImage(outer.imgintro, 0, 0, 20);
          outer.splashmark++;
          g.setColor(255, 0, 0);
          g.fillRect(15,86,105,8);
          g.setColor(0, 0, 0);
          // The black bar grows 5 px per frame over the 105 px red bar. At count 6 it is 30 px
          // wide, and the title screen follows.
          g.fillRect(15,86,(outer.count*5),8);
          // splashmark ends every splash frame at 0, so a FIRE pressed during the splash stays
          // pending in fire until the title screen sets splashmark to 5.
          outer.splashmark=0;
          if(outer.count>5){
            outer.state=1;
            outer.count=0;
            outer.splashmark=0;
            // Played without the sound test. State 0 is only set by startApp, which also sets
            // sound to 0.
            outer.sound1.play(1);
          }
        }
            
        else if(outer.state==1) {
          g.drawImage(outer.imgintro, 0, 0, 20);
          // introcnt runs 1..11 and then resets, so in each 11-frame cycle the blink image is
          // hidden only at counts 5 and 10.
          outer.introcnt++;
      
          if(outer.introcnt%5!=0) {
            g.drawImage(outer.imgblink, 5, 115, 20);
          }
          
          if(outer.introcnt>10){
            outer.introcnt=0;
          }
          // splashmark=5 marks the splash, so the next FIRE in scroll1 opens the menu instead of
          // acting on a menu item.
          outer.splashmark=5;
        }
        
        else if(outer.state==2) {
          // Drops the intro image once the menu is shown. States 0 and 1 come back only through
          // startApp, which reloads it.
          outer.imgintro=null;
          g.drawImage(outer.imgmenu, 0, 0, 20);
          // The cursor is drawn at (selectx+6, selecty-15). With selectx 16 and selectno 1 that is
          // (22, 25), and each item further down adds 10 to both the cursor and the label rows.
          g.drawImage(outer.tank, (outer.selectx+6), (outer.selecty-15), 20);
          g.setColor(0);
          g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
          // Label for item 1: Continue2play whenever game is 1, Play Again after a game over, and
          // otherwise Start2play.
          if(outer.gameend==1){
            if(outer.game==1)
              g.drawString("Continue2play", 40, 35, 20);
            else
              g.drawString("Play Again", 40, 35, 20);
          }
          if(outer.gameend!=1){
            if(outer.game==1)
              g.drawString("Continue2play", 40, 35, 20);
            else
              g.drawString("Start2play", 40, 35, 20);
          }
          g.drawString("Game2play", 40, 45, 20);
          g.drawString("How2play", 40, 55, 20);
          // A sound value of 0 means on, and 1 means off.
          if(outer.sound==0)
            g.drawString("Sound(on)", 40, 65, 20);
          else
            g.drawString("Sound(off)", 40, 65, 20);
          g.drawString("Top Score", 40, 75, 20);
          g.drawString("Exit", 40, 85, 20);
          
        }
            
        else if(outer.state==3) {
          g.drawImage(outer.imgmenu, 0, 0, 20);
          g.setColor(0);
          g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
          g.drawString("Game2play ", (outer.w/2), 20, 17);
          g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
          g.drawString("Collect dead mines", (outer.w/2), 40, 17);
          g.drawString("(black) and avoid live", (outer.w/2), 50, 17);
          g.drawString("ones(red) as you", (outer.w/2), 60, 17);
          g.drawString("explore the minefield.", (outer.w/2), 70, 17);
          g.drawString("REMEMBER location of", (outer.w/2), 80, 17);
          g.drawString("mines shown initially.", (outer.w/2), 90, 17);
        }
            
        else if(outer.state==4) {
          g.drawImage(outer.imgmenu, 0, 0, 20);
          g.setColor(0);
          g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
          g.drawString("How2play", (outer.w/2), 20, 17);
          g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
          g.drawString("Move right:RIGHT or 6.", (outer.w/2), 40, 17);
          g.drawString("Move left:LEFT or 4.", (outer.w/2), 50, 17);
          g.drawString("Move up:UP or 2.", (outer.w/2), 60, 17);
          g.drawString("Move down:DOWN or 8.", (outer.w/2), 70, 17);
          g.drawString("View mines:Key 5.", (outer.w/2), 80, 17);
          g.drawString("5 views allowed,shown", (outer.w/2), 90, 17);
          g.drawString("by green marker.", (outer.w/2), 100, 17);

        }
        
        else if(outer.state==5) {
          g.drawImage(outer.imgmenu, 0, 0, 20);
          g.setColor(0);
          g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
          g.drawString("Top Score:", (getWidth()/2), 45, 17);
          g.drawString("You collected", (getWidth()/2), 60, 17);
          // Read from the record store on each repaint, so a new best shows as soon as the
          // Gameover screen has written it.
          g.drawString(outer.HighScoreDisplayDB() + " dead mines",(getWidth()/2), 75, 17);
        }
        
        else if(outer.state==6) {
          // Exit path. destroyApp has an empty body here, and notifyDestroyed tells the platform
          // the MIDlet has ended.
          outer.destroyApp(false);
          outer.notifyDestroyed();
        }
        
        else if(outer.state==10) {
          // A finished game is reset once here, and then play resumes with the shared fields as
          // they stand. After the switch, FieldMover sends its ticks to the game canvas.
          if(outer.gameend==1){
            outer.PlayAgain();
            outer.gameend=0;
          }
          outer.display.setCurrent(outer.gameCanvas);
        }
      }
        
      /**
       * Runs on every tick outside play. Up and down move the selection only in the menu, wrapping
       * between item 1 and item 6. Fire is handled by an else-if chain, so one press takes at most
       * one action. A text screen returns to the menu on FIRE because selectno still names the
       * item that opened it.
       */
      public void scroll1() {
        if(outer.up==1 && outer.state==2 && outer.selectno>1){
          outer.selectno--;
          outer.up=0;
          outer.selecty= outer.selecty- 10;
        }
        else if(outer.up==1 && outer.state==2 && outer.selectno==1){
          // Wraps from the first item to Exit, at selecty 90.
          outer.selectno=6;
          outer.up=0;
          outer.selecty=90;
        }
        if(outer.down==1 && outer.state==2 && outer.selectno<6){
          outer.selectno++;
          outer.down=0;
          outer.selecty=outer.selecty+10;
        }
        else if(outer.down==1 && outer.state==2 && outer.selectno==6){
          outer.selectno=1;
          outer.down=0;
          outer.selecty=40;
        }
        // splashmark is tested without looking at state, so it takes priority over the menu cases.
        // The branch clears it so later presses reach them.
        if(outer.fire==1 && outer.splashmark==5){
          outer.state=2;
          outer.splashmark=0;
          outer.fire=0;
        }
        else if(outer.fire==1 && outer.state==2 && outer.selectno==1){
          outer.state=10;
          outer.fire=0;
        }
        else if(outer.fire==1 && outer.state==2 && outer.selectno==2){
          outer.state=3;
          outer.fire=0;
        }
        else if(outer.fire==1 && outer.state==3 &&  outer.selectno==2){
          outer.state=2;
          outer.fire=0;
        }
        else if(outer.fire==1 && outer.state==2 && outer.selectno==3){
          outer.state=4;
          outer.fire=0;
        }
        else if(outer.fire==1 && outer.state==4 && outer.selectno==3){
          outer.state=2;
          outer.fire=0;
        }
        else if(outer.fire==1 && outer.state==2 && outer.selectno==4 && outer.sound==0){
          // The two sound cases are separate branches of the chain, so one press flips the setting
          // only once.
          outer.sound=1;
          outer.fire=0;
        }
        else if(outer.fire==1 && outer.state==2 && outer.selectno==4 && outer.sound==1){
          outer.sound=0;
          outer.fire=0;
        }
        else if(outer.fire==1 && outer.state==2 && outer.selectno==5){
          outer.state=5;
          outer.fire=0;
        }
        else if(outer.fire==1 && outer.state==5 && outer.selectno==5){
          outer.state=2;
          outer.fire=0;
        }
        else if(outer.fire==1 && outer.state==2 && outer.selectno==6){
          // fire is left at 1 here. The next Intro paint sees state 6 and ends the MIDlet.
          outer.state=6;
        }
        repaint();
      }
      
      /**
       * A flag is raised only when it is clear, so several presses between two ticks count as one.
       * RIGHT and LEFT do nothing on these screens, and raw key code -6 acts like FIRE.
       */
      public void keyPressed(int i){
        switch(getGameAction(i)) {
          case Canvas.UP:
            if(outer.up==0){
              outer.up=1;
            }
            break;

          case Canvas.RIGHT:
            break;

          case Canvas.LEFT:
            break;

          case Canvas.DOWN:
            if(outer.down==0){
              outer.down=1;
            }
            break;

          case Canvas.FIRE:
            if(outer.fire==0){
              outer.fire=1;
            }
            break;

          default:
            if(i==-6 && outer.fire==0) {
              outer.fire=1;
            }
            break;
        }
      }
    }
}
